/*
 * Holds a living entity tied to a village, with an int filled from the constructor's priority
 * argument.
 */
package client;

import game.Village;

public class Aggressor {
    public LivingEntity2 entity;
    public int lastTick;

    final Village village;

    public Aggressor(final Village village, final LivingEntity2 entity, final int priority) {
        this.village = village;
        this.entity = entity;
        this.lastTick = priority;
    }
}
