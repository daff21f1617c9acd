/*
 * Starts the app on a Robolectric device and walks its menus with taps, swipes and the back key.
 * It covers the first-launch tutorial, the sound button, saved settings, the category unlock rule,
 * level select paging and locks, and each screen's back-key step. Checks read the current screen,
 * static settings, level-select fields and shared preferences. They also compare sampled frame
 * pixels with sprite bitmaps.
 */
package com.jaltanix.Maayakkattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaltanix.Maayakkattam.engine.Sprite;
import com.jaltanix.Maayakkattam.platform.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The menus: tutorial, sound button, categories, level select and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * A fresh device run for 3.1 s, like a new app start; values saved by an earlier device in the
     * same test are read back.
     */
    private static Device start() {
        Device d = new Device();
        d.pass(3.1f);
        return d;
    }

    private static void swipe(Device d, int fromX, int toX) {
        // A horizontal drag along y 640, with one move halfway between the two ends.
        d.drag(fromX, 640, (fromX + toX) / 2, 640, toX, 640);
    }

    private static int mode(Device d) {
        // 2 while the tutorial shows and 1 for the menu buttons, as the asserts below use it.
        return ((MainMenuScene) d.screen()).mode;
    }

    /** The tutorial page shown (drawn at 10,180), or -1. */
    private static int page(Device d) {
        // Pages are drawn at (10, 180), so frame pixel (360, 300) matches each page's pixel (350,
        // 120); the first page that matches wins.
        for (int i = 0; i < 4; i++)
            if (d.frame().getPixel(360, 300) == SpriteTable.tutorialPages[i].getBitmap().getPixel(350, 120)) return i;
        return -1;
    }

    /** Whether the sound button (100x100 at 110,855, bobbing 3 px) shows this image: above its word. */
    private static boolean soundButtonShows(Device d, Sprite image) {
        // (120, 875) is pixel (10, 20) of a button drawn at (110, 855).
        return d.frame().getPixel(120, 875) == image.getBitmap().getPixel(10, 20);
    }

    private static String line(Device d, String file, int index) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(d.activity.getAssets().open(file), StandardCharsets.UTF_8));
        for (int i = 0; i < index; i++) in.readLine();
        return in.readLine();
    }

    @Test
    public void firstLaunchTutorialSwipesThroughFourPagesToTheMenuHelpReopensItAndTheFlagIsSaved() {
        Device d = start();
        assertEquals(2, mode(d));
        assertEquals(0, page(d));
        swipe(d, 100, 600);
        assertEquals("no page before the first", 0, page(d));
        swipe(d, 600, 100);
        swipe(d, 600, 100);
        assertEquals(2, page(d));
        swipe(d, 100, 600);
        assertEquals(1, page(d));
        swipe(d, 600, 100);
        swipe(d, 600, 100);
        assertEquals(3, page(d));
        // A left swipe on the last page leaves the tutorial for the menu buttons.
        swipe(d, 600, 100);
        assertEquals(1, mode(d));
        assertEquals(-1, page(d));

        d.tap(355, 615);
        assertEquals(2, mode(d));
        assertEquals(0, page(d));
        swipe(d, 600, 100);
        d.back();
        d.tap(355, 615);
        assertEquals("Help after the back key left page 2", 0, page(d));

        // By now the flag is saved as false, so the next start below skips the tutorial.
        assertFalse(d.activity.getSharedPreferences("jaltanixTRPref", Context.MODE_PRIVATE).getBoolean("firstTimeLoading", true));
        assertEquals("the next start shows the menu", 1, mode(start()));
    }

    @Test
    public void soundButtonTogglesShowsTheMutedImageAndIsReadBackAtTheNextStart() {
        Device d = Device.atMenu();
        assertTrue(Settings2.soundEnabled);
        assertTrue(soundButtonShows(d, SpriteTable.soundButton));
        d.tap(160, 905);
        assertFalse(Settings2.soundEnabled);
        assertTrue(soundButtonShows(d, SpriteTable.soundButtonMuted));

        Settings2.soundEnabled = true; // so that only the saved value can turn it off again
        Device next = start();
        assertFalse(Settings2.soundEnabled);
        assertTrue(soundButtonShows(next, SpriteTable.soundButtonMuted));
        next.tap(160, 905);
        assertTrue(Settings2.soundEnabled);
        assertTrue(soundButtonShows(next, SpriteTable.soundButton));
    }

    @Test
    public void settingsSavedAreLoadedBackUnderTheirKeys() {
        start();
        Settings2.soundEnabled = false;
        Settings2.ratingDone = true;
        Settings2.hintCount = 7;
        Settings2.category1Level = 21;
        Settings2.category5Level = 4;
        Settings2.timeLocks[3][2] = 5;
        Settings2.levelLocks[2][15] = 9;
        Settings2.dateFirstLaunch = 1234L;
        // Saves, overwrites every field in memory, then loads, so each value must come back from
        // its own key.
        Settings2.savePreferences();

        Settings2.soundEnabled = true;
        Settings2.ratingDone = false;
        Settings2.hintCount = 0;
        Settings2.category1Level = Settings2.category5Level = 1;
        Settings2.timeLocks[3][2] = Settings2.levelLocks[2][15] = 0;
        Settings2.dateFirstLaunch = 0L;
        Settings2.loadPreferences();

        assertFalse(Settings2.soundEnabled);
        assertTrue(Settings2.ratingDone);
        assertEquals(7, Settings2.hintCount);
        // HintCount is also read from the preferences directly to pin down its key name.
        assertEquals(7, Settings2.context.getSharedPreferences("jaltanixTRPref", Context.MODE_PRIVATE).getInt("HintCount", 0));
        assertEquals(21, Settings2.category1Level);
        assertEquals(4, Settings2.category5Level);
        assertEquals(5, Settings2.timeLocks[3][2]);
        assertEquals(9, Settings2.levelLocks[2][15]);
        assertEquals(1234L, (long) Settings2.dateFirstLaunch);
    }

    @Test
    public void playOpensCategoriesThatOpenTheirLevelFilesOnceTheOneBeforeReachesTwentyAndExitReturns() {
        Device d = Device.atMenu();
        d.tap(355, 475);
        assertTrue(d.screen() instanceof LevelSelectScene2);
        for (int n = 0; n < 5; n++) {
            // Counts pure black pixels in a 60x60 box to the right of each category row, where its
            // level is drawn; the rows are 100 px apart from y 400.
            int black = 0;
            for (int x = 500; x < 560; x++)
                for (int y = 400 + 100 * n; y < 460 + 100 * n; y++)
                    if (d.frame().getPixel(x, y) == 0xff000000) black++;
            assertTrue("level of category " + (n + 1) + " drawn", black > 20);
        }
        // The two patterns alternate 20 and 19, so each of categories 2 to 5 is seen both open and
        // locked. Category n opens only when category n-1's level is at least 20, and category 1
        // always opens.
        for (int[] before : new int[][] {{20, 19, 20, 19}, {19, 20, 19, 20}}) {
            Settings2.category1Level = before[0];
            Settings2.category2Level = before[1];
            Settings2.category3Level = before[2];
            Settings2.category4Level = before[3];
            // (60, 1210) exits to the main menu, and Play reopens the category screen.
            d.tap(60, 1210);
            assertEquals(MainMenuScene.class, d.screen().getClass());
            d.tap(355, 475);
            for (int n = 1; n <= 5; n++) {
                // Reset before each tap, so a locked category shows as levelSelect left at 0.
                Settings2.levelSelect = 0;
                d.tap(300, 420 + 100 * (n - 1));
                if (n == 1 || before[n - 2] >= 20) {
                    assertTrue("category " + n + " opens", d.screen() instanceof LevelSelectScene);
                    assertEquals(n, Settings2.levelSelect);
                    assertEquals("levelstext" + n + ".txt", LevelSelectScene.textFile);
                    // (50, 80) goes back from level select to the category screen.
                    d.tap(50, 80);
                } else {
                    assertEquals("category " + n + " locked", 0, Settings2.levelSelect);
                }
                assertTrue(d.screen() instanceof LevelSelectScene2);
            }
        }
    }

    @Test
    public void levelSelectPagesTheFilesLevelsUnlocksUpToTheCategoryLevelAndOpensOnlyUnlockedOnes() throws Exception {
        Device d = Device.atMenu();
        Settings2.category1Level = 7;
        d.tap(355, 475);
        d.tap(300, 420);
        LevelSelectScene s = (LevelSelectScene) d.screen();
        assertEquals(2, s.totalPages);
        assertEquals(24, s.levelButtons.size());
        for (int i = 0; i < 24; i++) {
            assertEquals(i + 1, s.levelButtons.get(i).level);
            // With category1Level 7, levels 1 to 8 are unlocked: a level opens while its number is
            // at most the category level plus one.
            assertEquals("level " + (i + 1), i < 8 ? 0 : 1, s.levelButtons.get(i).locked);
        }
        int dot = SpriteTable.currentPageDot.getBitmap().getPixel(10, 10);
        // Each row is from-x, to-x and the page expected after. A 500-px swipe turns the page and
        // stops at either end. A 10-px move left does nothing, while 11-px moves turn the page
        // left and right.
        int[][] pages = {{600, 100, 1}, {600, 100, 0}, {100, 600, 0}, {300, 290, 0}, {311, 300, 1}, {300, 311, 0}};
        for (int[] p : pages) {
            swipe(d, p[0], p[1]);
            assertEquals("swipe " + p[0] + " to " + p[1], p[2], LevelSelectScene.pageIndex);
            assertEquals(p[2] == 0 ? 24 : 2, s.levelButtons.size());
            assertEquals(p[2] * 24 + 1, s.levelButtons.get(0).level);
            // The current-page dot shows at x 280 for page 0 and at x 310 for page 1; the other
            // spot is yellow.
            assertEquals(p[2] == 0 ? dot : 0xffffff00, d.frame().getPixel(280, 1160));
            assertEquals(p[2] == 1 ? dot : 0xffffff00, d.frame().getPixel(310, 1160));
        }
        // Level buttons sit 4 to a row, with rows 160 px apart from y 240, so (125, 560) is level
        // 9.
        d.tap(125, 560);
        assertSame("level 9 is locked", s, d.screen());

        // Category 4 at 20 opens category 5, and category 5 at 4 unlocks its levels 1 to 5.
        Settings2.category4Level = 20;
        Settings2.category5Level = 4;
        d.tap(50, 80);
        d.tap(300, 820);
        assertEquals("only levelstext5's levels", 5, LevelSelectScene.levelTexts.size());
        // (125, 400) is level 5, the first of the second row, so selectedLevel is 4.
        d.tap(125, 400);
        assertEquals(4, LevelSelectScene.selectedLevel);
        assertEquals(line(d, "levelstext5.txt", 4), ((GameplayScreen) d.screen()).levelSpec);
    }

    @Test
    public void backKeyFollowsEachScreensRuleAndTheExitMenuReturnsOrQuits() {
        Device d = start();
        // From the tutorial, back shows the buttons, then the exit menu (MenuScene), then returns
        // to the main menu.
        d.back();
        assertEquals("tutorial to the buttons", 1, mode(d));
        d.back();
        assertTrue(d.screen() instanceof MenuScene);
        d.back();
        assertTrue(d.screen() instanceof MainMenuScene);
        d.back();
        d.tap(495, 650);
        assertTrue("exit menu's play", d.screen() instanceof MainMenuScene);
        d.tap(355, 475);
        d.back();
        assertTrue(d.screen() instanceof MainMenuScene);
        d.tap(355, 475);
        d.tap(300, 420);
        d.back();
        assertTrue(d.screen() instanceof LevelSelectScene2);
        d.tap(300, 420);
        d.tap(125, 240);
        GameplayScreen game = (GameplayScreen) d.screen();
        // In a level, the first back keeps the screen and sets state 3; the second leaves for
        // level select.
        d.back();
        assertSame(game, d.screen());
        assertEquals(3, game.state);
        d.back();
        assertTrue(d.screen() instanceof LevelSelectScene);
        assertEquals("levelstext1.txt", LevelSelectScene.textFile);
        d.tap(125, 240); // level 1's three words, each one's tiles leaving the board
        // These are tile centres of a 3x3 board (128, 360, 592 across; 351, 583, 815 down). They
        // spell முதலை, then மூக்கு with the fallen கு, then தாத்தா.
        d.drag(592, 815, 592, 583, 360, 351);
        d.pass(1.5f);
        d.drag(360, 815, 360, 583, 592, 815);
        d.pass(1.5f);
        d.drag(128, 351, 128, 583, 128, 815);
        d.pass(2);
        assertTrue(d.screen() instanceof GameScene);
        d.back();
        assertTrue(d.screen() instanceof MainMenuScene);
        d.back();
        // Back on the main menu opens the exit menu without finishing the activity; (225, 650) is
        // its exit.
        assertFalse(d.activity.isFinishing());
        d.tap(225, 650);
        assertTrue("exit menu's exit", d.activity.isFinishing());
    }
}
