/*
 * Packs four channel values into one ARGB int with alpha in the top byte; each value is masked to
 * 8 bits first.
 */
package com.jaltanix.Maayakkattam.engine;

public class ColorPacker {
    public static int packArgb(int r, int g, int b, int a) {
        return ((a & 0xFF) << 24) |
                ((r & 0xFF) << 16) |
                ((g & 0xFF) << 8) |
                ((b & 0xFF) << 0);
    }
}
