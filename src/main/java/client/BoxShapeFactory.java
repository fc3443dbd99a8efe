package client;

public class BoxShapeFactory implements LayerFactory2
{
  @Override
  public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args)
  {
    return new BoxShape(world, x, y, z, xSpeed, ySpeed, zSpeed);
  }
}
