package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The wake of a fishing line (slot 4): flat blue-white specks that stay near the water. */
public class EntityCreator implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.motion(p.motionX * 0.3D, Math.random() * 0.2D + 0.1D, p.motionZ * 0.3D);
		p.color(0.85F, 0.9F, 1.0F).scale(0.5F);
		return p.index(19).life((int)(8.0D / (Math.random() * 0.8D + 0.2D))).gravity(0.0F).drag(0.98D);
	}
}
