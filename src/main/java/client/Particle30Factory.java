package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;
import game.Item4;

/** The snowball crumb (slot 30): pieces of the snowball item (item 332). */
public class Particle30Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		Item4 item = Item4.getItemById(332);
		if (item == null) {
			SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
			return p.slowAndAdd(0.1D, xSpeed, ySpeed, zSpeed).color(1.0F, 1.0F, 1.0F).scale(0.5F).index(0).gravity(1.0F);
		}
		return new BreakingItemParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, item, 0);
	}
}
