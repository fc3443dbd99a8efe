/*
 * Keeps a mob facing its current target. canUse needs a live target, and start sets a 300-call
 * countdown. In mode 0 shouldContinue lowers it once per call and ends the goal at zero or when
 * the target dies.
 */
package client;

import game.Mob2;

public class TargetLookGoal extends Goal {
	private Mob2 mob;
	private int cooldown;
	final Mob2 owner;

	public TargetLookGoal(Mob2 mob) {
		super();
		this.owner=mob;
		this.mob=mob;
		setFlags(2);
	}

	@Override
	public boolean canUse() {
		LivingEntity2 target = this.mob.getTarget();
		int used=Config.mode;
		if(used==0 && target == null) {
			return false;
		} else {
			return target.isAlive();
		}
	}

	@Override
	public void start() {
		this.cooldown = 300;
		super.start();
	}

	@Override
	public boolean shouldContinue() {
		int used=Config.mode;
		LivingEntity2 target = this.mob.getTarget();
		if(used==0 && target == null) {
			return false;
		} else {
			boolean alive = target.isAlive();
			if(used==0 && !alive) return false;
			if(used==0) this.cooldown = this.cooldown - 1;
			// Example in mode 0: from 300, calls 1 to 299 return true and call 300 returns false;
			// other modes check only liveness.
			return used!=0 ? alive : this.cooldown > 0;
		}
	}

	@Override
	public void tick() {
		this.mob.faceTarget(this.mob.getTarget(), 10.0F, 10.0F);
		((LookController) this.mob.getMoveHelper()).setHeading(this.mob.rotationYaw, this.mob.canAttack());
	}
}
