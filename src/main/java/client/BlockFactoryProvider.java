/*
 * Creates a particle for a particle request. Whatever id, speeds or parameters are passed, each
 * call returns a new NoiseGenerator at the given position in the given world, built with the item
 * that Item4.getItemByConfig returns for Blocks.vd.
 */
package client;

import Lorvilix.Blocks;
import game.Item4;
import game.LayerFactory2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NoiseGenerator;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class BlockFactoryProvider implements LayerFactory2 {
   @Override
   public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] parameters) {
      return new NoiseGenerator(world, x, y, z, Item4.getItemByConfig(Blocks.vd));
   }
}
