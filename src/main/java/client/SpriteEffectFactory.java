package client;

public class SpriteEffectFactory implements LayerFactory2 {

    @Override
    public Particle createParticle(int i, World world, double x, double y, double z, double dx, double dy, double dz, int[] iArgs) {
        ParticleImpl sprite = new ParticleImpl(world, x, y, z, dx, dy, dz);
        sprite.setSprite(82);
        sprite.setColor(1.0F, 1.0F, 1.0F);
        return sprite;
    }
}
