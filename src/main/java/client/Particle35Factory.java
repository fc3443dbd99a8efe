/*
 * Looks up the item from args[0] and the damage from args[1], using 0 when an argument is missing.
 * If no item is found, it returns a plain white sprite instead.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;
import game.Item4;

/** The item crack (slot 35): pieces of the item args[0] with damage args[1]. */
public class Particle35Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		// An empty args array looks up id 0; a null array would throw at args.length.
		Item4 item = Item4.getItemById(args.length > 0 ? args[0] : 0);
		// When the lookup yields null, the caller still gets a particle: a white, half-size sprite
		// with gravity 1.
		if (item == null) {
			SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
			return p.slowAndAdd(0.1D, xSpeed, ySpeed, zSpeed).color(1.0F, 1.0F, 1.0F).scale(0.5F).index(0).gravity(1.0F);
		}
		// If args[1] is absent, the damage passed on is 0.
		return new BreakingItemParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, item, args.length > 1 ? args[1] : 0);
	}
}
