/*
 * Sums elapsed nanoseconds across start and stop pairs, but only while Debug.enabled is set. A
 * startTime of zero marks the timer as idle.
 */
package client;

public class Counter
{
    public long startTime = 0L;
    public long totalTime = 0L;
    /** The time summed since the last reset (the lag meter reads it). */
    public long sum = 0L;

    public void start()
    {
        // A second start before stop is ignored, so repeated calls keep the earliest start time.
        if (Debug.enabled)
            if (startTime == 0L)
                startTime = System.nanoTime();
    }

    public void stop()
    {
        if (Debug.enabled)
            if (startTime != 0L)
            {
                totalTime += System.nanoTime() - startTime;
                sum = totalTime;
                startTime = 0L;
            }
    }

    final void reset()
    {
        totalTime = 0L;
        sum = 0L;
        startTime = 0L;
    }
}
