/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: how much the SDK traces.
 */
package tv.twitch;

public enum MessageLevel {
    TTV_ML_ERROR
}
