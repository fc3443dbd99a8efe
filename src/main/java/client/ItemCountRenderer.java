package client;

import Lorvilix.Blocks;
import mod.ItemEntityRenderer;
import game.ItemStack;
import game.MathUtil;

public class ItemCountRenderer extends ItemEntityRenderer {

    public ItemCountRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    protected void renderItem(ItemStack stack, float partialTicks, BlockState state) {
        if (stack.getDamage() > -1) {
            // swell during the last ten ticks of the countdown
            if (stack.getDamage() - partialTicks + 1.0F < 10F) {
                float f = MathUtil.clamp(1.0F - ((float) stack.getDamage() - partialTicks + 1.0F) / 10.0F, 0.0F, 1.0F);
                float f1 = f * f;
                float f2 = 1.0F + f1 * f1 * 0.3F;
                GlStateManager3.scale(f2, f2, f2);
            }
            super.renderItem(stack, partialTicks, state);

            // flash white every five ticks
            if (stack.getDamage() > -1 && (stack.getDamage() / 5) % 2 == 0) {
                BlockRenderDispatcher blockrendererdispatcher = Minecraft2.getInstance().getBlockRendererDispatcher();
                GlStateManager3.pushMatrix();
                GlStateManager3.enableBlend();
                GlStateManager3.disableLighting();
                GlStateManager3.blendFunc(770, 772);
                GlStateManager3.color(1.0F, 1.0F, 1.0F, (1.0F - ((float) stack.getDamage() - partialTicks + 1.0F) / 100F) * 0.8F);
                GlStateManager3.enableRescaleNormal();
                blockrendererdispatcher.renderBlock(Blocks.TNT.defaultBlockState(), 1.0F);
                GlStateManager3.disableRescaleNormal();
                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager3.disableBlend();
                GlStateManager3.enableLighting();
                GlStateManager3.popMatrix();
            }
        }else {
            super.renderItem(stack, partialTicks, state);
        }
    }


}
