package client;

/**
 * The groups of sounds that have their own volume in the settings; MASTER scales all of them.
 */
public enum SoundCategory
{
    MASTER,
    MUSIC,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT;

    /** The category's name in sound definitions and in the options file. */
    public String getName()
    {
        return this.name().toLowerCase();
    }

    public String getTranslationKey()
    {
        return "soundCategory." + this.getName();
    }

    public static SoundCategory byName(String name)
    {
        for (SoundCategory category : values())
        {
            if (category.getName().equals(name))
            {
                return category;
            }
        }

        return null;
    }
}
