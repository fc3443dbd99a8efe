package game;

import client.LivingEntity2;

/**
 * A mob that attacks from afar (the snow golem, the witch): the ranged-attack goal (ChaseBehavior) has it throw
 * or shoot at the target with the given strength. Implementers write one of the two names.
 */
public interface ProgressListener2 {
    /**
     * The two names call each other. An implementor that overrides neither recurses until the
     * stack overflows.
     */
    default void attack(LivingEntity2 target, float strength) {
        this.rangedAttack(target, strength);
    }

    default void rangedAttack(LivingEntity2 target, float strength) {
        this.attack(target, strength);
    }
}
