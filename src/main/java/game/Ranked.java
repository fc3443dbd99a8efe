package game;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;

import client.AtlasImage;
import client.GlyphFont;

/**
 * A character provided by a font, with its padded size and outline.
 *
 */
public class Ranked
{
	/** The ID code point of the characters. */
	private int codePoint;

	/** The width of the characters. */
	private short width;

	/** The height of the characters. */
	private short height;

	/** The offset from the font's ascent line to the top of the padded glyph. */
	private short top;

	/** This marks if the Character is not present in the Font Base */
	private boolean missing;

	/** The characters' outline. */
	private Shape outline;

	/** The characters' glyph data. */
	private AtlasImage glyphData;

	/**
	 * Creates a new character from a Java character AWT shape.
	 *
	 * @param cid
	 *            the ID code point of the characters
	 * @param bounds
	 *            the layout bounds of the characters
	 * @param glyphVector
	 *            the source glyph vector
	 * @param glyphIndex
	 *            the index for the source glyph in the vector
	 * @param fontSettings
	 *            the settings for the font
	 */
	public Ranked(int cid, Rectangle bounds, GlyphVector glyphVector, int glyphIndex, GlyphFont fontSettings)
	{
		this.codePoint = cid;

		GlyphMetrics metrics = glyphVector.getGlyphMetrics(glyphIndex);
		int lsb = (int) metrics.getLSB();
		if (lsb > 0)
		{
			lsb = 0;
		}
		int rsb = (int) metrics.getRSB();
		if (rsb > 0)
		{
			rsb = 0;
		}
		int width = bounds.width - lsb - rsb;
		int height = bounds.height;

		if (width > 0 && height > 0)
		{
			int paddingTop = fontSettings.getPaddingTop();
			int paddingRight = fontSettings.getPaddingRight();
			int paddingBottom = fontSettings.getPaddingBottom();
			int paddingLeft = fontSettings.getPaddingLeft();
			final int SPACING = 1;
			this.width = (short) (width + paddingLeft + paddingRight + SPACING);
			this.height = (short) (height + paddingTop + paddingBottom + SPACING);
			this.top = (short) (fontSettings.getAscent() + bounds.y - paddingTop);
		}

		this.outline = glyphVector.getGlyphOutline(glyphIndex, -bounds.x + fontSettings.getPaddingLeft(), -bounds.y
				+ fontSettings.getPaddingTop());
		this.missing = !fontSettings.getFont().canDisplay((char) cid);
	}

	/**
	 * Returns the ID code point of the characters.
	 *
	 * @return the ID code point of the characters
	 */
	public int getCodePoint()
	{
		return codePoint;
	}

	/**
	 * Returns true if the character is missing from the font.
	 *
	 * @return <code>true</code> if the character is missing
	 */
	public boolean isMissing()
	{
		return missing;
	}

	/**
	 * Returns the width of the characters, or <code>0</code> if it contains no
	 * visible pixels.
	 *
	 * @return the width of the characters
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * Returns the height of the characters, or <code>0</code> if it contains no
	 * visible pixels.
	 *
	 * @return the height of the characters
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * Returns the characters' outline as an AWT shape.
	 *
	 * @return the characters' outline or <code>null</code> if none
	 */
	public Shape getOutline()
	{
		return outline;
	}

	/**
	 * Sets the characters' outline as an AWT shape.
	 *
	 * @param outline
	 *            the characters' outline or <code>null</code> if none
	 */
	public void setOutline(Shape outline)
	{
		this.outline = outline;
	}

	/**
	 * Returns the characters' glyph data, if any.
	 *
	 * @return the characters' glyph data or <code>null</code> if none
	 */
	public AtlasImage getGlyphData()
	{
		return glyphData;
	}

	/**
	 * Sets the characters' glyph data.
	 *
	 * @param glyphData
	 *            the characters' glyph data or <code>null</code> if none
	 */
	public void setGlyphData(AtlasImage glyphData)
	{
		this.glyphData = glyphData;
	}
}
