package client;

public class ThrownProjectileFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(int typeId, World world, double x, double y, double z, double dx, double dy, double dz, int[] args) {
        // typeId and args are ignored; each call builds a projectile from position and velocity
        // alone.
        return new ThrownProjectile(world, x, y, z, dx, dy, dz);
    }
}
