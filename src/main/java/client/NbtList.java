/*
 * Holds an ordered list of tags that share one element type, and serialises it as a type byte, a
 * four-byte count and then each element's payload, reading it back in the same layout. The first
 * tag added or set into an untyped list fixes the element type. Later tags of another type are
 * dropped with a warning. Typed getters return a default value instead of failing when the index
 * is out of range or the element has another type.
 */
package client;

import game.LongCounter;
import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.DoubleTag;
import game.EndTag;
import game.FloatTag;

public class NbtList extends Tag {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Raw list of elements, so every read casts back to Tag.
     */
    private List tags = Lists.newArrayList();
    /**
     * Element type id, 0 while no type is fixed; add and set compare incoming tags against it.
     */
    private byte type = 0;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast is erased, so x is thrown unchanged, and the RuntimeException return type only
        // lets callers write throw rethrow(...).
        throw (T) x;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        if (!this.tags.isEmpty()) {
            // Taken from the first element rather than the stored field, so an emptied list writes
            // type 0 even though remove keeps the field.
            this.type = ((Tag) this.tags.get(0)).getType();
        } else {
            this.type = 0;
        }

        // Three double tags, for example, write 6, then 3, then three payloads with no per-element
        // type byte.
        output.writeByte(this.type);
        output.writeInt(this.tags.size());

        for (int i = 0; i < this.tags.size(); ++i) {
            ((Tag) this.tags.get(i)).write(output);
        }
    }

    @Override
    public void read(DataInput input, int depth, LongCounter accounter) {
        try {
            // Nesting deeper than 512 lists stops the read with an exception instead of recursing
            // further.
            if (depth > 512) {
                throw new RuntimeException("");
            }

            // Charges 8 bytes for the list header against the counter before any element is read.
            accounter.accountBytes(8L);
            this.type = input.readByte();
            int count = input.readInt();
            // A fresh list replaces earlier elements, so reading into a reused instance does not
            // append, and a negative count leaves it empty.
            this.tags = Lists.newArrayList();

            for (int j = 0; j < count; ++j) {
                // Every element is built from the one type byte read above.
                Tag tag = Tag.createTag(this.type);
                tag.read(input, depth + 1, accounter);
                this.tags.add(tag);
            }
        } catch (Throwable throwable) {
            // Lets an IOException from the input pass out unchanged although read declares no
            // checked exception.
            throw rethrow(throwable);
        }
    }

    @Override
    public byte getType() {
        // Type id 9 marks a list tag.
        return 9;
    }

    @Override
    public String toString() {
        String s = "";
        int i = 0;

        for (Iterator iterator = this.tags.iterator(); iterator.hasNext(); ++i) {
            Tag tag = (Tag) iterator.next();
            // Two elements give "0:a,1:b," with a trailing comma.
            s = s + i + ':' + tag + ',';
        }

        return s + "";
    }

    public void add(Tag tag) {
        // A tag whose type differs from the fixed type is skipped after a warning, leaving the
        // list unchanged.
        if (this.type == 0) {
            this.type = tag.getType();
        } else if (this.type != tag.getType()) {
            NbtList.LOGGER.warn("");
            return;
        }

        this.tags.add(tag);
    }

    public void set(int index, Tag tag) {
        if (index >= 0 && index < this.tags.size()) {
            if (this.type == 0) {
                this.type = tag.getType();
            } else if (this.type != tag.getType()) {
                NbtList.LOGGER.warn("");
                return;
            }

            this.tags.set(index, tag);
        } else {
            // An out-of-range index only logs; nothing is inserted or replaced.
            NbtList.LOGGER.warn("");
        }
    }

    public Tag remove(int index) {
        // Unlike the getters, an out-of-range index throws here, and the element type stays fixed
        // even when the list empties.
        return (Tag) this.tags.remove(index);
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    public CompoundTag getCompound(int index) {
        if (index >= 0 && index < this.tags.size()) {
            Tag tag = (Tag) this.tags.get(index);
            if (tag.getType() == 10) {
                return (CompoundTag) tag;
            }
        }

        // A new compound that is not in the list, returned for a bad index or an element that is
        // not type 10.
        return new CompoundTag();
    }

    public int[] getIntArray(int index) {
        if (index >= 0 && index < this.tags.size()) {
            Tag tag = (Tag) this.tags.get(index);
            if (tag.getType() == 11) {
                return ((IntArrayTag) tag).getValue();
            }
        }

        // Bad index or non-type-11 element yields a new empty array.
        return new int[0];
    }

    public double getDouble(int index) {
        if (index >= 0 && index < this.tags.size()) {
            Tag tag = (Tag) this.tags.get(index);
            if (tag.getType() == 6) {
                return ((DoubleTag) tag).getValue();
            }
        }

        // Also returned for a bad index or an element that is not type 6, so it cannot be told
        // apart from a stored zero.
        return 0.0D;
    }

    public float getFloat(int index) {
        if (index >= 0 && index < this.tags.size()) {
            Tag tag = (Tag) this.tags.get(index);
            if (tag.getType() == 5) {
                return ((FloatTag) tag).getValue();
            }
        }

        return 0.0F;
    }

    public String getString(int index) {
        if (index >= 0 && index < this.tags.size()) {
            Tag tag = (Tag) this.tags.get(index);
            // Type 8 gives the tag's string value; any other type falls back to its toString text.
            return tag.getType() == 8 ? tag.asString() : tag.toString();
        } else {
            return "";
        }
    }

    /** The element at the index, as the tag type the caller takes it for; an end tag outside the list. */
    public <T extends Tag> T get(int index) {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) (index >= 0 && index < this.tags.size() ? (Tag) this.tags.get(index) : new EndTag());
    }

    public int size() {
        return this.tags.size();
    }

    @Override
    public Tag copy() {
        NbtList nbttaglist = new NbtList();
        // The element type is copied as is, and each element through its own copy method.
        nbttaglist.type = this.type;

        for (Iterator iterator = this.tags.iterator(); iterator.hasNext(); ) {
            Tag tag = (Tag) iterator.next();
            nbttaglist.tags.add(tag.copy());
        }

        return nbttaglist;
    }

    @Override
    public boolean equals(Object o) {
        if (super.equals(o)) {
            NbtList nbttaglist = (NbtList) o;
            // Equal only when the base check passes and both the element type and the elements
            // match in order.
            return this.type == nbttaglist.type && this.tags.equals(nbttaglist.tags);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.tags.hashCode();
    }

    public int getElementType() {
        // Still 0 for a list that has never held a typed element.
        return this.type;
    }

    // Other names its callers use for the members above.

    public int tagCount() {
        return this.size();
    }

    public void appendTag(Tag tag) {
        this.add(tag);
    }

    public CompoundTag getCompoundTagAt(int index) {
        return this.getCompound(index);
    }

    public CompoundTag getCompoundAt(int index) {
        return this.getCompound(index);
    }

    public float getFloatAt(int index) {
        return this.getFloat(index);
    }

    public String getStringAt(int index) {
        return this.getString(index);
    }

    public String getStringTagAt(int index) {
        return this.getString(index);
    }

    public double getDoubleAt(int index) {
        return this.getDouble(index);
    }

    public Tag getTagAt(int index) {
        return this.get(index);
    }

    public Tag removeAt(int index) {
        return this.remove(index);
    }
}
