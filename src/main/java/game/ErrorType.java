package game;

import client.ChatMessage2;
import client.Component;

/**
 * Why the broadcast cannot start; the error screen shows the reason's message (and, for some, a button
 * that opens a page about it).
 */
public enum ErrorType
{
    /**
     * A null second key means the error screen shows no button for this reason.
     */
    UNSUPPORTED_RENDERER("", null),
    INVALID_USERNAME("", ""),
    STREAM_EXCEPTION("", null),
    OS_TOO_OLD_PRIMARY("", ""),
    OS_TOO_OLD_SECONDARY("", ""),
    OS_TOO_OLD_OTHER("", null),
    USERNAME_OR_PASSWORD("", ""),
    MISSING_PLUGIN("", ""),
    TWITCH_ACCOUNT_DISABLED("", ""),
    TWITCH_LOGIN_FAILED("", ""),
    SERVER_RUN_ERROR("", null),
    UNEXPECTED_EXCEPTION("", null);

    private final Component message;
    private final Component action;

    ErrorType(String key, String actionKey)
    {
        this.message = new ChatMessage2(key, new Object[0]);
        // A null action key gives a null action, so callers must check getAction before showing a
        // button.
        this.action = actionKey == null ? null : new ChatMessage2(actionKey, new Object[0]);
    }

    /** The label of the button that opens a page about the reason, or null when there is none. */
    public Component getAction()
    {
        return this.action;
    }

    public Component getMessage()
    {
        return this.message;
    }
}
