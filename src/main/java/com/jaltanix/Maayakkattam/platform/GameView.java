/*
 * Render surface and game loop. resume starts a thread that, whenever the surface is valid,
 * updates and renders the host's current screen, then stretches the back buffer onto the surface.
 * pause stops the loop and waits for that thread to end.
 */
package com.jaltanix.Maayakkattam.platform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements Runnable
{
    GameActivity game;
    Bitmap backBuffer;
    SurfaceHolder holder;
    Thread thread = null;
    /**
     * volatile so the loop thread sees the false written by pause and leaves its while loop.
     */
    volatile boolean running = false;



    public GameView (GameActivity game, Bitmap backBuffer)
    {
        super(game);
        this.game = game;
        this.backBuffer = backBuffer;
        this.holder = getHolder();
        holder.setFormat(PixelFormat.RGBA_8888);

    }


    public void resume ()
    {
        running = true;

        thread = new Thread(this);
        thread.start();

    }


    public void pause ()
    {
        running = false;
        while (true)
        {
            try
            {
                thread.join();
                break;
            } catch (InterruptedException e)
            {
            }
        }

    }


    public void run ()
    {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running)
        {
            if (!holder.getSurface().isValid())
            {

                continue;
            }
            // Elapsed nanoseconds are divided by 1e8, so a 16 ms frame gives 0.16.
            float deltaTime = (System.nanoTime() - startTime) / 100000000.0f;


            startTime = System.nanoTime();

            game.getScreen().update(deltaTime);
            game.getScreen().render(deltaTime);

            Canvas canvas = holder.lockCanvas();
            canvas.getClipBounds(dstRect);
            // A null source rectangle takes the whole buffer, stretched to the canvas clip bounds;
            // for example 1280x720 fills a 1920x1080 surface.
            canvas.drawBitmap(backBuffer, null, dstRect, null);


            holder.unlockCanvasAndPost(canvas);

        }

    }

}
