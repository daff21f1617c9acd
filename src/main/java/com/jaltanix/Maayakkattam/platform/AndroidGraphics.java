/*
 * Renders sprites, rectangles, lines and outlined text into one frame-buffer bitmap through a
 * Canvas built on it. Sprites are decoded from assets with a bitmap config picked from the
 * requested pixel format, then wrapped as AndroidSprite. Every region call and drawSpriteScaled go
 * through drawScaled. It fills the shared source and destination rectangles, sets the shared
 * paint's alpha, rotates the canvas about the destination centre and draws. It then restores both,
 * so the next call starts unrotated at full opacity.
 */
package com.jaltanix.Maayakkattam.platform;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Sprite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws onto the frame buffer that GameView scales to the screen. Angles of the region calls are in
 * radians, turning about the destination's centre; alpha is 0 to 255 unless a method says otherwise.
 */
public class AndroidGraphics implements Graphics
{
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    /**
     * Bitmap filtering smooths sprites that drawScaled stretches or shrinks; without it scaled
     * regions are sampled pixel by pixel.
     */
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused by every drawScaled call instead of allocating two rectangles per draw; each call
     * overwrites both before use.
     */
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics (AssetManager assets, Bitmap frameBuffer)
    {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    public Sprite loadSprite (String fileName, PixelFormat format)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only RGB565 and ARGB4444 get smaller configs; any other format, null included, decodes
        // as ARGB_8888.
        if (format == PixelFormat.RGB565)
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        else if (format == PixelFormat.ARGB4444)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        else
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;
        try
        {
            InputStream in = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e)
        {
            // A failed open and an undecodable file (decodeStream gives null) end in the same
            // null, so the one check below reports both.
            bitmap = null;
        }
        if (bitmap == null)
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        return new AndroidSprite(bitmap);
    }

    public Sprite newSprite (Bitmap bitmap, PixelFormat format)
    {
        return new AndroidSprite(bitmap);
    }

    public Bitmap toBitmap (Sprite sprite)
    {
        return sprite.getBitmap();
    }

    public void drawSprite (Sprite sprite, int x, int y)
    {
        // A null paint draws the bitmap unscaled and fully opaque, with its top-left corner at (x,
        // y).
        canvas.drawBitmap(sprite.getBitmap(), x, y, null);
    }

    public void drawRegion (Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight)
    {
        drawScaled(sprite, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth, srcHeight, 255, 0);
    }

    public void drawRegion (Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth,
                            int srcHeight, int width, int height)
    {
        drawScaled(sprite, x, y, srcX, srcY, srcWidth, srcHeight, width, height, 255, 0);
    }

    public void drawRegionRotated (Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth,
                                   int srcHeight, int width, int height, float angle)
    {
        drawScaled(sprite, x, y, srcX, srcY, srcWidth, srcHeight, width, height, 255, angle);
    }

    public void drawRegionScaled (Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth,
                                  int srcHeight, int width, int height, int alpha, float angle)
    {
        drawScaled(sprite, x, y, srcX, srcY, srcWidth, srcHeight, width, height, alpha, angle);
    }

    /**
     * alpha here is a share from 0 to 1, clamped.
     */
    public void drawSpriteScaled (Sprite sprite, int x, int y, float scale, float alpha)
    {
        // Example: alpha 0.5 gives 127 (127.5 truncated) and 1.3 clamps to 255; scale 0.5 on a
        // 100x60 sprite gives a 50x30 destination.
        int a = (int) (255 * Math.max(0f, Math.min(1f, alpha)));
        drawScaled(sprite, x, y, 0, 0, sprite.getWidth(), sprite.getHeight(),
                (int) (sprite.getWidth() * scale), (int) (sprite.getHeight() * scale), a, 0);
    }

    public void drawBitmapRotated (Bitmap bitmap, int x, int y, float rotationAngleInDegrees)
    {
        canvas.save();
        // Unlike the region calls, this angle is in degrees; save and restore keep the rotation
        // from reaching later draws.
        canvas.rotate(rotationAngleInDegrees, x + bitmap.getWidth() / 2f, y + bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, x, y, null);
        canvas.restore();
    }

    private void drawScaled (Sprite sprite, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight,
                             int width, int height, int alpha, float angle)
    {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + width, y + height);
        // Clamped, so an alpha such as 300 draws opaque and -5 draws nothing.
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.save();
        // Radians become degrees for Canvas. For example, PI/2 turns the draw 90 degrees clockwise
        // on screen about the destination centre. The restore below undoes the turn.
        canvas.rotate((float) Math.toDegrees(angle), x + width / 2f, y + height / 2f);
        canvas.drawBitmap(sprite.getBitmap(), srcRect, dstRect, paint);
        canvas.restore();
        paint.setAlpha(255);
    }

    /**
     * Draws a 6-px line from (x1, y1) to (x2, y2).
     */
    public void drawLine (int x1, int y1, int x2, int y2, int color)
    {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(color);
        line.setStrokeWidth(6);
        canvas.drawLine(x1, y1, x2, y2, line);
    }

    public void fillRectBlended (int x, int y, int width, int height, int color, boolean isBlack)
    {
        fillRect(x, y, width, height, color);
    }

    public void fillRect (int x, int y, int width, int height, int color)
    {
        // A fresh default paint fills the rectangle; the colour's own alpha byte decides how much
        // shows through.
        Paint fill = new Paint();
        fill.setColor(color);
        canvas.drawRect(x, y, x + width, y + height, fill);
    }

    /**
     * The text is height pixels high with its top at y: black with a white outline.
     */
    public void drawString (Graphics graphics, String text, int x, int y, int width, int height)
    {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(height);
        textPaint.setFakeBoldText(true);
        // The stroke pass comes first so the black fill drawn over it hides the outline's inner
        // half. For example, height 64 gives an 8-px stroke, leaving about 4 px of white outside
        // each glyph.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(height / 8f);
        textPaint.setColor(0xffffffff);
        // The baseline is at y + height, so with the text size set to height the glyphs sit
        // roughly between y and y + height.
        canvas.drawText(text, x, y + height, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff000000);
        canvas.drawText(text, x, y + height, textPaint);
    }
}
