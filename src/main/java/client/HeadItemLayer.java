/*
 * Draws one head block as an item on a living entity's head, unless the entity is invisible. The
 * item is placed relative to the typed model's head, and all transforms sit between a push and a
 * pop of the matrix, so later rendering is unaffected.
 */
package client;

import game.ActorRenderer;
import Lorvilix.Blocks;
import game.ItemStack;

public class HeadItemLayer implements EntityRenderer2 {
    private final ActorRenderer renderer;

    public HeadItemLayer(ActorRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(LivingEntity2 entityToRender, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entityToRender.isInvisible()) {
            GlStateManager3.pushMatrix();
            this.renderer.getTypedModel().head.postRender(0.0625F);
            float itemScale = 0.625F;
            GlStateManager3.translate(0.0F, -0.34375F, 0.0F);
            GlStateManager3.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            // Scales by 0.625 and flips Y and Z; together with the 180-degree yaw this sets the
            // item's orientation.
            GlStateManager3.scale(itemScale, -itemScale, -itemScale);
            Minecraft2.getInstance().getItemRenderer()
                .renderItem(
                    entityToRender,
                    new ItemStack(Blocks.headBlock,
                        1
                    ),
                    TransformType.HEAD
                );
            GlStateManager3.popMatrix();
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
