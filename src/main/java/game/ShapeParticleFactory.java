package game;

public class ShapeParticleFactory implements LayerFactory2 {
   @Override
   public Particle createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] params) {
      return new ShapeImpl(world, x, y, z, Material.PARTICLE_MATERIAL);
   }
}
