package com.jaltanix.Maayakkattam;

/**
 * Holds a SyllableTile together with the row and column it sits at.
 */
public class GridCell {
    public SyllableTile board;
    public int row;
    public int col;

    public GridCell(SyllableTile board, int row, int col) {
        this.board = board;
        this.row = row;
        this.col = col;
    }
}
