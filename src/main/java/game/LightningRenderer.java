/*
 * Renders a lightning bolt as stacked, untextured, translucent square tubes, one segment at a
 * time. Every random step comes from Random instances seeded with entity.seed, so an entity gets
 * the same shape each frame and in each of the four passes. The main bolt spans eight 16-unit
 * segments and ends centred on x + 0.5, z + 0.5, and two shorter branches fork from it. Graphics
 * state is pushed before drawing and popped after it.
 */
package game;

import java.util.Random;
import render.BufferBuilder;
import client.GlStateManager3;
import client.ResourceLocation;
import client.Tessellator;
import client.Entity;
import client.RenderManager;
import client.EntityRenderer;

public class LightningRenderer
        extends EntityRenderer {
    public LightningRenderer(RenderManager manager) {
        super(manager);
    }

    public void doRender(BlockSpawnerEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        Tessellator tes = Tessellator.getInstance();
        BufferBuilder buffer = tes.getBuffer();
        GlStateManager3.pushState();
        GlStateManager3.disableTexture();
        GlStateManager3.disableLighting();
        GlStateManager3.blendFunc(770, 1);
        double[] offsetsX = new double[8];
        double[] offsetsZ = new double[8];
        double offsetX = 0.0D;
        double offsetZ = 0.0D;
        Random random = new Random(entity.seed);

        // Horizontal offsets of the main bolt, walking from the top segment down.
        int pass;
        double dx;
        double dz;
        // Index 7 gets 0 and each lower index a running sum of -5..5 steps; for example, draws +3
        // then -2 give offsetsX[7] = 0, [6] = 3, [5] = 1, and offsetX ends as the total drift.
        for (pass = 7; pass >= 0; --pass) {
            offsetsX[pass] = offsetX;
            offsetsZ[pass] = offsetZ;
            offsetX += (double) (random.nextInt(11) - 5);
            offsetZ += (double) (random.nextInt(11) - 5);
        }

        // Each pass redraws the same paths with radius 0.1, 0.3, 0.5 and then 0.7.
        for (pass = 0; pass < 4; ++pass) {
            // Reseeding makes branch 0 replay the exact draws that built offsetsX, so all passes
            // follow identical paths.
            Random branchRandom = new Random(entity.seed);

            for (int branch = 0; branch < 3; ++branch) {
                int start = 7;
                int end = 0;
                // Branch 0 covers segments 7 down to 0, branch 1 covers 6 to 4, branch 2 covers 5
                // to 3, and branches jitter by -15..15.
                if (branch > 0) {
                    start = 7 - branch;
                }
                if (branch > 0) {
                    end = start - 2;
                }

                // Subtracting the total drift makes each branch start where the main bolt sits at
                // height (start + 1) * 16, and brings the main bolt's offset back to 0 at its
                // bottom.
                dx = offsetsX[start] - offsetX;
                dz = offsetsZ[start] - offsetZ;

                for (int segment = start; segment >= end; --segment) {
                    // The old offset places this segment's top and the new one its bottom, so
                    // neighbouring segments meet.
                    double prevDx = dx;
                    double prevDz = dz;
                    double topRadius;
                    if (branch == 0) {
                        dx += (double) (branchRandom.nextInt(11) - 5);
                        dz += (double) (branchRandom.nextInt(11) - 5);
                    } else {
                        dx += (double) (branchRandom.nextInt(31) - 15);
                        dz += (double) (branchRandom.nextInt(31) - 15);
                    }

                    buffer.begin(5);
                    float brightness = 0.5F;
                    buffer.color(0.9F * brightness, 0.9F * brightness, 1.0F * brightness, 0.3F);
                    topRadius = 0.1D + 0.2D * (double) pass;
                    if (branch == 0) {
                        // The main bolt narrows downward: at pass 0, segment 7, the top radius is
                        // 0.1 * 1.7 = 0.17 and the bottom 0.1 * 1.6 = 0.16.
                        topRadius *= (double) segment * 0.1D + 1.0D;
                    }

                    double bottomRadius = 0.1D + 0.2D * (double) pass;
                    if (branch == 0) {
                        bottomRadius *= (double) (segment - 1) * 0.1D + 1.0D;
                    }

                    // Corner 4 repeats corner 0, so the ten bottom/top vertices close the tube.
                    for (int corner = 0; corner < 5; ++corner) {
                        double topX = x + 0.5D - topRadius;
                        double topZ = z + 0.5D - topRadius;
                        if (corner == 1 || corner == 2) {
                            topX += topRadius * 2.0D;
                        }
                        if (corner == 2 || corner == 3) {
                            topZ += topRadius * 2.0D;
                        }

                        double bottomX = x + 0.5D - bottomRadius;
                        double bottomZ = z + 0.5D - bottomRadius;
                        if (corner == 1 || corner == 2) {
                            bottomX += bottomRadius * 2.0D;
                        }
                        if (corner == 2 || corner == 3) {
                            bottomZ += bottomRadius * 2.0D;
                        }

                        buffer.pos(bottomX + dx, y + (double) (segment * 16), bottomZ + dz);
                        buffer.pos(topX + prevDx, y + (double) ((segment + 1) * 16), topZ + prevDz);
                    }

                    tes.draw();
                }
            }
        }

        GlStateManager3.enableTexture();
        GlStateManager3.enableLighting();
        GlStateManager3.popState();
    }

    protected ResourceLocation getTexture(BlockSpawnerEntity entity) {
        return null;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // Both Entity overloads cast to BlockSpawnerEntity, so any other entity throws
        // ClassCastException.
        return this.getTexture((BlockSpawnerEntity) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((BlockSpawnerEntity) entity, x, y, z, yaw, partialTicks);
    }
}
