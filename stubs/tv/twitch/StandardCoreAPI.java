/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the platform layer that a Core is built on; the stand-in holds nothing.
 */
package tv.twitch;

public class StandardCoreAPI {
}
