package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The faint (beacon) mob effect swirl (slot 15). */
public class Particle15Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.motion(p.motionX, p.motionY * 0.2D, p.motionZ);
		if (xSpeed == 0.0D && zSpeed == 0.0D) {
			p.motion(p.motionX * 0.1D, p.motionY, p.motionZ * 0.1D);
		}
		p.scale(0.75F).randomLife(8.0D);
		p.index(128).frames(8).gravity(0.0F).rise(0.004D).drag(0.96D).growIn();
		p.color((float)xSpeed, (float)ySpeed, (float)zSpeed);
		p.motion(0.0D, 0.02D, 0.0D);
		return p.alpha(0.15F);
	}
}
