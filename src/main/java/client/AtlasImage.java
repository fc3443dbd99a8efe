package client;

import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferOwner;

/**
 * An image on a texture: a whole glyph atlas, or the region of an atlas that holds one glyph.
 * A region shares its atlas's texture and keeps the texture coordinates of its corners.
 */
public class AtlasImage
{
    private final Texture texture;
    private final int width;
    private final int height;
    private final float u0;
    private final float v0;
    private final float u1;
    private final float v1;

    /**
     * Makes an empty (transparent) image of the given size on a texture of its own.
     */
    public AtlasImage(int width, int height) throws RenderException
    {
        try
        {
            this.texture = TextureManager2.getInstance().createTexture(width, height, GL11.GL_LINEAR);
        }
        catch (Exception e)
        {
            // Any failure is wrapped, checked or not, so callers only deal with RenderException;
            // the message carries the size asked for.
            throw new RenderException("Failed to create an atlas image of " + width + "x" + height, e);
        }

        this.width = width;
        this.height = height;
        this.u0 = 0.0F;
        this.v0 = 0.0F;
        // The far corner comes from the texture's getU/getV rather than 1.0, so the image covers
        // whatever part of the texture those report.
        this.u1 = this.texture.getU();
        this.v1 = this.texture.getV();
    }

    private AtlasImage(AtlasImage atlas, int x, int y, int width, int height)
    {
        // Region coordinates are measured within this image, not the whole texture. For example,
        // an atlas 256 px wide that spans u 0 to 0.5 has 0.5/256 per pixel, so x=64 with width 32
        // gives u0 0.125 and u1 0.1875.
        final float uPerPixel = (atlas.u1 - atlas.u0) / atlas.width;
        final float vPerPixel = (atlas.v1 - atlas.v0) / atlas.height;
        // The region holds the same Texture object, so anything done to that texture shows in the
        // atlas and in every region cut from it.
        this.texture = atlas.texture;
        this.width = width;
        this.height = height;
        this.u0 = atlas.u0 + x * uPerPixel;
        this.v0 = atlas.v0 + y * vPerPixel;
        this.u1 = this.u0 + width * uPerPixel;
        this.v1 = this.v0 + height * vPerPixel;
    }

    /**
     * The region of this image at x, y of the given size.
     */
    public AtlasImage getSubImage(int x, int y, int width, int height)
    {
        // x, y, width and height are not checked against this image's size.
        return new AtlasImage(this, x, y, width, height);
    }

    public Texture getTexture()
    {
        return this.texture;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    /**
     * Binds this image's texture (and turns texturing on) for what follows: uploads into it,
     * or quads drawn from it.
     */
    public void startUse()
    {
        this.texture.update();
    }

    /**
     * Ends the use of the image that was started: no texture stays bound.
     */
    public static void endUse()
    {
        BufferOwner.unbind();
    }

    /**
     * Adds this image as one textured quad at x, y of the given size; called between
     * glBegin(GL_QUADS) and glEnd while the image's texture is bound.
     */
    public void drawEmbedded(float x, float y, float width, float height)
    {
        // The corners go top-left, bottom-left, bottom-right, top-right, so v0 belongs to the top
        // edge y and one GL_QUADS quad results.
        GL11.glTexCoord2f(this.u0, this.v0);
        GL11.glVertex2f(x, y);
        GL11.glTexCoord2f(this.u0, this.v1);
        GL11.glVertex2f(x, y + height);
        GL11.glTexCoord2f(this.u1, this.v1);
        GL11.glVertex2f(x + width, y + height);
        GL11.glTexCoord2f(this.u1, this.v0);
        GL11.glVertex2f(x + width, y);
    }
}
