/*
 * Particle factory that ignores the id, the speeds and params, and always returns a material
 * particle using water at the given position.
 */
package game;

import client.MaterialParticle;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

public class ShapeFactory implements LayerFactory2 {

   @Override
   public Particle createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] params) {
      // Fixed choice, so every particle this factory makes uses the same material.
      Material material = Material.water;
      return new MaterialParticle(world, x, y, z, material);
   }
}
