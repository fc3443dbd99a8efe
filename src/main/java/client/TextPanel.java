/*
 * Draws a block of text lines inside a rectangle, with an optional padded background and border.
 * Lines are translated when added; render draws them from the list at 10 pixels per line, centred
 * vertically on the panel and optionally centred horizontally.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

public class TextPanel extends GuiComponent {
	protected int width=200, height=20;
	public int x, y;
	private List lines;
	public int color;
	private boolean centered;
	public boolean visible=true;
	private boolean backgrounded;
	private int bgColor, borderTop, borderBottom, padding;
	private FontRenderer3 font;
	private int textColor;

	public TextPanel(FontRenderer3 font, int color, int x, int y, int width, int height, int textColor) {
		this.font = font;
		this.color = color;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		lines = Lists.newArrayList();
		centered=false;
		backgrounded=false;
		this.textColor=textColor;
		bgColor=-1;
		borderTop=-1;
		borderBottom=-1;
		padding=0;
	}
	
	public void addLine(String string) {
		// Stores the result of Translator.format, not the argument itself.
		lines.add(Translator.format(string));
	}

	/**
	 * Returns this so it can be chained after the constructor; no call shown turns centring off
	 * again.
	 */
	public TextPanel centered() {
		centered=true;
		return this;
	}

	public void render(Minecraft2 mcIn, int mouseXIn, int mouseYIn) {
		// Config.mode is normally 0; any other value takes the alternate paths below
		int used=Config.mode;
		if(used==0 && !visible) return;
		if(used==0) {
			GlStateManager3.enableBlend();
			GlStateManager3.blendFuncSeparate(770, 771, 1, 0);

			renderBackground(mcIn, mouseXIn, mouseYIn);
		}
		// Example: y 10, height 20, padding 0 and three lines give v 20, a start of 5, and lines
		// at 5, 15 and 25.
		int v=(used==0)?this.y + height / 2 + padding/2:(visible?1:0);
		int y=v - lines.size() * 10 / 2;
		for (int i=0; i < lines.size() || (used!=0 && i==0); i++) {
			if(used==0 && centered) {
				drawCenteredString(font, (String) lines.get(i), x + width / 2, y + i * 10, textColor);
				if(used!=0) drawString(font, (String) lines.get(i), x, y + i * 10, textColor);
			} else {
                drawString(font, (String) lines.get(i), x, y + i * 10, textColor);
			}
		}
	}

	protected void renderBackground(Minecraft2 mcIn, int mouseXIn, int mouseYIn) {
		int flag=this.backgrounded?1:0;
		// In mode 0 only backgrounded panels draw; the fill and border grow by padding on every
		// side, and all colours start at -1 from the constructor.
		if(Config.mode==0 && flag==0) return;
		int width=(Config.mode==0)?this.width + padding*2: flag;
		int height = this.height + padding*2;
		int x = this.x - padding;
		int y = this.y - padding;

		drawRect(x, y, x+width, y+height, bgColor);
		// Top and left edges use borderTop; bottom and right edges use borderBottom.
		drawHorizontalLine(x, x + width, y, borderTop);
		drawHorizontalLine(x, x + width, y + height, borderBottom);
		drawVerticalLine(x, y, y + height, borderTop);
		drawVerticalLine(x + width, y, y + height, borderBottom);
	}
}
