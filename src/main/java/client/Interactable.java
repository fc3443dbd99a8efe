package client;

public interface Interactable extends Ticker, PendingConnection
{
    boolean isActive();
}
