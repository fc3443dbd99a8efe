/*
 * Draws chat text with a java.awt font through a glyph cache and handles section-sign color codes
 * itself. The constructor loads the ASCII glyphs and fills a 32-entry RGB table. drawString then
 * draws each character at half scale in doubled coordinates, switching color when a section sign
 * is followed by a character found in strings[1]. The width methods measure text without format
 * codes and halve the sum to match that scale. trimToWidth cuts text to a pixel width while
 * tracking bold codes.
 */
package client;

import java.awt.Color;
import java.awt.Font;

import org.lwjgl.opengl.GL11;
import chat.ChatFormat;

public class ColorFontRenderer extends FontRenderer3
{
	/**
	 * Glyph cache built from the AWT font; all drawing and measuring here goes through it.
	 */
	private GlyphFont unicodeFont;
	/**
	 * Indexed by the position of a code character in strings[1]; filled once in the constructor.
	 */
	private final int[] colorCodes = new int[32];
	private int style;
	private int size;
	private String fontName;
	/**
	 * Extra width added per character by measure and getStringWidth; it is set to zero and not
	 * changed here.
	 */
	private float charSpacing;
	private static final String[] strings = { decode(""), decode("") };

	public ColorFontRenderer(final String fontName, final int size)
	{
		// The base class is still given the strings[0] resource and the game textures, but the
		// overridden methods draw with unicodeFont.
		super(Minecraft2.getInstance().gameSettings, new ResourceLocation(strings[0]), Minecraft2.getInstance().textures, false);
		this.fontName = fontName;
		this.style = 0;
		this.size = size;
		this.unicodeFont = new GlyphFont(new Font(fontName, this.style, size));
		this.charSpacing = 0.0F;

		// Glyphs are queued and an effect added before loadGlyphs. If loading fails, the error is
		// only printed and construction still completes.
		this.unicodeFont.addAsciiGlyphs();
		this.unicodeFont.getEffects().add(new ColoredShapeRenderer(Color.WHITE));
		try
		{
			this.unicodeFont.loadGlyphs();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// 32 RGB colors for the color codes; the upper 16 are darkened variants
		for (int index = 0; index < 32; ++index)
		{
			// Bit 3 adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green and blue.
			// For example, index 12 gives 255, 85, 85, which is 0xFF5555.
			final int base = (index >> 3 & 1) * 85;
			int red = (index >> 2 & 1) * 170 + base;
			int green = (index >> 1 & 1) * 170 + base;
			int blue = (index >> 0 & 1) * 170 + base;

			// Index 6 would be 170, 170, 0; the extra 85 on red makes it 0xFFAA00.
			if (index == 6)
			{
				red += 85;
			}

			// For example, index 22 starts as 170, 170, 0 and becomes 42, 42, 0; it does not get
			// the index 6 adjustment.
			if (index >= 16)
			{
				red /= 4;
				green /= 4;
				blue /= 4;
			}

			this.colorCodes[index] = (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
		}
	}

	@Override
	public int drawStringWithShadow(final String text, final float x, final float y, final int color)
	{
		// The first pass draws the text without format codes in color 0 at the same position. The
		// formatted second pass is drawn over it, and its end x is returned.
		this.drawString(ChatFormat.stripFormatting(text), (int)x, (int)y, 0);
		return this.drawString(text, (int)x, (int)y, color);
	}

	@Override
	public int drawString(String text, int x, int y, int color)
	{
		// Coordinates are doubled to match the 0.5 scale below, so glyphs are drawn at twice the
		// resolution; the returned x stays in this doubled space.
		x = (int)(x * 2.0F);
		y = (int)(y * 2.0F);
		final int x2 = x;

		GL11.glPushMatrix();
		GL11.glScaled(0.5D, 0.5D, 0.5D);
		// Records whether three GL capabilities are enabled so that the end of the method restores
		// exactly that state after changing it.
		final boolean blend = GL11.glIsEnabled(3042);
		final boolean lighting = GL11.glIsEnabled(2896);
		final boolean texture = GL11.glIsEnabled(3553);

		if (!blend)
		{
			GL11.glEnable(3042);
		}
		if (lighting)
		{
			GL11.glDisable(2896);
		}
		if (texture)
		{
			GL11.glDisable(3553);
		}
		final char[] characters = text.toCharArray();
		y = (int)(y - 1.9F);

		// Advanced once in every branch of the loop, so it always equals index; it is used to look
		// at the neighboring characters.
		int currentColorIndex = 0;

		for (int index = 0, length = characters.length; index < length; ++index)
		{
			final char c = characters[index];

			if (c == '\r')
			{
				x = x2;
			}

			if (c == '\n')
			{
				// halfWidth returns half the font height, so doubling it moves down one full line.
				y = (int)(y + this.halfWidth(String.valueOf(c)) * 2.0F);
			}

			// A character right after a section sign is a format code and is not drawn
			if (c != '§' && (currentColorIndex == 0 || currentColorIndex == characters.length - 1 || characters[currentColorIndex - 1] != '§'))
			{
				// Drawn in the current color, which an earlier color code may have replaced; the
				// last character is drawn even if it follows a section sign.
				this.unicodeFont.drawString(x, y, String.valueOf(c), new FontColor(color));
				x = (int)(x + this.measure(String.valueOf(c)) * 2.0F);
				++currentColorIndex;
			}
			else if (c == ' ')
			{
				x += this.unicodeFont.getSpaceWidth();
				++currentColorIndex;
			}
			else if (c != '§' || currentColorIndex == characters.length - 1)
			{
				++currentColorIndex;
			}
			else
			{
				// A section sign that is not last looks up the next character, e.g. the fifth
				// character of strings[1] sets colorCodes[4]. Characters not in strings[1] keep
				// the current color.
				final int indexInCodes = strings[1].indexOf(text.charAt(currentColorIndex + 1));

				if (indexInCodes >= 0)
				{
					color = this.colorCodes[indexInCodes];
				}
				++currentColorIndex;
			}
		}
		// Undoes the 0.5 scale before the capabilities are restored and the matrix is popped.
		GL11.glScaled(2.0D, 2.0D, 2.0D);
		if (texture)
		{
			GL11.glEnable(3553);
		}
		if (lighting)
		{
			GL11.glEnable(2896);
		}
		if (!blend)
		{
			GL11.glDisable(3042);
		}

		GL11.glPopMatrix();
		return x;
	}

	public int measure(final String text)
	{
		float width = 0.0F;
		final char[] characters = ChatFormat.stripFormatting(text).toCharArray();
		for (int index = 0, length = characters.length; index < length; ++index)
		{
			final char c = characters[index];

			width += this.unicodeFont.getWidth(String.valueOf(c)) + this.charSpacing;
		}
		// Halved because glyph widths are measured at the doubled drawing scale, e.g. widths 10
		// and 12 with zero spacing give 22 / 2 = 11.
		return (int)(width / 2.0F);
	}

	@Override
	public int getStringWidth(final String text)
	{
		float width = 0.0F;
		final char[] characters = ChatFormat.stripFormatting(text).toCharArray();
		for (int index = 0, length = characters.length; index < length; ++index)
		{
			final char c = characters[index];

			// Same as measure but 0.36 less per character; the same two glyphs give 21.28 / 2,
			// truncated to 10.
			width += this.unicodeFont.getWidth(String.valueOf(c)) + this.charSpacing - 0.36F;
		}
		return (int)(width / 2.0F);
	}

	public int charWidth(final char c)
	{
		// trimToWidth treats a negative result as the start of a format code.
		return this.unicodeFont.getWidth(String.valueOf(c));
	}

	public int halfWidth(final String text)
	{
		return this.unicodeFont.getHeight(text) / 2;
	}

	@Override
	public String trimToWidth(final String text, final int wrapWidth)
	{
		final StringBuilder stringBuilder = new StringBuilder();
		float width = 0.0F;
		int index = 0;
		// Set after a character of negative width, which marks a format code
		boolean afterFormatMark = false;
		boolean bold = false;

		// Stops when the width reaches wrapWidth, or before the character that would push it past.
		// For example, with wrapWidth 10 and glyphs of width 4, the running width goes 4, 8, then
		// 12 > 10, so two characters are kept.
		for (index = 0; index >= 0 && index < text.length() && width < wrapWidth; ++index)
		{
			final char c = text.charAt(index);
			final float glyphWidth = this.charWidth(c);

			if (afterFormatMark)
			{
				afterFormatMark = false;

				// Only the character right after a mark is read as a code: l or L turns bold on, r
				// or R turns it off, and any other leaves bold unchanged and adds no width.
				if (c != 'l' && c != 'L')
				{
					if (c == 'r' || c == 'R')
					{
						bold = false;
					}
				}
				else
				{
					bold = true;
				}
			}
			else if (glyphWidth < 0.0F)
			{
				afterFormatMark = true;
			}
			else
			{
				width += glyphWidth;

				// Bold glyphs count one unit wider.
				if (bold)
				{
					++width;
				}
			}

			if (width > wrapWidth)
			{
				break;
			}

			// Format marks and code characters are kept in the output too, since they add no
			// width.
			stringBuilder.append(c);
		}

		return stringBuilder.toString();
	}

	// Undoes the XOR masking of the string constants
	private static String decode(final String masked)
	{
		final char[] chars = masked.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			final int key;
			switch (index % 5)
			{
				case 0:
					key = 116;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 29;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 11;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
