/*
 * Stacks rectangles top to bottom in array order at the container's left edge, each placed below
 * the previous one's height. The preferred size is the sum of the heights by the widest width. The
 * merge grid is ignored, and sizes are never changed.
 */
package Brarolix;

import java.awt.Dimension;
import java.awt.Rectangle;
import client.Cell2;
import game.LayoutManager;

public class VerticalLayout implements LayoutManager {
    
    @Override
    public void layout(Rectangle container, Rectangle[] size, Cell2[][] merge) {
        int yoff = 0;
        for (Rectangle rc : size) {
            // A null entry throws, after any earlier rectangles have already been moved.
            if (rc == null)
                throw new NullPointerException();
            rc.x = container.x;
            rc.y = container.y + yoff;
            yoff += rc.height;
        }
    }
    
    @Override
    public Dimension preferredSize(Rectangle[] size, Cell2[][] merge) {
        int width = 0;
        int height = 0;
        for (Rectangle rc : size) {
            if (rc == null)
                throw new NullPointerException();
            height += rc.height;
            width = Math.max(width, rc.width);
        }
        return new Dimension(width, height);
    }
}
