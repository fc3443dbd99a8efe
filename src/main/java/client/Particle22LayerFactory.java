package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The note of a note block (slot 22): the given x speed is the pitch, which picks the colour. */
public class Particle22LayerFactory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.slowAndAdd(0.01D, 0.0D, 0.2D, 0.0D);
		float hue = (float)xSpeed;
		p.color(
			(float)Math.sin((hue + 0.0F) * Math.PI * 2.0D) * 0.65F + 0.35F,
			(float)Math.sin((hue + 0.33333334F) * Math.PI * 2.0D) * 0.65F + 0.35F,
			(float)Math.sin((hue + 0.6666667F) * Math.PI * 2.0D) * 0.65F + 0.35F);
		p.scale(0.75F * 1.5F).life(6);
		return p.index(64).gravity(0.0F).drag(0.66D).growIn();
	}
}
