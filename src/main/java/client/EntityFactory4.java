package client;

public class EntityFactory4 implements LayerFactory2 {
    @Override
    public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed,
            double ySpeed, double zSpeed, int[] parameters) {
        return new CustomParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

}
