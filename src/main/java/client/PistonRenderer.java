/*
 * Renders a block entity's block state as a model, but only when that state differs from the one
 * the world holds at its position; afterwards it hands over to the superclass. The model goes
 * through the tessellator's buffer under a pushed matrix, with lighting off. The Entity overloads
 * cast to BlockEntity.
 */
package client;

import game.BlockPos3;
import render.BufferBuilder;
import game.World;
import game.BlockEntity;

public class PistonRenderer extends EntityRenderer
{
   public PistonRenderer(RenderManager renderManager) {
      super(renderManager);
      this.shadowSize = 0.5F;
   }

   public void doRender(BlockEntity tileEntity, double x, double y, double z, float partialTicks, float destroyStage) {
      int flag = Config.branchFlag;
      BlockState state = tileEntity.getBlockState();

      // When the flag is clear, a null state ends the call before the block texture is bound, and
      // the state is then read again.
      if(flag == 0) {
         if(state == null) {
            return;
         }

         this.bindTexture(BlockRenderState.BLOCKS);
         state = tileEntity.getBlockState();
      }

      Config block = state.getBlock();
      BlockPos3 pos = new BlockPos3(tileEntity);
      World world = tileEntity.getWorld();
      // This compares references, not equality, so drawing happens only when the world holds a
      // different state object.
      if(state != world.getBlockState(pos)) {
         int renderType = block.getRenderType();
         int expectedType = -1;
         // When the flag is clear, render type -1 returns and only type 3 draws. When the flag is
         // set, only type -1 draws.
         if(flag == 0) {
            if(renderType == expectedType) {
               return;
            }

            renderType = block.getRenderType();
            expectedType = 3;
         }

         if(renderType == expectedType) {
            GlStateManager3.pushMatrix();
            GlStateManager3.translate((float)x, (float)y, (float)z);
            GlStateManager3.disableLighting();
            Tessellator tessellator = Tessellator.getInstance();
            BufferBuilder buffer = tessellator.getBuffer();
            buffer.begin();
            buffer.setFormat(Color2.standard);
            // Removes the block's world position and shifts x and z by half a block. For example,
            // a block at (10, 64, -3) gets the offset (-10.5, -64, 2.5).
            buffer.setTranslation((double)((float)(-pos.getX()) - 0.5F), (double)(-pos.getY()), (double)((float)(-pos.getZ()) - 0.5F));
            BlockRenderDispatcher blockRenderer = Minecraft2.getInstance().getBlockRenderer();
            Renderer3 model = blockRenderer.getModel(state, world, (BlockPos3)null);
            blockRenderer.getModelRenderer().renderModel(world, model, state, pos, buffer, false);
            // The offset is cleared before drawing so that it does not stay on the tessellator's
            // buffer.
            buffer.setTranslation(0.0D, 0.0D, 0.0D);
            tessellator.draw();
            GlStateManager3.enableLighting();
            GlStateManager3.popMatrix();
            // The superclass is called only on the drawing path, after the matrix is popped.
            super.doRender(tileEntity, x, y, z, partialTicks, destroyStage);
         }
      }

   }

   protected ResourceLocation getEntityTexture(BlockEntity tileEntity) {
      return BlockRenderState.BLOCKS;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getEntityTexture((BlockEntity)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float partialTicks, float destroyStage) {
      this.doRender((BlockEntity)entity, x, y, z, partialTicks, destroyStage);
   }
}
