/*
 * Lays cells out on a grid of equal units inside a rectangle, placing each cell in its unit by the
 * Alignment and VAlign markers found in its contents. The column and row counts come from the
 * constructor, where zero means the count is derived from the number of cells. layout and
 * preferredSize compute the grid size the same way. preferredSize multiplies the largest cell by
 * that grid size, while layout changes the given rectangles in place.
 */
package client;

import java.awt.Dimension;
import java.awt.Rectangle;
import game.LayoutManager;

public class GridLayout implements LayoutManager {
	/**
	 * Zero means the count is derived from the number of cells.
	 */
	private int columns;
	private int rows;
	
	public GridLayout(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	public void layout(Rectangle size, Rectangle[] cells, Cell2[][] cellContents) {
		if (cells.length == 0) return;
		// with neither count given, the columns come from the square root and the rows hold the rest
		int width = this.columns == 0 ? 
				(this.rows == 0 ? (int)Math.sqrt(cells.length) : cells.length / this.rows + (cells.length % this.rows > 0 ? 1 : 0)) 
				: this.columns;
		// Both counts round up so every cell fits: with neither count given, 10 cells give 3
		// columns and 4 rows.
		int height = this.rows == 0 ? cells.length / width + (cells.length % width > 0 ? 1 : 0) : this.rows;
		
		double unitWidth = (double)size.width / (double)width;
		double unitHeight = (double)size.height / (double)height;
		
		for (int cellY = 0; cellY < height; cellY++) {
			for (int cellX = 0; cellX < width; cellX++) {
				int cellIndex = cellY * width + cellX;
				// The last row may be partial, so the loop stops at the first index past the end.
				if (cellIndex >= cells.length) return;
				Rectangle cell = cells[cellIndex];
				Cell2[] cellContent = cellContents[cellIndex];
				// Without markers a cell is left-aligned and centered vertically; if a kind
				// appears more than once, the last marker wins.
				Alignment horizontalAlignment = Alignment.Left;
				VAlign verticalAlignment = VAlign.Center;
				for (Cell2 c : cellContent) {
					if (c instanceof Alignment) horizontalAlignment = (Alignment)c;
					else if (c instanceof VAlign) verticalAlignment = (VAlign)c;
				}
				
				// a filling cell takes the whole unit and is placed like a left-aligned one
				if (horizontalAlignment == Alignment.Fill) cell.width = (int)unitWidth;
				// Center puts the cell's midpoint at the unit's midpoint: with 100-wide units at x
				// 0, a 40-wide cell in column 1 gets x = 100 + 50 - 20 = 130.
				if (horizontalAlignment == Alignment.Fill || horizontalAlignment == Alignment.Left) cell.x = (int)(size.x + cellX * unitWidth);
				else if (horizontalAlignment == Alignment.Right) cell.x = (int)(size.x + (cellX + 1) * unitWidth - cell.width);
				else if (horizontalAlignment == Alignment.Center) cell.x = (int)(size.x + cellX * unitWidth + unitWidth / 2 - cell.width / 2);
				
				if (verticalAlignment == VAlign.Fill) cell.height = (int)unitHeight;
				if (verticalAlignment == VAlign.Fill || verticalAlignment == VAlign.Top) cell.y = (int)(size.y + cellY * unitHeight);
				else if (verticalAlignment == VAlign.Bottom) cell.y = (int)(size.y + (cellY + 1) * unitHeight - cell.height);
				else if (verticalAlignment == VAlign.Center) cell.y = (int)(size.y + cellY * unitHeight + unitHeight / 2 - cell.height / 2);
			}
		}
	}

	@Override
	public Dimension preferredSize(Rectangle[] cells, Cell2[][] cellContents) {
		if (cells.length == 0) return new Dimension(0, 0);
		int width = this.columns == 0 ? 
				(this.rows == 0 ? (int)Math.sqrt(cells.length) : cells.length / this.rows + (cells.length % this.rows > 0 ? 1 : 0)) 
				: this.columns;
		int height = this.rows == 0 ? cells.length / width + (cells.length % width > 0 ? 1 : 0) : this.rows;
		
		int unitWidth = 0;
		int unitHeight = 0;
		// Each unit takes the largest cell width and height, so any cell fits in any unit.
		for (Rectangle cell : cells) {
			unitWidth = Math.max(unitWidth, cell.width);
			unitHeight = Math.max(unitHeight, cell.height);
		}
		
		return new Dimension(unitWidth * width, unitHeight * height);
	}

}
