/*
 * Particle that hovers around a fixed origin, displaced along its velocity by a curve over its
 * lifetime while it grows and brightens. onUpdate rebuilds the position from the stored origin on
 * each tick instead of adding motion, and the render and brightness overrides reuse the
 * age-over-lifetime fraction.
 */
package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class SpellParticle extends Particle
{
    private float initialScale;
    private double originX;
    private double originY;
    private double originZ;
    
    protected SpellParticle(final World varWorld, final double varX, final double varY, final double varZ, final double varMotionX, final double varMotionY, final double varMotionZ) {
        super(varWorld, varX, varY, varZ, varMotionX, varMotionY, varMotionZ);
        // Motion is reset to the passed values and serves as a fixed offset vector, not a per-tick
        // velocity.
        this.motionX = varMotionX;
        this.motionY = varMotionY;
        this.motionZ = varMotionZ;
        this.posX = varX;
        this.originX = varX;
        this.posY = varY;
        this.originY = varY;
        this.posZ = varZ;
        this.originZ = varZ;
        // With tint in [0.4,1.0), red = tint, green = 0.3 * tint and blue = 0.9 * tint; a tint of
        // 0.5 gives 0.5, 0.15 and 0.45.
        final float tint = this.rand.nextFloat() * 0.6f + 0.4f;
        this.initialScale = (this.particleScale = this.rand.nextFloat() * 0.2f + 0.5f);
        this.particleGreen = (this.particleRed = 1.0f * tint);
        this.particleBlue = tint;
        this.particleGreen *= 0.3f;
        this.particleBlue *= 0.9f;
        this.particleMaxAge = (int)(Math.random() * 10.0) + 40;
        this.canCollide = true;
        this.setParticleTextureIndex((int)(Math.random() * 8.0));
    }
    
    @Override
    public void renderParticle(final BufferBuilder varBufferBuilder, final Entity varEntity, final float varPartialTicks, final float varPosX, final float varPosY, final float varPosZ, final float varPosXZ, final float varYZ) {
        final float remaining = 1.0f - (this.particleAge + varPartialTicks) / this.particleMaxAge;
        // Scale grows from zero at birth to the initial scale at end of life; at half life
        // remaining is 0.5, giving 0.75 of it.
        this.particleScale = this.initialScale * (1.0f - remaining * remaining);
        super.renderParticle(varBufferBuilder, varEntity, varPartialTicks, varPosX, varPosY, varPosZ, varPosXZ, varYZ);
    }
    
    @Override
    public int getBrightnessForRender(final float varPartialTicks) {
        final int packed = super.getBrightnessForRender(varPartialTicks);
        // Uses whole ticks only, with no partial ticks; the sky boost of up to 240 follows
        // progress to the fourth power, so half life adds only 240 / 16 = 15.
        final float progress = this.particleAge / (float)this.particleMaxAge;
        final float squared = progress * progress;
        final float fourth = squared * squared;
        final int blockLight = packed & 0xFF;
        int skyLight = packed >> 16 & 0xFF;
        skyLight += (int)(fourth * 15.0f * 16.0f);
        if (Config.mode != 0) {
            return skyLight | 240;
        }
        if (skyLight > 240) {
            skyLight = 240;
        }
        return blockLight | skyLight << 16;
    }
    
    @Override
    public float getBrightness(final float varPartialTicks) {
        final float base = super.getBrightness(varPartialTicks);
        final float progress = this.particleAge / (float)this.particleMaxAge;
        // Pulls brightness toward 1.0 by progress to the fourth power: unchanged at birth, full at
        // end of life.
        return base * (1.0f - progress * progress * progress * progress) + progress * progress * progress * progress;
    }
    
    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        final float progress = this.particleAge / (float)this.particleMaxAge;
        // Eases back toward the origin as the particle ages
        final float offset = 1.0f - (-progress + progress * progress * 2.0f);
        this.posX = this.originX + this.motionX * offset;
        this.posY = this.originY + this.motionY * offset + (1.0f - progress);
        this.posZ = this.originZ + this.motionZ * offset;
        // The check short-circuits, so in non-zero mode the particle expires on its first update
        // and age is not incremented; otherwise age grows on each tick until its old value reaches
        // the lifetime.
        if (Config.mode != 0 || this.particleAge++ >= this.particleMaxAge) {
            this.setExpired();
        }
    }
}
