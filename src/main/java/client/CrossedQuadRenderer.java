/*
 * Draws a BlockEntity3 as a small textured shape made of a square end cap and four long body
 * quads, turned by the entity's blended yaw and pitch plus a fading shake. doRender pushes the
 * matrix, stacks translate, rotate and scale calls, sends each quad through the shared Tessellator
 * buffer, then pops the matrix before calling the base renderer.
 */
package client;

import org.lwjgl.opengl.GL11;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockEntity3;

public class CrossedQuadRenderer extends EntityRenderer<BlockEntity3> {
    private static final String TEXTURE_NAME = "";
    private static final ResourceLocation TEXTURE = new ResourceLocation(TEXTURE_NAME);

    public CrossedQuadRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void doRender(BlockEntity3 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.bindEntityTexture(entity);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float) x, (float) y, (float) z);
        // Yaw and pitch are blended by partialTicks; e.g. prevRotationYaw 10, rotationYaw 20 and
        // partialTicks 0.5 give 15, then -90 more degrees.
        GlStateManager3.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder bufferbuilder = tessellator.getBuffer();
        // With i at 0 the body uses V 0 to 5/32, the end cap V 5/32 to 10/32 and U 0 to 5/32.
        int i = 0;
        float bodyMinU = 0.0F;
        float bodyMaxU = 0.5F;
        float bodyMinV = (0 + i * 10) / 32.0F;
        float bodyMaxV = (5 + i * 10) / 32.0F;
        float endMinU = 0.0F;
        float endMaxU = 0.15625F;
        float endMinV = (5 + i * 10) / 32.0F;
        float endMaxV = (10 + i * 10) / 32.0F;
        // Scaling by 0.05625 makes the 16-unit body 0.9 units long.
        float scale = 0.05625F;
        // Rescaled normals keep the glNormal3f lighting right after the uniform scale below.
        GlStateManager3.enableRescaleNormal();

        // Example: arrowShake 2 and partialTicks 0.5 give shake 1.5, a wobble of -sin(4.5)*1.5,
        // about 1.47 degrees about z; at zero or below none is added.
        float shake = entity.arrowShake - partialTicks;

        if (shake > 0.0F) {
            float shakeAngle = -MathHelper.sin(shake * 3.0F) * shake;
            GlStateManager3.rotate(shakeAngle, 0.0F, 0.0F, 1.0F);
        }

        GlStateManager3.rotate(45.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.scale(scale, scale, scale);
        GlStateManager3.translate(-4.0F, 0.0F, 0.0F);

        // The end cap at x=-7 is drawn twice, with opposite vertex order and normal sign, so it
        // shows from both sides.
        GL11.glNormal3f(scale, 0.0F, 0.0F);
        bufferbuilder.startDrawingQuads();
        bufferbuilder.addVertexWithUV(-7.0D, -2.0D, -2.0D, endMinU, endMinV);
        bufferbuilder.addVertexWithUV(-7.0D, -2.0D, 2.0D, endMaxU, endMinV);
        bufferbuilder.addVertexWithUV(-7.0D, 2.0D, 2.0D, endMaxU, endMaxV);
        bufferbuilder.addVertexWithUV(-7.0D, 2.0D, -2.0D, endMinU, endMaxV);
        tessellator.draw();
        GL11.glNormal3f(-scale, 0.0F, 0.0F);
        bufferbuilder.startDrawingQuads();
        bufferbuilder.addVertexWithUV(-7.0D, 2.0D, -2.0D, endMinU, endMinV);
        bufferbuilder.addVertexWithUV(-7.0D, 2.0D, 2.0D, endMaxU, endMinV);
        bufferbuilder.addVertexWithUV(-7.0D, -2.0D, 2.0D, endMaxU, endMaxV);
        bufferbuilder.addVertexWithUV(-7.0D, -2.0D, -2.0D, endMinU, endMaxV);
        tessellator.draw();

        // Each pass adds 90 degrees to the same matrix on top of the 45-degree tilt, so the four
        // quads form two crossed planes, each faced both ways.
        for (int j = 0; j < 4; ++j) {
            GlStateManager3.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            GL11.glNormal3f(0.0F, 0.0F, scale);
            bufferbuilder.startDrawingQuads();
            bufferbuilder.addVertexWithUV(-8.0D, -2.0D, 0.0D, bodyMinU, bodyMinV);
            bufferbuilder.addVertexWithUV(8.0D, -2.0D, 0.0D, bodyMaxU, bodyMinV);
            bufferbuilder.addVertexWithUV(8.0D, 2.0D, 0.0D, bodyMaxU, bodyMaxV);
            bufferbuilder.addVertexWithUV(-8.0D, 2.0D, 0.0D, bodyMinU, bodyMaxV);
            tessellator.draw();
        }

        GlStateManager3.disableRescaleNormal();
        // Popping undoes every transform above before the base renderer runs.
        GlStateManager3.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(BlockEntity3 entity) {
        return this.TEXTURE;
    }
}
