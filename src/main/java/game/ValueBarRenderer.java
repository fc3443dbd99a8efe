package game;

import java.awt.Color;
import client.FontRenderer3;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;
import client.BaseRenderer;
import client.Client2;
import client.Component2;
import client.RenderUtil;

public class ValueBarRenderer extends BaseRenderer {
	private Client2 client;
	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 41;
					break;
				case 1:
					mask = 10;
					break;
				case 2:
					mask = 118;
					break;
				case 3:
					mask = 2;
					break;
				default:
					mask = 27;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public ValueBarRenderer(Client2 client) {
		super(ValueNode2.class);
		this.client = client;
		this.primaryColor = Color.LIGHT_GRAY;
		this.secondaryColor = new Color(0x80, 0x80, 0x80, 0xC0);
	}
	
	protected void drawBar(ValueNode2 node) {
		Rectangle r = node.getBounds();
        final int h = Client2.getFontRenderer().fontHeight;
        FontRenderer3 fr = Client2.getFontRenderer();
		this.prepareRender(node, false);
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		
    	RenderUtil.applyColor(node.getOutlineColor());
		GL11.glLineWidth(0.9f);
		GL11.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(r.width, 0);
			GL11.glVertex2d(r.width, r.height);
			GL11.glVertex2d(0, r.height);
		GL11.glEnd();

		double valueFactor = (node.getValue() - node.getMin()) / (node.getMax() - node.getMin());
		RenderUtil.applyColor(node.getFillColor());
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(r.width * valueFactor, 0);
			GL11.glVertex2d(r.width * valueFactor, r.height);
			GL11.glVertex2d(0, r.height);
		GL11.glEnd();
		
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		String valueText = null;
		
		switch (node.getDisplayMode()) {
			case NONE:
				valueText = null;
				break;
			case PERCENT:
				int percent = (int)Math.round((node.getValue() - node.getMin()) / (node.getMax() - node.getMin()) * 100d);
				valueText = String.format(STRINGS[2], percent);
				break;
			case INTEGER:
				valueText = String.format(STRINGS[1], Math.round(node.getValue()));
				break;
			case REAL:
				valueText = String.format(STRINGS[0], node.getValue());
				break;
		}
		
		if (valueText != null) {
			GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR);
			fr.drawString(valueText, node.getWidth() / 2 - fr.getStringWidth(valueText) / 2, node.getHeight() / 2 - h / 2, RenderUtil.toRgb(node.getFillColor()));
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		
		this.prepareRender(node, true);
	}
	
	protected Dimension computeSize(ValueNode2 node) {
		return new Dimension(100, Client2.getFontRenderer().fontHeight + 4);
	}
	
	protected Rectangle[] computeBounds(ValueNode2 node) {
		return new Rectangle[0];
	}
	

	@Override
	protected Dimension measure(Component2 component) {
		return this.computeSize((ValueNode2)component);
	}

	@Override
	protected void render(Component2 component) {
		this.drawBar((ValueNode2)component);
	}

	@Override
	protected Rectangle[] getRegions(Component2 component) {
		return this.computeBounds((ValueNode2)component);
	}
}
