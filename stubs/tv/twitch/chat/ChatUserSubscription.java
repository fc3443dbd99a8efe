/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the subscriptions a user of a chat channel holds.
 */
package tv.twitch.chat;

public enum ChatUserSubscription {
    TTV_CHAT_USERSUB_SUBSCRIBER,
    TTV_CHAT_USERSUB_TURBO
}
