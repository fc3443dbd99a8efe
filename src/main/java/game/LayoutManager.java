package game;

import java.awt.Dimension;
import java.awt.Rectangle;

public interface LayoutManager {
   void layout(Rectangle bounds, Rectangle[] cellBounds, Cell2[][] cells);

   Dimension preferredSize(Rectangle[] cellBounds, Cell2[][] cells);
}
