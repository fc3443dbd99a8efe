package client;

/** Work that TaskRunner's thread runs in steps: each call does a step and says whether work is left. */
public interface QueuedTask
{
    boolean isActive();
}
