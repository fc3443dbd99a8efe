package client;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.font.GlyphVector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferOwner;
import game.Ranked;
import game.RankedGlyph;

/**
 * A font drawn from a system (AWT) font: the glyphs that are asked for are painted by the
 * font's effects and packed into glyph atlases (textures), then drawn as textured quads.
 */
public class GlyphFont
{
    /** Glyph codes at or above this (or below zero) are drawn as the missing glyph. */
    private static final int MAX_GLYPH_CODE = 0x10FFFF;

    /** The size of each glyph atlas. */
    private static final int ATLAS_SIZE = 512;

    private static final RankedComparator heightComparator = new RankedComparator();

    private final Font font;
    private final int ascent;
    private final int descent;
    private final int leading;
    private final int spaceWidth;

    /**
     * Keyed by glyph code, not code point. Glyphs whose code is out of range are never put here.
     */
    private final Map<Integer, Ranked> glyphs = new HashMap<Integer, Ranked>();
    /**
     * Glyphs waiting for loadGlyphs. addGlyphs never queues one twice.
     */
    private final List<Ranked> queuedGlyphs = new ArrayList<Ranked>(256);
    private final List<GlyphAtlas> atlases = new ArrayList<GlyphAtlas>();
    private final List<ImagePainter> effects = new ArrayList<ImagePainter>();

    /** The first glyph the font lacks, loaded once and drawn for every glyph it lacks. */
    private Ranked missingGlyph;

    public GlyphFont(Font font)
    {
        this.font = font;

        // Measured with the atlases' own graphics, so the metrics match the context the glyphs are
        // painted in.
        FontMetrics metrics = GlyphAtlas.getGraphics().getFontMetrics(font);
        this.ascent = metrics.getAscent();
        this.descent = metrics.getDescent();
        this.leading = metrics.getLeading();

        // The pixel bounds of a space are empty: its width is its logical width.
        char[] chars = " ".toCharArray();
        GlyphVector vector = font.layoutGlyphVector(GlyphAtlas.fontRenderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);
        this.spaceWidth = vector.getGlyphLogicalBounds(0).getBounds().width;
    }

    /**
     * Queues the glyphs of the code points 32 to 255 to be loaded.
     */
    public void addAsciiGlyphs()
    {
        // 224 code points, 32 to 255 inclusive, each laid out on its own.
        for (int codePoint = 32; codePoint <= 255; ++codePoint)
        {
            this.addGlyphs(new String(Character.toChars(codePoint)));
        }
    }

    /**
     * Queues the glyphs of the text that are not loaded yet.
     */
    public void addGlyphs(String text)
    {
        char[] chars = text.toCharArray();
        GlyphVector vector = this.font.layoutGlyphVector(GlyphAtlas.fontRenderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);

        for (int index = 0, count = vector.getNumGlyphs(); index < count; ++index)
        {
            // The glyph's first char index; codePointAt reads a surrogate pair as one code point.
            int codePoint = text.codePointAt(vector.getGlyphCharIndex(index));
            Rectangle bounds = this.getGlyphBounds(vector, index, codePoint);
            Ranked glyph = this.getGlyph(vector.getGlyphCode(index), codePoint, bounds, vector, index);

            // Glyphs that already have an image or are already queued are skipped.
            if (glyph.getGlyphData() == null && !this.queuedGlyphs.contains(glyph))
            {
                this.queuedGlyphs.add(glyph);
            }
        }
    }

    /**
     * Paints every queued glyph with the effects and packs it into the atlases, adding
     * atlases as they fill up.
     */
    public void loadGlyphs() throws RenderException
    {
        if (this.queuedGlyphs.isEmpty())
        {
            return;
        }

        // Filtered through the iterator, so removing during the loop is allowed.
        for (Iterator<Ranked> it = this.queuedGlyphs.iterator(); it.hasNext();)
        {
            Ranked glyph = it.next();

            // Nothing to show: a space, or a glyph without pixels.
            if (glyph.getWidth() == 0 || glyph.getCodePoint() == ' ')
            {
                it.remove();
                continue;
            }

            // Only the first missing glyph is loaded.
            if (glyph.isMissing())
            {
                // Once a missing glyph is chosen, other missing glyphs are dropped; the chosen one
                // stays queued if it has no image yet.
                if (this.missingGlyph != null)
                {
                    if (glyph != this.missingGlyph)
                    {
                        it.remove();
                    }
                    continue;
                }
                this.missingGlyph = glyph;
            }
        }

        Collections.sort(this.queuedGlyphs, heightComparator);

        // Existing atlases are filled first. Both loops rely on stitch taking every glyph it packs
        // off the list.
        for (GlyphAtlas atlas : this.atlases)
        {
            atlas.stitch(this.queuedGlyphs, -1);

            if (this.queuedGlyphs.isEmpty())
            {
                return;
            }
        }

        while (!this.queuedGlyphs.isEmpty())
        {
            // Each new atlas is 512 x 512.
            GlyphAtlas atlas = new GlyphAtlas(this, ATLAS_SIZE, ATLAS_SIZE);
            this.atlases.add(atlas);
            atlas.stitch(this.queuedGlyphs, -1);
        }
    }

    /**
     * Draws the text with its top left corner at x, y, in the given colour. Glyphs that are
     * not loaded are left out.
     */
    public void drawString(float x, float y, String text, FontColor color)
    {
        char[] chars = text.toCharArray();
        GlyphVector vector = this.font.layoutGlyphVector(GlyphAtlas.fontRenderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);
        // The atlases are bound past the game's GL state cache: what was bound and enabled is put back after.
        int previousTexture = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        boolean textured = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);

        color.bind();
        BufferOwner.unbind();

        Texture bound = null;
        int extraX = 0;
        // Pixel bounds are measured from the baseline (negative above it), so starting at the
        // ascent puts y at the top of the line.
        int extraY = this.ascent;
        boolean startNewLine = false;

        for (int index = 0, count = vector.getNumGlyphs(); index < count; ++index)
        {
            int codePoint = text.codePointAt(vector.getGlyphCharIndex(index));
            Rectangle bounds = this.getGlyphBounds(vector, index, codePoint);
            Ranked glyph = this.getGlyph(vector.getGlyphCode(index), codePoint, bounds, vector, index);

            // The vector lays all lines out as one, so each later line is shifted back by its
            // first glyph's x: a first glyph at x 120 is drawn at x + 0.
            if (startNewLine && codePoint != '\n')
            {
                extraX = -bounds.x;
                startNewLine = false;
            }

            AtlasImage image = glyph.getGlyphData();

            // A missing glyph without an image of its own borrows the image of the loaded missing
            // glyph.
            if (image == null && this.missingGlyph != null && glyph.isMissing())
            {
                image = this.missingGlyph.getGlyphData();
            }

            if (image != null)
            {
                // Only a glyph on another atlas binds another texture.
                if (bound != null && bound != image.getTexture())
                {
                    // GL allows no texture binding between glBegin and glEnd, so the open batch is
                    // closed first.
                    GL11.glEnd();
                    bound = null;
                }

                if (bound == null)
                {
                    image.startUse();
                    GL11.glBegin(GL11.GL_QUADS);
                    bound = image.getTexture();
                }

                image.drawEmbedded(x + bounds.x + extraX, y + bounds.y + extraY, image.getWidth(), image.getHeight());
            }

            if (codePoint == '\n')
            {
                startNewLine = true;
                // A newline moves the rest down by a whole line height.
                extraY += this.getLineHeight();
            }
        }

        if (bound != null)
        {
            GL11.glEnd();
        }

        AtlasImage.endUse();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, previousTexture);

        if (textured)
        {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
    }

    /**
     * The width in pixels of the text's widest line.
     */
    public int getWidth(String text)
    {
        char[] chars = text.toCharArray();
        GlyphVector vector = this.font.layoutGlyphVector(GlyphAtlas.fontRenderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);
        int width = 0;
        int extraX = 0;
        boolean startNewLine = false;

        for (int index = 0, count = vector.getNumGlyphs(); index < count; ++index)
        {
            int codePoint = text.codePointAt(vector.getGlyphCharIndex(index));
            Rectangle bounds = this.getGlyphBounds(vector, index, codePoint);

            if (startNewLine && codePoint != '\n')
            {
                extraX = -bounds.x;
                startNewLine = false;
            }

            // The right edge of the glyph, measured from the start of its own line.
            width = Math.max(width, bounds.x + extraX + bounds.width);

            if (codePoint == '\n')
            {
                startNewLine = true;
            }
        }

        return width;
    }

    /**
     * The height in pixels of the text: whole lines above its last line, and the last line
     * from the top of the font down to the bottom of its lowest glyph.
     */
    public int getHeight(String text)
    {
        char[] chars = text.toCharArray();
        GlyphVector vector = this.font.layoutGlyphVector(GlyphAtlas.fontRenderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);
        int lines = 0;
        int height = 0;

        for (int index = 0, count = vector.getNumGlyphs(); index < count; ++index)
        {
            int codePoint = text.codePointAt(vector.getGlyphCharIndex(index));

            // Spaces have empty pixel bounds; counting one would add the ascent alone.
            if (codePoint == ' ')
            {
                continue;
            }

            Rectangle bounds = this.getGlyphBounds(vector, index, codePoint);
            // With ascent 12 and a glyph from y -10 that is 13 tall, the line reaches 15.
            height = Math.max(height, this.ascent + bounds.y + bounds.height);

            if (codePoint == '\n')
            {
                ++lines;
                // Lines ended by a newline count as whole line heights.
                height = 0;
            }
        }

        // Example: "a\nb" with line height 16 and a last line of 15 gives 31.
        return lines * this.getLineHeight() + height;
    }

    public int getSpaceWidth()
    {
        return this.spaceWidth;
    }

    public int getLineHeight()
    {
        // Example: ascent 12, descent 3 and leading 1 give 16.
        return this.descent + this.ascent + this.leading;
    }

    /**
     * The painters that draw each glyph into its atlas, in order.
     */
    public List<ImagePainter> getEffects()
    {
        return this.effects;
    }

    public Font getFont()
    {
        return this.font;
    }

    /**
     * The distance from the top of a line to its baseline.
     */
    public int getAscent()
    {
        return this.ascent;
    }

    // No effect of this font draws outside a glyph's outline, so glyphs carry no padding.

    public int getPaddingTop()
    {
        return 0;
    }

    public int getPaddingRight()
    {
        return 0;
    }

    public int getPaddingBottom()
    {
        return 0;
    }

    public int getPaddingLeft()
    {
        return 0;
    }

    private Rectangle getGlyphBounds(GlyphVector vector, int index, int codePoint)
    {
        // Bounds taken with the origin 0, 0 on the baseline.
        Rectangle bounds = vector.getGlyphPixelBounds(index, GlyphAtlas.fontRenderContext, 0, 0);

        if (codePoint == ' ')
        {
            // A space's pixel bounds are empty, so it gets its logical width.
            bounds.width = this.spaceWidth;
        }

        return bounds;
    }

    /**
     * The glyph of a glyph code, made on first use. A glyph code out of range (some systems
     * give negative ones) makes a glyph that counts as missing.
     */
    private Ranked getGlyph(int glyphCode, int codePoint, Rectangle bounds, GlyphVector vector, int index)
    {
        // Not cached: each call makes a new glyph, and loadGlyphs loads only the first missing
        // one.
        if (glyphCode < 0 || glyphCode >= MAX_GLYPH_CODE)
        {
            return new RankedGlyph(this, codePoint, bounds, vector, index, this);
        }

        Ranked glyph = this.glyphs.get(glyphCode);

        if (glyph == null)
        {
            // The code point and bounds of first use stay with the glyph code.
            glyph = new Ranked(codePoint, bounds, vector, index, this);
            this.glyphs.put(glyphCode, glyph);
        }

        return glyph;
    }
}
