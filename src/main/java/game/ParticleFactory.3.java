package game;

/**
 * Creates {@link SurfaceChunk} particles from an item id and an optional second parameter.
 */
public class ParticleFactory implements LayerFactory2 {

  @Override
  public Particle create(int id, World world, double x, double y, double z, double vx, double vy, double vz, int[] params) {
    int extra = params.length;
    if (Config.flag == 0) {
      extra = extra > 1 ? params[1] : 0;
    }
    return new SurfaceChunk(world, x, y, z, vx, vy, vz, Item4.getById(params[0]), extra);
  }
}
