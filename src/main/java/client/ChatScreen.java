package client;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockPos3;
import game.HitType;

public class ChatScreen extends GuiScreen2
{
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String SEPARATOR = "".intern();

    /**
     * Chat entry field
     */
    protected GuiTextField inputField;

    /**
     * is the text that appears when you press the chat key and the input box appears pre-filled
     */
    private String initialText = "";
    private String savedInput = "";

    /**
     * keeps position of which chat message you will select when you press up
     */
    private int historyIndex = -1;

    /**
     * "true" will result in a match cycling through available autocomplete suggestions
     */
    private boolean suggestionsActive;

    /**
     * true after request for the tab completion list has been sent to server.
     */
    private boolean awaitingTabComplete;

    /**
     * Index of the next suggestion to insert.
     */
    private int suggestionIndex;

    /**
     * The list of names for tabcompletion
     */
    private List suggestions = Lists.newArrayList();

    public ChatScreen()
    {
    }

    public ChatScreen(String initialText)
    {
        this.initialText = initialText;
    }

    /**
     * Creates the input field, sets focus into the field, and sets field max length to 100 characters
     */
    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.historyIndex = this.mc.ingameGui.getChatGui().getSentHistory().size();
        this.inputField = new GuiTextField(0, this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxLength(100);
        this.inputField.setBackground(false);
        this.inputField.setFocus(true);
        this.inputField.setText(this.initialText);
        this.inputField.setStickyFocus(false);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        this.mc.ingameGui.getChatGui().resetScroll();
    }

    /**
     * Updates the inputfield
     */
    @Override
    public void updateScreen()
    {
        this.inputField.tick();
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        this.awaitingTabComplete = false;

        if (keyCode == 15)
        {
            this.autocomplete();
        }
        else
        {
            this.suggestionsActive = false;
        }

        if (keyCode == 1)
        {
            this.mc.displayGuiScreen((GuiScreen2)null);
        }
        else if (keyCode != 28 && keyCode != 156)
        {
            if (keyCode == 200)
            {
                this.cycleHistory(-1);
            }
            else if (keyCode == 208)
            {
                this.cycleHistory(1);
            }
            else if (keyCode == 201)
            {
                this.mc.ingameGui.getChatGui().scroll(this.mc.ingameGui.getChatGui().getScrollPos() - 1);
            }
            else if (keyCode == 209)
            {
                this.mc.ingameGui.getChatGui().scroll(-this.mc.ingameGui.getChatGui().getScrollPos() + 1);
            }
            else
            {
                this.inputField.keyTyped(typedChar, keyCode);
            }
        }
        else
        {
            String text = this.inputField.getText().trim();

            if (text.length() > 0)
            {
                this.sendMessage(text);
            }

            this.mc.displayGuiScreen((GuiScreen2)null);
        }
    }

    /**
     * Handles mouse input
     */
    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        int i = Mouse.getEventDWheel();

        if (i != 0)
        {
            if (i > 1)
            {
                i = 1;
            }

            if (i < -1)
            {
                i = -1;
            }

            if (!isShiftKeyDown())
            {
                i *= 7;
            }

            this.mc.ingameGui.getChatGui().scroll(i);
        }
    }

    /**
     * Called when the mouse is clicked
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton == 0)
        {
            Component ichatcomponent = this.mc.ingameGui.getChatGui().getComponentAt(Mouse.getX(), Mouse.getY());

            if (this.handleComponentClick(ichatcomponent))
            {
                return;
            }
        }

        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Sets the text of the chat, or writes it at the cursor when not overwriting
     */
    @Override
    protected void insertText(String text, boolean overwrite)
    {
        if (overwrite)
        {
            this.inputField.setText(text);
        }
        else
        {
            this.inputField.writeText(text);
        }
    }

    /**
     * Cycles through the tab completion suggestions, requesting new ones when none are active
     */
    public void autocomplete()
    {
        if (this.suggestionsActive)
        {
            this.inputField.deleteFromCursor(this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false) - this.inputField.getCursorPosition());

            if (this.suggestionIndex >= this.suggestions.size())
            {
                this.suggestionIndex = 0;
            }
        }
        else
        {
            int i = this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false);
            this.suggestions.clear();
            this.suggestionIndex = 0;
            String s = this.inputField.getText().substring(i).toLowerCase();
            this.requestTabComplete(this.inputField.getText().substring(0, this.inputField.getCursorPosition()), s);

            if (this.suggestions.isEmpty())
            {
                return;
            }

            this.suggestionsActive = true;
            this.inputField.deleteFromCursor(i - this.inputField.getCursorPosition());
        }

        if (this.suggestions.size() > 1)
        {
            StringBuilder stringbuilder = new StringBuilder();

            for (Object object : this.suggestions)
            {
                String s1 = (String)object;

                if (stringbuilder.length() > 0)
                {
                    stringbuilder.append(SEPARATOR);
                }

                stringbuilder.append(s1);
            }

            this.mc.ingameGui.getChatGui().addMessage(new ChatComponentText(stringbuilder.toString()), 1);
        }

        this.inputField.writeText((String)this.suggestions.get(this.suggestionIndex++));
    }

    /**
     *  sends a request to the server to autocomplete this
     */
    private void requestTabComplete(String n, String name)
    {
        if (n.length() >= 1)
        {
            BlockPos3 blockpos = null;

            if (this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.type == HitType.BLOCK)
            {
                blockpos = this.minecraft.objectMouseOver.getPos();
            }

            this.mc.player.packetSender.sendPacket(new CPacketTabComplete(n, blockpos));
            this.awaitingTabComplete = true;
        }
    }

    /**
     * input is relative and is applied directly to the sentHistoryCursor index. Positive to go newer and negative to go
     * older
     */
    public void cycleHistory(int increment)
    {
        int i = this.historyIndex + increment;
        int j = this.mc.ingameGui.getChatGui().getSentHistory().size();
        i = MathHelper.clamp(i, 0, j);

        if (i != this.historyIndex)
        {
            if (i == j)
            {
                this.historyIndex = j;
                this.inputField.setText(this.savedInput);
            }
            else
            {
                if (this.historyIndex == j)
                {
                    this.savedInput = this.inputField.getText();
                }

                this.inputField.setText(this.mc.ingameGui.getChatGui().getSentHistory().get(i));
                this.historyIndex = i;
            }
        }
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.draw();
        Component ichatcomponent = this.mc.ingameGui.getChatGui().getComponentAt(Mouse.getX(), Mouse.getY());

        if (ichatcomponent != null && ichatcomponent.getStyle().getHoverEvent() != null)
        {
            this.handleComponentHover(ichatcomponent, mouseX, mouseY);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Applies received tab completion suggestions if a request is pending
     */
    /** The same as setSuggestions (the play handler passes the server's completions with it). */
    public void setCompletions(String[] completions)
    {
        this.setSuggestions(completions);
    }

    public void setSuggestions(String[] newSuggestions)
    {
        if (this.awaitingTabComplete)
        {
            this.suggestionsActive = false;
            this.suggestions.clear();

            for (String s : newSuggestions)
            {
                if (s.length() > 0)
                {
                    this.suggestions.add(s);
                }
            }

            String s1 = this.inputField.getText().substring(this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false));
            String s2 = StringUtils.getCommonPrefix(newSuggestions);

            if (s2.length() > 0 && !s1.equalsIgnoreCase(s2))
            {
                this.inputField.deleteFromCursor(this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false) - this.inputField.getCursorPosition());
                this.inputField.writeText(s2);
            }
            else if (this.suggestions.size() > 0)
            {
                this.suggestionsActive = true;
                this.autocomplete();
            }
        }
    }

    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    @Override
    public boolean pausesGame()
    {
        return false;
    }
}
