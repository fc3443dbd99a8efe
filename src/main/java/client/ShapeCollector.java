/*
 * Base for drawers that collect chunks around a shared origin and translate each chunk relative to
 * that origin. Subclasses supply draw.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.BlockPos3;

public abstract class ShapeCollector {
   private double originX;
   private double originY;
   private double originZ;
   protected List<Chunk2> chunks = Lists.newArrayListWithCapacity(17424);
   protected boolean dirty;

   public void setOrigin(double originX, double originY, double originZ) {
      this.dirty = true;
      this.chunks.clear();
      this.originX = originX;
      this.originY = originY;
      this.originZ = originZ;
   }

   public void translate(Chunk2 chunk) {
      BlockPos3 offset = chunk.getOrigin();
      // Subtracting in double before narrowing keeps precision: a chunk at x 1000016 with origin
      // 1000000.5 translates by 15.5.
      GlStateManager3.translate((float)((double)offset.getX() - this.originX), (float)((double)offset.getY() - this.originY), (float)((double)offset.getZ() - this.originZ));
   }

   /**
    * The shape is ignored, so every chunk goes into one list until setOrigin clears it.
    */
   public void addChunk(Chunk2 chunk, RenderShape shape) {
      this.chunks.add(chunk);
   }

   public abstract void draw(RenderShape shape);
}
