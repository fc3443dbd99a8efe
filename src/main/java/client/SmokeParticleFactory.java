/*
 * Creates a SmokeParticle2 at the given position with the given speed, tints its colour, and
 * advances its texture index before returning it.
 */
package client;

import game.LayerFactory2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.SmokeParticle2;
import game.World;

public class SmokeParticleFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(final int particleID, final World world, final double xCoordinate, final double yCoordinate, final double zCoordinate, final double xSpeed, final double ySpeed, final double zSpeed, final int[] parameters) {
        final SmokeParticle2 entitysmokefx = new SmokeParticle2(world, xCoordinate, yCoordinate, zCoordinate, xSpeed, ySpeed, zSpeed);
        // Red is scaled to 30% and green to 80% of the particle's starting colour while blue is
        // kept, so a starting (1, 1, 1) becomes (0.3, 0.8, 1).
        entitysmokefx.setColor(entitysmokefx.getRed() * 0.3f, entitysmokefx.getGreen() * 0.8f, entitysmokefx.getBlue());
        entitysmokefx.nextTextureIndex();
        return entitysmokefx;
    }
}
