package client;

/**
 * The colour the glyph font draws in, as four components from 0 to 1.
 */
public class FontColor
{
    private final float r;
    private final float g;
    private final float b;
    private final float a;

    /**
     * Takes the colour from a packed 0xAARRGGBB value. A value with no alpha bits (a plain
     * 0xRRGGBB colour) is opaque.
     */
    public FontColor(int value)
    {
        int alpha = value >>> 24;

        if (alpha == 0)
        {
            alpha = 255;
        }

        this.r = (value >> 16 & 255) / 255.0F;
        this.g = (value >> 8 & 255) / 255.0F;
        this.b = (value & 255) / 255.0F;
        this.a = alpha / 255.0F;
    }

    /**
     * Makes this the current GL colour (through the GL state cache, so that the game's own colour
     * calls after it still reach GL).
     */
    public void bind()
    {
        GlStateManager3.color(this.r, this.g, this.b, this.a);
    }
}
