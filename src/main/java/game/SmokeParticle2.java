/*
 * A grey smoke puff that drifts on a damped share of its launch velocity, shifts toward red as its
 * green and blue fade, and grows from nothing to full size while drawn. The constructor derives
 * size and lifetime from scaleFactor, stores the full size in baseScale and then runs one
 * onUpdate. renderParticle rewrites particleScale every frame from baseScale, so baseScale must be
 * set before the first render. Aging, movement and drag in onUpdate run only while Config.flowFlag
 * is 0.
 */
package game;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.Config;

public class SmokeParticle2 extends Particle
{
    /**
     * Full size reached at the end of the grow-in; particleScale is overwritten from it on each
     * render.
     */
    float baseScale;

    public SmokeParticle2(World world1, double d, double d1, double d2,
            double d3, double d4, double d5)
    {
        this(world1, d, d1, d2, d3, d4, d5, 1.0F);
    }

    protected SmokeParticle2(World world, double d, double d1, double d2,
            double d3, double d4, double d5, float scaleFactor)
    {
        super(world, d, d1, d2, 0.0D, 0.0D, 0.0D);
        // Keeps a tenth of whatever motion the superclass set, then adds 0.4 of the caller's
        // velocity.
        this.motionX *= 0.10000000149011612F;
        this.motionY *= 0.10000000149011612F;
        this.motionZ *= 0.10000000149011612F;
        this.motionX += d3 * 0.4D;
        this.motionY += d4 * 0.4D;
        this.motionZ += d5 * 0.4D;
        // One random value in [0.6, 0.9) goes to all three channels, so the puff starts grey.
        this.particleRed = particleGreen = particleBlue = (float)(Math.random() * 0.30000001192092896D + 0.6000000238418579D);
        this.particleScale *= 0.75F;
        this.particleScale *= scaleFactor;
        this.baseScale = this.particleScale;
        // The denominator lies in [0.6, 1.4), giving 4 to 10 ticks; scaleFactor then stretches it,
        // so 8 ticks at factor 2.0 becomes 16.
        this.particleMaxAge = (int)(6D / (Math.random() * 0.8D + 0.6D));
        this.particleMaxAge = (int)((float)this.particleMaxAge * scaleFactor);
        this.noClip = false;
        this.setTextureIndex(65);
        // This update already advances age by one and applies the first move before the particle
        // is drawn.
        this.onUpdate();
    }

    /**
     * Renders the particle
     */
    @Override
    public void renderParticle(BufferBuilder buffer, Entity viewEntity, float partialTicks,
            float rotX, float rotZ, float rotYZ, float rotXY,
            float rotXZ)
    {
        float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
        // Scaling by 32 reaches full size after a thirty-second of the lifetime; with maxAge 8
        // that is after a quarter tick.
        progress *= (float)32;
        progress = MathHelper.clamp(progress, 0.0F, 1.0F);
        this.particleScale = this.baseScale * progress;
        super.renderParticle(buffer, viewEntity, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    /**
     * Updates the entity.
     */
    @Override
    public void onUpdate()
    {
        int flag = Config.flowFlag;

        this.prevPosX = posX;
        this.prevPosY = posY;
        this.prevPosZ = posZ;

        // holds the age before this tick, then whether the particle is on the ground
        int check = this.particleAge++;

        if (flag == 0)
        {
            if (check >= this.particleMaxAge)
            {
                // The particle is still moved and damped for the rest of this tick.
                this.setDead();
            }

            this.move(this.motionX, this.motionY, this.motionZ);
            this.particleGreen = (float)((double)this.particleGreen * 0.96D);
            this.particleBlue = (float)((double)this.particleBlue * 0.9D);
            this.motionX *= 0.699999988079071D;
            this.motionY *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
            // Drag of 0.7 per tick plus a small constant downward pull.
            this.motionY -= 0.019999999552965164D;
            check = this.onGround ? 1 : 0;
        }

        // When flowFlag is nonzero, check still holds the age before the increment, so the ground
        // drag below runs on every tick except the very first.
        if (check == 0)
        {
            return;
        }

        // On the ground horizontal speed falls to 0.7 × 0.7 = 0.49 of its value per tick.
        this.motionX *= 0.699999988079071D;
        this.motionZ *= 0.699999988079071D;
    }
}
