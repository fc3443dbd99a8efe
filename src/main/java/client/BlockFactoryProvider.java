package client;

public class BlockFactoryProvider implements LayerFactory2 {
   @Override
   public Particle a(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] parameters) {
      // Every argument but world and position is ignored; this always yields the Blocks.vd
      // particle.
      return new NoiseGenerator(world, x, y, z, Item4.a(Blocks.vd));
   }
}
