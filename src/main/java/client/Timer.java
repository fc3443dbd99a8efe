package client;

/**
 * A stopwatch in milliseconds: the tasks wait with it until a delay has passed since the last reset.
 */
public class Timer
{
    private long lastReset = System.currentTimeMillis();

    public boolean hasElapsed(long delay)
    {
        // Inclusive: exactly delay ms after the reset already counts, and a delay of zero passes
        // at once.
        return System.currentTimeMillis() - this.lastReset >= delay;
    }

    public void reset()
    {
        this.lastReset = System.currentTimeMillis();
    }
}
