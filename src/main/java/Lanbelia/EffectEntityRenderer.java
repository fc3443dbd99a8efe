/*
 * Draws an entity-held block state through the parent item renderer, then adds spawner contents
 * when that state is the mob spawner block. Each renderBlock call is routed through a cast to
 * ControlledEntity, so this renderer must only receive entities of that type.
 */
package Lanbelia;

import client.BlockState;
import Lorvilix.Blocks;
import client.ControlledEntity;
import mod.ItemEntityRenderer;
import client.ModelBlockRenderer;
import client.RenderManager;
import client.ItemEntity;

public class EffectEntityRenderer extends ItemEntityRenderer {
    public EffectEntityRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    protected void renderSpawnerContents(ControlledEntity entityIn, float partialTicks, BlockState state) {
        super.renderBlock(entityIn, partialTicks, state);

        // Spawner logic is drawn after the block itself and at the entity's own coordinates, so it
        // appears in the same place.
        if (state.getBlock() == Blocks.MOB_SPAWNER) {
            ModelBlockRenderer.renderHolder(entityIn.getSpawnerLogic(), entityIn.posX, entityIn.posY, entityIn.posZ, partialTicks);
        }
    }

    @Override
    protected void renderBlock(ItemEntity entityIn, float partialTicks, BlockState state) {
        // The cast throws ClassCastException for any ItemEntity that is not a ControlledEntity.
        this.renderSpawnerContents((ControlledEntity)entityIn, partialTicks, state);
    }
}
