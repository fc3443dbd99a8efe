package client;

/**
 * Counts the game ticks due since the last frame at a fixed tick rate, and the fraction of the next tick
 * that has passed (used to interpolate positions while drawing).
 */
public class GameTimer
{
    private final float ticksPerSecond;
    private long lastSyncMillis;
    /** Ticks to run this frame (at most 10). */
    public int elapsedTicks;
    /** Fraction of the next tick that has passed, 0 to 1. */
    public float partialTicks;
    private float elapsedPartialTicks;

    public GameTimer(float ticksPerSecond)
    {
        this.ticksPerSecond = ticksPerSecond;
        this.lastSyncMillis = Minecraft2.getSystemTime();
    }

    public void updateTimer()
    {
        long now = Minecraft2.getSystemTime();
        float passed = (float)(now - this.lastSyncMillis) / 1000.0F * this.ticksPerSecond;
        this.lastSyncMillis = now;
        this.elapsedPartialTicks += passed;
        this.elapsedTicks = (int)this.elapsedPartialTicks;
        this.elapsedPartialTicks -= (float)this.elapsedTicks;

        if (this.elapsedTicks > 10)
        {
            this.elapsedTicks = 10;
        }

        this.partialTicks = this.elapsedPartialTicks;
    }
}
