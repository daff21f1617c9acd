/*
 * Wraps a Bitmap as an engine Sprite; width, height and getBitmap all read the one wrapped bitmap,
 * which is returned as is.
 */
package com.jaltanix.Maayakkattam.platform;

import android.graphics.Bitmap;

import com.jaltanix.Maayakkattam.engine.Sprite;

public class AndroidSprite implements Sprite
{
    Bitmap bitmap;

    public AndroidSprite (Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public int getWidth ()
    {
        return bitmap.getWidth();
    }

    public int getHeight ()
    {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap ()
    {
        return bitmap;
    }
}
