package client;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import game.GlStateProvider;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferOwner;
import game.Ranked;

public class GlyphAtlas
{
    private static final GlStateManager glState = GlStateProvider.get();
    private static ByteBuffer _buffer = ByteBuffer.allocateDirect(256 * 256 * Integer.BYTES);
    private static IntBuffer _intBuffer;

    private static BufferedImage _image;
    private static Graphics2D _graphics;

    public static FontRenderContext fontRenderContext;

    static {
        _buffer.order(ByteOrder.LITTLE_ENDIAN);
        _intBuffer = _buffer.asIntBuffer();

        _image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        _graphics = (Graphics2D) _image.getGraphics();
        _graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        _graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        _graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        fontRenderContext = _graphics.getFontRenderContext();
    }

    public static Graphics2D getGraphics() { return _graphics; }

    private final GlyphFont source;
    private final int width, height;
    private final AtlasImage packer;
    private int cursorX, cursorY, rowHeight;

    private boolean reversed;

    private final List<Ranked> placed = new ArrayList<>(32);

    public GlyphAtlas(GlyphFont source, int width, int height) throws RenderException
    {
        this.source = source;
        this.width = width;
        this.height = height;

        packer = new AtlasImage(width, height);
    }

    /* Adds as many glyphs as possible, returns the amount added*/
    public int stitch(List<Ranked> glyphs, int count)
    {
        // Rough estimate of glyphs we can add, 0 is unknown/no estimate.
        if(rowHeight != 0 && count == -1)
        {
            int x = cursorX, y = cursorY, rh = rowHeight;
            final Iterator<Ranked> it = this.iterate(glyphs);
            while(it.hasNext()) {
                final Ranked glyph = it.next();
                final int gw = glyph.getWidth(), gh = glyph.getHeight();

                if(x + gw >= width) {
                    x = 0;
                    y += rh;
                    rh = gh;
                }
                else if(gh > rh)
                    rh = gh;

                if(y + rh >= width) return 0; // guess no more room for image
                else x += gw;
            }
        }

        BufferOwner.unbind();
        packer.startUse();
        int added = 0;
        final Iterator<Ranked> it = this.iterate(glyphs);
        while(it.hasNext())
        {
            final Ranked glyph = it.next();
            // Clamp to max of 256x256
            final int w = Math.min(256, glyph.getWidth());
            final int h = Math.min(256, glyph.getHeight());

            // Update dimensions
            if(rowHeight == 0)
                rowHeight = h; // Set text row height
            else if(cursorX + w >= width) { // Text doesn't fit, must use new row
                if(cursorY + rowHeight + h >= height){ // Atlas is full
                    break; // No room for text
                }
                // Set new cursor position
                cursorX = 0;
                cursorY += rowHeight;
                rowHeight = h;
            }
            else if(h > rowHeight)
            {
                if(cursorY + h >= height) {
                    // No room for text
                    break;
                }
                else rowHeight = h;
            }

            // Copy glyph data to an image
            draw(glyph, w, h);

            // Remember as placed
            placed.add(glyph);

            // Shift cursor
            cursorX += w;
            it.remove();
            if(++added == count) {
                reversed = !reversed;
                break;
            }
        }
        AtlasImage.endUse();

        reversed = !reversed;
        return added;
    }

    /**
     * This generates a BufferedImage and copies the data to a direct buffer, then calls glTexSubImage2D to copy it
     * to the texture (at the atlas's cursor position)
     * */
    private void draw(Ranked glyph, int w, int h)
    {
        // Clear image
        _graphics.setComposite(AlphaComposite.Clear);
        _graphics.fillRect(0, 0, 256, 256);
        _graphics.setComposite(AlphaComposite.SrcOver);

        // Init graphics
        _graphics.setColor(Color.white);

        // Apply effects
        List<ImagePainter> effects = source.getEffects();
        for(ImagePainter effect: effects)
        {
            effect.render(_image, _graphics, source, glyph);
        }

        glyph.setOutline((Shape)null);

        // Copy it
        WritableRaster raster = _image.getRaster();
        int[] row = new int[w];
        for(int y = 0; y < h; ++y) {
            raster.getDataElements(0, y, w, 1, row);
            _intBuffer.put(row);
        }

        //copy from the buffer to the texture
        glState.texSubImage2D(3553, 0, cursorX, cursorY, w, h, 32993, 5121, _buffer);
        _intBuffer.clear();

        // Set glyph position
        glyph.setGlyphData(packer.getSubImage(cursorX, cursorY, w, h));
    }

    private Iterator<Ranked> iterate(List<Ranked> glyphs)
    {
        if(reversed) return glyphs.iterator();
        else return new ReverseAtlasIterator(this, glyphs.listIterator(glyphs.size()));
    }
}
