/*
 * Loads shared assets and shows an animated bar while it does. The constructor stores the host's
 * graphics in a static field and reads saved preferences through Settings2. It then schedules the
 * move to MainMenuScene on the UI thread and loads sounds and sprites into static SpriteTable
 * fields that later screens read. ButtonScreen, for one, draws SpriteTable.promoBg and googlePlay,
 * so it depends on this constructor having run first. After that, update advances a step counter
 * that sets the bar's length, and render draws the loading background with the bar over it.
 */
package com.jaltanix.Maayakkattam;

import android.os.Handler;

import com.jaltanix.Maayakkattam.engine.ColorPacker;
import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Graphics.PixelFormat;
import com.jaltanix.Maayakkattam.engine.Screen;
import com.jaltanix.Maayakkattam.engine.Sprite;

/**
 * Initial loading screen. Loads the game's sprites and sounds and switches to
 * the main menu after a short delay.
 */
public class LoadingScreen extends Screen {
    public float x = 0;
    public static Graphics graphics;
    /**
     * Number of bar steps to draw, kept in 0..57 by update; each step is 10 pixels wide.
     */
    int frameIndex = 0;
    /**
     * Divisor for elapsedTime in render: after 2.5 seconds the ratio passed is 2.5 / 5.0 = 0.5.
     */
    float duration = 5.0f;

    /**
     * Counts update calls; its parity decides which calls advance the bar.
     */
    public float frameCount = 0;
    /**
     * Milliseconds handed to postDelayed. Field initialisers run before the constructor body, so
     * the posted runnable reads 3000.
     */
    protected int splashDelay = 3000; // 3 secs
    float elapsedTime = 0;

    public LoadingScreen(final GameHost host) {
        super(host);

        // Set before any loadSprite call below. Because the field is static, every new
        // LoadingScreen overwrites it for all code that reads LoadingScreen.graphics.
        graphics = host.getGraphics();


        Settings2.loadPreferences();
        // Settings2.activity must already be set here, or this call throws a NullPointerException.
        Settings2.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A no-argument Handler binds to the Looper of the thread that creates it, so
                // creating it inside runOnUiThread makes the delayed runnable run on the UI
                // thread. The delay is timed from this post, not from the end of the asset loads
                // below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted once per constructor call, so each LoadingScreen moves to a
                        // single new MainMenuScene.
                        host.setScreen(new MainMenuScene(host));
                    }
                }, splashDelay);
            }
        });

        // Each assignment into SpriteTable replaces whatever an earlier LoadingScreen stored
        // there, and other screens read these static fields directly.
        SpriteTable.loadingBg = graphics.loadSprite("loading_bg.png", PixelFormat.ARGB8888);
        SpriteTable.background = graphics.loadSprite("bg.png", PixelFormat.ARGB8888);

        // Files map by position: correctSound takes insert.ogg, and tapSound1 to tapSound4 take
        // 1.ogg to 4.ogg in order.
        SpriteTable.clickSound = host.getSounds().loadSound("click.ogg");
        SpriteTable.thudSound = host.getSounds().loadSound("thud.ogg");
        SpriteTable.wrongSound = host.getSounds().loadSound("wrong.ogg");
        SpriteTable.correctSound = host.getSounds().loadSound("insert.ogg");
        SpriteTable.tapSound1 = host.getSounds().loadSound("1.ogg");
        SpriteTable.tapSound2 = host.getSounds().loadSound("2.ogg");
        SpriteTable.tapSound3 = host.getSounds().loadSound("3.ogg");
        SpriteTable.tapSound4 = host.getSounds().loadSound("4.ogg");
        SpriteTable.levelCompleteSound = host.getSounds().loadSound("level_complete.ogg");

        // ARGB4444 stores 16 bits per pixel against 32 for ARGB8888, which halves memory at the
        // cost of 4 bits per channel. Only the number strip and the tutorial pages use it.
        SpriteTable.numbers = graphics.loadSprite("numbers1.png", PixelFormat.ARGB4444);
        SpriteTable.shareButton = graphics.loadSprite("sharebutton.png", PixelFormat.ARGB8888);
        SpriteTable.arumai = graphics.loadSprite("arumai1.png", PixelFormat.ARGB8888);
        SpriteTable.backButton = graphics.loadSprite("backbutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.backButtonPressed = graphics.loadSprite("backbutton_pressed.png", PixelFormat.ARGB8888);
        // Field names and files differ in places: titleSprite holds exit_dialog.png,
        // playButtonSprite holds nobutton_normal.png, and exitButtonSprite holds
        // yesbutton_normal.png.
        SpriteTable.titleSprite = graphics.loadSprite("exit_dialog.png", PixelFormat.ARGB8888);
        SpriteTable.stageFive = graphics.loadSprite("stage_five.png", PixelFormat.ARGB8888);
        SpriteTable.stageOne = graphics.loadSprite("stage_one.png", PixelFormat.ARGB8888);
        // stageOne and stageOneAlt both load stage_one.png, and the Alt fields further down do the
        // same for stages two to six.
        SpriteTable.stageOneAlt = graphics.loadSprite("stage_one.png", PixelFormat.ARGB8888);
        SpriteTable.stageFour = graphics.loadSprite("stage_four.png", PixelFormat.ARGB8888);
        SpriteTable.noHintsPanel = graphics.loadSprite("freehint_dialog.png", PixelFormat.ARGB8888);
        SpriteTable.particleSprite = graphics.loadSprite("heart_3.png", PixelFormat.ARGB8888);
        // The array must be sized before the indexed stores. Pages 0 to 3 hold the first to fourth
        // help images, and the same four files are loaded again at ARGB8888 into helpFirst to
        // helpFourth.
        SpriteTable.tutorialPages = new Sprite[4];
        SpriteTable.tutorialPages[0] = graphics.loadSprite("help_firstscreen.png", PixelFormat.ARGB4444);
        SpriteTable.tutorialPages[1] = graphics.loadSprite("help_secondscreen.png", PixelFormat.ARGB4444);
        SpriteTable.tutorialPages[2] = graphics.loadSprite("help_thirdscreen.png", PixelFormat.ARGB4444);
        SpriteTable.tutorialPages[3] = graphics.loadSprite("help_forthscreen.png", PixelFormat.ARGB4444);
        SpriteTable.helpFirst = graphics.loadSprite("help_firstscreen.png", PixelFormat.ARGB8888);
        SpriteTable.helpFourth = graphics.loadSprite("help_forthscreen.png", PixelFormat.ARGB8888);
        SpriteTable.helpSecond = graphics.loadSprite("help_secondscreen.png", PixelFormat.ARGB8888);
        SpriteTable.helpThird = graphics.loadSprite("help_thirdscreen.png", PixelFormat.ARGB8888);
        SpriteTable.helpButton = graphics.loadSprite("helpbutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.helpButtonPressed = graphics.loadSprite("helpbutton_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.hintSprite = graphics.loadSprite("hintbutton_normal1.png", PixelFormat.ARGB8888);
        SpriteTable.hintButtonPressed = graphics.loadSprite("hintbutton_pressed.png", PixelFormat.ARGB8888);
        // Loads the same loading_bg.png file that loadingBg uses.
        SpriteTable.menuBackgroundSprite = graphics.loadSprite("loading_bg.png", PixelFormat.ARGB8888);
        SpriteTable.lock = graphics.loadSprite("lock.png", PixelFormat.ARGB8888);
        SpriteTable.lockIcon = graphics.loadSprite("locksmall.png", PixelFormat.ARGB8888);
        SpriteTable.menuBackground = graphics.loadSprite("menuscreen.png", PixelFormat.ARGB8888);
        SpriteTable.moreGamesButton = graphics.loadSprite("moregamesbutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.moreGamesButtonPressed = graphics.loadSprite("moregamesbutton_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.playButtonSprite = graphics.loadSprite("nobutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.noButtonPressed = graphics.loadSprite("nobutton_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.playButton = graphics.loadSprite("playbutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.playButtonPressed = graphics.loadSprite("playbutton_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.rateSprite = graphics.loadSprite("rate_normal.png", PixelFormat.ARGB8888);
        SpriteTable.ratePressedSprite = graphics.loadSprite("rate_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.rateDialog = graphics.loadSprite("ratedialog.png", PixelFormat.ARGB8888);
        SpriteTable.stageTwo = graphics.loadSprite("stage_two.png", PixelFormat.ARGB8888);
        SpriteTable.shareSprite = graphics.loadSprite("sharebutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.sharePressedSprite = graphics.loadSprite("sharebutton_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.stageSix = graphics.loadSprite("stage_six.png", PixelFormat.ARGB8888);
        SpriteTable.soundButtonMuted = graphics.loadSprite("soundbtn_off.png", PixelFormat.ARGB8888);
        SpriteTable.soundButton = graphics.loadSprite("soundbtn_on.png", PixelFormat.ARGB8888);
        SpriteTable.syllableSheet = graphics.loadSprite("tamil_letters_chart2.png", PixelFormat.ARGB8888);
        SpriteTable.stageThree = graphics.loadSprite("stage_three.png", PixelFormat.ARGB8888);
        SpriteTable.tick = graphics.loadSprite("tick.png", PixelFormat.ARGB8888);
        SpriteTable.titleAnim = graphics.loadSprite("title.png", PixelFormat.ARGB8888);
        SpriteTable.exitButtonSprite = graphics.loadSprite("yesbutton_normal.png", PixelFormat.ARGB8888);
        SpriteTable.yesButtonPressed = graphics.loadSprite("yesbutton_pressed.png", PixelFormat.ARGB8888);

        SpriteTable.shareBackground = graphics.loadSprite("sharebg.png", PixelFormat.ARGB8888);
        SpriteTable.promoBg = graphics.loadSprite("promo_bg.png", PixelFormat.ARGB8888);

        SpriteTable.stageTwoAlt = graphics.loadSprite("stage_two.png", PixelFormat.ARGB8888);
        SpriteTable.stageThreeAlt = graphics.loadSprite("stage_three.png", PixelFormat.ARGB8888);
        SpriteTable.stageFourAlt = graphics.loadSprite("stage_four.png", PixelFormat.ARGB8888);
        SpriteTable.stageFiveAlt = graphics.loadSprite("stage_five.png", PixelFormat.ARGB8888);
        SpriteTable.stageSixAlt = graphics.loadSprite("stage_six.png", PixelFormat.ARGB8888);

        SpriteTable.resetSprite = graphics.loadSprite("retry1.png", PixelFormat.ARGB8888);
        SpriteTable.resetPressedSprite = graphics.loadSprite("retry_pressed1.png", PixelFormat.ARGB8888);
        SpriteTable.nextButtonSprite = graphics.loadSprite("next_normal.png", PixelFormat.ARGB8888);
        SpriteTable.nextButtonPressedSprite = graphics.loadSprite("next_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.levelCompleteBackgroundSprite = graphics.loadSprite("finishscreen.png", PixelFormat.ARGB8888);
        SpriteTable.catLevel = graphics.loadSprite("catlevel.png", PixelFormat.ARGB8888);
        SpriteTable.bannerSprite = graphics.loadSprite("credits.png", PixelFormat.ARGB8888);
        SpriteTable.stageScreen = graphics.loadSprite("stagescreen.png", PixelFormat.ARGB8888);
        SpriteTable.iconImage = graphics.loadSprite("avapic-icon.png", PixelFormat.ARGB8888);

        SpriteTable.levelLabel = graphics.loadSprite("select_level.png", PixelFormat.ARGB8888);
        SpriteTable.levelSelectBackground = graphics.loadSprite("select_level_bg.png", PixelFormat.ARGB8888);
        SpriteTable.selectLevelBg1 = graphics.loadSprite("select-level_bg1.png", PixelFormat.ARGB8888);
        SpriteTable.levelFrame = graphics.loadSprite("rectframe.png", PixelFormat.ARGB8888);
        SpriteTable.lockedLevelFrame = graphics.loadSprite("rectframe_pressed.png", PixelFormat.ARGB8888);

        SpriteTable.playBg = graphics.loadSprite("play_bg.png", PixelFormat.ARGB8888);
        // play_bg1 to play_bg5 fill the tileBack fields, while the pressed files numbered 2 to 6
        // fill the tileAnim fields with the same suffixes. The unnumbered play_bg_pressed.png goes
        // to playBgPressed.
        SpriteTable.tileBack222 = graphics.loadSprite("play_bg1.png", PixelFormat.ARGB8888);
        SpriteTable.tileBack165 = graphics.loadSprite("play_bg2.png", PixelFormat.ARGB8888);
        SpriteTable.tileBack130 = graphics.loadSprite("play_bg3.png", PixelFormat.ARGB8888);
        SpriteTable.tileBack107 = graphics.loadSprite("play_bg4.png", PixelFormat.ARGB8888);
        SpriteTable.tileBack90 = graphics.loadSprite("play_bg5.png", PixelFormat.ARGB8888);
        SpriteTable.playBgPressed = graphics.loadSprite("play_bg_pressed.png", PixelFormat.ARGB8888);
        SpriteTable.tileAnim222 = graphics.loadSprite("play_bg_pressed2.png", PixelFormat.ARGB8888);
        SpriteTable.tileAnim165 = graphics.loadSprite("play_bg_pressed3.png", PixelFormat.ARGB8888);
        SpriteTable.tileAnim130 = graphics.loadSprite("play_bg_pressed4.png", PixelFormat.ARGB8888);
        SpriteTable.tileAnim107 = graphics.loadSprite("play_bg_pressed5.png", PixelFormat.ARGB8888);
        SpriteTable.tileAnim90 = graphics.loadSprite("play_bg_pressed6.png", PixelFormat.ARGB8888);
        SpriteTable.ballSprite = graphics.loadSprite("bubble.png", PixelFormat.ARGB8888);
        SpriteTable.tileFrame = graphics.loadSprite("tile_frame.png", PixelFormat.ARGB8888);
        SpriteTable.slotCell1 = graphics.loadSprite("slot_cell1.png", PixelFormat.ARGB8888);
        SpriteTable.slotCell2 = graphics.loadSprite("slot_cell2.png", PixelFormat.ARGB8888);

        // ButtonScreen builds its store button from this sprite.
        SpriteTable.googlePlay = graphics.loadSprite("google_play.png", PixelFormat.ARGB8888);
        SpriteTable.currentPageDot = graphics.loadSprite("slidebutton_active.png", PixelFormat.ARGB8888);

        SpriteTable.starSprite = graphics.loadSprite("star1.png", PixelFormat.ARGB8888);
        SpriteTable.centerStarSprite = graphics.loadSprite("star-main.png", PixelFormat.ARGB8888);
        SpriteTable.starAltSprite = graphics.loadSprite("whitestar.png", PixelFormat.ARGB8888);
        SpriteTable.centerStarAltSprite = graphics.loadSprite("mainwhitestar.png", PixelFormat.ARGB8888);
        SpriteTable.selectLevel1 = graphics.loadSprite("select_level1.png", PixelFormat.ARGB8888);
        SpriteTable.menuOverlay = graphics.loadSprite("titletext.png", PixelFormat.ARGB8888);

    }

    @Override
    public void pause() {
    }

    @Override
    public void update(float deltatime) {
        // advance the progress bar every second frame, wrapping after 57 steps
        if (frameCount % 2 == 0)
            frameIndex++;
        // The parity test runs before this increment. The first update (count 0) raises frameIndex
        // to 1, the second leaves it alone, and the third raises it to 2, so the bar grows once
        // every two calls.
        frameCount += 1;
        // Checked after the increment, so a value of 58 is reset to 0 before any render sees it.
        // Drawn values stay within 0..57, which is a bar from 0 to 570 pixels.
        if (frameIndex > 57) {
            frameIndex = 0;
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float deltaTime) {
        // elapsedTime grows only here, so it tracks rendered time. frameIndex, by contrast, counts
        // update calls, so the bar's pace follows the update rate rather than the clock.
        this.elapsedTime += deltaTime;
        Graphics graphics = game.getGraphics();
        graphics.drawSprite(SpriteTable.loadingBg, 0, 0);

        // The bar starts at x 70, y 635 and is 10 pixels high. At frameIndex 57 it is 570 pixels
        // wide and ends at x 640, and at 0 it has zero width.
        graphics.fillRect(70, 635, frameIndex * 10, 10,
                ColorPacker.packArgb(124, 217, 214, 255));
        game.getSineEasing().evaluate(elapsedTime / duration, 10, 40);

    }

    @Override
    public void dispose() {
    }

}
