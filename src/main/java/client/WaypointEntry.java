package client;

/** A sound event's entry that is one sound file: each choice gives a fresh copy of its sound. */
public class WaypointEntry implements WeightedEntry
{
    private final Waypoint sound;
    private final int weight;

    public WaypointEntry(Waypoint sound, int weight)
    {
        this.sound = sound;
        this.weight = weight;
    }

    @Override
    public int getWeight()
    {
        return this.weight;
    }

    @Override
    public Object getItem()
    {
        // Builds a new Waypoint from the stored one on each call, so callers never share one
        // object.
        return new Waypoint(this.sound);
    }
}
