package client;

import game.Ticker;

public interface Interactable extends Ticker, PendingConnection
{
    boolean isActive();

    /** Whether the sound has finished: a ticking sound sets it when its source is gone. */
    boolean isEnabled();

    /** Each tick the sound follows its source: one of tick / update is written by each sound (ActorTracker and ItemAnimation name it update). */
    @Override
    default void tick()
    {
        this.update();
    }

    default void update()
    {
        this.tick();
    }
}
