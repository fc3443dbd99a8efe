/*
 * Wraps a GuiScreen, forwards each screen event to it, and offers the drawing and button helpers
 * that the inner screen calls back into. Buttons are kept in two lists: the Controller list maps a
 * pressed button back to its controller, and the base class's button list receives input.
 * addButton and resetButtons keep the two lists in step, and initGui clears both before the inner
 * screen adds its own buttons.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The game screen that hosts an API screen (client/GuiScreen): it passes the screen's life (opening,
 * drawing, ticks, keys, clicks, closing) on to it and gives it the drawing and button helpers it uses.
 */
public class ScreenHandler extends GuiScreen2
{
    private final GuiScreen inner;
    /**
     * Runs parallel to the base button list; only buttons added through addButton have a
     * controller here.
     */
    private final List<Controller> controllers = Lists.newArrayList();

    public ScreenHandler(GuiScreen inner)
    {
        this.inner = inner;
    }

    /** The API screen this one hosts. */
    public GuiScreen getInner()
    {
        return this.inner;
    }

    public List<Controller> getButtons()
    {
        return this.controllers;
    }

    public void addButton(Controller controller)
    {
        this.controllers.add(controller);
        this.buttons.add(controller.getButton());
    }

    public void resetButtons()
    {
        this.controllers.clear();
        // Clears the base list too, including any button that was not added through addButton.
        this.buttons.clear();
    }

    public void drawText(String text, int x, int y, int color)
    {
        this.fontRenderer.drawStringWithShadow(text, (float)x, (float)y, color);
    }

    public void drawCentered(String text, int x, int y, int color)
    {
        this.drawCenteredString(this.fontRenderer, text, x, y, color);
    }

    public void drawRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        this.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    public int getTextHeight()
    {
        return this.fontRenderer.fontHeight;
    }

    public List wrapText(String text, int width)
    {
        return this.fontRenderer.listFormattedStringToWidth(text, width);
    }

    @Override
    public void initGui()
    {
        // Cleared first, so that re-initialising, as on a resize, does not leave the previous
        // init's buttons in place.
        this.resetButtons();
        this.inner.initGui();
    }

    /** The API screen draws its background, its text and its buttons itself. */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.inner.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen()
    {
        this.inner.tick();
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        for (Controller controller : this.controllers)
        {
            // Matched by identity; a button with no controller is ignored.
            if (controller.getButton() == button)
            {
                this.inner.actionPerformed(controller);
                return;
            }
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // The base class's key handling is not called, so the inner screen gets every key.
        this.inner.keyTyped(typedChar, keyCode);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The base class handles the click first, and the inner screen sees it afterwards.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.inner.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        super.mouseReleased(mouseX, mouseY, state);
        this.inner.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    protected void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
    {
        this.inner.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void onGuiClosed()
    {
        // Only the inner screen's onClosed runs; the base class's onGuiClosed is not called.
        this.inner.onClosed();
    }

    @Override
    public void onResult(boolean result, int id)
    {
        this.inner.onConfirm(result, id);
    }
}
