package client;

import game.World;

/** The heart (slot 33): pops up a little and slows, growing in. */
public class CustomParticle extends SpriteParticle {
	public CustomParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// The particle starts at rest whatever speeds are passed; only the 0.1 upward push below
		// moves it.
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.slowAndAdd(0.01D, 0.0D, 0.1D, 0.0D);
		this.motion(this.motionX, this.motionY + 0.1D, this.motionZ);
		this.scale(0.75F * 2.0F).life(16).index(80).gravity(0.0F).drag(0.86D).growIn();
	}
}
