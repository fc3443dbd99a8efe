/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the pixel layout of captured frames.
 */
package tv.twitch.broadcast;

public enum PixelFormat {
    TTV_PF_RGBA
}
