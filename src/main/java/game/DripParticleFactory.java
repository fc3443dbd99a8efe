/*
 * Builds a drip particle at the given position and velocity, using texture index 144 and a random
 * magenta tint. Red and blue are scaled by a brightness in the range 0.35 to 0.85, and green is
 * always zero; for example, a random draw of 0.5 gives 0.6, which yields the color (0.6, 0, 0.6).
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

public class DripParticleFactory implements LayerFactory2
{
    @Override
    public Particle createParticle(final int id, final World world, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ, final int[] params) {
        final DripParticle dripParticle = new DripParticle(world, x, y, z, velocityX, velocityY, velocityZ);
        dripParticle.setTextureIndex(144);
        final float brightness = world.rand.nextFloat() * 0.5f + 0.35f;
        dripParticle.setColor(1.0f * brightness, 0.0f * brightness, 1.0f * brightness);
        return dripParticle;
    }
}
