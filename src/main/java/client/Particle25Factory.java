package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The flame of a torch or a fire (slot 25). */
public class Particle25Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.motion(p.motionX * 0.01D + xSpeed, p.motionY * 0.01D + ySpeed, p.motionZ * 0.01D + zSpeed);
		p.life((int)(8.0D / (Math.random() * 0.8D + 0.2D)) + 4);
		return p.index(48).gravity(0.0F).drag(0.96D).noClip().shrinkOut().fullBright();
	}
}
