/*
 * Draws screen primitives in immediate mode: each drawing method other than the text ones turns
 * its coordinates into the four corners of one quad, fills the shared tessellator buffer and ends
 * with tessellator.getSize(). Solid and gradient fills turn texturing off and blending on around
 * the quad and restore both afterwards. The textured methods leave that state as the caller set it
 * and draw from whatever texture is bound. Texture coordinates come from one of three sources: a
 * fixed 256-pixel texture, a sprite's own bounds, or a texture size the caller passes. The zLevel
 * field sets the depth of the instance methods, while the static drawRect and drawScaledTexture
 * always draw at depth 0.
 */
package client;

import render.BufferBuilder;

/**
 * Drawing helpers shared by screens, buttons and overlays: filled and gradient rectangles, textured
 * rectangles (in 256x256 texture pixels or a given texture size) and text.
 */
public class GuiComponent
{
    public static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("");
    public static final ResourceLocation ICONS = new ResourceLocation("");
    /** The depth the textured rectangles are drawn at (raised for tooltips). */
    protected float zLevel;

    /**
     * Swaps the ends so either order works, then fills a one-pixel-high rectangle. endX + 1 makes
     * the right end pixel part of the line, so 5 to 2 becomes the span 2 to 6, covering pixels 2
     * through 5.
     */
    protected void drawHorizontalLine(int startX, int endX, int y, int color)
    {
        if (endX < startX)
        {
            int swap = startX;
            startX = endX;
            endX = swap;
        }

        drawRect(startX, y, endX + 1, y + 1, color);
    }

    /**
     * Unlike the horizontal line, the span runs from startY + 1 to endY, so both end rows are left
     * out: 2 to 6 covers rows 3, 4 and 5. Ends given in reverse order are swapped first.
     */
    protected void drawVerticalLine(int x, int startY, int endY, int color)
    {
        if (endY < startY)
        {
            int swap = startY;
            startY = endY;
            endY = swap;
        }

        drawRect(x, startY + 1, x + 1, endY, color);
    }

    /** Fills a rectangle with one colour (ARGB). */
    public static void drawRect(int left, int top, int right, int bottom, int color)
    {
        // Puts the corners in a fixed order (left not smaller than right, top not smaller than
        // bottom), so the four vertices below are emitted in the same winding whatever order the
        // caller passed them in.
        if (left < right)
        {
            int swap = left;
            left = right;
            right = swap;
        }

        if (top < bottom)
        {
            int swap = top;
            top = bottom;
            bottom = swap;
        }

        // Splits the ARGB int into 0-1 floats: 0x80FF0000 gives alpha 128/255 (about 0.5), red 1,
        // and green and blue 0.
        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        // Texturing is off so the quad takes only the current colour, and blending is on so the
        // alpha applies. Both are switched back after drawing, so callers always get texturing on
        // and blending off afterwards.
        GlStateManager3.enableBlend();
        GlStateManager3.disableTexture();
        GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager3.color(red, green, blue, alpha);
        buffer.begin(7);
        buffer.addVertex((double)left, (double)bottom, 0.0D);
        buffer.addVertex((double)right, (double)bottom, 0.0D);
        buffer.addVertex((double)right, (double)top, 0.0D);
        buffer.addVertex((double)left, (double)top, 0.0D);
        tessellator.getSize();
        GlStateManager3.enableTexture();
        GlStateManager3.disableBlend();
    }

    /** Fills a rectangle with a vertical gradient from the top colour to the bottom colour (ARGB). */
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        // Splits both colours into 0-1 channels the same way as drawRect does.
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startRed = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startBlue = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
        float endRed = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endBlue = (float)(endColor & 255) / 255.0F;
        // Turns texturing and alpha testing off and blending on for the fill; each is restored
        // after the quad is drawn.
        GlStateManager3.disableTexture();
        GlStateManager3.enableBlend();
        GlStateManager3.disableAlphaTest();
        GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager3.shadeModel(7425);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7);
        // endColor is set before the two top corners and startColor before the two bottom ones, so
        // the colour changes only along the vertical. Unlike drawRect, the corners are not
        // reordered, so left and top are used as given.
        buffer.setColor(endRed, endGreen, endBlue, endAlpha);
        buffer.addVertex((double)right, (double)top, (double)this.zLevel);
        buffer.addVertex((double)left, (double)top, (double)this.zLevel);
        buffer.setColor(startRed, startGreen, startBlue, startAlpha);
        buffer.addVertex((double)left, (double)bottom, (double)this.zLevel);
        buffer.addVertex((double)right, (double)bottom, (double)this.zLevel);
        tessellator.getSize();
        GlStateManager3.shadeModel(7424);
        GlStateManager3.disableBlend();
        GlStateManager3.enableAlphaTest();
        GlStateManager3.enableTexture();
    }

    /** Draws a string with a shadow, centred on x. */
    public void drawCenteredString(FontRenderer3 fontRenderer, String text, int x, int y, int color)
    {
        // Centres by subtracting half the text width, rounded down by integer division: text 37
        // pixels wide at x = 100 starts at 82.
        fontRenderer.drawStringWithShadow(text, (float)(x - fontRenderer.getStringWidth(text) / 2), (float)y, color);
    }

    public void drawCenteredText(FontRenderer3 fontRenderer, String text, int x, int y, int color)
    {
        this.drawCenteredString(fontRenderer, text, x, y, color);
    }

    /** Draws a string with a shadow. */
    public void drawString(FontRenderer3 fontRenderer, String text, int x, int y, int color)
    {
        fontRenderer.drawStringWithShadow(text, (float)x, (float)y, color);
    }

    /** Draws a part of the bound texture, taken as 256x256 pixels. */
    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height)
    {
        // 0.00390625 is 1/256 and turns texture pixels into 0-1 coordinates: textureX 32 with
        // width 16 gives u from 0.125 to 0.1875.
        float scale = 0.00390625F;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7);
        // Corners go bottom-left, bottom-right, top-right, top-left, each paired with the texture
        // point of the same corner, so the image is not flipped.
        buffer.setTextureVertex((double)x, (double)(y + height), (double)this.zLevel, (double)((float)textureX * scale), (double)((float)(textureY + height) * scale));
        buffer.setTextureVertex((double)(x + width), (double)(y + height), (double)this.zLevel, (double)((float)(textureX + width) * scale), (double)((float)(textureY + height) * scale));
        buffer.setTextureVertex((double)(x + width), (double)y, (double)this.zLevel, (double)((float)(textureX + width) * scale), (double)((float)textureY * scale));
        buffer.setTextureVertex((double)x, (double)y, (double)this.zLevel, (double)((float)textureX * scale), (double)((float)textureY * scale));
        tessellator.getSize();
    }

    public void drawTexturedRect(int x, int y, int textureX, int textureY, int width, int height)
    {
        this.drawTexturedModalRect(x, y, textureX, textureY, width, height);
    }

    /** Draws a part of the bound texture (256x256) at a position between pixels. */
    public void drawTexturedRectAt(float x, float y, int textureX, int textureY, int width, int height)
    {
        // Uses the same mapping as drawTexturedModalRect, but the screen position stays a float so
        // the quad can sit between pixels. The texture part is still given in whole pixels of a
        // 256-wide texture.
        float scale = 0.00390625F;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7);
        buffer.setTextureVertex((double)x, (double)(y + (float)height), (double)this.zLevel, (double)((float)textureX * scale), (double)((float)(textureY + height) * scale));
        buffer.setTextureVertex((double)(x + (float)width), (double)(y + (float)height), (double)this.zLevel, (double)((float)(textureX + width) * scale), (double)((float)(textureY + height) * scale));
        buffer.setTextureVertex((double)(x + (float)width), (double)y, (double)this.zLevel, (double)((float)(textureX + width) * scale), (double)((float)textureY * scale));
        buffer.setTextureVertex((double)x, (double)y, (double)this.zLevel, (double)((float)textureX * scale), (double)((float)textureY * scale));
        tessellator.getSize();
    }

    /** Draws a sprite of the bound atlas over a rectangle. */
    public void drawSprite(int x, int y, TextureAtlasSprite sprite, int width, int height)
    {
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7);
        // The sprite supplies its own u/v bounds within the atlas, with V1 at the bottom edge and
        // V0 at the top, so the whole sprite is stretched over width x height.
        buffer.setTextureVertex((double)x, (double)(y + height), (double)this.zLevel, (double)sprite.getU0(), (double)sprite.getV1());
        buffer.setTextureVertex((double)(x + width), (double)(y + height), (double)this.zLevel, (double)sprite.getU1(), (double)sprite.getV1());
        buffer.setTextureVertex((double)(x + width), (double)y, (double)this.zLevel, (double)sprite.getU1(), (double)sprite.getV0());
        buffer.setTextureVertex((double)x, (double)y, (double)this.zLevel, (double)sprite.getU0(), (double)sprite.getV0());
        tessellator.getSize();
    }

    /** Draws a part of the bound texture of the given size, at its own size. */
    public static void drawScaledTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
    {
        // Passing width and height twice makes the drawn size equal the texture part, so nothing
        // is stretched.
        drawScaledTexture(x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    public static void drawTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
    {
        drawScaledTexture(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    /** Draws a part (uWidth x vHeight) of the bound texture of the given size, stretched to width x height. */
    public static void drawScaledTexture(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float textureWidth, float textureHeight)
    {
        // Divides texture coordinates by the given texture size: u 10 and uWidth 20 on a 64-wide
        // texture give 10/64 to 30/64, and a width of 40 draws that part at twice its size
        // horizontally.
        float scaleU = 1.0F / textureWidth;
        float scaleV = 1.0F / textureHeight;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7);
        // Depth is fixed at 0 because the method is static and has no zLevel.
        buffer.setTextureVertex((double)x, (double)(y + height), 0.0D, (double)(u * scaleU), (double)((v + (float)vHeight) * scaleV));
        buffer.setTextureVertex((double)(x + width), (double)(y + height), 0.0D, (double)((u + (float)uWidth) * scaleU), (double)((v + (float)vHeight) * scaleV));
        buffer.setTextureVertex((double)(x + width), (double)y, 0.0D, (double)((u + (float)uWidth) * scaleU), (double)(v * scaleV));
        buffer.setTextureVertex((double)x, (double)y, 0.0D, (double)(u * scaleU), (double)(v * scaleV));
        tessellator.getSize();
    }
}
