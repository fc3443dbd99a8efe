package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The magic critical hit star (slot 9): a crit tinted blue-green. */
public class Particle9Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.slowAndAdd(0.1D, xSpeed * 0.4D, ySpeed * 0.4D, zSpeed * 0.4D);
		p.color((float)Math.random() * 0.3F + 0.6F, (float)Math.random() * 0.3F + 0.6F, (float)Math.random() * 0.3F + 0.6F);
		p.scale(0.75F).life((int)(6.0D / (Math.random() * 0.8D + 0.6D)));
		p.index(65).gravity(0.5F).drag(0.7D).growIn();
		p.color(p.getRedColor() * 0.3F, p.getGreenColor() * 0.8F, p.getBlueColor());
		p.nextTextureIndex();
		return p;
	}
}
