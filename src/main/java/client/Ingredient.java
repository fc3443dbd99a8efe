package client;

/**
 * One entry of a sound definition: the name of a sound file (or of another sound event), with its volume, pitch,
 * weight among the definition's entries, and whether it is streamed rather than loaded whole.
 */
public class Ingredient
{
    /**
     * name stays null until set. Every other field has a default, so a reader sets only what the
     * definition gives.
     */
    private String name;
    private float volume = 1.0F;
    private float pitch = 1.0F;
    private int weight = 1;
    /**
     * Every entry is a FILE unless setMeta says otherwise.
     */
    private ItemMeta type = ItemMeta.FILE;
    private boolean streaming;

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public float getVolume()
    {
        return this.volume;
    }

    /** Sets the volume (the definition's reader calls it the chance). */
    public void setChance(float volume)
    {
        this.volume = volume;
    }

    public float getPitch()
    {
        return this.pitch;
    }

    /** Sets the pitch. */
    public void setMinAmount(float pitch)
    {
        this.pitch = pitch;
    }

    public int getWeight()
    {
        return this.weight;
    }

    /** Sets the weight. */
    public void setDropAmount(int weight)
    {
        this.weight = weight;
    }

    public ItemMeta getType()
    {
        return this.type;
    }

    public void setMeta(ItemMeta type)
    {
        this.type = type;
    }

    public boolean isStreaming()
    {
        return this.streaming;
    }

    /** Sets whether the sound is streamed. */
    public void setUseFortune(boolean streaming)
    {
        this.streaming = streaming;
    }
}
