/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the roles a user has in a chat channel.
 */
package tv.twitch.chat;

public enum ChatUserMode {
    TTV_CHAT_USERMODE_BROADCASTER,
    TTV_CHAT_USERMODE_MODERATOR,
    TTV_CHAT_USERMODE_STAFF,
    TTV_CHAT_USERMODE_ADMINSTRATOR,
    TTV_CHAT_USERMODE_BANNED
}
