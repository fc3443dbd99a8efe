package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The small explosion puff (slot 1): grey, growing frames 0..7, drifting up. */
public class Particle1Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.motion(xSpeed + (Math.random() * 2.0D - 1.0D) * 0.05D, ySpeed + (Math.random() * 2.0D - 1.0D) * 0.05D, zSpeed + (Math.random() * 2.0D - 1.0D) * 0.05D);
		p.gray((float)Math.random() * 0.3F + 0.7F);
		p.scale(((float)Math.random() * (float)Math.random() * 6.0F + 1.0F) / 2.0F);
		p.life((int)(16.0D / (Math.random() * 0.8D + 0.2D)) + 2);
		return p.index(0).frames(8).gravity(0.0F).rise(0.004D).drag(0.9D);
	}
}
