package game;

import client.Entity3;
import client.Hopper;

/** A creature that only makes the world livelier (the bat): it cannot be leashed. */
public abstract class AmbientCreature extends Entity3 implements Hopper {

    public AmbientCreature(World world) {
        super(world);
    }

    @Override
    public boolean allowLeashing() {
        return false;
    }

    /**
     * A player's click is never handled by the creature.
     */
    @Override
    protected boolean interact(Player2 player) {
        return false;
    }
}
