/*
 * Draws an AbstractArrow entity as a camera-facing square textured with the FIRE_CHARGE item
 * sprite, scaled by the factor given at construction. getEntityTexture returns the block atlas, so
 * bindEntityTexture binds the sheet that the sprite's UVs refer to. The Entity-typed overrides
 * cast to AbstractArrow and forward to the typed versions.
 */
package client;

import render.BufferBuilder;
import mod.Items;
import game.AbstractArrow;

public class ScaledSpriteRenderer extends EntityRenderer {
    private float scale;

    public ScaledSpriteRenderer(RenderManager manager,float scale){
        super(manager);
        this.scale = scale;
    }
    public void doRender(AbstractArrow spriteEntity, double x, double y, double z, float yaw, float partialTicks) {
        GlStateManager3.pushMatrix();
        this.bindEntityTexture(spriteEntity);
        GlStateManager3.translate((float)x, (float)y, (float)z);
        GlStateManager3.enableRescaleNormal();
        // Dividing by 1.0F leaves scale unchanged, so scaling is uniform on all three axes.
        GlStateManager3.scale(scale /1.0F, scale/1.0F, scale/1.0F);
        TextureAtlasSprite textureatlassprite = Minecraft2.getMinecraft().getRenderItem().getItemModelMesher().getSprite(Items.FIRE_CHARGE);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder worldrenderer = tessellator.getBuffer();
        float f2 = textureatlassprite.getMinU();
        float f3 = textureatlassprite.getMaxU();
        float f4 = textureatlassprite.getMinV();
        float f5 = textureatlassprite.getMaxV();
        float f6 = 1.0F;
        // The quad is one unit square; the offsets 0.5 and 0.25 place it from x -0.5 to 0.5 and
        // from y -0.25 to 0.75 around the entity.
        float f7 = 0.5F;
        float f8 = 0.25F;
        // Turning by the viewer's yaw and then pitch makes the quad face the camera.
        GlStateManager3.rotate(180.0F - this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(-this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        worldrenderer.begin();
        worldrenderer.normal(0.0F, 1.0F, 0.0F);
        // Corners run counter-clockwise from bottom-left; bottom corners take maxV and top corners
        // minV, which keeps the sprite upright.
        worldrenderer.addVertexWithUV(0.0F - f7, 0.0F - f8, 0.0D, f2, f5);
        worldrenderer.addVertexWithUV(f6 - f7, 0.0F - f8, 0.0D, f3, f5);
        worldrenderer.addVertexWithUV(f6 - f7, 1.0F - f8, 0.0D, f3, f4);
        worldrenderer.addVertexWithUV(0.0F - f7, 1.0F - f8, 0.0D, f2, f4);
        tessellator.draw();
        GlStateManager3.disableRescaleNormal();
        GlStateManager3.popMatrix();
        super.doRender(spriteEntity, x, y, z, yaw, partialTicks);
    }


    protected ResourceLocation getEntityTexture(AbstractArrow spriteEntity) {
        return BlockRenderState.locationBlocks;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((AbstractArrow)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((AbstractArrow)entity,x,
                y,z,yaw,partialTicks);
    }
}
