/*
 * Draws a label's text as white on a half-transparent grey background and sizes it to its text
 * plus a 2-pixel margin on each side. draw and getSize cast the generic component to Label and
 * delegate to renderLabel and measureLabel.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;

import org.lwjgl.opengl.GL11;

public class LabelRenderer extends BaseRenderer
{
	private final Client2 client;

	LabelRenderer(Client2 client)
	{
		super(Label.class);
		this.client = client;
		super.foregroundColor = Color.WHITE;
		super.backgroundColor = new Color(128, 128, 128, 128);
	}

	protected void renderLabel(Label label)
	{
		// Paired with the true call after drawing; the text is positioned between the two calls.
		super.translateSiblings(label, false);
		int x = 0;
		int y = 0;

		// For example, a label 100 wide with text 40 wide gives x = 30 centred, 58 right-aligned
		// and 2 otherwise.
		switch(label.getHorizontalAlignment())
		{
			case Center:
				x += label.getWidth() / 2 - Client2.getFont().getStringWidth(label.getText()) / 2;
				break;
			case Right:
				x += label.getWidth() - Client2.getFont().getStringWidth(label.getText()) - 2;
				break;
			default:
				x += 2;
				break;
		}

		// Top and bottom keep the same 2-pixel margin; any other alignment centres on half the
		// font height.
		switch(label.getVerticalAlignment())
		{
			case Top:
				y += 2;
				break;
			case Bottom:
				y += label.getHeight() - Client2.getFont().fontHeight - 2;
				break;
			default:
				y += label.getHeight() / 2 - Client2.getFont().fontHeight / 2;
				break;
		}

		// These GL capabilities are switched only for the string draw and set back in reverse
		// afterwards.
		GL11.glEnable(3042);
		GL11.glEnable(3553);
		GL11.glDisable(2884);
		Client2.getFont().drawString(label.getText(), x, y, RenderUtil.toArgb(label.getForeground()));
		GL11.glEnable(2884);
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		super.translateSiblings(label, true);
	}

	protected Dimension measureLabel(Label label)
	{
		// Adding 4 leaves room for the 2-pixel offsets that renderLabel applies on both sides.
		return new Dimension(Client2.getFont().getStringWidth(label.getText()) + 4, Client2.getFont().fontHeight + 4);
	}

	@Override
	protected Dimension getSize(Component2 component)
	{
		return this.measureLabel((Label)component);
	}

	@Override
	protected void draw(Component2 component)
	{
		this.renderLabel((Label)component);
	}
}
