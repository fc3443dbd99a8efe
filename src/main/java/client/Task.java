package client;

/** A condition a piece of the mod's work runs under. */
public abstract class Task
{
    /** Whether the work may run now. */
    public abstract boolean canRun();
}
