package game;

import client.SpriteParticle;

/** A drop hanging under a block: water drips fall blue, lava drips orange (cell 113 of the particle sheet). */
public class ShapeImpl extends SpriteParticle {
	public ShapeImpl(World world, double x, double y, double z, Material material) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motion(0.0D, 0.0D, 0.0D);

		if (material == Material.WATER) {
			this.color(0.0F, 0.0F, 1.0F);
		} else {
			this.color(1.0F, 0.2857143F, 0.083333336F);
		}

		this.setSize(0.01F, 0.01F);
		this.index(113).randomLife(64.0D).gravity(0.06F).drag(0.98D);
	}
}
