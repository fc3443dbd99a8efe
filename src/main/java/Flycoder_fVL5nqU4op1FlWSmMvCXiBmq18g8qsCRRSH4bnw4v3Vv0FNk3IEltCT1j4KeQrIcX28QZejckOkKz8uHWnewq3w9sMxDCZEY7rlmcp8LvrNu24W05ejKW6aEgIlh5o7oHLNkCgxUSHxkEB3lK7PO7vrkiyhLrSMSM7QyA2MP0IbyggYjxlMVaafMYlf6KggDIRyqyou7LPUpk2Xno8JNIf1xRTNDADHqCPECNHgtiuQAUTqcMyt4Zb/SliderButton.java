/*
 * A 150 by 20 button with a slider that maps a position from 0 to 1 onto the range minValue to
 * maxValue. Pressing, dragging or setting a value changes sliderPosition, rebuilds the label
 * through createDisplayString and passes getValue with the button id to the listener. mousePressed
 * starts a drag, mouseDragged follows the mouse and draws the knob, and mouseReleased ends the
 * drag. Config.mode is read again on each call and switches several of these paths.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Button2;
import client.GlStateManager3;
import client.Listener;
import client.Translator;
import client.Config;
import client.GameOption;
import client.Minecraft2;

public class SliderButton extends Button2 {
    /**
     * The fraction of the track, from 0 at the left to 1 at the right.
     */
    private float sliderPosition;
    public boolean dragging;
    private String translationKey;
    private final float minValue;
    private final float maxValue;

    private final Listener listener;
    private Formatter formatter;
    {
        // This runs before the constructor body, which then replaces the value.
        sliderPosition = 1;
    }

    public SliderButton(Listener listener, int id,
        int x, int y, String translationKey,
        float minValue, float maxValue,
        float defaultValue, Formatter formatter) {
        super(id, x, y, 150, 20, "");

        this.translationKey = translationKey;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // For example, min 0, max 10 and default 2.5 give a position of 0.25.
        sliderPosition = (defaultValue - minValue) / (maxValue - minValue);
        this.formatter = formatter;
        this.listener = listener;
        // The label reads the bounds, the position and the formatter, so it is built only after
        // all of them are set.
        this.message = createDisplayString();
    }

    /** A slider for an option of the game settings: moving it sets the option. */
    public SliderButton(int id, int x, int y, final GameOption option) {
        // The starting value is the option's current float value from the game settings, and no
        // formatter is passed.
        this(new Listener() {
            public void setInt(int code, boolean value) {
            }

            public void setFloat(int code, float value) {
                Minecraft2.getInstance().gameSettings.setOptionFloatValue(option, value);
            }

            public void setString(int code, String value) {
            }
        }, id, x, y, option.getTranslationKey(), option.getMin(), option.getMax(), Minecraft2.getInstance().gameSettings.getOptionFloatValue(option), null);
    }

    public float getValue() {
        // This is the reverse of the mapping in the constructor: min 0, max 10 and position 0.25
        // give 2.5.
        return minValue + (maxValue - minValue) * sliderPosition;
    }

    public void setValue(float value, boolean valueChanged) {
        sliderPosition = (value - minValue) / (maxValue - minValue);
        // With the mode flag set, the message is left as is and the listener is always told.
        if (Config.mode == 0) {
            this.message = createDisplayString();
            // In mode 0, a false valueChanged updates only the label and does not tell the
            // listener.
            if (!valueChanged)
                return;
        }
        this.listener.onValueChanged(this.id, getValue());
    }

    public float getSliderPosition() {
        return this.sliderPosition;
    }

    private String createDisplayString() {
        Formatter formatter = this.formatter;
        // Without a formatter, in mode 0, the label is the translated key, then the separator,
        // then the value.
        if (Config.mode == 0 && formatter == null) {
            return Translator.translate(this.translationKey, new Object[0]) + separator + (
            this.getValue()
            );
        } else {
            return formatter.format(id,
                Translator.translate(this.translationKey, new Object[0]),
                getValue());
        }
    }

    @Override
    protected int getHoverState(boolean hovered) {
        return 0;
    }

    @Override
    protected void mouseDragged(Minecraft2 mc, int mouseX, int mouseY) {
        int mode = Config.mode;
        // In the default mode the slider follows the mouse only while visible and dragged;
        // otherwise visibility alone decides.
        boolean update = this.visible;
        if (mode == 0) {
            if (!update) {
                return;
            }
            update = this.dragging;
        }

        if (update) {
            // The track runs from x + 4 to x + width - 4. With width 150, a mouse at x + 75 gives
            // 71 / 142 = 0.5.
            this.sliderPosition = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);

            if (mode == 0) {
                // In mode 0 the position is clamped to the range 0 to 1.
                if (this.sliderPosition < 0.0F) {
                    this.sliderPosition = 0.0F;
                }

                if (this.sliderPosition > 1.0F) {
                    this.sliderPosition = 1.0F;
                }
            } else if (!(this.sliderPosition <= 0.0F)) {
                this.sliderPosition = 1.0F;
            }

            this.message = createDisplayString();
            this.listener.onValueChanged(this.id, getValue());
        }

        // The color is reset to opaque white so that no earlier tint shows on the knob.
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The knob is drawn as two 4-pixel halves, from texture u 0 and u 196 at v 66. At position
        // 0.5 with width 150, the left half starts at x + 71.
        drawTexturedRect(this.x + (int)(this.sliderPosition * (float)(this.width - 8)), this.y, 0, 66, 4, 20);
        drawTexturedRect(this.x + (int)(this.sliderPosition * (float)(this.width - 8)) + 4, this.y, 196, 66, 4, 20);
    }

    public void setSliderPosition(float position) {
        // Unlike mousePressed, this neither clamps the position nor checks the mode.
        sliderPosition = position;
        this.message = createDisplayString();
        this.listener.onValueChanged(this.id, getValue());
    }

    @Override
    public boolean mousePressed(Minecraft2 mc, int mouseX, int mouseY) {
        int mode = Config.mode;
        boolean pressed = super.mousePressed(mc, mouseX, mouseY);
        // In a nonzero mode the press neither moves the slider nor starts a drag.
        if (mode != 0) {
            return pressed;
        }
        if (pressed) {
            this.sliderPosition = (float) (mouseX - (this.x + 4)) / (float) (this.width - 8);
            if (this.sliderPosition < 0.0F) {
                this.sliderPosition = 0.0F;
            }

            if (this.sliderPosition > 1.0F) {
                this.sliderPosition = 1.0F;
            }

            this.message = createDisplayString();
            this.listener.onValueChanged(this.id, getValue());
            // Setting dragging lets mouseDragged follow the mouse in mode 0 until the release.
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        // The drag ends on any release, wherever the mouse is.
        this.dragging = false;
    }
    /**
     * Text placed between the message and the value; decoded in the static block.
     */
    private static final String separator;

    // Decodes the XOR-encoded separator with a five-value repeating key.
    static {
        char[] chars = "".toCharArray();

        int index = 0;
        while (index < chars.length) {
            char ch = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[index] = (char) (ch ^ key);
            index++;
        }

        // The separator is interned in the same way as the other decoded constants.
        separator= new String(chars).intern();
    }
}
