/*
 * Contract for placing a grid of cells inside given bounds and for reporting the size the grid
 * would like.
 */
package game;

import java.awt.Dimension;
import java.awt.Rectangle;
import client.Cell2;

public interface LayoutManager {
   void layout(Rectangle bounds, Rectangle[] cellBounds, Cell2[][] cells);

   Dimension preferredSize(Rectangle[] cellBounds, Cell2[][] cells);
}
