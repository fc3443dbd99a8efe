/*
 * Builds a two-section settings screen from static option lists, lays each option out as a slider
 * or a toggle button on a two-column grid, and reacts to clicks by changing, relabelling and
 * saving settings. initGui fills buttonList and records subtitleY, which drawScreen then reads to
 * place the second heading. actionPerformed may set showWarning while the stream is broadcasting,
 * and drawScreen shows a red warning line once it is set. Two fixed buttons, ids 200 and 201, save
 * the options and leave the screen.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SliderButton;
import chat.ChatFormat;

public class OptionsScreen extends GuiScreen2 {
    private final GuiScreen2 parentScreen;
    private final GameSettings gameSettings;
    private String title;
    private String subtitle;
    private int subtitleY;
    /**
     * Once set, it stays true for as long as this screen instance exists.
     */
    private boolean showWarning = false;
    private static final String[] STRINGS = new String[]{"", "", "", "", ""};
    private static final GameOption[] PAGE_ONE = {
        GameOption.ROW_ONE_LEFT,
        GameOption.ROW_ONE_RIGHT,
        GameOption.ROW_TWO_LEFT,
        GameOption.ROW_TWO_RIGHT,
        GameOption.ROW_THREE_LEFT,
        GameOption.ROW_THREE_RIGHT,
        GameOption.ROW_FOUR_LEFT,
        GameOption.ROW_FOUR_RIGHT
    };
    private static final GameOption[] PAGE_TWO = {
        GameOption.EXTRA_LEFT,
        GameOption.EXTRA_RIGHT
    };

    public OptionsScreen(GuiScreen2 parentScreen, GameSettings gameSettings) {
        this.parentScreen = parentScreen;
        this.gameSettings = gameSettings;
    }

    @Override
    public void initGui() {
        // A running grid index: column is slot % 2 and row is slot >> 1, so slot 5 lands in the
        // right column at x = width/2 + 5 and y = height/6 + 48.
        int slot = 0;
        this.title = Translator.translate(STRINGS[2], new Object[0]);
        this.subtitle = Translator.translate(STRINGS[3], new Object[0]);

        GameOption[] options = PAGE_ONE;
        for (int index = 0; index < options.length; ++index) {
            GameOption option = options[index];
            // Sliders take no label, while toggle buttons get their current label from
            // gameSettings.
            boolean slider = option.isSlider();
            if (Config.flag == 0) {
                if (slider) {
                    this.buttonList.add(new SliderButton(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option));
                } else {
                    this.buttonList.add(new ButtonWidget(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option, this.gameSettings.getOptionLabel(option)));
                }
            }

            ++slot;
        }

        // With the eight entries of PAGE_ONE, slot ends at 8, so start is 0 and no row is skipped.
        int start = slot % 2;
        if (Config.flag == 0) {
            // the second section starts on a fresh row below its heading
            if (start == 1) {
                ++slot;
            }

            // The heading sits 6 pixels into the next free row, which is height/6 + 102 after
            // PAGE_ONE. Adding 2 to slot reserves that whole row, so PAGE_TWO begins one row
            // lower, at height/6 + 120.
            this.subtitleY = this.height / 6 + 24 * (slot >> 1) + 6;
            slot += 2;
            options = PAGE_TWO;
            start = 0;
        }

        for (int index = start; index < options.length; ++index) {
            GameOption option = options[index];
            boolean slider = option.isSlider();
            if (Config.flag == 0) {
                if (slider) {
                    this.buttonList.add(new SliderButton(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option));
                } else {
                    this.buttonList.add(new ButtonWidget(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option, this.gameSettings.getOptionLabel(option)));
                }
            }

            ++slot;
        }

        // Both fixed buttons share row 7 (height/6 + 168), below every grid row that the current
        // lists fill.
        this.buttonList.add(new Button2(200, this.width / 2 - 155, this.height / 6 + 168, 150, 20, Translator.translate(STRINGS[4], new Object[0])));
        Button2 extraButton = new Button2(201, this.width / 2 + 5, this.height / 6 + 168, 150, 20, Translator.translate(STRINGS[1], new Object[0]));
        boolean enabled = this.minecraft.getTwitchStream().isReady();
        if (Config.flag == 0) {
            // && binds tighter than ||, so the button is enabled when the stream is ready and has
            // at least one ingest server, or whenever ingest testing is running.
            enabled = enabled && this.minecraft.getTwitchStream().getIngestServers().length > 0 || this.minecraft.getTwitchStream().isIngestTesting();
        }

        extraButton.enabled = enabled;
        this.buttonList.add(extraButton);
    }

    @Override
    protected void actionPerformed(Button2 button) {
        if (Config.flag != 0 || !button.enabled) {
            return;
        }

        // Ids below 100 are option buttons. setOptionValue is called with step 1, and then the
        // label is rebuilt from the option looked up by the button id.
        if (button.id < 100 && button instanceof ButtonWidget) {
            GameOption option = ((ButtonWidget) button).getOption();
            this.gameSettings.setOptionValue(option, 1);
            button.message = this.gameSettings.getOptionText(GameOption.byId(button.id));
            // Changes to the two PAGE_TWO options do not trigger the warning.
            if (this.minecraft.getTwitchStream().isBroadcasting() && option != GameOption.EXTRA_LEFT && option != GameOption.EXTRA_RIGHT) {
                this.showWarning = true;
            }
        } else if (button instanceof SliderButton) {
            // The two row-three sliders push their new value straight to the stream's volume
            // instead of raising the warning.
            if (button.id == GameOption.ROW_THREE_LEFT.getId() || button.id == GameOption.ROW_THREE_RIGHT.getId()) {
                this.minecraft.getTwitchStream().updateVolume();
            } else if (this.minecraft.getTwitchStream().isBroadcasting()) {
                this.showWarning = true;
            }
        }

        // Both exits save the options first. Button 201 passes this screen to ConfirmScreen2.
        if (button.id == 200) {
            this.minecraft.options.save();
            this.minecraft.displayScreen(this.parentScreen);
        } else if (button.id == 201) {
            this.minecraft.options.save();
            this.minecraft.displayScreen(new ConfirmScreen2(this));
        }
    }

    @Override
    public void drawScreen(int i, int j, float f) {
        this.drawDefaultBackground();
        // 16777215 is 0xFFFFFF, which is white.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        this.drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, this.subtitleY, 16777215);
        if (Config.flag == 0) {
            if (this.showWarning) {
                // The warning is drawn one font height below the title, so it sits just under it.
                this.drawCenteredString(this.fontRenderer, ChatFormat.RED + Translator.translate(STRINGS[0], new Object[0]), this.width / 2, 20 + this.fontRenderer.fontHeight, 16777215);
            }
        }

        super.drawScreen(i, j, f);
    }
}
