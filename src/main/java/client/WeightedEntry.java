package client;

/** An entry of a sound event: its weight, and the sound (a Waypoint) it gives when chosen. */
public interface WeightedEntry extends Keyed
{
}
