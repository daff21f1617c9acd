package com.jaltanix.Maayakkattam;

/**
 * A board tile picked by a hint, with its position and size, and the slot of the word's row that
 * it flies to: the syllable's place in the word. The board position (row, column) is not kept.
 */
public class HintMarker {
    public SyllableTile tile;
    public int x;
    public int y;
    public int size;
    public int slot;

    public HintMarker(int row, int boardColumn, SyllableTile tile, int x, int y, int size, int hintIndex) {
        this.tile = tile;
        this.x = x;
        this.y = y;
        this.size = size;
        this.slot = hintIndex;
    }
}
