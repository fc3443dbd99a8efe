/*
 * Draws a swelling mob with a quadruped model and an energy swirl layer, inflating the model and
 * tinting it white as the mob's swell progress rises. The base renderer calls preRenderCallback,
 * getOverlayColor and getEntityTexture with a general entity type. Each override casts it to
 * ExplosiveMob and hands it to a typed helper, so passing any other entity type throws
 * ClassCastException.
 */
package game;

import client.BaseSelector;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EnergySwirlLayer;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.GlStateManager3;
import client.RenderManager;

public class ExplosiveMobRenderer extends BaseSelector {
    private static final String TEXTURE_PATH = "";
    /**
     * Built once and returned for every mob on every frame.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExplosiveMobRenderer.TEXTURE_PATH);

    public ExplosiveMobRenderer(RenderManager renderManagerIn) {
        super(renderManagerIn, new QuadrupedModel(), 0.5F);
        addLayer(new EnergySwirlLayer(this));
    }

    // Inflates the model as it swells, with a slight jitter.
    protected void applyScale(ExplosiveMob entitylivingbaseIn, float partialTickTime) {
        float f = entitylivingbaseIn.getSwellProgress(partialTickTime);
        // The jitter uses the unclamped progress: the sine has amplitude f * 0.01, so at f = 0.5
        // the factor stays between 0.995 and 1.005.
        float f1 = 1.0F + MathUtils.sin(f * 100.0F) * f * 0.01F;
        f = MathUtils.clampFloat(f, 0.0F, 1.0F);
        // Squaring twice gives the fourth power, so growth stays small until late: f = 0.5 becomes
        // 0.0625.
        f = f * f;
        f = f * f;
        // At f = 1 with no jitter, width and depth scale by 1.4 and height by 1.1. Dividing height
        // by the jitter makes the model flatten as it widens.
        float f2 = (1.0F + f * 0.4F) * f1;
        float f3 = (1.0F + f * 0.1F) / f1;
        GlStateManager3.scale(f2, f3, f2);
    }

    // White overlay that blinks while swelling; alpha in the top byte.
    protected int getPulseColor(ExplosiveMob entitylivingbaseIn, float partialTickTime, float pulseTime) {
        float f = entitylivingbaseIn.getSwellProgress(pulseTime);
        // Alternates between 0 and 1 every 0.1 of progress, for example f = 0.35 gives 3 % 2 = 1.
        int alpha = (int) (f * 10.0F) % 2;
        // With the flag clear, even steps return no overlay and odd steps use alpha f * 51 (f =
        // 0.35 gives 17). With the flag set, alpha stays at the blink value 0 or 1.
        if(Config.flag == 0) {
            if(alpha == 0){
                return 0;
            }
            alpha = (int) (f * 0.2F * 255.0F);
        }
        alpha = MathUtils.clampInt(alpha, 0, 255);
        int i = 16777215;
        // 16777215 is 0xFFFFFF, white in RGB. Alpha 17 then yields 0x11FFFFFF.
        int j = alpha << 24 | i;
        return j;
    }

    protected ResourceLocation getTexture(ExplosiveMob entity) {
        return TEXTURE;
    }

    @Override
    protected void preRenderCallback(LivingEntity2 entitylivingbaseIn, float partialTickTime) {
        applyScale((ExplosiveMob) entitylivingbaseIn, partialTickTime);
    }

    @Override
    protected int getOverlayColor(LivingEntity2 entitylivingbaseIn, float partialTickTime, float pulseTime) {
        return getPulseColor((ExplosiveMob) entitylivingbaseIn, partialTickTime, pulseTime);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getTexture((ExplosiveMob) entity);
    }
}
