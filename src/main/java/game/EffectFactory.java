package game;

public class EffectFactory
    implements LayerFactory2
{

    public EffectFactory()
    {
    }

    @Override
	public Particle createParticle(int i, World world, double d, double d1, double d2, double d3, double d4, 
            double d5, int ai[])
    {
        return new SmokeParticle(world, d, d1, d2, d3, d4, d5);
    }
}
