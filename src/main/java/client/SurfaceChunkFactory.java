package client;

/**
 * Always makes a chunk of Items.CHUNK; id, speeds and args are ignored.
 */
public class SurfaceChunkFactory implements LayerFactory2 {
    @Override
    public Particle create(int id, World world, double x,
            double y, double z, double xSpeed,
            double ySpeed, double zSpeed, int[] args) {
        return new SurfaceChunk(world, x, y, z, Items.CHUNK);
    }
}
