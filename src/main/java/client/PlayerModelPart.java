package client;

/** The parts of a player's skin the player can show or hide (the skin customization options hold them as bits). */
public enum PlayerModelPart
{
    /**
     * The number is the part's bit in the shown-parts mask, so HAT is 1 << 6 = 64.
     */
    CAPE(0),
    JACKET(1),
    LEFT_SLEEVE(2),
    RIGHT_SLEEVE(3),
    LEFT_PANTS_LEG(4),
    RIGHT_PANTS_LEG(5),
    HAT(6);

    /** The parts other than the cape, in their order (the names client/Constants uses). */
    /** Other names the player renderer uses for the trouser legs. */
    public static final PlayerModelPart LEFT_PANTS = LEFT_PANTS_LEG;
    public static final PlayerModelPart RIGHT_PANTS = RIGHT_PANTS_LEG;
    /**
     * These are the same constants under other names. They compare equal with ==, and values()
     * still holds seven parts.
     */
    public static final PlayerModelPart FIRST = JACKET;
    public static final PlayerModelPart SECOND = LEFT_SLEEVE;
    public static final PlayerModelPart THIRD = RIGHT_SLEEVE;
    public static final PlayerModelPart FOURTH = LEFT_PANTS_LEG;
    public static final PlayerModelPart FIFTH = RIGHT_PANTS_LEG;
    public static final PlayerModelPart SIXTH = HAT;

    private final int bit;

    PlayerModelPart(int bit)
    {
        this.bit = bit;
    }

    public int getBit()
    {
        return this.bit;
    }

    /** The same as getMask() (the part's bit among the shown parts). */
    public int getIndex()
    {
        // This returns the mask, not the bit: HAT gives 64, not 6.
        return this.getMask();
    }

    public int getMask()
    {
        return 1 << this.bit;
    }

    /** The part's shown name (the skin customization screen's button text). */
    public Component getDescriptor()
    {
        // The translation key is the lowercase name, such as "left_sleeve".
        return new ChatComponentText(Translator.translate(this.name().toLowerCase(), new Object[0]));
    }
}
