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
		super.renderLayer(label, false);
		int x = 0;
		int y = 0;

		switch(label.getHorizontalAlignment())
		{
			case CENTER:
				x += label.getWidth() / 2 - Client2.getFontRenderer().getStringWidth(label.getText()) / 2;
				break;
			case RIGHT:
				x += label.getWidth() - Client2.getFontRenderer().getStringWidth(label.getText()) - 2;
				break;
			default:
				x += 2;
				break;
		}

		switch(label.getVerticalAlignment())
		{
			case TOP:
				y += 2;
				break;
			case BOTTOM:
				y += label.getHeight() - Client2.getFontRenderer().fontHeight - 2;
				break;
			default:
				y += label.getHeight() / 2 - Client2.getFontRenderer().fontHeight / 2;
				break;
		}

		GL11.glEnable(3042);
		GL11.glEnable(3553);
		GL11.glDisable(2884);
		Client2.getFontRenderer().drawString(label.getText(), x, y, RenderUtil.toColorInt(label.getTextColor()));
		GL11.glEnable(2884);
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		super.renderLayer(label, true);
	}

	protected Dimension measureLabel(Label label)
	{
		return new Dimension(Client2.getFontRenderer().getStringWidth(label.getText()) + 4, Client2.getFontRenderer().fontHeight + 4);
	}

	@Override
	protected Dimension measure(Component2 component)
	{
		return this.measureLabel((Label)component);
	}

	@Override
	protected void render(Component2 component)
	{
		this.renderLabel((Label)component);
	}
}
