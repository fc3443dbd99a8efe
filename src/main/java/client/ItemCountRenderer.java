/*
 * Draws a FuseEntity as its block, but only while getFuse() is above -1. It swells the block
 * during the last ten ticks and lays a translucent white TNT block over it in alternate five-tick
 * windows. Otherwise it falls back to the plain block render, and the renderBlock override sends
 * every call through renderItem.
 */
package client;

import Lorvilix.Blocks;
import mod.ItemEntityRenderer;
import game.FuseEntity;
import game.MathUtil;

public class ItemCountRenderer extends ItemEntityRenderer {

    public ItemCountRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    protected void renderItem(FuseEntity stack, float partialTicks, BlockState state) {
        if (stack.getFuse() > -1) {
            // swell during the last ten ticks of the countdown
            if (stack.getFuse() - partialTicks + 1.0F < 10F) {
                // Progress toward detonation runs from 0 to 1. For fuse 5 and partialTicks 0.5 it
                // is 1 - 5.5/10 = 0.45, so f1 = 0.2025 and the scale is 1 + 0.041 × 0.3 ≈ 1.012.
                float f = MathUtil.clamp(1.0F - ((float) stack.getFuse() - partialTicks + 1.0F) / 10.0F, 0.0F, 1.0F);
                float f1 = f * f;
                float f2 = 1.0F + f1 * f1 * 0.3F;
                GlStateManager3.scale(f2, f2, f2);
            }
            super.renderBlock(stack, partialTicks, state);

            // flash white every five ticks
            if (stack.getFuse() > -1 && (stack.getFuse() / 5) % 2 == 0) {
                BlockRenderDispatcher blockrendererdispatcher = Minecraft2.getInstance().getBlockRendererDispatcher();
                GlStateManager3.pushMatrix();
                GlStateManager3.enableBlend();
                GlStateManager3.disableLighting();
                GlStateManager3.blendFunc(770, 772);
                // Alpha falls as the fuse grows. For fuse 20 with partialTicks 0 it is (1 -
                // 21/100) × 0.8 = 0.632.
                GlStateManager3.color(1.0F, 1.0F, 1.0F, (1.0F - ((float) stack.getFuse() - partialTicks + 1.0F) / 100F) * 0.8F);
                GlStateManager3.enableRescaleNormal();
                blockrendererdispatcher.renderBlockBrightness(Blocks.TNT.getDefaultState(), 1.0F);
                GlStateManager3.disableRescaleNormal();
                // Colour, blend and lighting are restored so that later draws are not tinted or
                // blended.
                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager3.disableBlend();
                GlStateManager3.enableLighting();
                GlStateManager3.popMatrix();
            }
        }else {
            super.renderBlock(stack, partialTicks, state);
        }
    }

    @Override
    protected void renderBlock(ItemEntity entity, float partialTicks, BlockState state) {
        this.renderItem((FuseEntity) entity, partialTicks, state);
    }
}
