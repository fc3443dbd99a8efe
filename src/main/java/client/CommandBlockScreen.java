/*
 * Shows a text field holding the command block's command, with two buttons below it. initGui
 * builds them, keyTyped and mouseClicked feed the field, and actionPerformed either sends the
 * edited command and closes the screen or only closes it. Done stays disabled while the field
 * holds only whitespace, and keyTyped checks this again after every key.
 */
package client;

import io.netty.buffer.Unpooled;

import org.lwjgl.input.Keyboard;

import game.CommandSource;

/**
 * Edits a command block's command (and shows its last output); Done sends the command to the server.
 */
public class CommandBlockScreen extends GuiScreen2
{
    /** The channel of the custom payload that carries a command block's new command to the server. */
    public static final String CHANNEL = "command_block";
    private final CommandSource commandBlock;
    private GuiTextField commandField;
    private Button2 doneButton;

    public CommandBlockScreen(CommandSource commandBlock)
    {
        this.commandBlock = commandBlock;
    }

    @Override
    public void updateScreen()
    {
        this.commandField.updateCursorCounter();
    }

    @Override
    public void initGui()
    {
        // Key repeat is on so that a held key keeps typing; onGuiClosed turns it off again.
        Keyboard.enableRepeatEvents(true);
        // Clearing first keeps a repeated initGui call from stacking duplicate buttons.
        this.buttons.clear();
        this.buttons.add(this.doneButton = new Button2(0, this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(1, this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, Translator.translate("", new Object[0])));
        this.commandField = new GuiTextField(2, this.fontRenderer, this.width / 2 - 150, 50, 300, 20);
        this.commandField.setMaxStringLength(32767);
        this.commandField.setFocused(true);
        this.commandField.setText(this.commandBlock.getCommand());
        this.doneButton.enabled = !this.commandField.getText().trim().isEmpty();
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /** Done sends the block's kind, its data and the command, as the block writes itself into a buffer. */
    @Override
    protected void actionPerformed(Button2 button)
    {
        // A disabled button does nothing. This also covers Enter pressed while Done is disabled,
        // since keyTyped calls this method directly.
        if (!button.enabled)
        {
            return;
        }

        // Only button 0, Done, sends; button 1 falls through to closing the screen without sending
        // anything.
        if (button.id == 0)
        {
            // The receiver must read the type byte, the block's own data and the command string in
            // the order they are written here.
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeByte(this.commandBlock.getTypeId());
            this.commandBlock.writeToBuffer(buffer);
            buffer.writeString(this.commandField.getText());
            this.minecraft.getNetHandler().sendPacket(new ChatMessage3(CHANNEL, buffer));
        }

        this.minecraft.displayGuiScreen(null);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // The field takes the key first, so the enabled check below sees the text after the edit.
        this.commandField.textboxKeyTyped(typedChar, keyCode);
        this.doneButton.enabled = !this.commandField.getText().trim().isEmpty();

        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            this.actionPerformed(this.doneButton);
        }
        else if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.minecraft.displayGuiScreen(null);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.commandField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 20, 16777215);
        this.commandField.drawTextBox();
        Component output = this.commandBlock.getLastOutput();

        if (output != null)
        {
            this.drawString(this.fontRenderer, output.getFormattedText(), this.width / 2 - 150, 80, 10526880);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
