package client;

import org.lwjgl.opengl.GL11;

import game.ItemStack;

/**
 * The client mod's drawing helper: flat rectangles for its panel and HUD, an item on the HUD, and boxes around
 * blocks and entities in the world. World boxes take their corner relative to the camera (the caller has
 * subtracted the render position); colours of boxes are red, green, blue from 0 to 1, of rectangles ARGB ints.
 */
public final class RenderHelper
{
    private RenderHelper()
    {
    }

    /** Draws the world's chunks anew (after the set of highlighted blocks changed). */
    public static void refresh()
    {
        Minecraft2 mc = Minecraft2.getInstance();

        // With no world renderer there is nothing to reload, so the call is skipped.
        if (mc.renderGlobal != null)
        {
            mc.renderGlobal.loadRenderers();
        }
    }

    public static void drawRect(float left, float top, float right, float bottom, int color)
    {
        drawGradientRect(left, top, right, bottom, color, color);
    }

    /** A rectangle shaded from the top colour to the bottom colour. */
    public static void drawRect(double left, double top, double right, double bottom, int topColor, int bottomColor)
    {
        drawGradientRect(left, top, right, bottom, topColor, bottomColor);
    }

    public static void fillRect(double left, double top, double right, double bottom, int topColor, int bottomColor)
    {
        drawGradientRect(left, top, right, bottom, topColor, bottomColor);
    }

    /** A rectangle filled with one colour inside a one-pixel border of another. */
    public static void drawBorderedRect(double left, double top, double right, double bottom, int borderColor, int fillColor)
    {
        // The fill stops one pixel inside each edge. The top and bottom strips span the full width
        // and the side strips only the space between them, so no pixel is drawn twice and
        // translucent colours stay even.
        drawGradientRect(left + 1.0D, top + 1.0D, right - 1.0D, bottom - 1.0D, fillColor, fillColor);
        drawGradientRect(left, top, right, top + 1.0D, borderColor, borderColor);
        drawGradientRect(left, bottom - 1.0D, right, bottom, borderColor, borderColor);
        drawGradientRect(left, top + 1.0D, left + 1.0D, bottom - 1.0D, borderColor, borderColor);
        drawGradientRect(right - 1.0D, top + 1.0D, right, bottom - 1.0D, borderColor, borderColor);
    }

    public static void drawGradientRect(double left, double top, double right, double bottom, int topColor, int bottomColor)
    {
        // begin2D turns texturing off and alpha blending on, so the ARGB alpha takes effect. end2D
        // turns texturing back on, blending off, and resets the colour to white.
        begin2D();
        // Smooth shading blends the top colour into the bottom one across the quad. Flat shading
        // is restored after.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        color(topColor);
        // The vertices go top right, top left, bottom left, bottom right. The colour set before
        // each pair applies to both vertices of that edge.
        GL11.glVertex2d(right, top);
        GL11.glVertex2d(left, top);
        color(bottomColor);
        GL11.glVertex2d(left, bottom);
        GL11.glVertex2d(right, bottom);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        end2D();
    }

    /** An item with its count and damage bar, its top left corner at the HUD position. */
    public static void renderItem(int x, int y, ItemStack stack)
    {
        // A null stack draws nothing.
        if (stack == null)
        {
            return;
        }

        GL11.glPushMatrix();
        // Depth testing is on only while the item draws, so its faces overlap correctly. It is
        // turned off again for the flat HUD drawing.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        Minecraft2.getInstance().getRenderItem().renderItemIntoGui(stack, x, y);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glPopMatrix();
    }

    /** A translucent box with an outline, one block in size. */
    public static void drawBlockEsp(double x, double y, double z, float red, float green, float blue)
    {
        drawBox(x, y, z, x + 1.0D, y + 1.0D, z + 1.0D, red, green, blue, true);
    }

    /** The outline of a block. */
    public static void drawBlockOutline(double x, double y, double z, float red, float green, float blue)
    {
        drawBox(x, y, z, x + 1.0D, y + 1.0D, z + 1.0D, red, green, blue, false);
    }

    public static void drawBlockBox(double x, double y, double z, float red, float green, float blue)
    {
        drawBlockEsp(x, y, z, red, green, blue);
    }

    /** The box of a chest-sized block entity. */
    public static void drawTileBox(double x, double y, double z)
    {
        // The box is inset 1/16 on each side and 14/16 high: 0.0625 to 0.9375 across and 0 to
        // 0.875 up, in yellow.
        drawBox(x + 0.0625D, y, z + 0.0625D, x + 0.9375D, y + 0.875D, z + 0.9375D, 1.0F, 1.0F, 0.0F, true);
    }

    /** A box around an entity standing at the point: {@code width} wide, {@code height} high. */
    public static void drawEntityBox(double x, double y, double z, float height, float width, float red, float green, float blue)
    {
        // The box is centred on x and z and stands on y. For example, width 0.6 spans x - 0.3 to x
        // + 0.3.
        double half = width / 2.0D;
        drawBox(x - half, y, z - half, x + half, y + height, z + half, red, green, blue, true);
    }

    /** A box around a player standing at the point ({@code size} wide, twice as high). */
    public static void drawPlayerBox(double x, double y, double z, double size, float red, float green, float blue)
    {
        // drawEntityBox takes height before width, so size 0.6 gives a box 1.2 high and 0.6 wide.
        drawEntityBox(x, y, z, (float)(size * 2.0D), (float)size, red, green, blue);
    }

    /** A box around a player standing at the point (0.6 wide, 1.8 high). */
    public static void drawBox(double x, double y, double z, float red, float green, float blue)
    {
        drawEntityBox(x, y, z, 1.8F, 0.6F, red, green, blue);
    }

    private static void drawBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, boolean filled)
    {
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        // With depth testing and depth writes off, the box shows through blocks and never hides
        // what is drawn after it.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glLineWidth(1.5F);

        if (filled)
        {
            // The faces are at 15% opacity, so the outline and what lies behind stay visible.
            GL11.glColor4f(red, green, blue, 0.15F);
            GL11.glBegin(GL11.GL_QUADS);
            quads(minX, minY, minZ, maxX, maxY, maxZ);
            GL11.glEnd();
        }

        GL11.glColor4f(red, green, blue, 1.0F);
        GL11.glBegin(GL11.GL_LINES);
        edges(minX, minY, minZ, maxX, maxY, maxZ);
        GL11.glEnd();
        // This turns depth writes, depth testing and texturing back on, turns blending off, and
        // resets the colour to white.
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    private static void quads(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        // There are six faces with four corners each, as x,y,z triples: bottom, top, then the z1,
        // z2, x1 and x2 sides.
        double[][] faces = {
            {x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2},
            {x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1},
            {x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1},
            {x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2},
            {x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1},
            {x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2}
        };

        for (double[] face : faces)
        {
            // The loop steps three values at a time through 12, giving four vertices per quad.
            for (int i = 0; i < 12; i += 3)
            {
                GL11.glVertex3d(face[i], face[i + 1], face[i + 2]);
            }
        }
    }

    private static void edges(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        double[] xs = {x1, x2};
        double[] zs = {z1, z2};

        // These are the four vertical edges, one at each x/z corner. GL_LINES takes vertices in
        // pairs.
        for (double x : xs)
        {
            for (double z : zs)
            {
                GL11.glVertex3d(x, y1, z);
                GL11.glVertex3d(x, y2, z);
            }
        }

        // These are the four edges of the bottom and top rectangles, each as its own vertex pair.
        // That makes 8 + 16 = 24 vertices for the 12 edges.
        for (double y : new double[] {y1, y2})
        {
            GL11.glVertex3d(x1, y, z1);
            GL11.glVertex3d(x2, y, z1);
            GL11.glVertex3d(x2, y, z1);
            GL11.glVertex3d(x2, y, z2);
            GL11.glVertex3d(x2, y, z2);
            GL11.glVertex3d(x1, y, z2);
            GL11.glVertex3d(x1, y, z2);
            GL11.glVertex3d(x1, y, z1);
        }
    }

    private static void begin2D()
    {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    private static void end2D()
    {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void color(int argb)
    {
        // This unpacks ARGB. For example, 0x80FF0000 gives red 1, green 0, blue 0 and alpha
        // 128/255 ≈ 0.5. The >>> keeps alpha positive when the top bit is set.
        GL11.glColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >>> 24) / 255.0F);
    }
}
