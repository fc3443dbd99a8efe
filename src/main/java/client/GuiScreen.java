/*
 * Holds one ScreenHandler, built with a reference back to this object, and routes drawing, button
 * list and text queries to it. The input, tick, open, close, resize and confirm hooks are empty
 * here, so a subclass only overrides the ones it needs. getScreen and getHandler return the same
 * handler object, and getScreen exposes it as a GuiScreen2. render draws every button that the
 * handler currently holds.
 */
package client;

import java.util.List;

public class GuiScreen
{
    private ScreenHandler handler;

    public GuiScreen()
    {
        // Created once per screen and never replaced, so every delegating call reaches the same
        // handler.
        this.handler = new ScreenHandler(this);
    }

    /** The game screen that shows this one (to hand to Minecraft2.displayGuiScreen). */
    public GuiScreen2 getScreen()
    {
        return this.handler;
    }

    /** Called when the screen opens or is resized; subclasses override this or init(). */
    public void initGui()
    {
        this.init();
    }

    public void clearButtons()
    {
        this.resetButtons();
    }

    public void drawCenteredText(String text, int x, int y, int color)
    {
        this.handler.drawCentered(text, x, y, color);
    }

    public int getLineHeight()
    {
        // Same value as getTextHeight, which also comes from the handler.
        return this.getTextHeight();
    }

    public ScreenHandler getHandler()
    {
        return this.handler;
    }

    public void init()
    {
    }

    public void drawText(String text, int x, int y, int color)
    {
        this.handler.drawText(text, x, y, color);
    }

    public void drawRect(int x1, int y1, int x2, int y2, int color1, int color2)
    {
        this.handler.drawRect(x1, y1, x2, y2, color1, color2);
    }

    public void drawBackground()
    {
        this.handler.drawBackground();
    }

    public void render(int mouseX, int mouseY, float partialTicks)
    {
        // The list is fetched again on each pass, and the buttons are drawn in list order, so
        // later buttons paint over earlier ones.
        for (int i3 = 0; i3 < this.handler.getButtons().size(); ++i3)
        {
            Controller guibutton = this.handler.getButtons().get(i3);
            guibutton.draw(mouseX, mouseY);
        }
    }

    public void tick() {}

    public int getWidth()
    {
        return this.handler.width;
    }

    public int getHeight()
    {
        return this.handler.height;
    }

    public int getTextHeight()
    {
        return this.handler.getTextHeight();
    }

    public List wrapText(String text, int width)
    {
        return this.handler.wrapText(text, width);
    }

    public void actionPerformed(Controller button) {}

    /**
     * Static factory; the button is not added anywhere until it is passed to addButton.
     */
    public static Controller createButton(int idIn, int x, int y, String buttonText)
    {
        return new Controller(idIn, x, y, buttonText);
    }

    public void resetButtons()
    {
        this.handler.resetButtons();
    }

    public void addButton(Controller button)
    {
        this.handler.addButton(button);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {}

    public void mouseReleased(int mouseX, int mouseY, int state) {}

    public void mouseDragged(int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick) {}

    public void keyTyped(char typedChar, int keyCode) {}

    public void onClosed()
    {
    }

    public void onGuiOpened() {}

    public void onResize()
    {
    }

    public void onConfirm(boolean accepted, int id) {}

    public static String translate(String key)
    {
        // The key is translated with an empty argument array, so no format arguments are filled
        // in.
        return Translator.translate(key, new Object[0]);
    }
}
