package client;

import game.World;

/** The snow thrown by a shovel (slot 31): white-grey, frames 7..0, falling slowly. */
public class FadingParticle extends SpriteParticle {
	public FadingParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		this.slowAndAdd(0.1D, xSpeed, ySpeed, zSpeed);
		// Each particle's grey falls between 0.7 and 1.0.
		this.gray(1.0F - (float)(Math.random() * 0.3D));
		// The life is 8 divided by a number in 0.2..1.0, so 8 to 40 ticks; a random draw of 0.6
		// gives a life of 11.
		this.scale(0.75F).life((int)(8.0D / (Math.random() * 0.8D + 0.2D)));
		this.index(0).frames(8).gravity(0.75F).drag(0.99D).growIn();
	}
}
