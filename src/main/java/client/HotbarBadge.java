/*
 * Draws a pulsing hotbar badge from the client's badge state. render draws two 16-pixel icons from
 * one texture, right-aligned to the given x, and below them a count label on a dark backdrop. tick
 * moves the pulse value that scales their alpha. render and tick both read getBadgeState() on the
 * shared GameClient, and much of the work runs only while Config.flowFlag is 0.
 */
package client;

import render.BufferBuilder;

public class HotbarBadge
{
	private static final String texturePath;
	private static final ResourceLocation TEXTURE;
	private final GameClient minecraft;
	/**
	 * Alpha driver kept in [0, 1] by tick; icon alpha is 0.65 + 0.35 * pulse, so it runs from 0.65
	 * to 1.0.
	 */
	private float pulse = 1.0f;
	/**
	 * Sign of the pulse step: 1 while brightening, -1 while dimming; it flips at each end of the
	 * range.
	 */
	private int direction = 1;

	/**
	 * Builds the texture path at class load by XORing each char with one of five keys, chosen by
	 * its index modulo 5, then interns the result.
	 */
	static
	{
		final char[] chars = "".toCharArray();
		final int length = chars.length;
		int index = 0;
		// A string of at most one char is decoded once before the length is checked
		boolean decodeFirst = length == 1;
		while (decodeFirst || index < length) {
			decodeFirst = false;
			int key;
			switch (index % 5) {
				case 0: {
					key = 8;
					break;
				}
				case 1: {
					key = 117;
					break;
				}
				case 2: {
					key = 27;
					break;
				}
				case 3: {
					key = 29;
					break;
				}
				default: {
					key = 98;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		texturePath = new String(chars).intern();
		TEXTURE = new ResourceLocation(HotbarBadge.texturePath);
	}
	
	public HotbarBadge(final GameClient minecraft) {
		this.minecraft = minecraft;
	}
	
	/**
	 * Returns early when the badge state is not visible. Blend is switched on for the translucent
	 * colours and is not switched off again here.
	 */
	public void render(final int x, final int y) {
		final int flag = Config.flowFlag;
		int state = this.minecraft.getBadgeState().isVisible() ? 1 : 0;
		if (flag == 0) {
			if (state == 0) {
				return;
			}
			GlStateManager3.enableBlend();
			state = this.minecraft.getBadgeState().getCount();
		}
		final int count = state;
		if (flag == 0) {
			if (count > 0) {
				final String string = new StringBuilder().append(count).toString();
				final int width = this.minecraft.fontRenderer.getStringWidth(string);
				// The backdrop runs from one pixel left of the text to x, and from one pixel above
				// the text, which is drawn at y + 20, to one pixel above its bottom; the text is
				// right-aligned to end at x.
				final int left = x - width - 1;
				final int top = y + 20 - 1;
				final int bottom = y + 20 + this.minecraft.fontRenderer.fontHeight - 1;
				// Texturing is off so the quad draws as flat colour, and back on before the text
				// is drawn.
				GlStateManager3.disableTexture();
				final Tessellator tessellator = Tessellator.getInstance();
				final BufferBuilder buffer = tessellator.getBuffer();
				// Backdrop alpha is half the icon alpha: pulse 1 gives 0.5, pulse 0 gives 0.325.
				GlStateManager3.color(0.0f, 0.0f, 0.0f, (0.65f + 0.35000002f * this.pulse) / 2.0f);
				buffer.begin();
				buffer.pos(left, bottom, 0.0);
				buffer.pos(x, bottom, 0.0);
				buffer.pos(x, top, 0.0);
				buffer.pos(left, top, 0.0);
				tessellator.draw();
				GlStateManager3.enableTexture();
				this.minecraft.fontRenderer.drawString(string, x - width, y + 20, 16777215);
			}
			// Shift 0 puts the first icon's right edge at x.
			this.drawBadge(x, y, this.getLeftOffset(), 0);
		}
		// Shift 17 places the second icon one pixel left of the first, leaving a one-pixel gap.
		this.drawBadge(x, y, this.getRightOffset(), 17);
	}
	
	/**
	 * Draws a textured 16x16 quad at depth 150 with its right edge at x - shift and its top at y.
	 * It takes the full texture width and a 16-row band starting at textureOffset. The colour is
	 * then reset to opaque white so later drawing isn't tinted.
	 */
	private void drawBadge(final int x, final int y, final int textureOffset, final int shift) {
		GlStateManager3.color(1.0f, 1.0f, 1.0f, 0.65f + 0.35000002f * this.pulse);
		this.minecraft.getTextureManager().bindTexture(HotbarBadge.TEXTURE);
		final float z = 150.0f;
		final int size = 16;
		final float minU = 0.0f;
		final float maxU = 1.0f;
		// The texture is split into rows of 1/64 of its height
		final float minV = textureOffset * 0.015625f;
		// Example: offset 48 gives V from 0.75 to 1.0, the bottom band.
		final float maxV = (textureOffset + size) * 0.015625f;
		final Tessellator tessellator = Tessellator.getInstance();
		final BufferBuilder buffer = tessellator.getBuffer();
		buffer.begin();
		buffer.posTex(x - size - shift, y + size, z, minU, maxV);
		buffer.posTex(x - shift, y + size, z, maxU, maxV);
		buffer.posTex(x - shift, y + 0, z, maxU, minV);
		buffer.posTex(x - size - shift, y + 0, z, minU, minV);
		tessellator.draw();
		GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	/**
	 * The first icon uses band 0 when inactive and 16 when active, and the second uses 32 and 48,
	 * so the four bands fill the 64 rows.
	 */
	private int getLeftOffset() {
		int offset = this.minecraft.getBadgeState().isLeftActive() ? 1 : 0;
		if (Config.flowFlag == 0) {
			offset = offset != 0 ? 16 : 0;
		}
		return offset;
	}
	
	private int getRightOffset() {
		int offset = this.minecraft.getBadgeState().isRightActive() ? 1 : 0;
		if (Config.flowFlag == 0) {
			offset = offset != 0 ? 48 : 32;
		}
		return offset;
	}
	
	/**
	 * While visible, pulse moves 0.025 per call and bounces: going past 1 or below 0 clamps it to
	 * that end and reverses direction, so one sweep takes about 40 calls. Example: pulse 1.0 with
	 * direction 1 becomes 1.025, is clamped to 1.0 and direction becomes -1. When the badge is
	 * hidden, pulse and direction reset, so the next showing starts fully opaque.
	 */
	public void tick() {
		final int flag = Config.flowFlag;
		if (flag == 0) {
			if (this.minecraft.getBadgeState().isVisible()) {
				this.pulse += 0.025f * this.direction;
				if (this.pulse < 0.0f) {
					this.direction *= -1;
					this.pulse = 0.0f;
					return;
				}
				if (this.pulse > 1.0f) {
					this.direction *= -1;
					this.pulse = 1.0f;
				}
				return;
			}
			this.pulse = 1.0f;
		}
		this.direction = 1;
	}
}
