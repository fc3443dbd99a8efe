/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: a user of a chat channel, as plain data.
 */
package tv.twitch.chat;

import java.util.EnumSet;
import java.util.Set;

public class ChatUserInfo {
    public String displayName;
    public Set<ChatUserMode> modes = EnumSet.noneOf(ChatUserMode.class);
    public Set<ChatUserSubscription> subscriptions = EnumSet.noneOf(ChatUserSubscription.class);
}
