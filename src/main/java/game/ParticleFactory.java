package game;

public class ParticleFactory implements LayerFactory2 {
	@Override
	public Particle createParticle(int par1, World par2World, double par3, double par5, double par7, double par9, double par11, double par13, int[] par15ArrayOfInteger) {
		return new BasicParticle(par2World, par3, par5, par7, par9, par11, par13);
	}
}
