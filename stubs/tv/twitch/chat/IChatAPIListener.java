/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: receives the answers of the chat service.
 */
package tv.twitch.chat;

public interface IChatAPIListener {
}
