package client;

import game.World;

/** The suspended speck under water (slot 6): blue-grey, floating in place, gone when out of the water. */
public class BasicParticle extends SpriteParticle {
	public BasicParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// Starts 1/8 block below the given y.
		super(world, x, y - 0.125D, z, xSpeed, ySpeed, zSpeed);
		this.color(0.4F, 0.4F, 0.7F).index(0).scale((float)Math.random() * 0.6F + 0.2F);
		this.setSize(0.01F, 0.01F);
		// Every speed is multiplied by zero, so the given speeds are ignored and the speck stays
		// in place.
		this.motion(xSpeed * 0.0D, ySpeed * 0.0D, zSpeed * 0.0D);
		// The random divisor lies in [0.2, 1.0), so life runs from 16 up to 80 ticks.
		this.life((int)(16.0D / (Math.random() * 0.8D + 0.2D))).gravity(0.0F).drag(1.0D);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();

		// Checked after super's update, so a speck that has left the water dies that same tick.
		if (!this.isInWater()) {
			this.setDead();
		}
	}
}
