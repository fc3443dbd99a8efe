package client;

/**
 * Thrown when the glyph font cannot set up what it draws with (such as the texture of a
 * glyph atlas).
 */
public class RenderException extends Exception
{
    /**
     * Keeping the cause lets the underlying failure show in the stack trace.
     */
    public RenderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
