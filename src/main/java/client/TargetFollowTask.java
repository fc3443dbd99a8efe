/*
 * Goal that, while its actor has a live target, keeps the actor standing still and facing the
 * target, then strikes after a delay. start() clears the path and sets the timer to -10. In mode
 * 0, each tick advances the timer, sends entity event 21 at 0 and attacks once the timer reaches
 * the attack delay. stop() clears the target id, the target and the tracker.
 */
package client;

import game.Difficulty;
import game.Actor;

public class TargetFollowTask extends Goal {
    private Actor mob;
    /**
     * owner and mob are given the same actor; the goal's methods use only mob.
     */
    final Actor owner;
    /**
     * Counts ticks from the -10 set in start(); 0 triggers the wind-up event and the attack delay
     * triggers the hit.
     */
    private int timer;

    public TargetFollowTask(Actor creature) {
        this.owner = creature;
        this.mob = creature;
        this.setControlFlags(3);
    }

    /**
     * Whether the task may start: the target must exist and be alive.
     */
    @Override
    public boolean canUse() {
        int mode = Config.mode;
        LivingEntity2 entitylivingbase = this.mob.getTarget();
        if (mode == 0 && entitylivingbase == null) {
            return false;
        }
        return entitylivingbase.isAlive();
    }

    /**
     * Whether the running task goes on.
     */
    @Override
    public boolean shouldContinue() {
        int mode = Config.mode;
        boolean running = super.shouldContinue();
        if (mode != 0) {
            return running;
        }
        // In mode 0 the goal keeps running only while the actor is enraged or the squared distance
        // to the target exceeds 9, that is, a distance above 3.
        return running && (this.mob.isEnraged() || this.mob.getDistanceSq((Entity) this.mob.getTarget()) > 9.0D);
    }

    /**
     * Starts the task.
     */
    @Override
    public void start() {
        // Starting at -10 leaves ten ticks before the event at 0, so with an attack delay of 40
        // the hit lands on the 50th tick after start.
        this.timer = -10;
        this.mob.getNavigation().clearPath();
        this.mob.getLookControl().lookAt(this.mob.getTarget(), 90.0F, 90.0F);
        this.mob.attacking = true;
    }

    /**
     * Clears the attack state.
     */
    @Override
    public void stop() {
        this.mob.setAttackTargetId(0);
        this.mob.setTarget(null);
        this.mob.targetTracker.clear();
    }

    /**
     * Runs once per tick while the task is active.
     */
    @Override
    public void tick() {
        int mode = Config.mode;
        LivingEntity2 entitylivingbase = this.mob.getTarget();
        this.mob.getNavigation().clearPath();
        this.mob.getLookControl().lookAt(entitylivingbase, 90.0F, 90.0F);
        // Path clearing and look-at happen before the mode check, so every mode runs them on each
        // tick.
        boolean canAttack = this.mob.canAttack(entitylivingbase);
        if (mode != 0) {
            this.mob.getAttackDelay();
            super.tick();
            return;
        }
        // A target the actor cannot attack is dropped at once, without advancing the timer.
        if (!canAttack) {
            this.mob.setTarget(null);
            return;
        }
        this.timer++;
        if (this.timer == 0) {
            this.mob.setAttackTargetId(this.mob.getTarget().getEntityId());
            this.mob.world.broadcastEntityEvent(this.mob, (byte) 21);
        } else if (this.timer >= this.mob.getAttackDelay()) {
            // The indirect hit starts at 1, gains 2 on HARD and 2 more when enraged, so it reaches
            // at most 5; the second hit deals the ATTACK_DAMAGE attribute value.
            float f = 1.0F;

            if (this.mob.world.getDifficulty() == Difficulty.HARD) {
                f += 2.0F;
            }

            if (this.mob.isEnraged()) {
                f += 2.0F;
            }

            entitylivingbase.damage(DamageSource.indirectAttack(this.mob, this.mob), f);
            entitylivingbase.damage(DamageSource.mobAttack(this.mob), (float) this.mob.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
            // Dropping the target after both hits means a new target must be set before another
            // strike.
            this.mob.setTarget(null);
        } else if (this.timer >= 60 && this.timer % 20 == 0) {
        }
        super.tick();
    }
}
