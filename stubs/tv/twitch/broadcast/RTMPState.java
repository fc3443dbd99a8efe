/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the states of the connection to an ingest server, looked up by their number.
 */
package tv.twitch.broadcast;

public enum RTMPState {
    Invalid,
    Idle,
    Connect,
    SendVideo,
    Error;

    public static RTMPState lookupValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : Invalid;
    }
}
