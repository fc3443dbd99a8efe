/*
 * Packs sprites into one atlas. addSprite wraps each sprite in a holder kept in a set, and stitch
 * sorts the holders and places each one. A holder first goes into an existing region, as is or
 * rotated; failing that, the atlas grows by a new column along the width or a new row along the
 * height, and a StitchException is thrown when neither fits the maximum. getStitchSlots then
 * gathers the filled slots and initialises each sprite with the atlas size and its origin, so it
 * must run after stitch.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.StitchException;

public class Stitcher
{
    private final int mipmapLevel;
    /**
     * A set, so a holder equal to one already added (by SpriteHolder's equals) is dropped.
     */
    private final Set holders = Sets.newHashSetWithExpectedSize(256);
    /**
     * Regions in the order they were made; fit tries them in this order, so earlier regions fill
     * first.
     */
    private final List regions = Lists.newArrayListWithCapacity(256);
    /**
     * The atlas size starts at 0, grows only in place, and may be rounded up to a power of two at
     * the end of stitch.
     */
    private int currentWidth;
    private int currentHeight;
    private final int maxWidth;
    private final int maxHeight;
    private final boolean forcePowerOfTwo;
    private final int padding;
    private static final String FORMAT = decode("");

    public Stitcher(int maxWidth, int maxHeight, boolean forcePowerOfTwo, int padding, int mipmapLevel)
    {
        this.mipmapLevel = mipmapLevel;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.forcePowerOfTwo = forcePowerOfTwo;
        this.padding = padding;
    }

    public int getCurrentWidth()
    {
        return this.currentWidth;
    }

    public int getCurrentHeight()
    {
        return this.currentHeight;
    }

    /** Aliases under the names the block atlas uses. */
    public int getWidth()
    {
        return this.currentWidth;
    }

    public int getHeight()
    {
        return this.currentHeight;
    }

    public List getStitchedSprites()
    {
        return this.getStitchSlots();
    }

    /**
     * The holder is given the mipmap level, and padding is set only when it is positive.
     */
    public void addSprite(TextureAtlasSprite sprite)
    {
        SpriteHolder holder = new SpriteHolder(sprite, this.mipmapLevel);

        if (this.padding > 0)
        {
            holder.setPadding(this.padding);
        }

        this.holders.add(holder);
    }

    public void stitch()
    {
        SpriteHolder[] sortedHolders = (SpriteHolder[])this.holders.toArray(new SpriteHolder[this.holders.size()]);
        // Placement follows SpriteHolder's natural order, so that order decides which sprites
        // claim space first.
        Arrays.sort(sortedHolders);
        SpriteHolder[] toPlace = sortedHolders;
        int count = toPlace.length;

        for (int index = 0; index < count; ++index)
        {
            SpriteHolder holder = toPlace[index];

            // The first sprite that cannot be placed aborts the stitch; holders already placed
            // stay in their regions.
            if (!this.fit(holder))
            {
                // FORMAT takes, in order: the sprite name, its width and height, the current atlas
                // size, and the maximum size.
                String s = String.format(FORMAT, new Object[] {holder.getSprite().getIconName(), Integer.valueOf(holder.getSprite().getIconWidth()), Integer.valueOf(holder.getSprite().getIconHeight()), Integer.valueOf(this.currentWidth), Integer.valueOf(this.currentHeight), Integer.valueOf(this.maxWidth), Integer.valueOf(this.maxHeight)});
                throw new StitchException(holder, s);
            }
        }

        // Rounding comes after all placement, so a 48x32 result becomes 64x32, and that size is
        // what getStitchSlots later hands to each sprite.
        if (this.forcePowerOfTwo)
        {
            this.currentWidth = MathHelper.roundUpToPowerOfTwo(this.currentWidth);
            this.currentHeight = MathHelper.roundUpToPowerOfTwo(this.currentHeight);
        }
    }

    public List getStitchSlots()
    {
        List list = Lists.newArrayList();
        Iterator regionIterator = this.regions.iterator();

        while (regionIterator.hasNext())
        {
            StitchedRegion region = (StitchedRegion)regionIterator.next();
            // Each region appends the slots it holds to list, and the loop below reads them back
            // as StitchedRegion.
            region.collectHolders(list);
        }

        ArrayList sprites = Lists.newArrayList();
        Iterator slotIterator = list.iterator();

        while (slotIterator.hasNext())
        {
            StitchedRegion slot = (StitchedRegion)slotIterator.next();
            SpriteHolder holder = slot.getHolder();
            TextureAtlasSprite sprite = holder.getSprite();
            // Each sprite receives the final atlas size, its slot origin and whether its holder
            // ended up rotated.
            sprite.initSprite(this.currentWidth, this.currentHeight, slot.getOriginX(), slot.getOriginY(), holder.isRotated());
            sprites.add(sprite);
        }

        return sprites;
    }

    /**
     * Rounds value up to a multiple of 2^bits by shifting down, adding one if any low bit was set,
     * then shifting back. For example, align(37, 4) is (2 + 1) << 4 = 48, and align(32, 4) stays
     * 32.
     */
    static int align(int value, int bits)
    {
        return (value >> bits) + ((value & (1 << bits) - 1) == 0 ? 0 : 1) << bits;
    }

    private boolean fit(SpriteHolder holder)
    {
        // Each region is tried as is and once rotated before a new one is allocated.
        for (int index = 0; index < this.regions.size(); ++index)
        {
            if (((StitchedRegion)this.regions.get(index)).tryAdd(holder))
            {
                return true;
            }

            // The second rotate below undoes this one, so a region that rejects both orientations
            // leaves the holder as it came.
            holder.rotate();

            if (((StitchedRegion)this.regions.get(index)).tryAdd(holder))
            {
                return true;
            }

            holder.rotate();
        }

        // No existing region took the holder, so the atlas itself must grow.
        return this.place(holder);
    }

    private boolean place(SpriteHolder holder)
    {
        // The growth test uses the smaller side, since the holder can be turned so that side lies
        // along the growing axis.
        int minSize = Math.min(holder.getWidth(), holder.getHeight());
        // Set to 1 only before anything is placed; the non-power-of-two branch then grows the
        // width first.
        int empty = this.currentWidth == 0 && this.currentHeight == 0 ? 1 : 0;
        boolean growWidth;

        if (this.forcePowerOfTwo)
        {
            int roundedWidth = MathHelper.roundUpToPowerOfTwo(this.currentWidth);
            int roundedHeight = MathHelper.roundUpToPowerOfTwo(this.currentHeight);
            int expandedWidth = MathHelper.roundUpToPowerOfTwo(this.currentWidth + minSize);
            int expandedHeight = MathHelper.roundUpToPowerOfTwo(this.currentHeight + minSize);
            boolean widthFits = expandedWidth <= this.maxWidth;
            boolean heightFits = expandedHeight <= this.maxHeight;

            if (!widthFits && !heightFits)
            {
                return false;
            }

            boolean widthChanges = roundedWidth != expandedWidth;
            boolean heightChanges = roundedHeight != expandedHeight;

            // When only one axis would move to a larger power of two, the other grows. For
            // example, width 64 + 16 rounds to 128 (a change) while height 40 + 16 rounds to 64
            // (no change), so the height grows.
            if (widthChanges ^ heightChanges)
            {
                growWidth = !widthChanges;
            }
            else
            {
                // Otherwise the width grows when it fits and its rounded size is not above the
                // rounded height.
                growWidth = widthFits && roundedWidth <= roundedHeight;
            }
        }
        else
        {
            boolean widthFits = this.currentWidth + minSize <= this.maxWidth;
            boolean heightFits = this.currentHeight + minSize <= this.maxHeight;

            if (!widthFits && !heightFits)
            {
                return false;
            }

            // The width grows when it fits and the atlas is either empty or no wider than it is
            // tall; otherwise the height grows, and the check below judges its room.
            growWidth = widthFits && (empty != 0 || this.currentWidth <= this.currentHeight);
        }

        int maxSize = Math.max(holder.getWidth(), holder.getHeight());

        // This check uses the larger side and rounds to a power of two in both modes. For example,
        // width 100 plus a side of 30 gives 130, which rounds to 256 and is refused against a
        // maxWidth of 200.
        if (MathHelper.roundUpToPowerOfTwo((growWidth ? this.currentWidth : this.currentHeight) + maxSize) > (growWidth ? this.maxWidth : this.maxHeight))
        {
            return false;
        }
        else
        {
            StitchedRegion region;

            if (growWidth)
            {
                // The holder is turned so its longer side is vertical, which keeps the new column
                // as narrow as possible.
                if (holder.getWidth() > holder.getHeight())
                {
                    holder.rotate();
                }

                // The first column sets the atlas height; later columns span the existing height.
                if (this.currentHeight == 0)
                {
                    this.currentHeight = holder.getHeight();
                }

                // The column starts at the old width and covers the full current height.
                region = new StitchedRegion(this.currentWidth, 0, holder.getWidth(), this.currentHeight);
                this.currentWidth += holder.getWidth();
                region.tryAdd(holder);
                this.regions.add(region);
                return true;
            }
            else
            {
                // A new row sits below the existing content, spans the full current width and is
                // as tall as the holder; the holder is not rotated first.
                region = new StitchedRegion(0, this.currentHeight, this.currentWidth, holder.getHeight());
                this.currentHeight += holder.getHeight();
                region.tryAdd(holder);
                this.regions.add(region);
                return true;
            }
        }
    }

    // Reverses the XOR obfuscation applied to the string constant.
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five keys picked by its position mod 5, and the
        // result is interned.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 118;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
