/*
 * A goal that makes the entity strike back at whoever last hurt it, and can also rally nearby
 * entities of its own class against that attacker. canUse fires when the hurt timestamp has
 * changed and the attacker passes isSuitableTarget. start then targets the attacker and records
 * the timestamp. With checkOthers set, it also passes each qualifying neighbour through applyTo to
 * affect.
 */
package game;

import java.util.List;
import client.LivingEntity2;
import client.BaseGoal;

public class EntityAreaEffect extends BaseGoal {
	/**
	 * Hurt timestamp recorded at the last start; canUse stays false until the entity is hurt again
	 * and this value no longer matches.
	 */
	private int lastValue;
	private boolean checkOthers;
	private final Class[] targetTypes;
	
	public EntityAreaEffect(PathAwareEntity entity, boolean checkOthers) {
		// With an empty class array, no neighbour is skipped because of its type.
		this(entity, checkOthers, new Class[0]);
	}

	public EntityAreaEffect(PathAwareEntity entity, boolean checkOthers, Class[] targetTypes) {
		super(entity, false);
		this.checkOthers = checkOthers;
		this.targetTypes = targetTypes;
		setFlags(1);
	}
	
	@Override
	public boolean canUse() {
		int otherCount = entity.getHurtTimestamp();
		if (otherCount != this.lastValue) {
			if (this.isSuitableTarget(entity.getAttacker(), false)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void start() {
		entity.setTarget(entity.getAttacker());
		this.lastValue = entity.getHurtTimestamp();
		if (this.checkOthers) {
			double range = this.getRange();
            // Neighbours are looked up by the entity's runtime class, in a one-block box at its
            // position grown by getRange() on x and z and by 10 on y.
            List<PathAwareEntity> list = entity.world.getEntitiesWithinAABB(entity.getClass(), new BoundingBox(entity.posX, entity.posY, entity.posZ, entity.posX + 1, entity.posY + 1, entity.posZ + 1).expand(range, 10, range));
            for (PathAwareEntity living : list) {
                if (entity != living) {
                	if (living.getTarget() == null) {
                		if (!living.isAlliedTo(entity.getAttacker())) {
                			// check the target types
                			boolean found = false;
                			Class[] types = this.targetTypes;
                			int length = types.length;
                	        for (int index = 0; index < length; index += 1) {
                	        	Class type = types[index];
                	        	// This tests exact class equality, so a subclass of a listed type
                	        	// does not match, and a matched neighbour is left alone.
                	        	if (living.getClass() == type) {
                	        		found = true;
                	        		break;
                	        	}
                	        }
                	        
                	        if (!found) {
			                	this.applyTo(living, entity.getAttacker());
                	        }
                		}
                	}
                }
            }
		}
		super.start();
	}
	
	protected void applyTo(PathAwareEntity battler2, LivingEntity2 instigator) {
		this.affect(battler2, instigator);
	}

	/** Sets the other mob's target to the attacker (the zombie pigmen also get angry). */
	protected void affect(PathAwareEntity battler, LivingEntity2 instigator) {
		battler.setTarget(instigator);
	}
}
