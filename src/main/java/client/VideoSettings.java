package client;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of the graphics-options layer, read by {@link Log}'s getters and changed on the
 * {@link VideoSettingsScreen}. They are kept in the options file beside the other settings of
 * {@link GameSettings}, one {@code field:value} line each.
 *
 * <p>Most int settings hold 0 = as the graphics setting says, 1 = fast, 2 = fancy, 3 = off; the
 * animation ones 0 = on, 1 = dynamic, 2 = off.
 */
public class VideoSettings
{
    /** Multisampling of the display (samples, 0 = off); takes effect when the display is created at start. */
    public int optionA = 0;
    /** Fog: 1 = fast, 2 = fancy (where the driver can do it), 3 = off. */
    public int graphicsMode = 1;
    /** Where the fog starts, as a share of the render distance. */
    public float optionS = 0.8F;
    public int optionO = 0;
    public int optionE = 0;
    public int optionB = 0;
    public int optionD = 0;
    public int optionF = 0;
    public int optionGb = 0;
    /** Animated water (0 = on, 1 = dynamic, 2 = off). */
    public int optionHb = 0;
    /** Animated lava (0 = on, 1 = dynamic, 2 = off). */
    public int optionIb = 0;
    /** Animated fire. */
    public boolean optionKb = true;
    /** Animated portal. */
    public boolean optionJb2 = true;
    public boolean optionLb = true;
    public boolean optionMb2 = true;
    public boolean optionNb = true;
    public boolean optionOb = true;
    public boolean optionPb = true;
    public boolean optionQb = true;
    /** Animations the resource packs bring. */
    public boolean optionRb = true;
    /** Animated textures of the other blocks. */
    public boolean optionTb = true;
    public float optionZ = 1.0F;
    /** Connected textures: 1 = fast, 2 = fancy, 3 = off. */
    public int optionG = 1;
    /** Custom sky of the resource packs. */
    public boolean optionK = true;
    public boolean optionL = true;
    /** Remapped (alternative) textures of the resource packs. */
    public boolean optionN = true;
    public boolean optionM = true;
    /** Time of day: 0 or 2 = the normal cycle, 1 = day only, 3 = night only (in a world of this game). */
    public int optionR = 0;
    public boolean optionS2 = true;
    public boolean optionUb = true;
    public boolean optionT = true;
    /** The display mode in full screen, "width height"; one the display does not offer means the desktop's. */
    public String optionU = "";
    public boolean optionVb = true;
    public boolean optionWb = true;
    public boolean optionV = true;
    public boolean optionW = true;
    /** Weather (in a world of this game): off ends rain and thunder. */
    public boolean optionX = true;
    public boolean optionZ2 = true;
    public boolean optionAb2 = true;
    public boolean optionY = true;
    public boolean optionBb = true;
    /** Better grass: 1 = fast, 2 = fancy, 3 = off. */
    public int optionCb = 3;
    public boolean optionDb = true;
    /** Raise the priority of the game thread even on a single processor. */
    public boolean optionX2 = false;
    /** Clear water: water lets more light through. */
    public boolean brightMode = false;
    /** Whether a crash report is sent (kept in the file only, not on the screen). */
    public boolean crashReportsEnabled = false;

    /** The values each int setting steps through on the screen, in order. */
    static final Map<String, int[]> CHOICES = new LinkedHashMap<String, int[]>();
    /** Lowest value, highest value and step of each float setting. */
    static final Map<String, float[]> FLOAT_RANGES = new LinkedHashMap<String, float[]>();

    /**
     * Every int setting on the screen needs an entry here keyed by its field name, and every float
     * a range, or stepping it on the screen throws.
     */
    static
    {
        // renderDistanceChunks is a GameSettings field; the screen looks its steps up here too.
        CHOICES.put("renderDistanceChunks", new int[] {2, 4, 6, 8, 10, 12, 14, 16});
        CHOICES.put("optionA", new int[] {0, 2, 4, 6, 8, 12, 16});
        CHOICES.put("graphicsMode", new int[] {1, 2, 3});
        CHOICES.put("optionG", new int[] {1, 2, 3});
        CHOICES.put("optionCb", new int[] {1, 2, 3});
        // A stored value missing from its list (2 here) steps to the first choice, 0.
        CHOICES.put("optionR", new int[] {0, 1, 3});
        CHOICES.put("optionHb", new int[] {0, 1, 2});
        CHOICES.put("optionIb", new int[] {0, 1, 2});
        CHOICES.put("optionE", new int[] {0, 1, 2, 3});
        CHOICES.put("optionB", new int[] {0, 1, 2, 3});
        CHOICES.put("optionD", new int[] {0, 1, 2});
        CHOICES.put("optionF", new int[] {0, 1, 2});
        CHOICES.put("optionGb", new int[] {0, 1, 2});
        CHOICES.put("optionO", new int[] {0, 1, 2, 3});
        // Stepping past the highest value goes back to the lowest: 0.8 + 0.1 exceeds 0.85, so
        // optionS returns to 0.2.
        FLOAT_RANGES.put("optionS", new float[] {0.2F, 0.8F, 0.1F});
        FLOAT_RANGES.put("optionZ", new float[] {0.0F, 1.0F, 0.1F});
    }

    /** The fields of this layer, in the order of the file and the screen. */
    static Field[] fields()
    {
        return VideoSettings.class.getDeclaredFields();
    }

    static boolean isSetting(Field field)
    {
        // Static fields, such as the tables above, are left out; every instance field is a
        // setting, written to the file and listed on the screen.
        return !java.lang.reflect.Modifier.isStatic(field.getModifiers());
    }

    /**
     * Reads one line of the options file if it is a setting of this layer.
     *
     * @return whether the key was one of this layer's
     */
    public boolean readVideoOption(String key, String value)
    {
        for (Field field : fields())
        {
            // A key matching no setting returns false and changes nothing.
            if (isSetting(field) && field.getName().equals(key))
            {
                this.setText(field, value);
                return true;
            }
        }

        return false;
    }

    /** Writes every setting of this layer to the options file. */
    public void writeVideoOptions(PrintWriter writer)
    {
        for (Field field : fields())
        {
            if (isSetting(field))
            {
                // Values go out through String.valueOf and setText parses them back: a float
                // writes as 0.8, a boolean as true or false.
                writer.println(field.getName() + ":" + this.get(field));
            }
        }
    }

    Object get(Field field)
    {
        try
        {
            return field.get(this);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    void set(Field field, Object value)
    {
        try
        {
            field.set(this, value);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private void setText(Field field, String value)
    {
        Class<?> type = field.getType();

        if (type == boolean.class)
        {
            // Any text other than exactly "true", "TRUE" included, reads as false.
            this.set(field, "true".equals(value));
        }
        else if (type == int.class)
        {
            // Bad number text throws NumberFormatException out of readVideoOption, and nothing is
            // set.
            this.set(field, Integer.parseInt(value));
        }
        else if (type == float.class)
        {
            this.set(field, Float.parseFloat(value));
        }
        else
        {
            // Any other field type must take a String; field.set throws IllegalArgumentException
            // otherwise, which is not caught here.
            this.set(field, value);
        }
    }
}
