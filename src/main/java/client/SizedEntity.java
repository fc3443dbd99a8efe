/*
 * An AI goal that, by a small random chance, picks a nearby target and makes the entity look at it
 * for a while. canUse finds the target: the closest player when targetClass is Player2, otherwise
 * the nearest entity of that class in an enlarged box. start sets the cooldown, tick turns the
 * head and counts down, and shouldContinue ends the goal on death, leaving range or the cooldown
 * running out. stop clears the target.
 */
package client;

import game.Player2;

public class SizedEntity extends Goal {
    protected Entity3 entity;
    protected Entity target;
    protected float range;
    private int cooldown;
    private float chance;
    protected Class targetClass;
    
    public SizedEntity(final Entity3 entity, final Class targetClass, final float range) {
        this.entity = entity;
        this.targetClass = targetClass;
        this.range = range;
        // A default chance of 0.02 per canUse call, about one in fifty.
        this.chance = 0.02f;
        this.setFlags(2);
    }
    
    public SizedEntity(final Entity3 entity, final Class targetClass, final float range, final float chance) {
        this.entity = entity;
        this.targetClass = targetClass;
        this.range = range;
        this.chance = chance;
        this.setFlags(2);
    }
    
    @Override
    public boolean canUse() {
        if (this.entity.getRandom().nextFloat() >= this.chance) {
            return false;
        }
        if (this.entity.getAttackTarget() != null) {
            this.target = this.entity.getAttackTarget();
        }
        if (this.targetClass == Player2.class) {
            this.target = this.entity.world.getClosestPlayer((Entity) this.entity, (double) this.range);
        }
        else {
            // The box grows by range on x and z but only by 3 on y.
            this.target = this.entity.world.findNearestEntity(this.targetClass, this.entity.getBoundingBox().expand((double) this.range, 3.0, (double) this.range), this.entity);
        }
        return this.target != null;
    }
    
    @Override
    public boolean shouldContinue() {
        // Relies on canUse having set a non-null target.
        if (!this.target.isEntityAlive()) {
            return false;
        }
        final double distanceSq = this.entity.distanceSqTo(this.target);
        // Squared distances are compared, so no square root is needed; range 8 allows a squared
        // distance of up to 64.
        final double maxDistanceSq = this.range * this.range;
        if (distanceSq > maxDistanceSq) {
            return false;
        }
        return this.cooldown > 0;
    }
    
    @Override
    public void start() {
        // nextInt(40) yields 0 to 39, so the goal lasts 40 to 79 ticks.
        this.cooldown = 40 + this.entity.getRandom().nextInt(40);
    }
    
    @Override
    public void stop() {
        this.target = null;
    }
    
    @Override
    public void tick() {
        this.entity.getLookControl().setLookPosition(this.target.posX, this.target.posY + this.target.getEyeHeight(), this.target.posZ, 10.0f, this.entity.getMaxPitch());
        --this.cooldown;
    }
}
