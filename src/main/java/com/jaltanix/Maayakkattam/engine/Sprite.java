/*
 * An image with a pixel size and a backing Android bitmap.
 */
package com.jaltanix.Maayakkattam.engine;

import android.graphics.Bitmap;

public abstract interface Sprite
{
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Bitmap getBitmap();
}
