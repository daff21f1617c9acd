package com.jaltanix.Maayakkattam;

/**
 * A board tile picked by a hint, with its position and size, and the slot of the word's row that
 * it flies to: the syllable's place in the word. The board position (row, column) is not kept.
 */
public class HintMarker {
    public SyllableTile cell;
    public int x;
    public int y;
    public int variant;
    public int column;

    public HintMarker(int row, int boardColumn, SyllableTile cell, int x, int y, int variant, int hintIndex) {
        this.cell = cell;
        this.x = x;
        this.y = y;
        this.variant = variant;
        this.column = hintIndex;
    }
}
