/*
 * Plain holder that ties a syllable tile to its row and column; all fields are public and mutable.
 */
package com.jaltanix.Maayakkattam;

public class GridCell {
    public SyllableTile tile;
    public int row;
    public int col;

    public GridCell(SyllableTile tile, int row, int col) {
        this.tile = tile;
        this.row = row;
        this.col = col;
    }
}
