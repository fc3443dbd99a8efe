/*
 * A grey, non-colliding particle that grows to full size almost at once, counts its texture index
 * down as it ages and slows a little each tick. When a player is within 2 blocks and the particle
 * is above that player's feet, it is pulled down toward them. The constructor fixes the random
 * tint and lifetime and keeps the starting scale in baseScale. renderParticle rescales from that
 * value each frame.
 */
package Lanbelia;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import game.Player2;
import game.World;

public class SmokeParticle extends Particle {
    /**
     * The scale set in the constructor; renderParticle scales from this value so that the growth
     * does not build up across frames.
     */
    float baseScale;

    public SmokeParticle(World world, double xCoord, double yCoord, double zCoord, double xSpeedIn, double ySpeedIn, double zSpeedIn) {
        // The superclass gets zero speeds. Whatever motion it sets is scaled to a tenth before the
        // caller's speeds are added.
        super(world, xCoord, yCoord, zCoord, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += xSpeedIn;
        this.motionY += ySpeedIn;
        this.motionZ += zSpeedIn;
        // All three channels share one value between about 0.7 and 1.0, so the tint is always a
        // shade of grey.
        this.particleBlue = this.particleGreen = this.particleRed = 1.0F - (float) (Math.random() * 0.30000001192092896D);
        // The two multipliers give an overall factor of 1.875 on the inherited scale.
        this.particleScale *= 0.75F;
        this.particleScale *= 2.5F;
        this.baseScale = this.particleScale;
        // The denominator falls in [0.3, 1.1), which gives 7 to 26 ticks. Multiplying by 2.5 and
        // truncating gives a lifetime of 17 to 65 ticks.
        this.particleMaxAge = (int) (8.0D / (Math.random() * 0.8D + 0.3D));
        this.particleMaxAge = (int) ((float) this.particleMaxAge * 2.5f);
        this.canCollide = false;
    }

    @Override
    public void renderParticle(BufferBuilder worldRendererIn, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float f = ((float) this.particleAge + partialTicks) / (float) this.particleMaxAge;
        // Multiplying by 32 means full size is reached after 1/32 of the lifetime. With a maximum
        // age of 32, age 0 plus partial tick 0.5 gives half size, and age 1 gives full size.
        f = MathHelper.clamp(f * 32.0F, 0.0F, 1.0F);
        this.particleScale = this.baseScale * f;
        super.renderParticle(worldRendererIn, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    /**
     * Called to update the particle's position/logic.
     */
    @Override
    public void onUpdate() {
        // Previous positions are saved before moving so that rendering can interpolate between
        // ticks.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The check compares the age before the increment, so the particle still moves during the
        // tick in which it expires.
        if (this.particleAge++ >= this.particleMaxAge) {
            this.setExpired();
        }

        // Integer division makes the index fall as age rises; with a maximum age of 20, age 10
        // gives 7 - 80/20 = 3.
        int i = 7 - this.particleAge * 8 / this.particleMaxAge;
        this.setParticleTextureIndex(i);

        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;

        Player2 entityplayer = this.world.getClosestPlayer(this, 2.0D);

        if (entityplayer != null) {
            double d0 = this.posY - entityplayer.getBoundingBox().minY;

            if (d0 > 0.0D) {
                // Closes 20% of the gap to the player's feet each tick; at posY 65 with the
                // player's minY at 64, posY becomes 64.8. Vertical motion is blended toward the
                // player's motion by the same fraction.
                this.posY += (entityplayer.getBoundingBox().minY - this.posY) * 0.2D;
                this.motionY += (entityplayer.motionY - this.motionY) * 0.2D;
                // posY was changed directly, so the new position is applied again through
                // setPosition.
                this.setPosition(this.posX, this.posY, this.posZ);
            }
        }

        if (this.onGround) {
            // Ground contact adds a further 0.7 horizontal damping on top of the 0.96 applied
            // every tick.
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }
}
