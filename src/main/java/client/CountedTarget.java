package client;

import game.CollectionProvider;

/** The pack section of a resource pack's metadata: its description and its format number. */
public class CountedTarget implements CollectionProvider
{
    private final Component description;
    private final int format;

    public CountedTarget(Component description, int format)
    {
        this.description = description;
        this.format = format;
    }

    /**
     * This returns the same description as getDescription.
     */
    public Component getComponent()
    {
        return this.description;
    }

    /** The same as getComponent(). */
    public Component getDescription()
    {
        return this.description;
    }

    /**
     * The count is the pack's format number.
     */
    public int getCount()
    {
        return this.format;
    }
}
