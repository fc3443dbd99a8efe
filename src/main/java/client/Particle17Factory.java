package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The water drip under a block (slot 17). */
public class Particle17Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.motion(0.0D, 0.0D, 0.0D).color(0.0F, 0.0F, 1.0F);
		p.setSize(0.01F, 0.01F);
		return p.index(113).randomLife(64.0D).gravity(0.06F).drag(0.98D);
	}
}
