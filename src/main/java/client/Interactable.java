package client;

import game.Ticker;

public interface Interactable extends Ticker, PendingConnection
{
    boolean isActive();

    /** Whether the sound has finished: a ticking sound sets it when its source is gone. */
    boolean isEnabled();
}
