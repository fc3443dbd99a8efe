package client;

/**
 * Callback receiving a boolean flag and an int value.
 */
public interface ScreenCallback
{
    /**
     * It has a single abstract method, so a lambda can implement it.
     */
    void onResult(boolean enabled, int slot);
}
