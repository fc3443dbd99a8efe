/*
 * Lists the GameSettings fields fancyGraphics and renderDistanceChunks, followed by every instance
 * field of VideoSettings except crashReportsEnabled. They are shown twelve to a page, with
 * previous, next and done buttons below. A click on a setting reads its field through
 * settings.get, works out the next value, writes it back with settings.set, saves the options file
 * and relabels the button. Done saves again, reloads resources if a resource-bound setting
 * changed, and returns to the parent screen.
 */
package client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The video settings screen (opened from the options screen): the graphics setting, the render distance and
 * the settings of the graphics-options layer ({@link VideoSettings}), a page of buttons at a time. Each click
 * steps one setting on, puts it into effect and keeps it in the options file at once.
 */
public class VideoSettingsScreen extends GuiScreen2
{
    private static final int PER_PAGE = 12;
    private static final int DONE = 200;
    private static final int PREVIOUS = 201;
    private static final int NEXT = 202;
    private final GuiScreen2 parent;
    private final GameSettings settings;
    /**
     * A button's id is its index in this list, and ids below the list size mean setting buttons,
     * so the list must stay shorter than 200 to keep clear of the fixed ids.
     */
    private final List<Field> entries = new ArrayList<Field>();
    private int page;
    /** Whether a setting changed that the resources are loaded by (textures, sky, connected textures). */
    private boolean reloadNeeded;

    public VideoSettingsScreen(GuiScreen2 parent, GameSettings settings)
    {
        this.parent = parent;
        this.settings = settings;

        try
        {
            this.entries.add(GameSettings.class.getField("fancyGraphics"));
            this.entries.add(GameSettings.class.getField("renderDistanceChunks"));
        }
        catch (NoSuchFieldException e)
        {
            throw new IllegalStateException(e);
        }

        for (Field field : VideoSettings.fields())
        {
            if (VideoSettings.isSetting(field) && !field.getName().equals("crashReportsEnabled"))
            {
                this.entries.add(field);
            }
        }
    }

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        // Example: page 1 shows entries 12 to 23. Slot 5 falls in column 1 (5 % 2) and row 2 (5 >>
        // 1), so it sits 160 pixels right of and 48 pixels below the first slot.
        int first = this.page * PER_PAGE;

        for (int i = first; i < Math.min(first + PER_PAGE, this.entries.size()); ++i)
        {
            int slot = i - first;
            this.buttonList.add(new Button2(i, this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), 150, 20, this.getText(this.entries.get(i))));
        }

        Button2 previous = new Button2(PREVIOUS, this.width / 2 - 155, this.height / 6 + 144, 150, 20, "<");
        previous.enabled = this.page > 0;
        this.buttonList.add(previous);
        Button2 next = new Button2(NEXT, this.width / 2 + 5, this.height / 6 + 144, 150, 20, ">");
        // Next is enabled only while entries remain past this page, and previous only above page
        // 0, so page stays within the pages that exist.
        next.enabled = first + PER_PAGE < this.entries.size();
        this.buttonList.add(next);
        this.buttonList.add(new Button2(DONE, this.width / 2 - 100, this.height / 6 + 168, Translator.translate("", new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // Disabled previous or next buttons are ignored, which guards the page bounds.
        if (!button.enabled)
        {
            return;
        }

        if (button.id == DONE)
        {
            this.settings.saveOptions();

            if (this.reloadNeeded)
            {
                this.minecraft.reloadResources();
            }

            this.minecraft.displayGuiScreen(this.parent);
        }
        else if (button.id == PREVIOUS || button.id == NEXT)
        {
            this.page += button.id == NEXT ? 1 : -1;
            // The buttons are rebuilt because each page carries different ids and labels.
            this.initGui();
        }
        else if (button.id < this.entries.size())
        {
            Field field = this.entries.get(button.id);
            this.settings.set(field, this.nextValue(field));
            // Saving on every click keeps the file in step with the screen, not only when done is
            // pressed.
            this.settings.saveOptions();
            this.apply(field.getName());
            // Only the clicked button's label changes; the others keep their text.
            button.message = this.getText(field);
        }
    }

    /** The value after the current one of a setting. */
    private Object nextValue(Field field)
    {
        Object value = this.settings.get(field);
        String name = field.getName();

        if (value instanceof Boolean)
        {
            return !(Boolean)value;
        }

        if (value instanceof Integer)
        {
            // Every int setting listed needs an entry in VideoSettings.CHOICES, and
            // renderDistanceChunks has one there as well.
            int[] choices = VideoSettings.CHOICES.get(name);

            for (int i = 0; i < choices.length; ++i)
            {
                if (choices[i] == (Integer)value)
                {
                    // Steps to the next listed value and wraps around; for optionR that is 0, then
                    // 1, then 3, then back to 0.
                    return choices[(i + 1) % choices.length];
                }
            }

            // A value missing from the list, such as one read from the file, restarts at the first
            // choice.
            return choices[0];
        }

        if (value instanceof Float)
        {
            float[] range = VideoSettings.FLOAT_RANGES.get(name);
            float next = (Float)value + range[2];
            // Example for optionS (0.2 to 0.8, step 0.1): 0.8 + 0.1 = 0.9 is above 0.85, so it
            // wraps to 0.2. From 0.3, the next value rounds to 0.4. The half-step margin and the
            // rounding to two places absorb float error.
            return next > range[1] + range[2] / 2.0F ? range[0] : Math.round(next * 100.0F) / 100.0F;
        }

        // Any other type is treated as the display-mode string: it moves to the next mode name,
        // gives the empty string after the last one, and goes from empty or an unknown value to
        // the first.
        String[] modes = Log.getDisplayModeNames();

        for (int i = 0; i < modes.length; ++i)
        {
            if (modes[i].equals(value))
            {
                return i + 1 < modes.length ? modes[i + 1] : "";
            }
        }

        return modes.length > 0 ? modes[0] : "";
    }

    /** Puts a changed setting into effect where it is not read again on its own. */
    private void apply(String name)
    {
        if (name.equals("optionU"))
        {
            // The display mode is applied at once rather than at the next start.
            Log.updateDisplayMode();
        }
        else if (name.equals("brightMode"))
        {
            Log.paused = true;
        }
        else if (name.equals("optionG") || name.equals("optionCb") || name.equals("optionK") || name.equals("optionN") || name.equals("optionRb") || name.equals("fancyGraphics"))
        {
            // These only set a flag, so any number of such changes costs a single resource reload
            // when done is pressed.
            this.reloadNeeded = true;
        }
    }

    private String getText(Field field)
    {
        Object value = this.settings.get(field);
        String text;

        if (value instanceof Boolean)
        {
            // A boolean shows as one of two translated words; every other value shows as its plain
            // string.
            text = Translator.translate((Boolean)value ? "" : "", new Object[0]);
        }
        else
        {
            text = String.valueOf(value);
        }

        // The label reads "name: value", with the field name passed through the translator.
        return Translator.translate(field.getName(), new Object[0]) + ": " + text;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title is drawn before super.drawScreen, which draws the buttons over the background.
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
