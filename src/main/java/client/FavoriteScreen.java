/*
 * Adapts a wrapped GuiScreen to the GuiScreen2 base: lifecycle, input and drawing calls arriving
 * here are forwarded to that screen, most of them before the matching superclass method runs.
 * Buttons are kept in buttonList and linked to Controller objects, which addController turns into
 * buttons and which getWidgets and actionPerformed recover from them. A pressed button thus
 * reaches the wrapped screen as controllerPressed with its controller.
 */
package client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import game.Button;
import game.ItemStack;

public class FavoriteScreen extends GuiScreen2 {
    private GuiScreen screen;

    public FavoriteScreen(GuiScreen screen) {
        this.screen = screen;
        // Replaces the base class's list with a synchronized ArrayList, so every later add, clear
        // and iteration uses this instance.
        buttonList = Collections.synchronizedList(Lists.newArrayList());
    }

    public GuiScreen getScreen() {
        return screen;
    }

    @Override
    public void initGui() {
        // The wrapped screen is set up before the superclass initGui runs.
        screen.initGui();
        super.initGui();
    }

    public void drawCentered(String text, int x, int y, int color) {
        super.drawCenteredString(font, text, x, y, color);
    }

    @Override
    public void mouseScrolled(int mouseX, int mouseY, int wheel, int startX, int startY, int button) {
        // The wrapped screen receives scroll events through its mouseMoved method, with all six
        // arguments unchanged.
        screen.mouseMoved(mouseX, mouseY, wheel, startX, startY, button);
        super.mouseScrolled(mouseX, mouseY, wheel, startX, startY, button);
    }

    @Override
    public void mouseMoved(int mouseX, int mouseY, int wheel, int startX, int startY, int button) {
        // Only the superclass handles plain mouse movement; the wrapped screen gets none of it
        // here.
        super.mouseMoved(mouseX, mouseY, wheel, startX, startY, button);
    }

    @Override
    public void onResize() {
        super.onResize();
    }

    @Override
    public boolean handleInput() {
        return super.handleInput();
    }

    @Override
    public void setScroll(int amount) {
        super.setScroll(amount);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Only the wrapped screen draws; the superclass drawScreen is not called.
        screen.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void drawItemTooltip(ItemStack stack, int x, int y) {
        super.drawItemTooltip(stack, x, y);
    }

    @Override
    public void drawTooltip(String text, int x, int y) {
        super.drawTooltip(text, x, y);
    }

    @Override
    public void drawTooltipLines(List lines, int x, int y) {
        super.drawTooltipLines(lines, x, y);
    }

    @Override
    public void onClose() {
        // The wrapped screen gets a final updateScreen before the superclass closes this one.
        screen.updateScreen();
        super.onClose();
    }

    public int getOffset() {
        // Reads the font height from fontRenderer, while drawCentered uses the font field.
        return fontRenderer.fontHeight;
    }

    public List getEntries(String text, int width) {
        // Splits text into the lines fontRenderer fits within the given width.
        return fontRenderer.listFormattedStringToWidth(text, width);
    }

    @Override
    public final void actionPerformed(Button2 button) {
        // The cast needs every clicked Button2 to be a game.Button; anything else throws
        // ClassCastException.
        screen.controllerPressed(((Button) button).getController());
    }

    public void clearWidgets() {
        buttonList.clear();
    }

    public void addController(Controller controller) {
        // Only the button form of the controller is stored; getWidgets recovers the controller
        // from it.
        buttonList.add(controller.asButton());
    }

    public List getWidgets() {
        int flag = ControlFlow.mode;
        // In mode 0 the loop alternates a hasNext check with one read, collecting each button's
        // controller in list order; an empty button list returns an empty list.
        ArrayList widgets = Lists.newArrayListWithExpectedSize(buttonList.size());
        Iterator iterator = buttonList.iterator();
        boolean checkNext = flag == 0;
        while (true) {
            Object next;
            if (checkNext) {
                if (iterator.hasNext()) {
                    checkNext = false;
                    continue;
                }
                next = widgets;
                if (flag == 0) {
                    return widgets;
                }
            } else {
                next = iterator.next();
            }
            widgets.add(((Button) (Button2) next).getController());
            checkNext = true;
        }
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        screen.mouseClicked(x, y, button);
        super.mouseClicked(x, y, button);
    }

    @Override
    public void updateScreen() {
        // Each update first lets the wrapped screen process input, then runs the superclass
        // update.
        screen.handleInput();
        super.updateScreen();
    }

    @Override
    public void handleMouse() {
        screen.handleMouseInput();
        super.handleMouse();
    }

    @Override
    public void mouseReleased(int x, int y, int button) {
        // Release, drag and key events go only to the wrapped screen; the superclass versions are
        // not called.
        screen.mouseReleased(x, y, button);
    }

    @Override
    public void mouseDragged(int x, int y, int button, long time) {
        screen.mouseDragged(x, y, button, time);
    }

    @Override
    public void keyTyped(char character, int keyCode) {
        screen.keyTyped(character, keyCode);
    }

    @Override
    public void onResult(boolean result, int id) {
        // Maps the result callback onto the wrapped screen's onConfirm, passing result and id
        // through.
        screen.onConfirm(result, id);
    }

    @Override
    public void handleKeyboard() {
        screen.handleKeyboardInput();
        super.handleKeyboard();
    }
}
