/*
 * Declares what a renderer supplies for a component tree: setup from a root, bounds, regions and
 * preferred size, colors, click handling by point and button, and repaint.
 */
package game;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import client.ClickableElement;
import client.Component2;

public interface Renderer {
    void initialize(Component2 root);

    Rectangle getBounds(ClickableElement entry);

    Dimension getPreferredSize(Component2 c);

    Color getBackground(Component2 c);

    Color getForeground(Component2 c);

    Rectangle[] getRegions(Component2 c);

    void onClick(Component2 c, Point pos, int button);

    void repaint(Component2 c);
}
