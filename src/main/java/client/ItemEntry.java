package client;

import game.Item4;

/** A preset layout of the flat world presets screen: the item of its icon (and metadata), its name and its layers' text. */
public class ItemEntry
{
    /**
     * All fields are final, so an entry cannot change once made.
     */
    public final Item4 item;
    public final int metadata;
    public final String label;
    public final String generator;

    public ItemEntry(Item4 item, int metadata, String label, String generator)
    {
        this.item = item;
        this.metadata = metadata;
        this.label = label;
        this.generator = generator;
    }
}
