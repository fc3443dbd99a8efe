package client;

public class SurfaceChunkLayerFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(int particleId, World world, double x, double y, double z, double width, double height, double depth, int[] extParams) {
        return new SurfaceChunk(world, x, y, z, Items.particleItem);
    }
}
