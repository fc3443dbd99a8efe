/*
 * Routes mouse presses and releases on a screen to the draggable elements of one shared
 * DraggableContainer, then brings the element that took the event to the front. mouseClicked and
 * mouseReleased run the same two passes in getDraggables order and stop at the first hit, so that
 * order decides which of two overlapping elements wins. Elements always receive coordinates
 * relative to their own top-left corner. drawScreen calls the panel's onRelease and onStop before
 * each frame is drawn.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.awt.Rectangle;
import client.GuiScreen2;
import client.Component2;
import client.Draggable;
import client.DraggableContainer;

/**
 * This class passes mouse presses and releases on to the elements of a panel.
 * Children of elements are checked first; then the elements themselves,
 * by their bounds or, when collapsed, by their hit boxes.
 * The element that gets the event is focused in the panel.
 */
public class ElementMouseHandler extends GuiScreen2 {

    private final DraggableContainer panel;

    public ElementMouseHandler(DraggableContainer panel) {
        this.panel = panel;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        // Children of visible, expanded elements, when the point lies outside the element's bounds
        for (Draggable element : this.panel.getDraggables()) {
            // This pass only looks at children that reach outside their element's bounds; a point
            // inside the bounds is left for the second pass.
            if (!element.isVisible() || element.isMinimized() || element.getBounds().contains(mouseX, mouseY)) {
                continue;
            }
            for (Component2 child : element.getComponents()) {
                for (Rectangle rect : child.getHandlerLookup().create(child).getRegions(child)) {
                    // Regions are tested relative to the child's origin. With the element at
                    // (100,50), the child at (10,20) and the mouse at (130,90), the tested point
                    // is (20,20).
                    if (rect.contains(mouseX - element.getX() - child.getX(), mouseY - element.getY() - child.getY())) {
                        // The element, not the child, receives the event, in element-local
                        // coordinates: (30,40) in that example.
                        element.mouseClicked(mouseX - element.getX(), mouseY - element.getY(), button);
                        this.panel.moveToFront(element);
                        // Returning here means at most one element gets each event.
                        return;
                    }
                }
            }
        }
        // The elements themselves
        for (Draggable element : this.panel.getDraggables()) {
            if (!element.isVisible()) {
                continue;
            }
            if (!element.isMinimized()) {
                if (element.getBounds().contains(mouseX, mouseY)) {
                    element.mouseClicked(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.moveToFront(element);
                    return;
                }
                // An expanded element is hit only within its bounds; its hit regions are used only
                // while it is minimized.
                continue;
            }
            // A minimized element is tested against its own regions in element-local coordinates.
            for (Rectangle rect : element.getHandlerLookup().create(element).getRegions(element)) {
                if (rect.contains(mouseX - element.getX(), mouseY - element.getY())) {
                    element.mouseClicked(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.moveToFront(element);
                    return;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        super.mouseReleased(mouseX, mouseY, button);
        // Children of visible, expanded elements, when the point lies outside the element's bounds
        for (Draggable element : this.panel.getDraggables()) {
            // This is the same pass as in mouseClicked, so a release reaches the element that a
            // press at the same point would have reached.
            if (!element.isVisible() || element.isMinimized() || element.getBounds().contains(mouseX, mouseY)) {
                continue;
            }
            for (Component2 child : element.getComponents()) {
                for (Rectangle rect : child.getHandlerLookup().create(child).getRegions(child)) {
                    if (rect.contains(mouseX - element.getX() - child.getX(), mouseY - element.getY() - child.getY())) {
                        element.mouseReleased(mouseX - element.getX(), mouseY - element.getY(), button);
                        this.panel.moveToFront(element);
                        return;
                    }
                }
            }
        }
        // The elements themselves
        for (Draggable element : this.panel.getDraggables()) {
            if (!element.isVisible()) {
                continue;
            }
            if (!element.isMinimized()) {
                if (element.getBounds().contains(mouseX, mouseY)) {
                    element.mouseReleased(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.moveToFront(element);
                    return;
                }
                continue;
            }
            for (Rectangle rect : element.getHandlerLookup().create(element).getRegions(element)) {
                if (rect.contains(mouseX - element.getX(), mouseY - element.getY())) {
                    element.mouseReleased(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.moveToFront(element);
                    return;
                }
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // onRelease and onStop are called on the panel before the parent draws, on every frame and
        // regardless of mouse input.
        this.panel.onRelease();
        this.panel.onStop();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
