package client;

import tv.twitch.broadcast.StatType;

/** Case numbers of the figures an ingest test listens to (0: none). */
final class StatTypeMap
{
    /**
     * Indexed by the SDK enum's ordinal so a switch can map a stat type to a case; every other
     * type stays 0.
     */
    static final int[] cases = new int[StatType.values().length];

    static
    {
        cases[StatType.TTV_ST_RTMPSTATE.ordinal()] = 1;
        cases[StatType.TTV_ST_RTMPDATASENT.ordinal()] = 2;
    }
}
