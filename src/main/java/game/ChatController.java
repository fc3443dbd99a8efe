package game;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tv.twitch.AuthToken;
import tv.twitch.Core;
import tv.twitch.ErrorCode;
import tv.twitch.StandardCoreAPI;
import tv.twitch.chat.Chat;

/**
 * The broadcast channel's chat: signs in to it with the user's id and token, and follows its state.
 * A failure of the chat service leaves it in STATE_FAILED with the error kept.
 */
public class ChatController
{
    private static final Logger LOGGER = LogManager.getLogger();

    /** Hears when the chat is set up and when it is shut down, with the service's answer. */
    public interface Listener
    {
        void onInitialized(ErrorCode code);

        void onShutdown(ErrorCode code);
    }

    final Core core;
    final Chat chat;
    Listener listener;
    int messageFlushInterval;
    int userChangeEventInterval;
    private String userId;
    private AuthToken authToken;
    private ChatState state = ChatState.STATE_UNINITIALIZED;
    /**
     * Set only through finishInitialization and onEmoticonDataReady; neither is ever reset here.
     */
    private boolean initialized;
    private boolean emoticonsReady;
    private ErrorCode lastError;

    public ChatController(Listener listener)
    {
        this.listener = listener;
        // An existing Core is reused; one is made only if none exists.
        this.core = Core.getInstance() != null ? Core.getInstance() : new Core(new StandardCoreAPI());
        // The chat's events come back to this controller through the listener.
        this.chat = new Chat(new ChatListener(this));
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setAuthToken(AuthToken authToken)
    {
        this.authToken = authToken;
    }

    /** Signs in to the chat; false (and STATE_FAILED) when the service refuses. */
    public boolean connect()
    {
        // Set the user id and token before calling; the values held at this moment are the ones
        // used.
        ErrorCode code = this.chat.initialize(this.userId, this.authToken);

        // On success the state is left as it is. Initialisation finishes later through
        // finishInitialization.
        if (ErrorCode.failed(code))
        {
            this.lastError = code;
            this.setState(ChatState.STATE_FAILED);
            this.logError(ErrorCode.getString(code));
            return false;
        }

        return true;
    }

    void setState(ChatState state)
    {
        this.state = state;
    }

    public ChatState getState()
    {
        return this.state;
    }

    public boolean isInitialized()
    {
        return this.initialized;
    }

    public boolean isEmoticonDataReady()
    {
        return this.emoticonsReady;
    }

    public ErrorCode getLastError()
    {
        return this.lastError;
    }

    void finishInitialization()
    {
        this.initialized = true;
    }

    void onEmoticonDataReady()
    {
        this.emoticonsReady = true;
    }

    void logError(String message)
    {
        LOGGER.error(message);
    }
}
