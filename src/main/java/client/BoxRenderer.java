/*
 * Draws Box components and measures them for layout. draw fills the box's bounds with its
 * background colour under blending, between two translateSiblings calls. getSize asks each child's
 * own handler for its preferred size and lets the box's layout combine those sizes with each
 * child's cells.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class BoxRenderer extends BaseRenderer {
    private final Client2 client;

    BoxRenderer(final Client2 client) {
        super(Box.class);
        this.client = client;
        // Default colours: opaque white foreground and grey background with alpha 128, which is
        // about half transparent.
        this.foregroundColor = Color.WHITE;
        this.backgroundColor = new Color(128, 128, 128, 128);
    }

    protected void renderBox(final Box box) {
        Box checked = box;
        // With Config.MODE at 0, a box that carries an image gets no background fill at all.
        if (Config.MODE == 0) {
            if (checked.getImage() != null) {
                return;
            }
            checked = box;
        }
        final Rectangle bounds = checked.getBounds();
        // The fill is bracketed by translateSiblings with false and then true, so the two calls
        // must stay paired around the GL work.
        this.translateSiblings(box, false);
        // Blending on, texturing and face culling off while the background is filled.
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GL11.glDisable(2884);
        GL11.glBlendFunc(770, 771);
        RenderUtil.setGlColor(box.getBackground());
        RenderHelper.fillRect(0.0, 0.0, (double) bounds.width, (double) bounds.height, FontRenderer.UNIT, FontRenderer.UNIT);
        // Puts culling and texturing back on and blending off, undoing the switches made before
        // the fill.
        GL11.glEnable(2884);
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        this.translateSiblings(box, true);
    }

    protected Dimension getBoxSize(final Box box) {
        final Component2[] children = box.getComponents();
        // bounds and cells are parallel arrays indexed like children; an empty box passes two
        // empty arrays to the layout.
        final Rectangle[] bounds = new Rectangle[children.length];
        final Cell2[][] cells = new Cell2[children.length][];
        for (int index = 0; index < children.length; index++) {
            final Component2 child = children[index];
            final Dimension size = child.getHandlerLookup().create(child).getPreferredSize(child);
            // Each child is measured at the origin; only its preferred width and height matter to
            // the layout.
            bounds[index] = new Rectangle(0, 0, size.width, size.height);
            cells[index] = box.getCells(child);
        }
        return box.getLayout().preferredSize(bounds, cells);
    }

    @Override
    protected Dimension getSize(final Component2 component) {
        return this.getBoxSize((Box) component);
    }

    @Override
    protected void draw(final Component2 component) {
        this.renderBox((Box) component);
    }
}
