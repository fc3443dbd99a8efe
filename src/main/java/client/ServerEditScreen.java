/*
 * Single-method callback taking a StatsPoller and a StatsHandler.
 */
package client;

import org.lwjgl.input.Keyboard;
import server.ServerListener;

public class ServerEditScreen extends GuiScreen2 {

    /**
     * Receives onResult when the user confirms or cancels; nothing in this screen closes it
     * otherwise.
     */
    private final GuiScreen2 parent;
    /**
     * Changed directly: the pack mode is written as soon as the type button is pressed, so Cancel
     * does not undo it.
     */
    private final ServerListener listener;
    private GuiTextField nameField;
    private GuiTextField addressField;
    private Button2 typeButton;
    private static final String[] strings;

    public ServerEditScreen(GuiScreen2 screen, ServerListener entry) {
        this.parent = screen;
        this.listener = entry;
    }

    @Override
    public void updateScreen() {
        this.nameField.updateCursorCounter();
        this.addressField.updateCursorCounter();
    }

    @Override
    public void initGui() {
        // Paired with the call in onGuiClosed so held keys repeat only while this screen is open.
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        // Done is added first so it sits at index 0, where the enable checks and the Enter
        // handling fetch it with get(0).
        this.buttonList.add(new Button2(0, this.width / 2 - 100, this.height / 4 + 96 + 18, Translator.format(strings[6], new Object[0])));
        this.buttonList.add(new Button2(1, this.width / 2 - 100, this.height / 4 + 120 + 18, Translator.format(strings[5], new Object[0])));
        this.buttons.add(this.typeButton = new Button2(2, this.width / 2 - 100, this.height / 4 + 72, Translator.translate(strings[0], new Object[0]) + strings[1] + this.listener.getPackMode().getLabel().getFormattedText()));
        this.nameField = new GuiTextField(0, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.listener.name);
        this.addressField = new GuiTextField(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        this.addressField.setMaxStringLength(128);
        // After both fields are filled, Done is enabled only when the name and the address each
        // contain text.
        this.addressField.setText(this.listener.address);
        ((Button2)this.buttonList.get(0)).enabled = this.addressField.getText().length() > 0 &&
            this.addressField.getText().split("").length > 0 &&
            this.nameField.getText().length() > 0;
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void actionPerformed(Button2 button) {
        // Disabled buttons are ignored, which also stops Enter from confirming an incomplete form.
        if (!button.enabled)
            return;

        if (button.id == 2) {
            // Advances to the next PackMode and wraps around: with three constants, ordinal 2
            // gives (2 + 1) % 3 = 0.
            this.listener.setPackMode(PackMode.values()[(this.listener.getPackMode().ordinal() + 1) % PackMode.values().length]);
            // The label was built once in initGui, so it is rebuilt here to show the new mode.
            this.typeButton.message = Translator.translate(strings[0], new Object[0]) + strings[1] + this.listener.getPackMode().getLabel().getFormattedText();
        } else if(button.id == 1) {
            this.parent.onResult(false, 0);
        } else if(button.id == 0) {
            this.listener.name = this.nameField.getText();
            this.listener.address = this.addressField.getText();
            this.parent.onResult(true, 0);
        }

    }

    @Override
    protected void keyTyped(char c0, int i) {
        // Every key goes to both fields.
        this.nameField.textboxKeyTyped(c0, i);
        this.addressField.textboxKeyTyped(c0, i);
        // Key 15 is Tab; it flips the focus of both fields, and since initGui focuses only the
        // name field, this swaps focus between them.
        if (i == 15) {
            this.nameField.setFocused(!this.nameField.isFocused());
            this.addressField.setFocused(!this.addressField.isFocused());
        }

        // Enter or keypad Enter acts like clicking Done; the enabled flag it checks still reflects
        // the text before this key, because it is recomputed only afterwards.
        if (i == 28 || i == 156) {
            this.actionPerformed((Button2)this.buttonList.get(0));
        }

        ((Button2)this.buttonList.get(0)).enabled = this.addressField.getText().length() > 0 &&
            this.addressField.getText().split("").length > 0 &&
            this.nameField.getText().length() > 0;
    }

    @Override
    protected void mouseClicked(int i, int j, int k) {
        // Buttons get the click first, then each field.
        super.mouseClicked(i, j, k);
        this.addressField.mouseClicked(i, j, k);
        this.nameField.mouseClicked(i, j, k);
    }

    @Override
    public void drawScreen(int i, int j, float k) {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, Translator.format(strings[3], new Object[0]), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, Translator.format(strings[4], new Object[0]), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, Translator.format(strings[2], new Object[0]), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.addressField.drawTextBox();
        // Called last so whatever the superclass draws lands on top of the background, labels and
        // fields.
        super.drawScreen(i, j, k);
    }

    static {
        // Decoded the same way as the table in ActionHandler42, but with a different cycle of five
        // keys.
        String[] encoded = {"", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int entry = 0; entry < encoded.length; entry++) {
            char[] chars = encoded[entry].toCharArray();
            int index = 0;
            // each character is XORed with a key that repeats every five positions
            while (index < chars.length) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 79;
                        break;
                    case 1:
                        key = 97;
                        break;
                    case 2:
                        key = 20;
                        break;
                    case 3:
                        key = 61;
                        break;
                    default:
                        key = 52;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }
            decoded[entry] = new String(chars).intern();
        }
        strings = decoded;
    }
}
