/*
 * Plays the first level of category 1 on a Robolectric device by sending touch events and passing
 * game time. The tests check the board cells, the word slot rows, the selected path, hints, reset,
 * progress settings and the end scene. They read these through fields and sampled frame pixels.
 * Each test opens its own Device and GameplayScreen.
 */
package com.jaltanix.Maayakkattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.jaltanix.Maayakkattam.platform.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
    // levelstext1.txt's first level: rows தா லை கு / த் க் த / தா மூ மு
    static final String LEVEL = "3,3,தா,லை,கு,த்,க்,த,தா,மூ,மு,தாத்தா,முதலை,மூக்கு";

    Device device;

    /** The screen LevelSelectScene opens for that level (category 1, level 1). */
    GameplayScreen open(String level) {
        // A fresh device for every call. Its 3.1 s pass comes before the level screen replaces
        // what it shows, and the 0.1 s pass after gives the new screen a frame to draw.
        device = new Device();
        device.pass(3.1f);
        Settings2.levelSelect = 1;
        LevelSelectScene.selectedLevel = 0;
        device.activity.setScreen(new GameplayScreen(device.activity, level));
        device.pass(0.1f);
        return (GameplayScreen) device.screen();
    }

    /** Tile centre of a 3x3 board: cells of 222 px, 10 apart, from (17, 240). */
    static int x(int column) {
        // 232 is a 222-px cell plus the 10-px gap, and 111 is half a cell: column 1 gives 17 + 232
        // + 111 = 360.
        return 17 + 232 * column + 111;
    }

    static int y(int row) {
        // Row 2 gives 240 + 464 + 111 = 815; the board's last row ends at 240 + 464 + 222 = 926.
        return 240 + 232 * row + 111;
    }

    /**
     * Counts pixels in [left, right) by [top, bottom) whose low byte, the blue channel of an ARGB
     * pixel, is under 0x50; white and light pixels are not counted.
     */
    static int darkPixels(Bitmap frame, int left, int top, int right, int bottom) {
        int dark = 0;
        for (int px = left; px < right; px++)
            for (int py = top; py < bottom; py++)
                if ((frame.getPixel(px, py) & 0xff) < 0x50) dark++;
        return dark;
    }

    @Test
    public void draggingEachWordFillsItsSlotsRemovesItsTilesAndLetsTheTilesAboveFall() {
        GameplayScreen game = open(LEVEL);
        // Before any touch, the strip above the board holds nothing dark.
        assertEquals(0, darkPixels(device.frame(), 200, 120, 300, 200));

        // தாத்தா down the left column; while dragging the preview strip and the path line draw
        device.touch(MotionEvent.ACTION_DOWN, x(0), y(0));
        device.pass(0.1f);
        device.touch(MotionEvent.ACTION_MOVE, x(0), y(1));
        device.pass(0.1f);
        device.touch(MotionEvent.ACTION_MOVE, x(0), y(2));
        device.pass(0.1f);
        assertTrue(darkPixels(device.frame(), 203, 120, 303, 200) > 100);
        // y 467 lies in the 10-px gap between row 0 (ending at 462) and row 1 (starting at 472),
        // so only the path line can paint it white there.
        assertEquals(0xffffffff, device.frame().getPixel(x(0), 467));
        device.touch(MotionEvent.ACTION_UP, x(0), y(2));
        device.pass(1);
        assertEquals(1, game.wordSlots.get(0).state);
        for (int row = 0; row < 3; row++) assertNull(game.cells.get(0).get(row));
        for (int i = 0; i < 3; i++) {
            // Each found syllable lands in its own slot: x 10, 75 and 140 for slots 0 to 2, all at
            // y 940.
            assertEquals(10 + 65 * i, (int) game.wordSlots.get(0).items.get(i).posX);
            assertEquals(940, (int) game.wordSlots.get(0).items.get(i).posY);
        }

        // முதலை: கு above the two removed tiles of the right column falls to the bottom row
        device.drag(x(2), y(2), x(2), y(1), x(1), y(0));
        device.pass(1);
        assertEquals(1, game.wordSlots.get(1).state);
        SyllableTile fallen = game.cells.get(2).get(2);
        assertEquals("கு", fallen.syllable);
        assertEquals(240 + 2 * 232, (int) fallen.posY);
        assertNull(game.cells.get(2).get(0));
        assertEquals(0, game.wordSlots.get(2).state);
    }

    @Test
    public void aPathExtendsToNeighboursUndoesOnTheTileBeforeIgnoresRevisitsAndAWrongWordClears() {
        GameplayScreen game = open(LEVEL);
        device.touch(MotionEvent.ACTION_DOWN, x(0), y(0));
        device.touch(MotionEvent.ACTION_MOVE, x(0), y(1));
        device.touch(MotionEvent.ACTION_MOVE, x(0), y(2));
        // The path is then தா த். Since (1,2) is a diagonal neighbour of (0,1), the next move
        // gives தா த் மூ.
        device.touch(MotionEvent.ACTION_MOVE, x(0), y(1)); // back: undoes தா
        device.touch(MotionEvent.ACTION_MOVE, x(1), y(2)); // diagonal neighbour
        device.touch(MotionEvent.ACTION_MOVE, x(0), y(0)); // revisit: ignored
        device.touch(MotionEvent.ACTION_MOVE, x(2), y(0)); // two columns away: ignored
        // One frame's time lets the screen handle all the queued touches before the path is
        // checked.
        device.pass(1f / Device.FPS);
        assertEquals(3, game.selectedPath.size());
        assertFalse(game.cells.get(0).get(2).selected);
        assertTrue(game.cells.get(1).get(2).selected);

        device.touch(MotionEvent.ACTION_UP, x(1), y(2)); // தா த் மூ is no word
        device.pass(1f / Device.FPS);
        assertNull(game.selectedPath);
        for (int column = 0; column < 3; column++)
            for (int row = 0; row < 3; row++) {
                assertNotNull(game.cells.get(column).get(row));
                assertFalse(game.cells.get(column).get(row).selected);
            }
        for (ItemRow slots : game.wordSlots) assertEquals(0, slots.state);
    }

    @Test
    public void resetRebuildsTheBoardAndTheSlotRowsWithFoundWordsUndone() {
        GameplayScreen game = open(LEVEL);
        device.drag(x(0), y(0), x(0), y(1), x(0), y(2));
        assertEquals(1, game.wordSlots.get(0).state);
        device.tap(65, 55);
        assertEquals(0, game.wordsFound);
        for (ItemRow slots : game.wordSlots) assertEquals(0, slots.state);
        assertEquals("தா", game.cells.get(0).get(0).syllable);
        assertEquals(240, (int) game.cells.get(0).get(0).posY);

        int[] wrong = {0};
        // A lambda takes the wrong-word sound's place and counts its calls; y 1150 is below the
        // board's bottom at 926.
        SpriteTable.wrongSound = volume -> wrong[0]++;
        device.tap(360, 1150); // off the board: no path, so no word is checked
        assertEquals(0, wrong[0]);
    }

    @Test
    public void aHintSendsTheNextSyllableToItsSlotRowAndCostsOneWithNoneLeftThePanelOpens() {
        GameplayScreen game = open(LEVEL);
        assertEquals(3, Settings2.hintCount);
        String[] syllables = {"தா", "த்", "தா"};
        for (int i = 0; i < 3; i++) {
            // The tap at (635, 55) takes a hint; each of the three starting hints sends the next
            // syllable of தாத்தா to row 0's overlays.
            device.tap(635, 55);
            assertEquals(2 - i, Settings2.hintCount);
            assertEquals(i + 1, game.hintIndex);
            SyllableTile hint = game.wordSlots.get(0).overlays.get(i);
            assertEquals(syllables[i], hint.syllable);
            device.pass(1);
            assertEquals(10 + 65 * i, (int) hint.posX); // the syllable's own slot in the row
            assertEquals(940, (int) hint.posY);
        }
        device.drag(x(0), y(0), x(0), y(1), x(0), y(2));
        assertEquals(0, game.hintIndex); // a found word starts the next hint at its first syllable

        device.tap(635, 55); // none left
        // With the count at 0, the tap switches the screen to state 1.
        assertEquals(1, game.state);
        device.pass(0.5f);
        int share = device.frame().getPixel(360, 575);
        int rate = device.frame().getPixel(360, 705);
        assertEquals(0xff, share >>> 24);
        // Two points of the panel, at y 575 and 705, differ from the backdrop at y 250, and the
        // first is fully opaque.
        assertTrue(share != device.frame().getPixel(360, 250));
        assertTrue(rate != device.frame().getPixel(360, 250));
    }

    @Test
    public void theLastWordRaisesProgressShowsStarsAndNextPlaysTheFollowingLevelAfterTheAd() {
        GameplayScreen game = open(LEVEL);
        // Fills LevelSelectScene.levelTexts so that next can look up the following level under key
        // "1".
        LevelSelectScene.loadLevelTexts();
        device.drag(x(0), y(0), x(0), y(1), x(0), y(2));
        device.pass(1);
        device.drag(x(2), y(2), x(2), y(1), x(1), y(0));
        device.pass(1);
        // After முதலை, கு sits at (2,2), so மூ (1,2), க் (1,1), கு (2,2) spells மூக்கு, the last
        // word.
        device.drag(x(1), y(2), x(1), y(1), x(2), y(2));
        assertTrue(device.screen() instanceof GameScene);
        // Progress is still 1 when the end scene opens; the next tap below raises it to 2.
        assertEquals(1, Settings2.category1Level);

        device.pass(2); // the stars fly in; quick play keeps all three gold
        int gold = device.frame().getPixel(500, 190);
        // The star at (500, 190) has the same colour as the one at (350, 160), so it is still
        // gold.
        assertEquals(device.frame().getPixel(350, 160), gold);

        device.tap(550, 1210);
        assertTrue(device.screen() instanceof GameplayScreen);
        assertEquals(LevelSelectScene.levelTexts.get("1"), ((GameplayScreen) device.screen()).levelSpec);
        assertEquals(2, Settings2.category1Level);
    }

    @Test
    public void starsFollowTheElapsedTimePerCategoryAndAfterACategorysLastLevelNextOpensTheNextCategory() {
        open(LEVEL);
        // Each construction loads its file into the static level texts; category 5's file has 5
        // levels, so index 4 is its last.
        new LevelSelectScene(device.activity, "levelstext1.txt"); // 26 levels, then category 5's 5
        Settings2.levelSelect = 5;
        new LevelSelectScene(device.activity, "levelstext5.txt");
        LevelSelectScene.selectedLevel = 4;
        GameScene scene = new GameScene(device.activity, new java.util.ArrayList<ItemRow>(), 7.5f);
        device.activity.setScreen(scene);
        device.pass(2);
        int gold = device.frame().getPixel(350, 160);
        assertTrue(gold != device.frame().getPixel(500, 190)); // 7..8 in category 5: right star white

        device.tap(550, 1210);
        // Next after the last level of category 5 wraps to category 1's first level and sets
        // textFile back to levelstext1.txt.
        assertEquals(1, Settings2.levelSelect);
        assertEquals(0, LevelSelectScene.selectedLevel);
        assertEquals("levelstext1.txt", LevelSelectScene.textFile);
        assertTrue(device.screen() instanceof GameplayScreen);
        assertEquals(LevelSelectScene.levelTexts.get("0"), ((GameplayScreen) device.screen()).levelSpec);
    }
}
