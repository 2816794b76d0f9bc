package com.jalrator.FotosMaster;

/**
 * A cell's place in the grid and the sizes, in pixels, of the grid and the cell.
 */
public class GridCell {
	public int column;
	public int row;
	public int gridWidth;
	public int gridHeight;
	public int cellWidth;
	public int cellHeight;
}
