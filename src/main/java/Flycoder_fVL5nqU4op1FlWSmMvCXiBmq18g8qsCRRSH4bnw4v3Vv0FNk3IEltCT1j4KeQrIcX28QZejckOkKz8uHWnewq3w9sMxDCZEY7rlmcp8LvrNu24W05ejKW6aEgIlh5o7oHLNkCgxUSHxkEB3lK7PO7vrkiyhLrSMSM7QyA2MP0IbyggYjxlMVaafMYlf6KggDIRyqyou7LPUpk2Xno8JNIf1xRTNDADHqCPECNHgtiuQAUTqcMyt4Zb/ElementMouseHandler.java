package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.awt.Rectangle;
import java.io.IOException;
import client.GuiScreen2;
import client.Component;

/**
 * This class passes mouse presses and releases on to the elements of a panel.
 * Children of elements are checked first; then the elements themselves,
 * by their bounds or, when collapsed, by their hit boxes.
 * The element that gets the event is focused in the panel.
 */
public class ElementMouseHandler extends GuiScreen2 {

    private final ElementPanel panel;

    public ElementMouseHandler(ElementPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        try {
            super.mouseClicked(mouseX, mouseY, button);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Children of visible, expanded elements, when the point lies outside the element's bounds
        for (Draggable element : this.panel.getElements()) {
            if (!element.isVisible() || element.isCollapsed() || element.getBounds().contains(mouseX, mouseY)) {
                continue;
            }
            for (Component child : element.getChildren()) {
                for (Rectangle rect : child.getTheme().getRenderer(child).getHitBoxes(child)) {
                    if (rect.contains(mouseX - element.getX() - child.getX(), mouseY - element.getY() - child.getY())) {
                        element.mouseClicked(mouseX - element.getX(), mouseY - element.getY(), button);
                        this.panel.focus(element);
                        return;
                    }
                }
            }
        }
        // The elements themselves
        for (Draggable element : this.panel.getElements()) {
            if (!element.isVisible()) {
                continue;
            }
            if (!element.isCollapsed()) {
                if (element.getBounds().contains(mouseX, mouseY)) {
                    element.mouseClicked(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.focus(element);
                    return;
                }
                continue;
            }
            for (Rectangle rect : element.getTheme().getRenderer(element).getHitBoxes(element)) {
                if (rect.contains(mouseX - element.getX(), mouseY - element.getY())) {
                    element.mouseClicked(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.focus(element);
                    return;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        super.mouseReleased(mouseX, mouseY, button);
        // Children of visible, expanded elements, when the point lies outside the element's bounds
        for (Draggable element : this.panel.getElements()) {
            if (!element.isVisible() || element.isCollapsed() || element.getBounds().contains(mouseX, mouseY)) {
                continue;
            }
            for (Component child : element.getChildren()) {
                for (Rectangle rect : child.getTheme().getRenderer(child).getHitBoxes(child)) {
                    if (rect.contains(mouseX - element.getX() - child.getX(), mouseY - element.getY() - child.getY())) {
                        element.mouseReleased(mouseX - element.getX(), mouseY - element.getY(), button);
                        this.panel.focus(element);
                        return;
                    }
                }
            }
        }
        // The elements themselves
        for (Draggable element : this.panel.getElements()) {
            if (!element.isVisible()) {
                continue;
            }
            if (!element.isCollapsed()) {
                if (element.getBounds().contains(mouseX, mouseY)) {
                    element.mouseReleased(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.focus(element);
                    return;
                }
                continue;
            }
            for (Rectangle rect : element.getTheme().getRenderer(element).getHitBoxes(element)) {
                if (rect.contains(mouseX - element.getX(), mouseY - element.getY())) {
                    element.mouseReleased(mouseX - element.getX(), mouseY - element.getY(), button);
                    this.panel.focus(element);
                    return;
                }
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.panel.update();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
