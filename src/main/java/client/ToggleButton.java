/*
 * A 150-by-20 button whose label is the translated key followed by a state suffix, rebuilt
 * whenever the state changes. Each change made by a click or by setEnabled is reported to the
 * listener along with the button id.
 */
package client;

public class ToggleButton extends Button2 {
    private boolean enabled;
    private String key;
    private final Listener listener;
    /**
     * Built once at class load. Entries 0 and 1 are translated as the on and off suffixes; entry 2
     * is appended before them, or on its own when Config.flag is nonzero.
     */
    private static final String[] STRINGS = {decode(""), decode(""), decode("")};

    public ToggleButton(Listener listener, int buttonId, int x, int y, String key, boolean enabled) {
        super(buttonId, x, y, 150, 20, "");
        this.key = key;
        this.enabled = enabled;
        // The label is built before the listener is assigned, which works because buildLabel does
        // not touch the listener.
        this.message = buildLabel();
        this.listener = listener;
    }

    private String buildLabel() {
        StringBuilder builder = new StringBuilder(String.valueOf(Translator.format(this.key, new Object[0])));
        // With a nonzero Config.flag only the translated entry 2 is appended, so the label does
        // not show the state.
        if (Config.flag == 0) {
            builder.append(STRINGS[2]);
            builder.append(this.enabled ? Translator.format(STRINGS[0], new Object[0]) : Translator.format(STRINGS[1], new Object[0]));
        } else {
            builder.append(Translator.format(STRINGS[2], new Object[0]));
        }
        return builder.toString();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.message = this.buildLabel();
        this.listener.onToggle(this.id, enabled);
    }

    @Override
    public boolean mousePressed(Minecraft2 minecraft2, int mouseX, int mouseY) {
        int flag = Config.flag;
        boolean pressed = super.mousePressed(minecraft2, mouseX, mouseY);
        // The state flips and is reported only when Config.flag is 0 and the superclass registers
        // a hit. With flag 0 and no hit it returns false; otherwise it returns the superclass
        // result.
        if (flag == 0) {
            if (pressed) {
                boolean state = this.enabled;
                if (flag == 0) {
                    state = !state;
                }
                this.enabled = state;
                this.message = this.buildLabel();
                this.listener.onToggle(this.id, this.enabled);
                return true;
            }
            pressed = false;
        }
        return pressed;
    }

    // XORs each char with a rolling five-value key
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        int i = 0;
        while (i < chars.length) {
            char c = chars[i];
            int n = i % 5;
            // Picks the key by position modulo 5 in the cycle 84, 62, 114, 72, 11; for example
            // index 7 gives 7 % 5 = 2 and key 114.
            int key = n != 0 ? (n != 1 ? (n != 2 ? (n != 3 ? 11 : 72) : 114) : 62) : 84;
            chars[i] = (char) (c ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
