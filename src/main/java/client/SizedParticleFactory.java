/*
 * Factory that ignores the numeric id and extra arguments and builds a GrowingParticle at the
 * given world position and velocity.
 */
package client;

import game.LayerFactory2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class SizedParticleFactory implements LayerFactory2 {

    @Override
    public Particle createParticle(int paramInt, World level, double x, double y, double z, double velX, double velY, double velZ, int[] paramArgs) {
        return new GrowingParticle(level, x, y, z, velX, velY, velZ);
    }
}
