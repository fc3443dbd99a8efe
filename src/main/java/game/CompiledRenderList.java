/*
 * Replays each queued chunk's compiled GL display list for one render layer, inside a pushed and
 * translated matrix per chunk. Nothing draws unless the dirty flag is set; a finished pass resets
 * colour and empties the queue.
 */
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
    public void draw(final RenderShape enumworldblocklayer) {
        if (!this.dirty) {
            return;
        }
        for (final Chunk2 renderglobal : this.chunks) {
            final BasicEntity renderglobal2 = (BasicEntity)renderglobal;
            GlStateManager3.pushMatrix();
            this.translate(renderglobal);
            GL11.glCallList(renderglobal2.indexOf(enumworldblocklayer, renderglobal2.getFrustum()));
            GlStateManager3.popMatrix();
        }
        GlStateManager3.resetColor();
        this.chunks.clear();
    }
}
