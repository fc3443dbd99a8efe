package fendenex;

public class ParticleFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(int particleID, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] parameters) {
        return new Particle2(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
