/*
 * A settings screen with a selection list, one button that toggles the display option, and a done
 * button that returns to the parent screen. initGui builds the buttons and list, so it must run
 * before drawing or input handling, which both use the list. Clicks are routed by button id: 6
 * closes, 100 changes the option and lays the screen out again at the new scaled size, and other
 * ids go to the list. Titles come from the strings table the static block fills.
 */
package client;

import game.ScaledResolution;

public class ConfirmScreen4 extends GuiScreen2
{
    protected GuiScreen2 parent;
    private SelectionList list;
    final GameSettings settings;
    final PageCache pageCache;
    ButtonWidget optionButton;
    ButtonWidget doneButton;
    private static final String[] strings;
    
    public ConfirmScreen4(final GuiScreen2 parent, final GameSettings settings, final PageCache pageCache) {
        this.parent = parent;
        this.settings = settings;
        this.pageCache = pageCache;
    }
    
    @Override
    public void initGui() {
        // Both buttons sit 38 pixels above the bottom edge, 160 pixels apart, e.g. width 400 puts
        // them at x 45 and x 205.
        this.buttonList.add(this.optionButton = new ButtonWidget(100, this.width / 2 - 155, this.height - 38, GameOption.DISPLAY_OPTION, this.settings.getOptionText(GameOption.DISPLAY_OPTION)));
        this.buttonList.add(this.doneButton = new ButtonWidget(6, this.width / 2 - 155 + 160, this.height - 38, Translator.format(ConfirmScreen4.strings[0], new Object[0])));
        this.list = new SelectionList(this, this.client);
        // Ids 7 and 8 do not match any case in actionPerformed, so those clicks fall through to
        // the list.
        this.list.registerScrollButtons(7, 8);
    }
    
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.list.handleMouseInput();
    }
    
    @Override
    protected void actionPerformed(final Button2 button) {
        final int flag = Config.flag;
        // Disabled buttons are ignored before the id is even looked at.
        int value = button.enabled ? 1 : 0;
        if (flag == 0) {
            if (value == 0) {
                return;
            }
            value = button.id;
        }
        toggle: {
            switch (value) {
                // Id 5 returns without any effect.
                case 5: {
                    if (flag != 0) {
                        break;
                    }
                    return;
                }
                case 6: {
                    break;
                }
                case 100: {
                    break toggle;
                }
                default: {
                    this.list.actionPerformed(button);
                    return;
                }
            }
            // Id 6 leaves this screen without touching the settings.
            this.client.displayScreen(this.parent);
            if (flag == 0) {
                return;
            }
        }
        Button2 target = button;
        if (flag == 0) {
            if (!(target instanceof ButtonWidget)) {
                return;
            }
            // Only a ButtonWidget carries an option; the value 1 passed to setOptionValue is what
            // changes that option.
            this.settings.setOptionValue(((ButtonWidget)button).getOption(), 1);
            target = button;
        }
        target.message = this.settings.getOptionText(GameOption.DISPLAY_OPTION);
        // The scaled size is read through ScaledResolution's static getters after constructing one
        // from the current display size, then handed to resize so the screen matches the changed
        // option.
        new ScaledResolution(this.client, this.client.displayWidth, this.client.displayHeight);
        final int scaledWidth = ScaledResolution.getScaledWidth();
        final int scaledHeight = ScaledResolution.getScaledHeight();
        this.resize(this.client, scaledWidth, scaledHeight);
        if (flag == 0) {
            return;
        }
        this.list.actionPerformed(button);
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // The list is drawn first so the title and the footer text sit on top of it.
        this.list.render(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, Translator.format(ConfirmScreen4.strings[1], new Object[0]), this.width / 2, 16, 16777215);
        // The footer text is drawn 56 pixels above the bottom edge in gray (0x808080), below the
        // white title at y 16.
        this.drawCenteredString(this.fontRenderer, new StringBuilder("").append(Translator.format(ConfirmScreen4.strings[2], new Object[0])).append("").toString(), this.width / 2, this.height - 56, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    static {
        // Decodes the string table, one entry per pass of the outer loop
        final String[] decoded = new String[3];
        int index = 0;
        String encoded = "";
        int step = -1;
    outer:
        while (true) {
            final int current = step;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int i = 0;
            boolean checkEnd = length != 1;
            while (true) {
                if (!checkEnd) {
                    int key;
                    switch (i % 5) {
                        case 0: {
                            key = 105;
                            break;
                        }
                        case 1: {
                            key = 63;
                            break;
                        }
                        case 2: {
                            key = 77;
                            break;
                        }
                        case 3: {
                            key = 9;
                            break;
                        }
                        default: {
                            key = 106;
                            break;
                        }
                    }
                    chars[i] = (char)(chars[i] ^ key);
                    ++i;
                    checkEnd = true;
                    continue;
                }
                if (length <= i) {
                    decoded[index] = new String(chars).intern();
                    // current starts at -1, so entries 0, 1 and 2 are filled in that order before
                    // the loop ends.
                    switch (current) {
                        case 0: {
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        }
                        case 1: {
                            break outer;
                        }
                        default: {
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                        }
                    }
                }
                checkEnd = false;
            }
        }
        strings = decoded;
    }
}
