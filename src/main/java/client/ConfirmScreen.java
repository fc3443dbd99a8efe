/*
 * Shows a title and a wrapped message above two buttons, then reports which button was pressed to
 * the callback along with the id given at construction, so one callback can serve several prompts.
 * The message is wrapped again each time initGui runs. setButtonDelay can hold both buttons
 * disabled for a number of ticks, which updateScreen counts down.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Asks the player a yes/no question and tells the callback the answer with the screen's id; the callback
 * shows the next screen.
 */
public class ConfirmScreen extends GuiScreen2
{
    protected final ScreenCallback callback;
    protected final String title;
    private final String message;
    protected String confirmButtonText;
    protected String cancelButtonText;
    protected final int id;
    private final List<String> messageLines = Lists.newArrayList();
    /** Ticks until the buttons can be pressed. */
    private int ticksUntilEnable;

    /**
     * Both buttons get translated default texts.
     */
    public ConfirmScreen(ScreenCallback callback, String title, String message, int id)
    {
        this(callback, title, message, Translator.translate("", new Object[0]), Translator.translate("", new Object[0]), id);
    }

    public ConfirmScreen(ScreenCallback callback, String title, String message, String confirmButtonText, String cancelButtonText, int id)
    {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
        this.id = id;
    }

    /** Asks whether to open a link; the link is the message. */
    public ConfirmScreen(ScreenCallback callback, String link, int id, boolean trusted)
    {
        this(callback, Translator.translate(trusted ? "" : "", new Object[0]), link, id);
    }

    @Override
    public void initGui()
    {
        // Button 0 confirms and button 1 cancels. With a width of 400 they sit at x 45 and 205,
        // both at a sixth of the height plus 96.
        this.buttons.add(new ButtonWidget(0, this.width / 2 - 155, this.height / 6 + 96, this.confirmButtonText));
        this.buttons.add(new ButtonWidget(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.cancelButtonText));
        // Clearing first keeps a repeated initGui from adding the wrapped lines twice.
        this.messageLines.clear();
        this.messageLines.addAll(this.fontRenderer.listFormattedStringToWidth(this.message, this.width - 50));
    }

    /** Keeps the buttons disabled for the given count of ticks. */
    public void setButtonDelay(int ticks)
    {
        // Only buttons that initGui has already added are disabled, so this belongs after it. On
        // an empty list only the counter is set.
        this.ticksUntilEnable = ticks;

        for (Object button : this.buttons)
        {
            ((Button2)button).enabled = false;
        }
    }

    @Override
    public void updateScreen()
    {
        super.updateScreen();

        // The counter drops only while it is positive, and the buttons come back exactly when it
        // reaches zero. A delay of 20 enables them on the twentieth update; a delay of 0 never
        // touches them.
        if (this.ticksUntilEnable > 0 && --this.ticksUntilEnable == 0)
        {
            for (Object button : this.buttons)
            {
                ((Button2)button).enabled = true;
            }
        }
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // Any button other than id 0 reports false.
        this.callback.onResult(button.id == 0, this.id);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        int y = 90;

        for (String line : this.messageLines)
        {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
