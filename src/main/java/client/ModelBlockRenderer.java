package client;

import game.TileEntity;
import game.LogicBlockEntity;
import game.MobSpawner;


public class ModelBlockRenderer extends TileEntityRenderer {
    /**
     * Pushes a matrix, moves it to the horizontal centre of the block and lets renderHolder draw
     * inside it. The pop undoes renderHolder's extra transforms, so renderHolder relies on its
     * caller to push and pop around it.
     */
    public void render(LogicBlockEntity spawner, double x, double y, double z, float partialTicks, int destroyStage) {
        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float)x + 0.5F, (float)y, (float)z + 0.5F);
        renderHolder(spawner.getSpawnerLogic(), x, y, z, partialTicks);
        GlStateManager3.popMatrix();
    }

    public static void renderHolder(final MobSpawner holder, double x, double y, double z, float partialTicks) {
        final Entity entity = holder.getEntity(holder.getWorld());
        if (entity != null) {
            float n = 0.4375f;
            GlStateManager3.translate(0.0f, 0.4f, 0.0f);
            // The spin angle blends the previous and current mob rotation by partialTicks, then
            // multiplies by 10. For example, prev 2, current 3 and partialTicks 0.5 give 2.5 × 10
            // = 25 degrees around Y.
            GlStateManager3.rotate((float)(holder.getPrevMobRotation() + (holder.getMobRotation() - holder.getPrevMobRotation()) * partialTicks) * 10.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager3.rotate(-30.0f, 1.0f, 0.0f, 0.0f);
            // Moving up 0.4, rotating and moving back down makes the spin and tilt pivot 0.4 above
            // the base.
            GlStateManager3.translate(0.0f, -0.4f, 0.0f);
            GlStateManager3.scale(n, n, n);
            entity.setLocationAndAngles(x, y, z, 0.0f, 0.0f);
            Minecraft2.getMinecraft().getRenderManager().renderEntity(entity, 0.0, 0.0, 0.0, 0.0f, partialTicks);
        }
    }

    @Override
    public void render(TileEntity blockEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        render((LogicBlockEntity) blockEntity, x, y, z, partialTicks, destroyStage);
    }
}
