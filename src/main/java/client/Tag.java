/*
 * Base type for tagged binary values that subclasses write to a DataOutput and read from a
 * DataInput, given a depth and a LongCounter. create maps a type id from 0 through 11 to a new
 * subclass instance and returns null for any other id. equals and hashCode look only at the type
 * id, so two tags of one type compare equal whatever their contents unless a subclass overrides
 * them.
 */
package client;

import game.LongCounter;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import game.ByteArrayTag;
import game.ByteTag;
import game.DoubleTag;
import game.EndTag;
import game.FloatTag;
import game.IntTag;
import game.LongTag;

public abstract class Tag
{
    public abstract void write(DataOutput output) throws IOException;

    public abstract void read(DataInput input, int depth, LongCounter accounter) throws IOException;

    @Override
    public abstract String toString();

    /** The type id of the tag; each subclass gives it as getId or as getType, the other passes on. */
    public byte getId()
    {
        // Because getId and getType call each other, a subclass must override at least one, or a
        // call recurses until the stack overflows.
        return this.getType();
    }

    public byte getType()
    {
        return this.getId();
    }

    public static Tag create(byte id)
    {
        switch (id)
        {
            case 0:
                return new EndTag();
            case 1:
                return new ByteTag();
            case 2:
                return new ShortTag();
            case 3:
                return new IntTag();
            case 4:
                return new LongTag();
            case 5:
                return new FloatTag();
            case 6:
                return new DoubleTag();
            case 7:
                return new ByteArrayTag();
            case 8:
                return new PacketBlockChange();
            case 9:
                return new NbtList();
            case 10:
                return new CompoundTag();
            case 11:
                return new IntArrayTag();
            default:
                // Any other id, including negative bytes, yields null, so callers must check the
                // result.
                return null;
        }
    }

    /** Other names its callers use for create. */
    public static Tag createTag(byte id)
    {
        return create(id);
    }

    public static Tag newTag(byte id)
    {
        return create(id);
    }

    public abstract Tag copy();

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof Tag))
        {
            return false;
        }
        else
        {
            Tag tag = (Tag)other;
            return this.getId() != tag.getId() ? false : true;
        }
    }

    @Override
    public int hashCode()
    {
        // This agrees with equals, because tags with equal ids share a hash.
        return this.getId();
    }

    protected String asString()
    {
        return this.toString();
    }

    /**
     * Twelve entries, matching the number of ids create accepts; each is decoded once when the
     * class is initialised.
     */
    public static final String[] NAMES = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    /** The same names as NAMES, under the name some callers read. */
    public static final String[] TYPE_NAMES = NAMES;

    // Reverses the XOR obfuscation applied to the string constants.
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five keys chosen by its position mod 5, and the
        // string is interned.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 36;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
