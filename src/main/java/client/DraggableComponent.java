/*
 * A window-like GUI component that can be dragged with the mouse, minimized, pinned and released,
 * which hides it. Whether it is being dragged is not a separate flag: it is true exactly while
 * dragOffset is non-null. setDragging records the grab offset, and each render call then moves the
 * component under the cursor until mouse button 0 is let go. When Config.mode is 0, the
 * minimizable, pinnable, releasable and draggable flags are enforced; other modes skip most of
 * those checks.
 */
package client;

import java.awt.Point;

import org.lwjgl.input.Mouse;

public class DraggableComponent extends GuiComponent2 implements Draggable {
    private String title;

    /**
     * Distance from the component's origin to the cursor at the moment the drag began, or null
     * when no drag is in progress.
     */
    private Point dragOffset;

    private boolean minimizable = true;

    private boolean releasable = true;

    private boolean pinned;

    private boolean minimized;

    private boolean pinnable = true;

    private boolean draggable = true;

    private boolean resizable = true;

    @Override
    public void render() {
        int mode = Config.mode;
        boolean showMinimized = this.isDragging();

        // In mode 0 a drag keeps the grab point under the cursor: with the mouse at (120,80) and
        // an offset of (20,5), the component moves to (100,75). The first frame after button 0 is
        // released ends the drag.
        if (mode == 0) {
            if (showMinimized) {
                if (Mouse.isButtonDown(0)) {
                    Point mouse = RenderUtil.getMousePosition();

                    this.setX(mouse.x - this.dragOffset.x);
                    this.setY(mouse.y - this.dragOffset.y);
                } else {
                    this.setDragging(false);
                }
            }

            // From here on the flag means "minimized" in mode 0; in other modes it still holds the
            // dragging state.
            showMinimized = this.minimized;
        }

        // A minimized component in mode 0 is drawn only through its renderer's initialize and
        // skips the full super.render; with no renderer it draws nothing at all.
        if (showMinimized) {
            if (mode == 0 && this.renderer == null) {
                return;
            }

            this.renderer.initialize(this);

            if (mode == 0) {
                return;
            }
        }

        super.render();
    }

    public DraggableComponent() {
        this("");
    }

    public DraggableComponent(String title) {
        // Components start hidden, the same state release leaves them in.
        this.setVisible(false);
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public boolean isDragging() {
        return this.dragOffset != null;
    }

    @Override
    public void setDragging(boolean dragging) {
        // The offset is measured from the current position so the grab point stays fixed during
        // the drag. When draggable is false the request falls through and clears any drag. Outside
        // mode 0 the offset is set and then cleared straight away.
        if (dragging && this.draggable) {
            Point mouse = RenderUtil.getMousePosition();

            this.dragOffset = new Point(mouse.x - this.getX(), mouse.y - this.getY());

            if (Config.mode == 0) {
                return;
            }
        }

        this.dragOffset = null;
    }

    @Override
    public boolean isPinned() {
        return this.pinned;
    }

    @Override
    public void setPinned(boolean pinned) {
        // In mode 0 a non-pinnable component always ends up unpinned; other modes store the value
        // as given.
        if (!this.pinnable && Config.mode == 0) {
            this.pinned = false;
        } else {
            this.pinned = pinned;
        }

    }

    @Override
    public boolean isPinnable() {
        return this.pinnable;
    }

    @Override
    public boolean isMinimized() {
        return this.minimized;
    }

    @Override
    public void setMinimized(boolean minimized) {
        // Same rule as setPinned: in mode 0 a component that is not minimizable cannot be
        // minimized.
        if (!this.minimizable && Config.mode == 0) {
            this.minimized = false;
        } else {
            this.minimized = minimized;
        }

    }

    @Override
    public boolean isMinimizable() {
        return this.minimizable;
    }

    @Override
    public void release() {
        // In mode 0 a non-releasable component ignores release and stays visible.
        if (!this.releasable && Config.mode == 0) {
            return;
        }

        this.setVisible(false);
    }

    @Override
    public boolean isReleasable() {
        return this.releasable;
    }

    public void setReleasable(boolean releasable) {
        this.releasable = releasable;
    }

    /** Whether a press on the title bar starts dragging the window. */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** Whether the window may be resized (the windows have no handle to resize them by). */
    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }
}
