/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the connection to a channel's chat. The service cannot be reached from this program, so
 * initialize answers TTV_EC_SERVICE_UNAVAILABLE and no chat is ever joined; the settings it is given are kept.
 */
package tv.twitch.chat;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;

public class Chat {
    private final IChatAPIListener listener;
    private int messageFlushInterval;
    private int userChangeEventInterval;

    public Chat(IChatAPIListener listener) {
        this.listener = listener;
    }

    public ErrorCode initialize(String userName, AuthToken authToken) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode setMessageFlushInterval(int milliseconds) {
        this.messageFlushInterval = milliseconds;
        return ErrorCode.TTV_EC_SUCCESS;
    }

    public ErrorCode setUserChangeEventInterval(int milliseconds) {
        this.userChangeEventInterval = milliseconds;
        return ErrorCode.TTV_EC_SUCCESS;
    }
}
