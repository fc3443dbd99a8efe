/*
 * Renders a primed TNT entity as a TNT block model whose fuse drives two effects: a slight swell
 * over the final ticks and a white overlay. The overlay fades with the fuse and is drawn only on
 * alternate five-tick spans. Each doRender call pushes a matrix, draws the block, and then draws
 * the overlay with temporary GL state that it restores. Only then does it pop the matrix and call
 * the superclass renderer. The Entity-typed overrides cast to PrimedTnt and delegate to the typed
 * methods.
 */
package game;
import client.Minecraft2;

import client.BlockRenderDispatcher;
import client.BlockRenderState;
import Lorvilix.Blocks;
import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ResourceLocation;
import client.Entity;
import client.RenderManager;
import client.EntityRenderer;
import client.PrimedTnt;

public class ItemFrameRenderer extends EntityRenderer {

    public ItemFrameRenderer(RenderManager renderManager) {
        super(renderManager);
        this.shadowSize = 0.5F;
    }

    public void doRender(PrimedTnt entity, double x, double y, double z, float yaw, float partialTick) {
        BlockRenderDispatcher blockRendererDispatcher = Minecraft2.getMinecraft().getBlockRendererDispatcher();

        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float) x, (float) y + 0.5F, (float) z);

        // This gives the remaining fuse, interpolated with partialTick and offset by one, so the
        // animation runs smoothly between ticks.
        float hitTick = entity.fuse - partialTick + 1.0F;
        float l = 10.0F;
        float state;
        // Worked example of the swell: with fuse 5 and partialTick 0, hitTick is 6, so f = 1 -
        // 6/10 = 0.4, then f becomes 0.16 and the scale is 1 + 0.16 * 0.16 * 0.3 = 1.00768.
        if (hitTick < l) {
            float f = 1.0F - (entity.fuse - partialTick + 1.0F) / 10.0F;
            f = MathHelper.clamp(f, 0.0F, 1.0F);
            f *= f;
            state = 1.0F + f * f * 0.3F;
            GlStateManager3.scale(state, state, state);
        }

        // The overlay alpha falls linearly with the remaining fuse; with fuse 19 and partialTick
        // 0, state is 1 - 20/100 = 0.8 and the alpha is 0.8 * 0.8 = 0.64.
        state = 1.0F - (entity.fuse - partialTick + 1.0F) / 100.0F;
        l = 0.8F;

        float alpha = state * l;

        this.bindEntityTexture(entity);
        GlStateManager3.translate(-0.5F, -0.5F, 0.5F);
        blockRendererDispatcher.renderBlockBrightness(Blocks.TNT.getDefaultState(), entity.getBrightness(partialTick));
        GlStateManager3.translate(0.0F, 0.0F, 1.0F);

        // flashing white overlay every five ticks
        if (entity.fuse / 5 % 2 == 0) {
            // With texturing and lighting off and blending on, the second block pass appears as a
            // flat white tint at the computed alpha.
            GlStateManager3.disableTexture2D();
            GlStateManager3.disableLighting();
            GlStateManager3.enableBlend();
            GlStateManager3.blendFunc(770, 772);
            GlStateManager3.color(1.0F, 1.0F, 1.0F, alpha);
            // The negative offset pulls the overlay toward the viewer, so it does not depth-fight
            // with the block already drawn at the same depth.
            GlStateManager3.doPolygonOffset(-3.0F, -3.0F);
            GlStateManager3.enablePolygonOffset();
            blockRendererDispatcher.renderBlockBrightness(Blocks.TNT.getDefaultState(), 1.0F);
            // Each state change is undone here, so renders that follow start from the usual GL
            // state.
            GlStateManager3.doPolygonOffset(0.0F, 0.0F);
            GlStateManager3.disablePolygonOffset();
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager3.disableBlend();
            GlStateManager3.enableLighting();
            GlStateManager3.enableTexture2D();
        }

        // The matrix is popped before the superclass call, so the superclass draws with the
        // untransformed matrix.
        GlStateManager3.popMatrix();
        super.doRender(entity, x, y, z, yaw, partialTick);
    }

    protected ResourceLocation getTexture(PrimedTnt entity) {
        // Always returns the block texture atlas, because the entity is drawn as a block model.
        return BlockRenderState.locationBlocks;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // The cast throws if a non-PrimedTnt entity is passed.
        return getTexture(((PrimedTnt) entity));
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTick) {
        this.doRender((PrimedTnt) entity, x, y, z, yaw, partialTick);
    }
}
