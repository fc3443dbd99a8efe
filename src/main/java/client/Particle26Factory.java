package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The lava pop (slot 26): thrown up, falls back. */
public class Particle26Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.motion(p.motionX * 0.8D, Math.random() * 0.4D + 0.05D, p.motionZ * 0.8D);
		p.scale((float)Math.random() * 2.0F + 0.2F);
		p.life((int)(16.0D / (Math.random() * 0.8D + 0.2D)));
		return p.index(49).gravity(0.75F).drag(0.999D).shrinkOut().fullBright();
	}
}
