/*
 * Goal that picks an attack target for an iron golem from its village and hands it over on start;
 * canUse stores the target that start then uses.
 */
package client;

import game.IronGolem;
import game.Village;

public class TargetSearchGoal extends BaseGoal
{
	IronGolem golem;
	LivingEntity2 target;

	public TargetSearchGoal(IronGolem golem)
	{
		super(golem, false, true);
		this.golem = golem;
		setFlags(1);
	}

	@Override
	public boolean canUse()
	{
		Village village = golem.getVillage();
		if (village == null)
			return false;
		target = village.findTarget(golem);
		// The fallback is tried only when nextInt(20) returns 0, so about one call in twenty,
		// after the first target proves unsuitable.
		if (!isSuitableTarget(target, false))
			if (entity.getRandom().nextInt(20) == 0)
			{
				target = village.findFallbackTarget(golem);
				return isSuitableTarget(target, false);
			}
			else
				return false;
		return true;
	}

	@Override
	public void start()
	{
		golem.setAttackTarget(target);
		super.start();
	}
}
