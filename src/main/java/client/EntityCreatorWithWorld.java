package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The large explosion flash (slot 39): grey, in place, frames over 6 to 9 ticks; the x speed makes it smaller. */
public class EntityCreatorWithWorld implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.gray((float)Math.random() * 0.6F + 0.4F).scale((float)(2.0D - xSpeed) * 2.0F).life(6 + (int)(Math.random() * 4.0D));
		return p.index(0).frames(8).stay().fullBright();
	}
}
