package client;

import game.Player2;

/** The angry zombie pigman's target: the nearest player, taken only while it is angry. */
public class SecondaryTask extends AbstractEntitySearch {
    private final SpawnTypeB pigman;

    public SecondaryTask(SpawnTypeB pigman) {
        super(pigman, Player2.class, true);
        this.pigman = pigman;
    }

    @Override
    public boolean canUse() {
        return this.pigman.isAngry() && super.canUse();
    }
}
