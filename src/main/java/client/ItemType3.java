package client;

/**
 * The groups of sounds that have their own volume in the settings; MASTER scales all of them. The other
 * static names are the names some files use for the same groups.
 */
public enum ItemType3
{
    /**
     * The ids run 0 to 8 in declaration order.
     */
    MASTER(0),
    MUSIC(1),
    RECORDS(2),
    WEATHER(3),
    BLOCKS(4),
    MOBS(5),
    ANIMALS(6),
    PLAYERS(7),
    AMBIENT(8);

    /** The master volume (sound options screen). */
    public static final ItemType3 FIRST_OPTION = MASTER;
    /** The master volume (sound option slider). */
    public static final ItemType3 DEFAULT = MASTER;
    /**
     * The names below are aliases, not extra constants, so values() still lists nine groups.
     */
    public static final ItemType3 NEUTRAL = ANIMALS;
    /** The groups a random sound of the world is picked from. */
    public static final ItemType3 CHOICE_FIRST = ANIMALS;
    public static final ItemType3 CHOICE_SECOND = BLOCKS;
    public static final ItemType3 CHOICE_THIRD = MOBS;
    public static final ItemType3 CHOICE_FOURTH = PLAYERS;
    public static final ItemType3 CHOICE_FIFTH = WEATHER;

    private final int id;

    ItemType3(int id)
    {
        this.id = id;
    }

    /** The group's id (the sound options screen uses it as the slider's button id). */
    public int getLabel()
    {
        return this.id;
    }

    /** The group's name in sound definitions and in the options file. */
    public String getName()
    {
        // MASTER gives "master" and a translation key of "soundCategory.master".
        return this.name().toLowerCase();
    }

    public String getTranslationKey()
    {
        return "soundCategory." + this.getName();
    }

    public static ItemType3 byName(String name)
    {
        for (ItemType3 category : values())
        {
            // byName matches the lowercase name exactly. "MASTER", an unknown name or null gives
            // null.
            if (category.getName().equals(name))
            {
                return category;
            }
        }

        return null;
    }
}
