package client;

/**
 * A frame of a texture animation: the index of the frame image and how long it shows, in ticks
 * (-1: the animation's default time).
 */
public class SpawnEntry2
{
    private final int index;
    private final int time;

    public SpawnEntry2(int index)
    {
        // -1 marks the animation's default time.
        this(index, -1);
    }

    public SpawnEntry2(int index, int time)
    {
        this.index = index;
        this.time = time;
    }

    /**
     * Only exactly -1 means the default; getValue returns any other negative time as it is.
     */
    public boolean usesDefault()
    {
        return this.time == -1;
    }

    public int getValue()
    {
        return this.time;
    }

    public int getKey()
    {
        return this.index;
    }
}
