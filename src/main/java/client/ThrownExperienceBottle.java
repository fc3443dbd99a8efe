/*
 * Thrown projectile that, on impact in the non-remote world only, plays event 2002, spawns
 * experience orbs and removes itself. Its flight uses gravity 0.07, velocity 0.7 and a pitch
 * offset of -20.
 */
package client;

import game.AbstractArrowEntity;
import game.BlockPos3;
import game.HitResult;
import game.World;

public class ThrownExperienceBottle extends AbstractArrowEntity {
	/** The bottle made again from a saved world. */
	public ThrownExperienceBottle(World world) {
		super(world);
	}

	public ThrownExperienceBottle(World world, LivingEntity2 thrower) {
		super(world, thrower);
	}

	public ThrownExperienceBottle(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	protected float getGravity() {
		return 0.07F;
	}

	@Override
	protected float getVelocity() {
		return 0.7F;
	}

	@Override
	protected float getPitchOffset() {
		return -20.0F;
	}

	@Override
	protected void onHit(HitResult result) {
		// A remote copy does nothing on hit, so it neither spawns orbs nor removes itself here.
		if (!world.isRemote) {
			world.playEvent(2002, new BlockPos3(this), 0);
			// Each nextInt(5) gives 0 to 4, so the total runs from 3 to 11 and is most often 7.
			int xp = 3 + world.rand.nextInt(5) + world.rand.nextInt(5);

			// Each pass lets getXpSplit pick one orb's value, spawns that orb at the bottle's
			// position and subtracts its value from what is left.
			while (xp > 0) {
				int j = ExperienceOrb.getXpSplit(xp);
				xp -= j;
				world.spawnEntity(new ExperienceOrb(world, posX, posY, posZ, j));
			}

			setDead();
		}
	}
}
