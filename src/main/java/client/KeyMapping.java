package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * A key the player can bind: its description and category (translation keys), its key code (negative
 * codes are mouse buttons, -100 + button), whether it is held, and how many presses are not yet handled.
 */
public class KeyMapping implements Comparable<KeyMapping>
{
    /**
     * Every mapping ever built registers itself here and stays. Categories keep the order they
     * first appear in, with no duplicates.
     */
    private static final List<KeyMapping> ALL = Lists.newArrayList();
    private static final Set<String> CATEGORIES = Sets.newLinkedHashSet();
    private final String description;
    private final String category;
    private final int defaultKeyCode;
    private int keyCode;
    /** Whether the key is held down. */
    public boolean pressed;
    private int pressTime;

    public KeyMapping(String description, int keyCode, String category)
    {
        this.description = description;
        this.keyCode = keyCode;
        this.defaultKeyCode = keyCode;
        this.category = category;
        ALL.add(this);
        CATEGORIES.add(category);
    }

    /** Counts a press of the key with this code on every mapping bound to it. */
    public static void onTick(int keyCode)
    {
        // Code 0 means unbound, so it never counts a press even though unbound mappings share it.
        if (keyCode != 0)
        {
            for (KeyMapping mapping : ALL)
            {
                if (mapping.keyCode == keyCode)
                {
                    // Presses pile up. isPressed takes one per call, so two presses before
                    // handling give two true results.
                    ++mapping.pressTime;
                }
            }
        }
    }

    /** Sets whether the key with this code is held, on every mapping bound to it. */
    public static void setKeyBindState(int keyCode, boolean pressed)
    {
        if (keyCode != 0)
        {
            for (KeyMapping mapping : ALL)
            {
                if (mapping.keyCode == keyCode)
                {
                    mapping.pressed = pressed;
                }
            }
        }
    }

    /** Releases every key, e.g. when a screen opens. */
    public static void unPressAllKeys()
    {
        for (KeyMapping mapping : ALL)
        {
            mapping.pressTime = 0;
            mapping.pressed = false;
        }
    }

    /** Reads the held state of every key from the keyboard and mouse. */
    public static void updateKeyBindState()
    {
        for (KeyMapping mapping : ALL)
        {
            int code = mapping.keyCode;

            if (code < 0)
            {
                // code + 100 is the mouse button index. A button the mouse does not have reads as
                // not held.
                mapping.pressed = code + 100 < Mouse.getButtonCount() && Mouse.isButtonDown(code + 100);
            }
            else if (code > 0 && code < 256)
            {
                // Codes 256 and above (typed characters) and 0 are not polled, so their held state
                // stays as it was.
                mapping.pressed = Keyboard.isKeyDown(code);
            }
        }
    }

    public static Set<String> getCategories()
    {
        return CATEGORIES;
    }

    public boolean isKeyDown()
    {
        return this.pressed;
    }

    public boolean isDown()
    {
        return this.pressed;
    }

    /** True once for every press not yet handled. */
    public boolean isPressed()
    {
        // Uses up one pending press per true result.
        if (this.pressTime == 0)
        {
            return false;
        }

        --this.pressTime;
        return true;
    }

    public String getDescription()
    {
        return this.description;
    }

    public String getCategory()
    {
        return this.category;
    }

    public int getKeyCode()
    {
        return this.keyCode;
    }

    public int getDefaultKeyCode()
    {
        return this.defaultKeyCode;
    }

    public void setKeyCode(int keyCode)
    {
        this.keyCode = keyCode;
    }

    /** Sorts by category, then by description. */
    @Override
    public int compareTo(KeyMapping other)
    {
        // Categories and descriptions compare as their raw translation keys, not as the translated
        // text.
        int byCategory = this.category.compareTo(other.category);
        return byCategory != 0 ? byCategory : this.description.compareTo(other.description);
    }
}
