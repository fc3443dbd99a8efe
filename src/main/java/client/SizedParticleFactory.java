package client;

public class SizedParticleFactory implements LayerFactory2 {

    @Override
    public Particle create(int paramInt, World level, double x, double y, double z, double velX, double velY, double velZ, int[] paramArgs) {
        return new SizedParticle(level, x, y, z, velX, velY, velZ);
    }
}
