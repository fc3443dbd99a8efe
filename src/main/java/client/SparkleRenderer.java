/*
 * Draws a dragon's death effect while deathTicks is positive. Rays are light-coloured triangle
 * fans with random orientations, and their count and size grow as death progresses. GL state is
 * changed for additive, untextured drawing and restored afterwards.
 */
package client;

import java.util.Random;
import render.BufferBuilder;
import game.DragonEntity;

public class SparkleRenderer implements EntityRenderer2 {



    public void renderDragon(DragonEntity entity, float x, float y, float partialTicks, float yaw, float pitch, float scale, float alpha) {
        if (entity.deathTicks > 0) {
            Tessellator tessellator = Tessellator.getInstance();
            BufferBuilder vertexbuffer = tessellator.getBuffer();
            RenderHelper2.disableLighting();
            // Death progress reaches 1 at 200 ticks; for example, deathTicks 100 with partialTicks
            // 0 gives 0.5.
            float f = ((float) entity.deathTicks + partialTicks) / 200.0F;
            float f1 = 0.0F;

            // f1 ramps from 0 to 1 over the last fifth of progress; f = 0.9 gives f1 = 0.5.
            if (f > 0.8F) {
                f1 = (f - 0.8F) / 0.2F;
            }

            // A fixed seed gives the same ray layout on every frame, so rays do not flicker; only
            // their count and the f * 90 spin change.
            Random random = new Random(432L);
            GlStateManager3.disableTexture2D();
            // 7425 and later 7424 match OpenGL's smooth and flat shade-model values, and
            // blendFunc(770, 1) matches source-alpha with one, giving additive blending.
            GlStateManager3.shadeModel(7425);
            GlStateManager3.enableBlend();
            GlStateManager3.blendFunc(770, 1);
            GlStateManager3.disableAlpha();
            GlStateManager3.enableCull();
            GlStateManager3.depthMask(false);
            GlStateManager3.pushMatrix();
            GlStateManager3.translate(0.0F, -1.0F, -2.0F);

            // The ray count is (f + f²) / 2 * 60; f = 0.5 gives 22.5, so rays 0 to 22 are drawn,
            // and f = 1 gives 60. The rotations are not pushed per ray, so each ray turns further
            // from the previous one.
            for (int i = 0; (float) i < (f + f * f) / 2.0F * 60.0F; ++i) {
                GlStateManager3.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager3.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager3.rotate(random.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager3.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager3.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager3.rotate(random.nextFloat() * 360.0F + f * 90.0F, 0.0F, 0.0F, 1.0F);
                // Mode 6 matches OpenGL's triangle fan, so the first vertex is the centre and the
                // others form the rim.
                vertexbuffer.begin(6);
                // Ray length is 5 to 25 plus up to 10 as f1 rises; width is 1 to 3 plus up to 2.
                float f2 = random.nextFloat() * 20.0F + 5.0F + f1 * 10.0F;
                float f3 = random.nextFloat() * 2.0F + 1.0F + f1 * 2.0F;
                // The centre alpha fades to 0 as f1 reaches 1, and rim vertices have alpha 0, so
                // each ray fades outward.
                vertexbuffer.setColorRgba(16777215, (int) (255.0F * (1.0F - f1)));
                vertexbuffer.addVertex(0.0D, 0.0D, 0.0D);
                vertexbuffer.setColorRgba(16711935, 0);
                // The three rim points lie 120 degrees apart on a circle of radius f3, and the
                // last vertex repeats the first to close the fan.
                vertexbuffer.addVertex(-0.866D * (double) f3, f2, (double) (-0.5F * f3));
                vertexbuffer.addVertex(0.866D * (double) f3, f2, (double) (-0.5F * f3));
                vertexbuffer.addVertex(0.0D, f2, (double) (1.0F * f3));
                vertexbuffer.addVertex(-0.866D * (double) f3, f2, (double) (-0.5F * f3));
                tessellator.draw();
            }

            // Undoes the state changes in roughly reverse order, so later rendering sees depth
            // writes, texturing, alpha and lighting enabled again.
            GlStateManager3.popMatrix();
            GlStateManager3.depthMask(true);
            GlStateManager3.disableCull();
            GlStateManager3.disableBlend();
            GlStateManager3.shadeModel(7424);
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager3.enableTexture2D();
            GlStateManager3.enableAlpha();
            RenderHelper2.enableLighting();
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    @Override
    public void render(LivingEntity2 entity, float x, float y, float partialTicks, float yaw, float pitch, float scale, float alpha) {
        // Casts to DragonEntity, so any other living entity throws ClassCastException.
        renderDragon((DragonEntity) entity, x, y, partialTicks, yaw, pitch, scale, alpha);
    }
}
