/*
 * Checks the game's rules on Tamil text and tiles: how a word splits into syllables, where each
 * syllable's picture sits on the sheet, how a tile steps toward a target, and where rows of slots
 * stand before and after the level-complete layout. Each test that builds a Device launches the
 * activity afresh.
 */
package com.jaltanix.Maayakkattam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jaltanix.Maayakkattam.platform.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Collects the splitter's syllables in index order so that whole splits can be compared with
     * assertArrayEquals; an empty word gives an empty array.
     */
    static String[] split(String word) {
        TamilSyllableSplitter splitter = new TamilSyllableSplitter(word);
        String[] syllables = new String[splitter.getSyllableCount()];
        for (int i = 0; i < syllables.length; i++) syllables[i] = splitter.getSyllable(i);
        return syllables;
    }

    @Test
    public void vowelSignsAndTheViramaJoinTheLetterBeforeAndCountsMatchTheSplit() {
        assertArrayEquals(new String[] {"உ", "ற", "க்", "க", "ம்"}, split("உறக்கம்"));
        assertArrayEquals(new String[] {"அ", "தி", "கா", "லை"}, split("அதிகாலை"));
        assertArrayEquals(new String[] {"கொ", "டி"}, split("கொடி"));
        assertEquals(0, new TamilSyllableSplitter("").getSyllableCount());
        // An index past the last syllable gives the empty string rather than throwing; this word
        // has only indices 0 and 1.
        assertEquals("", new TamilSyllableSplitter("கொடி").getSyllable(2));
    }

    @Test
    public void eachSyllableTakesItsCellOfTheSheet() {
        // Built only to launch the activity before any tile is made; the reference is not kept.
        new Device();
        int[][] cells = {
                {200, 0}, // அ: the vowels' row, in their order
                {200, 200}, // க: a bare consonant in column 1 of its row
                {400, 200}, // கா: a sign after the virama skips column 1
                {0, 200}, // க்: the virama in column 0
                {2400, 3600}, // னௌ: the last consonant with the last sign
        };
        String[] syllables = {"அ", "க", "கா", "க்", "னௌ"};
        for (int i = 0; i < syllables.length; i++) {
            SyllableTile tile = new SyllableTile(syllables[i], 0, 0, 130);
            assertEquals(syllables[i], cells[i][0], (int) tile.drawX);
            assertEquals(syllables[i], cells[i][1], (int) tile.drawY);
        }
    }

    @Test
    public void aTileMovesInTotalStepsStepsAndIgnoresANewTargetWhileMoving() {
        new Device();
        SyllableTile tile = new SyllableTile("க", 100, 100, 130);
        // The first call accepts the target; the second is made while the tile still moves, so it
        // is refused and returns 0.
        assertEquals(2, tile.startMove(400, 100));
        assertEquals(0, tile.startMove(0, 0));
        // Each 1.1 update takes one step and leaves 0.1 behind, so five updates leave 0.5 and the
        // tile has covered 250 of its 300 pixels.
        for (int step = 0; step < 5; step++) tile.update(1.1f);
        assertEquals(350, (int) tile.posX);
        tile.update(0.5f); // steps only once more than 1 has gathered
        assertEquals(350, (int) tile.posX);
        // 0.5 plus 0.5 is exactly 1, which is not more than 1, so the step waits for this 0.6; the
        // sixth step then lands on 400 and ends the move.
        tile.update(0.6f);
        assertEquals(400, (int) tile.posX);
        assertFalse(tile.moving);
    }

    @Test
    public void slotRowsStandByRowNumberAndMoveUpOnTheLevelCompleteScreen() {
        new Device();
        int[] tops = {940, 1000, 1060, 1120, 1180};
        int[] raised = {550, 630, 710, 770, 850};
        for (int row = 1; row <= 5; row++) {
            // The row number is the fourth argument; the first argument, 3, gives every row the
            // left edge 10 + 3 * 58 = 184.
            ItemRow slots = new ItemRow(3, "கா", 1, row, "", 0);
            assertEquals(10 + 3 * 58, slots.left);
            assertEquals(tops[row - 1], slots.top);
            ArrayList<GridCell> path = new ArrayList<GridCell>();
            path.add(new GridCell(new SyllableTile("கா", 0, 0, 130), 0, 0));
            slots.buildItems(path);
            slots.relayout();
            assertEquals(raised[row - 1], slots.top);
            assertEquals(raised[row - 1], (int) slots.items.get(0).targetY);
        }
    }
}
