package client;

import game.World;

/** A plain white speck of the particle sheet's first cell, moving as thrown. */
public class SimpleParticle extends SpriteParticle {
	public SimpleParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		// The speeds go to the parent unchanged; index 0 picks the sheet's first cell.
		this.index(0).randomLife(8.0D);
	}
}
