package client;

/**
 * A sprite waiting for a place on the atlas: its size (rounded up to the mipmap alignment, and scaled down
 * to fit the padding when asked), possibly turned by a quarter; larger sprites are placed first.
 */
public class SpriteHolder implements Comparable<SpriteHolder>
{
    private final TextureAtlasSprite sprite;
    private final int width;
    private final int height;
    private final int mipmapLevelHolder;
    private boolean rotated;
    private float scaleFactor = 1.0F;

    public SpriteHolder(TextureAtlasSprite sprite, int mipmapLevel)
    {
        this.sprite = sprite;
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
        this.mipmapLevelHolder = mipmapLevel;
        // Turned when its height, rounded up to 16, is more than its width so rounded: 20 x 40
        // compares 32 with 48 and is turned, so the holder lies wider than tall.
        this.rotated = ceil16(this.height) > ceil16(this.width);
    }

    public TextureAtlasSprite getSprite()
    {
        return this.sprite;
    }

    public int getWidth()
    {
        int size = this.rotated ? this.height : this.width;
        // The side is scaled and cut to a whole number before it is rounded up: a side of 37 at
        // scale 0.5 and level 2 gives 18, then 20.
        return ceilPowerOfTwo((int)((float)size * this.scaleFactor), this.mipmapLevelHolder);
    }

    public int getHeight()
    {
        int size = this.rotated ? this.width : this.height;
        return ceilPowerOfTwo((int)((float)size * this.scaleFactor), this.mipmapLevelHolder);
    }

    public void rotate()
    {
        this.rotated = !this.rotated;
    }

    public boolean isRotated()
    {
        return this.rotated;
    }

    /** Scales the sprite down so that its shorter side is at most the given size. */
    public void setPadding(int size)
    {
        if (this.width > size && this.height > size)
        {
            // Only when both sides are over the size; the shorter side sets the factor, so 64 x 32
            // with size 16 gives 0.5, that is 32 x 16.
            this.scaleFactor = (float)size / (float)Math.min(this.width, this.height);
        }
    }

    private static int ceil16(int value)
    {
        // The addition binds before the shift, so this is (value / 16 + carry) * 16: 20 gives 32,
        // and 32 stays 32.
        return (value >> 4) + ((value & 15) == 0 ? 0 : 1) << 4;
    }

    /** The value rounded up to a multiple of 2 to the power of the mipmap level. */
    private static int ceilPowerOfTwo(int value, int level)
    {
        int step = 1 << level;
        // Level 4 gives a step of 16, so 20 becomes 32 and 16 stays 16.
        return (value + step - 1) / step * step;
    }

    @Override
    public String toString()
    {
        return this.width + "x" + this.height + " sprite";
    }

    /** The taller (then wider) holder first; equal sizes by the sprite's name. */
    @Override
    public int compareTo(SpriteHolder other)
    {
        int result;

        // Answers 1 when this holder is the smaller, so a sort puts larger holders first; the name
        // keeps equal sizes in a fixed order.
        if (this.getHeight() == other.getHeight())
        {
            if (this.getWidth() == other.getWidth())
            {
                String name = String.valueOf(this.sprite.getIconName());
                return name.compareTo(String.valueOf(other.sprite.getIconName()));
            }

            result = this.getWidth() < other.getWidth() ? 1 : -1;
        }
        else
        {
            result = this.getHeight() < other.getHeight() ? 1 : -1;
        }

        return result;
    }
}
