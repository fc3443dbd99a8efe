/*
 * Smoke-like particle whose velocity comes mostly from the caller, and which shrinks and brightens
 * as it ages. The constructor fixes colour, lifetime and texture. onUpdate advances age and
 * position, and the render and brightness overrides derive an age-over-lifetime fraction from the
 * same fields. Config.mode picks between two update and lighting branches.
 */
package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class SmokeParticle extends Particle
{
    /**
     * Scale chosen by the base constructor, which rendering shrinks from on each frame.
     */
    private float initialScale;
    
    public SmokeParticle(final World varWorld, final double varX, final double varY, final double varZ, final double varMotionX, final double varMotionY, final double varMotionZ) {
        super(varWorld, varX, varY, varZ, varMotionX, varMotionY, varMotionZ);
        // Motion set by the base constructor is cut to about 1 percent before the passed velocity
        // is added, so only a small share of it remains on top of the caller's velocity.
        this.motionX *= 0.009999999776482582;
        this.motionY *= 0.009999999776482582;
        this.motionZ *= 0.009999999776482582;
        this.motionX += varMotionX;
        this.motionY += varMotionY;
        this.motionZ += varMotionZ;
        // The jittered positions are drawn from the random source but not used
        final double jitterX = varX + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.05f;
        final double jitterY = varY + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.05f;
        final double jitterZ = varZ + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.05f;
        this.initialScale = this.particleScale;
        this.particleRed = 1.0f;
        this.particleGreen = 1.0f;
        this.particleBlue = 1.0f;
        // For a random r in [0,1) the divisor lies in [0.2,1.0), so the lifetime runs from 12
        // ticks (r near 1) to 44 ticks (r = 0).
        this.particleMaxAge = (int)(8.0 / (Math.random() * 0.8 + 0.2)) + 4;
        this.canCollide = true;
        this.setParticleTextureIndex(48);
    }
    
    @Override
    public void renderParticle(final BufferBuilder varBufferBuilder, final Entity varEntity, final float varPartialTicks, final float varPosX, final float varPosY, final float varPosZ, final float varPosXZ, final float varYZ) {
        final float progress = (this.particleAge + varPartialTicks) / this.particleMaxAge;
        // Scale falls from full at birth to half at end of life; at progress 0.5 it is 1 - 0.125 =
        // 0.875 of the initial scale.
        this.particleScale = this.initialScale * (1.0f - progress * progress * 0.5f);
        super.renderParticle(varBufferBuilder, varEntity, varPartialTicks, varPosX, varPosY, varPosZ, varPosXZ, varYZ);
    }
    
    @Override
    public int getBrightnessForRender(final float varPartialTicks) {
        final float progress = MathHelper.clamp((this.particleAge + varPartialTicks) / this.particleMaxAge, 0.0f, 1.0f);
        final int packed = super.getBrightnessForRender(varPartialTicks);
        // Block light sits in the low byte of the packed value and sky light in bits 16 to 23.
        int blockLight = packed & 0xFF;
        final int skyLight = packed >> 16 & 0xFF;
        // Block light gains up to 15 * 16 = 240 over the lifetime, for example 120 at half life;
        // only the default branch caps it at 240.
        blockLight += (int)(progress * 15.0f * 16.0f);
        if (Config.mode != 0) {
            return blockLight | 240;
        }
        if (blockLight > 240) {
            blockLight = 240;
        }
        return blockLight | skyLight << 16;
    }
    
    @Override
    public float getBrightness(final float varPartialTicks) {
        final float progress = MathHelper.clamp((this.particleAge + varPartialTicks) / this.particleMaxAge, 0.0f, 1.0f);
        // Blends from 1.0 at birth (progress 0) to the base brightness at end of life (progress
        // 1).
        return super.getBrightness(varPartialTicks) * progress + (1.0f - progress);
    }
    
    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        final int age = this.particleAge++;
        if (Config.mode != 0) {
            // In non-zero mode the first tick neither moves nor damps the particle, and afterwards
            // only horizontal motion is damped, so vertical speed stays constant.
            if (age == 0) {
                return;
            }
            if (age >= this.particleMaxAge) {
                this.setExpired();
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
        else {
            // Age is compared before its increment, and the tick that expires the particle still
            // moves it once.
            if (age >= this.particleMaxAge) {
                this.setExpired();
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.9599999785423279;
            this.motionY *= 0.9599999785423279;
            this.motionZ *= 0.9599999785423279;
            if (this.onGround) {
                this.motionX *= 0.699999988079071;
                this.motionZ *= 0.699999988079071;
            }
        }
    }
}
