/*
 * Shows the death screen: a tinted gradient, a doubled-size title chosen by the world's hardcore
 * flag, a score line, and one or two buttons. initGui builds the buttons disabled, and
 * updateScreen counts ticks and enables them on the twentieth. When Config.flowGuard is zero,
 * button 0 respawns and closes the screen. Button 1 either calls onResult directly (hardcore) or
 * opens a ConfirmScreen that reports back to onResult, which leaves the world on true and respawns
 * on false.
 */
package client;

import java.util.Iterator;
import chat.ChatFormat;

public class MainMenuScreen3
extends GuiScreen2
implements ScreenCallback {
    /**
     * Incremented on every updateScreen call and compared to 20 to decide when the buttons become
     * clickable.
     */
    private int ticks;
    private boolean clicked = false;
    /**
     * Looked up by fixed index: most entries are passed to Translator as keys, while index 3 is
     * concatenated into the score line as it is.
     */
    private static final String[] strings;

    static {
        strings = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
    }

    // Undoes the repeating five-value XOR applied to each entry of the string table.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The key cycles with position, so a character at index 7 uses case 7 % 5 = 2, key 98.
            switch (index % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning gives equal results one shared instance.
        return new String(chars).intern();
    }

    @Override
    public void initGui() {
        // Read once, so every gate in this method tests the same value.
        int n = Config.flowGuard;
        this.buttonList.clear();
        boolean hardcore = this.mc.world.getWorldInfo().isHardcore();
        MainMenuScreen3 mainMenuScreen3;
        block4: {
            if (n == 0) {
                if (hardcore) {
                    // Hardcore gets a single id-1 button at height/4 + 96, and its label depends
                    // on whether the integrated server is running.
                    boolean integrated = this.mc.isIntegratedServerRunning();
                    if (n == 0) {
                        if (integrated) {
                            this.buttonList.add(new Button2(1, width / 2 - 100, height / 4 + 96, Translator.format(strings[8], new Object[0])));
                            if (n == 0) {
                                mainMenuScreen3 = this;
                                break block4;
                            }
                        }
                        this.buttonList.add(new Button2(1, width / 2 - 100, height / 4 + 96, Translator.format(strings[9], new Object[0])));
                    }
                    if (n == 0) {
                        mainMenuScreen3 = this;
                        break block4;
                    }
                }
                // Otherwise two buttons sit 24 pixels apart; with height 240 they land at y 132
                // and 156.
                this.buttonList.add(new Button2(0, width / 2 - 100, height / 4 + 72, Translator.format(strings[0], new Object[0])));
                this.buttonList.add(new Button2(1, width / 2 - 100, height / 4 + 96, Translator.format(strings[1], new Object[0])));
            }
            mainMenuScreen3 = this;
            if (n == 0) {
                // Only the non-hardcore path reaches this, and that path added two buttons, so
                // index 1 is the id-1 button.
                if (mainMenuScreen3.mc.getSession() == null) {
                    ((Button2) this.buttonList.get(1)).enabled = false;
                }
                mainMenuScreen3 = this;
            }
        }
        // All buttons start disabled; updateScreen enables them after a short delay.
        Iterator iterator = mainMenuScreen3.buttonList.iterator();
        // The loop alternates a hasNext test with a next call, so an empty list returns at once
        // and each button is touched exactly once.
        boolean checkNext = n == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            ((Button2) iterator.next()).enabled = false;
            checkNext = true;
        }
    }

    // Key presses are ignored on this screen.
    @Override
    protected void keyTyped(char c, int n) {
    }

    @Override
    protected void actionPerformed(Button2 button) {
        switch (button.id) {
            case 0: {
                // Displaying null closes this screen after the respawn request.
                this.mc.player.respawn();
                this.mc.displayGuiScreen((GuiScreen2)null);
                if (Config.flowGuard != 0) break;
                return;
            }
            case 1: {
                // Hardcore skips the confirmation and takes the same path as a confirmed leave.
                if (this.mc.world.getWorldInfo().isHardcore()) {
                    this.onResult(true, 0);
                    return;
                }
                break;
            }
            default: {
                return;
            }
        }
        // Passes this screen as callback with id 0, so the player's answer arrives through
        // onResult.
        ConfirmScreen confirmAction = new ConfirmScreen(this, Translator.format(strings[2], new Object[0]), "", Translator.format(strings[1], new Object[0]), Translator.format(strings[0], new Object[0]), 0);
        this.mc.displayGuiScreen(confirmAction);
        // Uses the same count of 20 that this screen waits before enabling its own buttons.
        confirmAction.setButtonDelay(20);
    }

    @Override
    public void onResult(boolean bl, int n) {
        // True disconnects, passes null to loadWorld and shows Background; false respawns and
        // closes the screen.
        if (bl) {
            this.mc.world.disconnect();
            this.mc.loadWorld((Container3)null);
            this.mc.displayGuiScreen(new Background());
            if (Config.flowGuard == 0) return;
        }
        this.mc.player.respawn();
        this.mc.displayGuiScreen((GuiScreen2)null);
    }

    @Override
    public void drawScreen(int n, int n2, float f) {
        // In hex the colours are 0x60500000 at the top and 0xA0803030 at the bottom, so alpha
        // rises from 0x60 to 0xA0.
        drawGradientRect(0, 0, width, height, 1615855616, -1602211792);
        GlStateManager3.pushMatrix();
        // Under the doubled scale the centre is given as width/2/2; with width 320 that is 80,
        // drawn at 160 on screen, and y 30 lands at 60.
        GlStateManager3.scale(2.0f, 2.0f, 2.0f);
        boolean hardcore = this.mc.world.getWorldInfo().isHardcore();
        String string = hardcore ? Translator.format(strings[7], new Object[0]) : Translator.format(strings[5], new Object[0]);
        drawCenteredString(this.fontRenderer, string, width / 2 / 2, 30, 16777215);
        GlStateManager3.popMatrix();
        if (Config.flowGuard == 0) {
            if (hardcore) {
                drawCenteredString(this.fontRenderer, Translator.format(strings[6], new Object[0]), width / 2, 144, 16777215);
            }
            // Drawn before super.drawScreen, so the buttons paint over the text.
            drawCenteredString(this.fontRenderer, Translator.translate(strings[4], new Object[0]) + strings[3] + ChatFormat.YELLOW + this.minecraft.player.getScore(), width / 2, 100, 16777215);
            super.drawScreen(n, n2, f);
        }
    }

    @Override
    public boolean pausesGame() {
        // The world keeps running while this screen is open.
        return false;
    }

    @Override
    public void updateScreen() {
        int n = Config.flowGuard;
        super.updateScreen();
        ++this.ticks;
        MainMenuScreen3 mainMenuScreen3 = this;
        if (n == 0) {
            // Buttons are enabled once, on the 20th tick.
            if (mainMenuScreen3.ticks != 20) {
                return;
            }
            mainMenuScreen3 = this;
        }
        Iterator iterator = mainMenuScreen3.buttonList.iterator();
        // Uses the same alternating traversal as initGui, here setting each button enabled.
        boolean checkNext = n == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    break;
                }
                checkNext = false;
            } else {
                ((Button2) iterator.next()).enabled = true;
                checkNext = true;
            }
        }
    }
}
