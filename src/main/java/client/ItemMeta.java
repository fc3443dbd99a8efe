package client;

/** The kind of an entry of a sound definition: a sound file, or another sound event the entry refers to. */
public enum ItemMeta
{
    FILE("file"),
    EVENT("event");

    private final String name;

    ItemMeta(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /** The kind with this name, or null. */
    public static ItemMeta byName(String name)
    {
        for (ItemMeta meta : values())
        {
            // Names must match exactly, case included. "File" or a null name gives null.
            if (meta.name.equals(name))
            {
                return meta;
            }
        }

        return null;
    }
}
