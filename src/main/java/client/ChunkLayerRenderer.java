package client;

import org.lwjgl.opengl.GL11;

public class ChunkLayerRenderer extends ShapeCollector {
    @Override
    public void render(RenderShape shape) {
        if (!this.initialized)
            return;

        for (Chunk2 c : this.renderChunks) {
            VertexBuffer vb = c.getVertexBufferByLayer(shape.ordinal());
            GlStateManager3.pushMatrix();
            preRenderChunk(c);
            c.applyTransform();

            vb.bindBuffer();
            this.setupArrays();
            vb.drawArrays(7);
            GlStateManager3.popMatrix();
        }

        GlStateManager2.incompleteMissingAttachment(GlStateManager2.arrayBufferTarget, 0);
        GlStateManager3.resetColor();
        this.renderChunks.clear();
    }

    // Points the vertex, color and both texture coordinate arrays into the bound buffer (28-byte stride)
    private void setupArrays() {
        GL11.glVertexPointer(3, 5126, 28, 0L);
        GL11.glColorPointer(4, 5121, 28, 12L);
        GL11.glTexCoordPointer(2, 5126, 28, 16L);
        GlStateManager2.framebufferSupported(GlStateManager2.texture1Unit);
        GL11.glTexCoordPointer(2, 5122, 28, 24L);
        GlStateManager2.framebufferSupported(GlStateManager2.texture0Unit);
    }
}
