/*
 * Fills a marker's outline with one solid color, white unless another is given, and ignores the
 * image and font it is handed.
 */
package client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import game.Ranked;

public class ColoredShapeRenderer implements ImagePainter
{
    private Color color = Color.white;

	private final static String label = "".intern();

    public ColoredShapeRenderer()
    {
    }

    public ColoredShapeRenderer(Color color)
    {
        this.color = color;
    }

    @Override
    public void render(BufferedImage img, Graphics2D g, GlyphFont map, Ranked marker)
    {
        g.setColor(color);
        g.fill(marker.getOutline());
    }

	@Override
	public String toString()
	{
		// toString returns the shared label constant, not the color.
		return label;
	}
}
