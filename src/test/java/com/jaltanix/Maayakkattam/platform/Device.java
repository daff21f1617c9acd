package com.jaltanix.Maayakkattam.platform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jaltanix.Maayakkattam.Maayakkattam;
import com.jaltanix.Maayakkattam.engine.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Plays the phone's part for the real activity under Robolectric: the screen, touches, the back
 * key, apps that return a result, the clock and the frames that GameView's loop would run.
 */
public class Device {
    public static final int FPS = 30;

    public ActivityController<Maayakkattam> controller;
    public Maayakkattam activity;
    public IntentForResult started;
    private long downTime;

    public Device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
    }

    private void open() {
        controller = Robolectric.buildActivity(Maayakkattam.class).setup();
        activity = controller.get();
    }

    /** The app is closed and opened again as a new activity; what it saved stays. */
    public void restart() {
        controller.pause().stop().destroy();
        open();
    }

    /** The app is left (paused and stopped). */
    public void pause() {
        controller.pause().stop();
    }

    /** The app is returned to. */
    public void resume() {
        controller.restart().resume();
    }

    /** A new device past the loading screen and the first launch's four tutorial pages. */
    public static Device atMenu() {
        Device device = new Device();
        device.pass(3.1f);
        for (int i = 0; i < 4; i++) device.tap(360, 640);
        return device;
    }

    public Screen screen() {
        return activity.getScreen();
    }

    /** Seconds pass on the main looper's clock, with update then render each frame. */
    public void pass(float seconds) {
        for (int i = 0; i < Math.round(seconds * FPS); i++) {
            ShadowLooper.idleMainLooper(1000 / FPS, TimeUnit.MILLISECONDS);
            float deltaTime = 10f / FPS; // GameView's units: nanoseconds / 1e8
            screen().update(deltaTime);
            screen().render(deltaTime);
        }
    }

    /** A touch at frame-buffer pixels x, y. */
    public void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        float scale = activity.getWindowManager().getDefaultDisplay().getWidth() / 720f;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x * scale, y * scale, 0);
        ((GameActivity) activity).gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        pass(1f / FPS);
        touch(MotionEvent.ACTION_UP, x, y);
        pass(1f / FPS);
    }

    /** A drag through the given points, x and y in turn, with a frame at each. */
    public void drag(int... points) {
        touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 0; i < points.length; i += 2) {
            pass(1f / FPS);
            touch(MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
        pass(1f / FPS);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pass(1f / FPS);
    }

    /** The app started last returns to the activity with this result. */
    public void result(int resultCode) {
        shadowOf(activity).receiveResult(started.intent, resultCode, new Intent());
        pass(1f / FPS);
    }

    /** Takes the intent the activity started since the last call, or null. */
    public Intent nextIntent() {
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        if (next == null) return null;
        started = next;
        return next.intent;
    }

    public Bitmap frame() {
        return ((GameActivity) activity).gameView.backBuffer;
    }

    public void shot(File file) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
