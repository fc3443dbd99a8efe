package game;

import client.ChatMessage2;
import client.Component;

/**
 * Why the broadcast cannot start; the error screen shows the reason's message (and, for some, a button
 * that opens a page about it).
 */
public enum ErrorType
{
    UNSUPPORTED_RENDERER("stream.unavailable.no_fbo", null),
    INVALID_USERNAME("stream.unavailable.invalid_username", "stream.unavailable.link_account"),
    STREAM_EXCEPTION("stream.unavailable.library_failure", null),
    OS_TOO_OLD_PRIMARY("stream.unavailable.not_supported.windows", "stream.unavailable.learn_more"),
    OS_TOO_OLD_SECONDARY("stream.unavailable.not_supported.mac", "stream.unavailable.learn_more"),
    OS_TOO_OLD_OTHER("stream.unavailable.not_supported.other", null),
    USERNAME_OR_PASSWORD("stream.unavailable.account_not_bound", "stream.unavailable.link_account"),
    MISSING_PLUGIN("stream.unavailable.account_not_migrated", "stream.unavailable.link_account"),
    TWITCH_ACCOUNT_DISABLED("stream.unavailable.failed_auth", "stream.unavailable.link_account"),
    TWITCH_LOGIN_FAILED("stream.unavailable.failed_auth_error", "stream.unavailable.link_account"),
    SERVER_RUN_ERROR("stream.unavailable.initialization_failure", null),
    UNEXPECTED_EXCEPTION("stream.unavailable.unknown", null);

    private final Component message;
    private final Component action;

    ErrorType(String key, String actionKey)
    {
        this.message = new ChatMessage2(key, new Object[0]);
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
