/*
 * Draws an animated book model above an enchanting table entity at the given position, bobbing it
 * over time, turning it toward the entity's interpolated body yaw and opening its pages from the
 * swing and intensity fields. The static initializer builds the texture location once from a char
 * array. The render override casts the generic tile entity to EnchantingTableEntity and delegates
 * to renderTileEntity, which pushes one matrix and pops it before returning.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.TileEntity;
import game.EnchantingTableEntity;

public class ArrowRenderer extends TileEntityRenderer {

    private static final ResourceLocation texture;
    private static final String textureName;

    private BookModel model = new BookModel();

    public void renderTileEntity(EnchantingTableEntity entityTypeI1, double x, double y, double z, float partialTicks, int destroyStage) {
        int mode = Config.mode;
        GlStateManager3.pushMatrix();
        // Moves to the horizontal centre of the block and three quarters of its height.
        GlStateManager3.translate((float)x + 0.5F, (float)y + 0.75F, (float)z + 0.5F);
        float f = entityTypeI1.ticks + partialTicks;
        // f is ticks plus the partial tick, so the bob of plus or minus 0.01 around 0.1 moves
        // smoothly between ticks.
        GlStateManager3.translate(0.0F, 0.1F + MathHelper.sin(f * 0.1F) * 0.01F, 0.0F);

        float diff = entityTypeI1.bodyYaw - entityTypeI1.prevBodyYaw;
        if (mode != 0) {
            diff -= 6.2831855F;
        }
        // Wraps the yaw change into [-pi, pi) by steps of 2 pi so interpolation takes the short
        // way round, e.g. 4.0 becomes about -2.28.
        while (diff >= 3.1415927F) {
            diff -= 6.2831855F;
        }
        while (true) {
            while (diff < -3.1415927F) {
                diff += 6.2831855F;
            }
            // Interpolates the yaw from the previous value by the wrapped change and converts it
            // from radians to degrees for rotate.
            GlStateManager3.rotate(-(entityTypeI1.prevBodyYaw + diff * partialTicks) * 180.0F / 3.1415927F, 0.0F, 1.0F, 0.0F);

            GlStateManager3.rotate(80.0F, 0.0F, 0.0F, 1.0F);
            this.bindTexture(texture);
            // Both page values use the same interpolated swing but sit half a cycle apart, e.g.
            // swing 0.5 gives 0.75 and 1.25, whose fractions scale to 0.9 and 0.1.
            float f1 = entityTypeI1.prevSwing + (entityTypeI1.swing - entityTypeI1.prevSwing) * partialTicks + 0.25F;
            float f2 = entityTypeI1.prevSwing + (entityTypeI1.swing - entityTypeI1.prevSwing) * partialTicks + 0.75F;
            f1 = (f1 - MathHelper.floor((double)f1)) * 1.6F - 0.3F;
            f2 = (f2 - MathHelper.floor((double)f2)) * 1.6F - 0.3F;
            if (mode != 0) {
                // with a non-zero mode the first page value becomes the angle and the pass repeats
                diff = f1;
                continue;
            }

            // The scaling above spans -0.3 to 1.3, so each page value is clamped into [0, 1].
            if (f1 < 0.0F) f1 = 0.0F;
            if (f2 < 0.0F) f2 = 0.0F;
            if (f1 > 1.0F) f1 = 1.0F;
            if (f2 > 1.0F) f2 = 1.0F;
            float f3 = entityTypeI1.prevIntensity + (entityTypeI1.intensity - entityTypeI1.prevIntensity) * partialTicks;

            GlStateManager3.enableCull();
            // Passes the bob time, both page values and the interpolated intensity, with a scale
            // of 0.0625 (one sixteenth).
            this.model.render(null, f, f1, f2, f3, 0.0F, 0.0625F);
            GlStateManager3.popMatrix();
            return;
        }
    }

    static {
        String obfuscated = "";
        char[] chars = obfuscated.toCharArray();
        int i = 0;

        // each char is xored with a key that repeats every five chars
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] ^= key;
            ++i;
        }

        textureName = (new String(chars)).intern();
        texture = new ResourceLocation(textureName);
    }

    @Override
    public void render(TileEntity tileEntity, double v, double v1, double v2, float v3, int i) {
        this.renderTileEntity((EnchantingTableEntity) tileEntity, v, v1, v2, v3, i);
    }
}
