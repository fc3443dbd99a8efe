package client;

/**
 * The options the option screens show as buttons and sliders. A slider holds a value between its minimum
 * and maximum (in steps), a toggle is on or off, a cycle steps through its count of values.
 */
public enum GameOption
{
    /** Field of view, in degrees. */
    PRIMARY_OPTION(0, Kind.SLIDER, 30.0F, 110.0F, 1.0F, 70.0F),
    ROW_ONE_LEFT(1, Kind.SLIDER, 0.0F, 1.0F, 0.0F, 0.5F),
    ROW_ONE_RIGHT(2, Kind.SLIDER, 0.0F, 1.0F, 0.0F, 1.0F),
    ROW_TWO_LEFT(3, Kind.SLIDER, 0.0F, 1.0F, 0.0F, 1.0F),
    ROW_TWO_RIGHT(4, Kind.SLIDER, 0.0F, 1.0F, 0.0F, 0.5F),
    ROW_THREE_LEFT(5, Kind.SLIDER, 0.0F, 1.0F, 0.0F, 0.5F),
    ROW_THREE_RIGHT(6, Kind.SLIDER, 0.0F, 1.0F, 0.0F, 0.5F),
    ROW_FOUR_LEFT(7, Kind.TOGGLE, 0.0F, 1.0F, 1.0F, 1.0F),
    ROW_FOUR_RIGHT(8, Kind.CYCLE, 0.0F, 2.0F, 1.0F, 0.0F),
    EXTRA_LEFT(9, Kind.CYCLE, 0.0F, 2.0F, 1.0F, 0.0F),
    EXTRA_RIGHT(10, Kind.CYCLE, 0.0F, 2.0F, 1.0F, 0.0F),
    /** Whether text is drawn with the Unicode font (language screen). */
    DISPLAY_OPTION(12, Kind.TOGGLE, 0.0F, 1.0F, 1.0F, 0.0F),
    /** Whether usage statistics are kept. */
    STATS_ENABLED(11, Kind.TOGGLE, 0.0F, 1.0F, 1.0F, 1.0F);

    private enum Kind { SLIDER, TOGGLE, CYCLE }

    private final int id;
    private final Kind kind;
    private final float min;
    private final float max;
    private final float step;
    private final float defaultValue;

    GameOption(int id, Kind kind, float min, float max, float step, float defaultValue)
    {
        this.id = id;
        this.kind = kind;
        this.min = min;
        this.max = max;
        this.step = step;
        this.defaultValue = defaultValue;
    }

    /**
     * Linear search over every constant; an id no option has gives null. Ids do not follow
     * declaration order (DISPLAY_OPTION is 12, STATS_ENABLED 11).
     */
    public static GameOption byId(int id)
    {
        for (GameOption option : values())
        {
            if (option.id == id)
            {
                return option;
            }
        }

        return null;
    }

    public int getId()
    {
        return this.id;
    }

    public boolean isSlider()
    {
        return this.kind == Kind.SLIDER;
    }

    public boolean isToggle()
    {
        return this.kind == Kind.TOGGLE;
    }

    /** The key of the option's name in the translations, also its key in the options file. */
    public String getTranslationKey()
    {
        // The lower-cased constant name, e.g. options.primary_option. Renaming a constant changes
        // its key in the file, and the old saved line then matches nothing on load.
        return "options." + this.name().toLowerCase();
    }

    public float getMin()
    {
        return this.min;
    }

    public float getMax()
    {
        return this.max;
    }

    public float getDefaultValue()
    {
        return this.defaultValue;
    }

    /** Clamps a value into the option's range and onto its steps. */
    public float snap(float value)
    {
        // A step of 0 skips rounding and only clamps. On PRIMARY_OPTION, 72.6 rounds to 73 and 200
        // clamps to 110.
        if (this.step > 0.0F)
        {
            value = this.step * (float)Math.round(value / this.step);
        }

        return Math.max(this.min, Math.min(this.max, value));
    }

    /** A slider position (0 to 1) as a value of the option. */
    public float denormalize(float position)
    {
        // Positions outside 0 to 1 are clamped before scaling.
        return this.snap(this.min + (this.max - this.min) * Math.max(0.0F, Math.min(1.0F, position)));
    }

    /** A value of the option as a slider position (0 to 1). */
    public float normalize(float value)
    {
        // Every option here has max above min, so the division never meets zero. On
        // PRIMARY_OPTION, 70 gives (70 - 30) / 80 = 0.5.
        return (this.snap(value) - this.min) / (this.max - this.min);
    }
}
