/*
 * Turns view touches into pooled TouchEvents scaled to frame-buffer pixels. onTouch runs on the
 * view's thread and appends to a buffer; getTouchEvents, on the caller's thread, moves the buffer
 * into a new list. Both lock this object, so a batch is never read while it is being filled.
 */
package com.jaltanix.Maayakkattam.platform;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches in frame-buffer pixels; getTouchEvents hands out what came since the
 * last call, and the events of the batch before go back to the pool.
 */
public class AndroidInput implements Input, View.OnTouchListener
{
    Pool<TouchEvent> touchEventPool;
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    float scaleX;
    float scaleY;

    public AndroidInput (Context context, View view, float scaleX, float scaleY)
    {
        touchEventPool = new Pool<TouchEvent>(new Pool.Factory<TouchEvent>()
        {
            public TouchEvent create ()
            {
                return new TouchEvent();
            }
        }, 100);
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public boolean onTouch (View v, MotionEvent event)
    {
        synchronized (this)
        {
            int type;
            // Masked actions drop the pointer index, so extra fingers' pointer-down and pointer-up
            // fall to default and are ignored, and getX and getY read the first pointer. Cancel
            // counts as a release so that a drag still ends.
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    type = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    type = 2;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    type = 1;
                    break;
                default:
                    return true;
            }
            TouchEvent touchEvent = touchEventPool.obtain();
            touchEvent.type = type;
            // Example: with scaleX 0.5, a touch at view x 1000 becomes frame-buffer x 500.
            touchEvent.x = (int) (event.getX() * scaleX);
            touchEvent.y = (int) (event.getY() * scaleY);
            touchEventsBuffer.add(touchEvent);
            return true;
        }
    }

    public synchronized List<TouchEvent> getTouchEvents ()
    {
        // The previous batch goes back to the pool here, so onTouch may reuse its events after
        // this call and the old list must not be kept.
        for (TouchEvent touchEvent : touchEvents)
            touchEventPool.free(touchEvent);
        touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
        touchEventsBuffer.clear();
        return touchEvents;
    }
}
