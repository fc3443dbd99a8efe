/*
 * A renderer for EntryComponent that draws a value bar. It draws an outline in the node's
 * background color and a filled quad whose width is the value's fraction of the min-to-max range.
 * It adds a centered label whose format depends on the node's value type. The Component2 overrides
 * cast and hand off to the typed methods, and every node reports a fixed width of 100.
 */
package game;

import java.awt.Color;
import client.FontRenderer3;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;
import client.BaseRenderer;
import client.Client2;
import client.Component2;
import client.EntryComponent;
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
		super(EntryComponent.class);
		this.client = client;
		this.foregroundColor = Color.LIGHT_GRAY;
		// An alpha of 0xC0 is 192 out of 255, about 75% opaque.
		this.backgroundColor = new Color(0x80, 0x80, 0x80, 0xC0);
	}
	
	protected void drawBar(EntryComponent node) {
		Rectangle r = node.getBounds();
        final int h = Client2.getFont().fontHeight;
        FontRenderer3 fr = Client2.getFont();
		// This is paired with translateSiblings(node, true) at the end, and both calls must stay
		// around the drawing code.
		this.translateSiblings(node, false);
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		// The outline and the fill are drawn untextured; texturing is turned back on before any
		// label is drawn.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		
    	RenderUtil.setGlColor(node.getBackground());
		GL11.glLineWidth(0.9f);
		GL11.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(r.width, 0);
			GL11.glVertex2d(r.width, r.height);
			GL11.glVertex2d(0, r.height);
		GL11.glEnd();

		// The fill is the value's fraction of the range: with min 0, max 200 and value 50 it is
		// 0.25, so a bar 100 wide fills 25.
		double valueFactor = (node.getValue() - node.getMin()) / (node.getMax() - node.getMin());
		RenderUtil.setGlColor(node.getForeground());
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(r.width * valueFactor, 0);
			GL11.glVertex2d(r.width * valueFactor, r.height);
			GL11.glVertex2d(0, r.height);
		GL11.glEnd();
		
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		String valueText = null;
		
		switch (node.getValueType()) {
			case DEFAULT:
				valueText = null;
				break;
			case PERCENTAGE:
				// This is the same fraction scaled to a whole percent, so the example above gives
				// 25.
				int percent = (int)Math.round((node.getValue() - node.getMin()) / (node.getMax() - node.getMin()) * 100d);
				valueText = String.format(STRINGS[2], percent);
				break;
			case INTEGER:
				valueText = String.format(STRINGS[1], Math.round(node.getValue()));
				break;
			case DECIMAL:
				valueText = String.format(STRINGS[0], node.getValue());
				break;
		}
		
		if (valueText != null) {
			// The text is blended as src*(1-dst)+dst*(1-src), so how it looks depends on what lies
			// beneath it. The next glBlendFunc call restores standard alpha blending.
			GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR);
			// The label is centered: a node width of 100 and a text width of 30 give x = 35.
			fr.drawString(valueText, node.getWidth() / 2 - fr.getStringWidth(valueText) / 2, node.getHeight() / 2 - h / 2, RenderUtil.toArgb(node.getForeground()));
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		
		this.translateSiblings(node, true);
	}
	
	protected Dimension computeSize(EntryComponent node) {
		return new Dimension(100, Client2.getFont().fontHeight + 4);
	}
	
	protected Rectangle[] computeBounds(EntryComponent node) {
		// No sub-rectangles are reported for this component.
		return new Rectangle[0];
	}
	

	@Override
	protected Dimension getSize(Component2 component) {
		return this.computeSize((EntryComponent)component);
	}

	@Override
	protected void draw(Component2 component) {
		this.drawBar((EntryComponent)component);
	}

	@Override
	protected Rectangle[] getRects(Component2 component) {
		return this.computeBounds((EntryComponent)component);
	}
}
