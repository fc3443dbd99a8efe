package game;

/**
 * Single-method contract for anything advanced by a call to update.
 */
public interface Updatable {
    void update();
}
