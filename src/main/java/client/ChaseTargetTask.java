/*
 * Goal that makes a mob pursue and strike its attack target. canUse takes the target from the mob.
 * shouldContinue checks that the target is alive and, in mode 0, within 15 blocks (225 squared).
 * tick steers, picks a speed and attacks on a 20-tick cooldown, and stop drops the target and
 * clears the path.
 */
package client;

import game.World;

public class ChaseTargetTask extends Goal {

	World world;
	Entity3 mob;
	LivingEntity2 target;
	int attackDelay;

	public ChaseTargetTask(Entity3 mob) {

		this.mob = mob;

		this.world = mob.world;

		this.setFlags(3);

	}

	@Override
	public boolean canUse() {
		int flag = Config.mode;
		LivingEntity2 livingentity = this.mob.getAttackTarget();
		if (flag == 0){
			if (livingentity == null) {

				return false;

			} else {
				this.target = livingentity;
				return true;

			}

		}
		return true;
	}

	@Override
	public boolean shouldContinue() {
		int flag = Config.mode;
		if (flag == 0){
			if (!this.target.isAlive()) {
				return false;
			} else if (this.mob.getDistanceSqToEntity((Entity) this.target) > 225.0D) {
				return false;
			} else {
				// While a path is still active the chase continues; once the path is gone it falls
				// back to shouldStart.
				return !this.mob.getNavigator().noPath() ? true : this.shouldStart();
			}
		} else {
			return this.target.isAlive();
		}

	}

	@Override
	public void stop() {

		this.target = null;

		this.mob.getNavigator().clearPath();

	}

	@Override
	public void tick() {

		int flag = Config.mode;


		this.mob.getLookHelper().lookAt(this.target, 30.0F, 30.0F);

		// Melee reach squared is (2 × width)², so a width of 0.6 gives 1.44.
		double d0 = (double) (this.mob.width * 2.0F * this.mob.width * 2.0F);

		double d1 = this.mob.getDistanceSq(this.target.posX, this.target.getBoundingBox().minY, this.target.posZ);

		double d2 = 0.8D;
		if(flag == 0){
			// Speed factor by squared distance: 1.33 just outside reach but within 4 blocks, 0.6
			// out to 15 blocks, otherwise 0.8.
			if (d1 > d0 && d1 < 16.0D) {

				d2 = 1.33D;

			} else if (d1 < 225.0D) {

				d2 = 0.6D;

			}

			this.mob.getNavigator().tryMoveTo(this.target, d2);

			// The cooldown drops once per tick and is floored at 0, so while in reach an attack
			// lands at most once every 20 ticks.
			this.attackDelay = Math.max(this.attackDelay - 1, 0);

			if (d1 <= d0) {

				if (this.attackDelay <= 0) {

					this.attackDelay = 20;

					this.mob.attack(this.target);

				}

			}
		}


	}

}
