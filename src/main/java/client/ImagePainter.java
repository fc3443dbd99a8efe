/*
 * Declares a single callback for drawing onto a buffered image through its graphics context.
 */
package client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import game.Ranked;

public interface ImagePainter {

    void render(BufferedImage bufferedimage, Graphics2D graphics2d, GlyphFont context, Ranked ranked);
}
