/*
 * Draws the queued chunks of one shape layer. For each chunk it binds that chunk's vertex buffer
 * for the layer, points the GL arrays into it and draws, then clears the queue. Nothing is drawn
 * and the queue is kept while dirty is false.
 */
package client;

import org.lwjgl.opengl.GL11;

public class ChunkLayerRenderer extends ShapeCollector {
    @Override
    public void draw(RenderShape shape) {
        if (!this.dirty)
            return;

        for (Chunk2 c : this.chunks) {
            // The shape's ordinal selects which of the chunk's vertex buffers is used, so each
            // layer draws only its own geometry.
            VertexBuffer vb = c.getVertexBuffer(shape.ordinal());
            // The push and pop around each chunk keep one chunk's translation from adding onto the
            // next.
            GlStateManager3.pushMatrix();
            translate(c);
            c.restoreGlState();

            vb.bind();
            // The pointers must be set after bind, because with an array buffer bound the last
            // argument is read as a byte offset into that buffer.
            this.setupArrays();
            vb.draw(7);
            GlStateManager3.popMatrix();
        }

        // Unbinding buffer 0 stops later client-side array draws from being read as offsets into
        // the last chunk's buffer.
        GlStateManager2.bindBuffer(GlStateManager2.arrayBufferTarget, 0);
        GlStateManager3.resetColor();
        this.chunks.clear();
    }

    // Points the vertex, color and both texture coordinate arrays into the bound buffer (28-byte stride)
    private void setupArrays() {
        // Layout per vertex: 3 floats of position at 0, 4 unsigned bytes of color at 12, 2 floats
        // of texture coordinates at 16, and 2 shorts at 24, which gives 12+4+8+4 = 28 bytes.
        GL11.glVertexPointer(3, 5126, 28, 0L);
        GL11.glColorPointer(4, 5121, 28, 12L);
        GL11.glTexCoordPointer(2, 5126, 28, 16L);
        GlStateManager2.framebufferSupported(GlStateManager2.texture1Unit);
        // This pointer is set between the calls that pass texture1Unit and texture0Unit.
        GL11.glTexCoordPointer(2, 5122, 28, 24L);
        GlStateManager2.framebufferSupported(GlStateManager2.texture0Unit);
    }
}
