package client;

/**
 * The set of windows of the mod's panel, the top one first: drawn from the bottom up, and a window that is
 * clicked comes to the top.
 */
public interface DraggableContainer {
    /**
     * Top window first, so drawing walks the array from the end.
     */
    Draggable[] getDraggables();

    void moveToFront(Draggable draggable);

    /** Draws every window. */
    void onStop();

    /** Updates every window and its parts (a held slider follows the mouse), before they are drawn. */
    void onRelease();
}
