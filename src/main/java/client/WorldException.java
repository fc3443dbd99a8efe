/*
 * Checked exception carrying only a message string.
 */
package client;

public class WorldException extends Exception
{
    public WorldException(final String msg) {
        super(msg);
    }
}
