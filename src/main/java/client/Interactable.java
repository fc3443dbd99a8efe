package client;

import game.Ticker;

public interface Interactable extends Ticker, PendingConnection
{
    boolean isActive();
}
