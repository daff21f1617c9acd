/*
 * Declares the drawing API screens use: making sprites from bitmaps or asset files in a chosen
 * pixel format, turning a sprite back into a bitmap, and drawing lines, filled rectangles, text,
 * whole sprites and sprite regions. The drawRegion family takes a source rectangle inside the
 * sprite and a destination point. Later overloads add a target size, then an angle, and the scaled
 * form also takes alpha.
 */
package com.jaltanix.Maayakkattam.engine;

import android.graphics.Bitmap;

public abstract interface Graphics
{

    public abstract Bitmap toBitmap(Sprite sprite);

    /**
     * Formats a sprite can be made in: ARGB8888 uses 32 bits per pixel, the other two use 16, and
     * RGB565 has no alpha.
     */
    public static enum PixelFormat {
        ARGB8888, ARGB4444, RGB565;
    }

    public abstract Sprite newSprite(Bitmap bitmap, PixelFormat format);

    public abstract Sprite loadSprite(String fileName, PixelFormat format);

    public abstract void drawLine(int x1, int y1, int x2, int y2, int color);

    public abstract void fillRectBlended(int x, int y, int width, int height, int color, boolean isBlack);

    public abstract  void  drawBitmapRotated(Bitmap bitmap, int x, int y, float rotationAngleInDegrees);


    public abstract void drawString(Graphics graphics, String text, int x, int y, int width, int height);

    public abstract void drawSprite(Sprite sprite, int x, int y);

    public abstract void drawSpriteScaled(Sprite sprite,int x,int y, float scale, float alpha);

    public abstract void drawRegion(Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth,
                                    int srcHeight);

    public abstract void drawRegion(Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth,
                                    int srcHeight, int width, int height);

    public abstract void drawRegionRotated(Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth,
                                           int srcHeight, int width, int height, float angle);
    public abstract void drawRegionScaled(Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height, int alpha, float angle);

    public abstract void fillRect(int x, int y, int width, int height, int color);
}
