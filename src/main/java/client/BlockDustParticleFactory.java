/*
 * Builds a block-dust particle for the block state whose numeric id is in parameters[0], returning
 * the new particle after initialize() or null when that block is not rendered.
 */
package client;

import game.LayerFactory2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

/**
 * BlockDustParticleFactory - Factory for creating block dust particles.
 */
public class BlockDustParticleFactory implements LayerFactory2 {

    @Override
    public Particle createParticle(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn,
                      double xSpeedIn, double ySpeedIn, double zSpeedIn, int[] parameters) {
        // parameters must hold at least one element; its first value is the state id passed to
        // Config.getStateById.
        BlockState iblockstate = Config.getStateById(parameters[0]);
        // A block render type of -1 gives null, so no particle is spawned for such blocks;
        // otherwise initialize() is called and its result is returned.
        return iblockstate.getBlock().getRenderType() == -1 ? null : (new BoundedEntity(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn, iblockstate)).initialize();
    }
}
