/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: receives the figures that a running stream reports.
 */
package tv.twitch.broadcast;

public interface IStatCallbacks {
    void statCallback(StatType type, long value);
}
