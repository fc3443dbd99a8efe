/*
 * A short-lived particle that takes the caller's velocity, slows by friction with no gravity, and
 * grows while cycling four texture frames until its lifetime ends.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class GrowingParticle extends Particle
{
    protected GrowingParticle(final World world, final double x, final double y, final double z, final double mx, final double my, final double mz) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        motionX *= 0.30000001192092896;
        motionY = Math.random() * 0.20000000298023224 + 0.10000000149011612;
        motionZ *= 0.30000001192092896;
        particleRed = 1.0f;
        particleGreen = 1.0f;
        particleBlue = 1.0f;
        setTextureIndex(19);
        setSize(0.01f, 0.01f);
        // For a random r in [0, 1) the lifetime is 8 to 40 ticks, e.g. r = 0.5 gives 8 / 0.6,
        // truncated to 13.
        this.particleMaxAge = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.particleGravity = 0.0f;
        // The caller's motion becomes the final velocity.
        motionX = mx;
        motionY = my;
        motionZ = mz;
    }
    
    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY -= this.particleGravity;
        move(motionX, motionY, motionZ);
        motionX *= 0.9800000190734863;
        motionY *= 0.9800000190734863;
        motionZ *= 0.9800000190734863;
        // Counting up from 60 minus the remaining life, e.g. 13 left gives 47, size 0.047 and
        // frame 19 + 47 % 4 = 22.
        final int age = 60 - this.particleMaxAge;
        final float scale = age * 0.001f;
        setSize(scale, scale);
        setTextureIndex(19 + age % 4);
        // In mode 0 the counter is tested before decrementing and the particle dies once it
        // reaches zero; other modes kill it on the first update.
        if (Config.mode == 0 && this.particleMaxAge-- > 0) {
            return;
        }
        this.setDead();
    }
}
