/*
 * Runs a settings screen with four buttons. A back button returns to the parent screen. A confirm
 * button closes the screen, passes the chosen mode and on/off state to the game settings, and
 * prints the result to chat. A mode button cycles the mode, and a toggle button flips the enabled
 * state. updateButtons rebuilds both option labels after every change, so it needs the buttons
 * that initGui creates. Every label, translation key and mode value comes from the STRINGS table,
 * which is filled at class load. Several branches depend on Config.SWITCH being zero.
 */
package client;

import game.ColorType;

public class ConfigScreen extends GuiScreen2
{
    private final GuiScreen2 parent;
    private Button2 toggleButton;
    private Button2 modeButton;
    private String mode;
    private boolean enabled;
    /**
     * Holds 15 entries, indexed 0 to 14. Four of them (9, 11, 13 and 14) serve as the cycled mode
     * values.
     */
    private static final String[] STRINGS;

    static {
        // string table, XOR-decoded at class load
        STRINGS = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }

    /**
     * XORs each character with a key that repeats every five positions; for example, index 7 gives
     * 7 % 5 = 2, so the key is 64. The result is interned.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ConfigScreen(final GuiScreen2 parent) {
        // Starts on STRINGS[9], one of the four cycled values, so the first mode press moves to
        // STRINGS[14].
        this.mode = STRINGS[9];
        this.enabled = false;
        this.parent = parent;
    }

    @Override
    public void initGui() {
        // Clearing first stops a repeated initGui call from stacking duplicate buttons.
        this.buttonList.clear();
        this.buttonList.add(new Button2(101, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate(STRINGS[1], new Object[0])));
        this.buttonList.add(new Button2(102, this.width / 2 + 5, this.height - 28, 150, 20, Translator.translate(STRINGS[0], new Object[0])));
        // modeButton and toggleButton are assigned inline here, and updateButtons dereferences
        // them, so it can only run after these lines.
        this.buttonList.add(this.modeButton = new Button2(104, this.width / 2 - 155, 100, 150, 20, Translator.translate(STRINGS[3], new Object[0])));
        this.buttonList.add(this.toggleButton = new Button2(103, this.width / 2 + 5, 100, 150, 20, Translator.translate(STRINGS[2], new Object[0])));
        this.updateButtons();
    }

    private void updateButtons() {
        final int flag = Config.SWITCH;
        // The mode label's translation key is built by joining STRINGS[6] with the current mode
        // string.
        this.modeButton.message = Translator.translate(STRINGS[3], new Object[0]) + " " + Translator.translate(STRINGS[6] + this.mode, new Object[0]);
        this.toggleButton.message = Translator.translate(STRINGS[2], new Object[0]) + " ";
        // Appends STRINGS[7] only when SWITCH is zero and enabled is true; every other case falls
        // through and appends STRINGS[8].
        if (flag == 0) {
            if (this.enabled) {
                this.toggleButton.message = this.toggleButton.message + Translator.translate(STRINGS[7], new Object[0]);
                return;
            }
        }
        this.toggleButton.message = this.toggleButton.message + Translator.translate(STRINGS[8], new Object[0]);
    }

    @Override
    protected void actionPerformed(final Button2 button) {
        final int flag = Config.SWITCH;
        // With SWITCH at zero, ids that are not handled below drop through with targetId 101, so
        // button 101 applies the settings. Otherwise button 102 does.
        int targetId = 102;
        if (flag == 0) {
            if (button.id == 102) {
                this.mc.displayGuiScreen(this.parent);
                return;
            }
            // Cycles in the order 9 → 14 → 11 → 13 → 9 over STRINGS indexes, and any mode not in
            // that set restarts at 14.
            if (button.id == 104) {
                // cycle through the modes
                if (this.mode.equals(STRINGS[14])) {
                    this.mode = STRINGS[11];
                }
                else if (this.mode.equals(STRINGS[11])) {
                    this.mode = STRINGS[13];
                }
                else if (this.mode.equals(STRINGS[13])) {
                    this.mode = STRINGS[9];
                }
                else {
                    this.mode = STRINGS[14];
                }
                this.updateButtons();
                return;
            }
            if (button.id == 103) {
                this.enabled = !this.enabled;
                this.updateButtons();
                return;
            }
            targetId = 101;
        }
        if (button.id == targetId) {
            // Closes the screen first, then looks up the mode as a ColorType and asks the game
            // settings for a value using it and the enabled flag.
            this.mc.displayGuiScreen((GuiScreen2) null);
            final String s = this.mc.getGameSettings().getTranslatedValue(ColorType.byName(this.mode), this.enabled);
            Component chatComponent;
            // Uses the formatted message with s as its argument only when s is non-null and SWITCH
            // is zero; otherwise it falls through to the fixed text STRINGS[12].
            built: {
                if (s != null) {
                    chatComponent = new ChatMessage2(STRINGS[10], new Object[] { s });
                    if (flag == 0) {
                        break built;
                    }
                }
                chatComponent = new ChatComponentText(STRINGS[12]);
            }
            this.minecraft.ingameGui.getChatGui().print(chatComponent);
        }
    }

    @Override
    public void drawScreen(final int par1, final int par2, final float par3) {
        this.drawDefaultBackground();
        // 16777215 is 0xFFFFFF, which is white. The two text lines sit at y 50 and 82, above the
        // option buttons at y 100.
        this.drawCenteredString(this.fontRenderer, Translator.translate(STRINGS[5], new Object[0]), this.width / 2, 50, 16777215);
        this.drawCenteredString(this.fontRenderer, Translator.translate(STRINGS[4], new Object[0]), this.width / 2, 82, 16777215);
        // Called last so the buttons are drawn over the background and text.
        super.drawScreen(par1, par2, par3);
    }
}
