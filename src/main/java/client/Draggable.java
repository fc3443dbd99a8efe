package client;

/**
 * A window of the mod's panel: a titled container that can be dragged by its title bar, pinned (drawn
 * over the game while the panel is shut), minimized to its title bar and closed.
 */
public interface Draggable extends ClickableElement {
    String getTitle();

    /**
     * True while its title bar is held, false once the mouse lets go.
     */
    void setDragging(boolean dragging);

    boolean isPinned();

    void setPinned(boolean pinned);

    boolean isPinnable();

    boolean isMinimized();

    void setMinimized(boolean minimized);

    boolean isMinimizable();

    /** Closes the window (it is hidden). */
    void release();

    boolean isReleasable();
}
