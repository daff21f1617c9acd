package com.jaltanix.Maayakkattam;

/**
 * A board tile picked by a hint, with the row and column it sits at, its position and size, and
 * the syllable index of the word it stands for.
 */
public class HintMarker {
    public int row;
    public int column;
    public SyllableTile cell;
    public int x;
    public int y;
    public int variant;
    public int hintIndex;

    public HintMarker(int row, int column, SyllableTile cell, int x, int y, int variant, int hintIndex) {
        this.row = row;
        this.column = column;
        this.cell = cell;
        this.x = x;
        this.y = y;
        this.variant = variant;
        this.hintIndex = hintIndex;
    }
}
