/*
 * Builds a short-lived, non-colliding particle that drifts upward, is coloured from one hue value
 * and grows to full size almost at once. The constructor fixes its colour, its scale and a
 * six-tick life, and keeps the scaled size in baseScale. renderParticle rescales from baseScale
 * each frame, and onUpdate ages, moves and damps the particle when Config.mode is 0.
 */
package game;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.Config;

public class FlameParticle extends Particle {

    float baseScale;

    /**
     * Passes a size of 2.0, which with the 0.75 factor makes the particle 1.5 times the parent's
     * scale.
     */
    public FlameParticle(World world, double x, double y, double z, double r, double g, double b) {
        this(world, x, y, z, r, g, b, 2.0F);
    }

    protected FlameParticle(World world, double x, double y, double z, double r, double g, double b, float size) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        // Cuts whatever motion the parent set to about a hundredth, then adds a fixed 0.2 upward.
        this.motionX *= 0.009999999776482582;
        this.motionY *= 0.009999999776482582;
        this.motionZ *= 0.009999999776482582;
        this.motionY += 0.2;
        // Only r is read, as a phase on three sine waves a third of a turn apart. For r = 0 this
        // gives red 0.35, green about 0.91 and blue about -0.21.
        this.particleRed = MathHelper.sin(((float) r + 0.0F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.particleGreen = MathHelper.sin(((float) r + 0.33333334F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.particleBlue = MathHelper.sin(((float) r + 0.6666667F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.particleScale *= 0.75F;
        this.particleScale *= size;
        // Kept so that renderParticle scales from the full size each frame instead of compounding.
        this.baseScale = this.particleScale;
        this.particleMaxAge = 6;
        this.canCollide = false;
        this.setTextureIndex(64);
    }

    @Override
    public void renderParticle(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // With a max age of 6, progress times 32 reaches 1 once age plus partialTicks passes
        // 0.1875, so the particle is full size within its first tick.
        float progress = ((float) this.particleAge + partialTicks) / (float) this.particleMaxAge;
        progress = MathHelper.clamp(progress * 32.0F, 0.0F, 1.0F);
        this.particleScale = this.baseScale * progress;
        super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public void onUpdate() {
        int mode = Config.mode;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // state first holds the age before the increment, so a max age of 6 expires the particle
        // on the update where that age is 6.
        int state = this.particleAge++;
        if (mode == 0) {
            if (state >= this.particleMaxAge) {
                this.setExpired();
            }

            this.move(this.motionX, this.motionY, this.motionZ);
            // state is reused as the sign of vertical movement: 1 rising, 0 level, -1 falling.
            state = this.posY > this.prevPosY ? 1 : this.posY == this.prevPosY ? 0 : -1;
        }

        if (mode == 0) {
            if (state == 0) {
                this.motionX *= 1.1;
                this.motionZ *= 1.1;
            }

            this.motionX *= 0.6600000262260437;
            this.motionY *= 0.6600000262260437;
            this.motionZ *= 0.6600000262260437;
            if (mode != 0) {
                this.motionZ *= 0.699999988079071;
                return;
            }
            // state now means on the ground, and a grounded particle loses a further 30% of its
            // horizontal speed.
            state = this.onGround ? 1 : 0;
        }

        if (state == 0) {
            return;
        }
        this.motionX *= 0.699999988079071;
        this.motionZ *= 0.699999988079071;
    }

}
