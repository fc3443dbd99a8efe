package game;

import org.lwjgl.opengl.GL11;
import client.BasicEntity;
import client.Chunk2;
import client.GlStateManager3;
import client.ShapeCollector;
import client.RenderShape;

public class CompiledRenderList extends ShapeCollector
{
    @Override
    public void renderChunkLayer(final RenderShape enumworldblocklayer) {
        if (!this.initialized) {
            return;
        }
        for (final Chunk2 renderglobal : this.renderChunks) {
            final BasicEntity renderglobal2 = (BasicEntity)renderglobal;
            GlStateManager3.pushMatrix();
            this.preRenderChunk(renderglobal);
            GL11.glCallList(renderglobal2.getDisplayList(enumworldblocklayer, renderglobal2.getCompiledChunk()));
            GlStateManager3.popMatrix();
        }
        GlStateManager3.resetColor();
        this.renderChunks.clear();
    }
}
