/*
 * Checks the Android layer under the game: AndroidInput turning view touches into scaled engine
 * events, AndroidGraphics drawing onto a frame bitmap, and GameView's render thread and wake lock
 * following the activity's pause, resume and finish. The first two tests build those classes
 * directly on a plain View and bitmap; the last launches the activity through Device.
 */
package com.jaltanix.Maayakkattam.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;

import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Screen;
import com.jaltanix.Maayakkattam.engine.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void inputScalesTouchesIntoFrameBufferPixelsAndHandsEachBatchOutOnce() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The last two arguments scale x and y, x by 0.5 and y by 2, so the down at (100, 100)
        // becomes (50, 200).
        AndroidInput input = new AndroidInput(RuntimeEnvironment.getApplication(), view, 0.5f, 2f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 110, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 140, 120, 0));

        List<TouchEvent> events = input.getTouchEvents();
        assertEquals(3, events.size());
        // Each row is type, x, y; the engine's event types here are 0 for down, 2 for move and 1
        // for up.
        int[][] expected = {{0, 50, 200}, {2, 60, 220}, {1, 70, 240}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], events.get(i).type);
            assertEquals(expected[i][1], events.get(i).x);
            assertEquals(expected[i][2], events.get(i).y);
        }
        assertTrue(input.getTouchEvents().isEmpty());
    }

    @Test
    public void graphicsDrawsScaledRegionsLinesAndFilledRectanglesOntoTheFrameBuffer() {
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AndroidGraphics g = new AndroidGraphics(RuntimeEnvironment.getApplication().getAssets(), frame);
        Bitmap sheet = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(0xffff0000);
        for (int x = 4; x < 8; x++)
            for (int y = 0; y < 4; y++) sheet.setPixel(x, y, 0xff00ff00);
        Sprite sprite = g.newSprite(sheet, Graphics.PixelFormat.ARGB8888);

        // Source columns 4 to 7, all green, are stretched to 20 by 20 at (10, 10), which covers
        // pixels 10 to 29; the frame starts transparent, so (9, 9) and (31, 31) stay 0.
        g.drawRegion(sprite, 10, 10, 4, 0, 4, 4, 20, 20);
        assertEquals(0xff00ff00, frame.getPixel(20, 20));
        assertEquals(0, frame.getPixel(9, 9));
        assertEquals(0, frame.getPixel(31, 31));

        g.drawLine(0, 50, 99, 50, 0xff0000ff);
        assertEquals(0xff0000ff, frame.getPixel(50, 50));
        assertEquals(0, frame.getPixel(50, 40));

        g.fillRect(60, 60, 10, 10, 0xffffff00);
        assertEquals(0xffffff00, frame.getPixel(65, 65));
        assertEquals(0, frame.getPixel(75, 75));

        // An asset that does not exist fails with a RuntimeException rather than giving back a
        // sprite.
        assertThrows(RuntimeException.class, () -> g.loadSprite("missing.png", Graphics.PixelFormat.ARGB8888));
    }

    @Test
    public void pauseStopsTheRenderThreadAndReleasesTheWakeLockResumeTakesBothFinishDisposes() {
        Device device = new Device();
        GameView view = ((GameActivity) device.activity).gameView;
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(view.running);
        assertTrue(wakeLock.isHeld());

        // The render thread must already be dead when pause returns, not just told to stop.
        device.controller.pause();
        assertFalse(view.running);
        assertFalse(view.thread.isAlive());
        assertFalse(wakeLock.isHeld());

        device.controller.resume();
        assertTrue(view.running);
        assertTrue(wakeLock.isHeld());

        final int[] disposed = {0};
        // A screen that only counts dispose calls shows that pausing while finishing disposes the
        // current screen exactly once.
        device.activity.setScreen(new Screen(device.activity) {
            public void update(float deltaTime) {}
            public void render(float deltaTime) {}
            public void pause() {}
            public void resume() {}
            public void dispose() { disposed[0]++; }
        });
        device.activity.finish();
        device.controller.pause();
        assertEquals(1, disposed[0]);
        assertFalse(wakeLock.isHeld());
    }
}
