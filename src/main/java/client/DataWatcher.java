/*
 * Keeps typed values under small integer ids for one entity, tracks which changed, and converts
 * them to and from a byte stream. set picks a type id from the value's exact class; update and
 * setAll change values and tell the entity through onDataUpdate. Changes are flagged per entry and
 * on the watcher as a whole; getDirty collects and clears the flagged entries. writeList, writeAll
 * and readAll share one format: per entry a header byte and its payload, then byte 127 to end. A
 * read-write lock guards the entry map: set and setAll write, getEntry, getDirty, writeAll and
 * getAll read.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;
import game.BlockPos3;
import game.ReportedException;
import game.ItemStack;

public class DataWatcher {
    /**
     * Receives onDataUpdate(id) whenever update or setAll changes a stored value.
     */
    private final Entity entity;
    /**
     * True until set stores its first entry; isFresh and isEmpty report it, and nothing in this
     * class sets it back to true.
     */
    private boolean fresh = true;
    /**
     * Exact value class to type id, 0 to 7, filled once in the static block; lookups use
     * getClass(), so a subclass of a listed class has no type id.
     */
    private static final Map TYPE_IDS = Maps.newHashMap();
    /**
     * Id to TagEntry; at most one entry per id, since put replaces any earlier one.
     */
    private final Map entries = Maps.newHashMap();
    /**
     * Watcher-level change flag, raised by update, markDirty and setAll and lowered by getDirty
     * and clearDirty; it is separate from each entry's own dirty flag.
     */
    private boolean dirty;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Message texts for the exceptions thrown in set and the crash report built in getEntry,
     * filled by the static block.
     */
    private static final String[] STRINGS;

    public DataWatcher(Entity entity) {
        this.entity = entity;
    }

    public void set(int id, Object value) {
        // Callers also set a value under an id that is defined already: that updates it.
        if (this.entries.containsKey(id)) {
            this.update(id, value);
            return;
        }
        // Exact-class lookup: an Integer gives 2, while a Long has no entry and is rejected on the
        // next line.
        Integer typeId = (Integer) TYPE_IDS.get(value.getClass());
        if (typeId == null) {
            throw new IllegalArgumentException(STRINGS[6] + value.getClass());
        } else {
            int exists = id;
            // In mode 0 ids above 31 are refused because writeEntry keeps only the low five bits
            // of the id, so 40 would go out as 8.
            if (Config.mode == 0) {
                if (id > 31) {
                    throw new IllegalArgumentException(STRINGS[3] + id + STRINGS[5] + 31);
                }

                exists = this.entries.containsKey(id) ? 1 : 0;
            }

            if (exists != 0) {
                throw new IllegalArgumentException(STRINGS[4] + id);
            } else {
                TagEntry entry = new TagEntry(typeId, id, value);
                // The write lock keeps readers in getEntry, getAll, writeAll and getDirty from
                // seeing the map in the middle of a put.
                this.lock.writeLock().lock();
                this.entries.put(id, entry);
                this.lock.writeLock().unlock();
                this.fresh = false;
            }
        }
    }

    public void set(int id, int type) {
        // A byte, short or int value for an id that holds one of those already (a (byte) cast picks this overload)
        // updates it.
        TagEntry defined = (TagEntry) this.entries.get(id);
        if (defined != null && defined.getValue() != null) {
            switch (defined.getKey()) {
            case 0:
                // Narrowing keeps only the low bits: 300 stored under key 0 becomes (byte) 300,
                // which is 44.
                this.update(id, Byte.valueOf((byte) type));
                return;
            case 1:
                this.update(id, Short.valueOf((short) type));
                return;
            case 2:
                this.update(id, Integer.valueOf(type));
                return;
            default:
                break;
            }
        }
        // Otherwise the id gets a new entry with the given int as its type and no value, replacing
        // whatever entry was there; the 31 limit is not checked on this path.
        TagEntry entry = new TagEntry(type, id, (Object) null);
        this.lock.writeLock().lock();
        this.entries.put(id, entry);
        this.lock.writeLock().unlock();
        this.fresh = false;
    }

    /**
     * Each typed getter casts or unboxes the stored value: an undefined id makes getEntry return
     * null and the call throw NullPointerException, and a value of another class throws
     * ClassCastException.
     */
    public byte getByte(int id) {
        return (Byte) this.getEntry(id).getValue();
    }

    public short getShort(int id) {
        return (Short) this.getEntry(id).getValue();
    }

    public int getInt(int id) {
        return (Integer) this.getEntry(id).getValue();
    }

    public float getFloat(int id) {
        return (Float) this.getEntry(id).getValue();
    }

    public String getWatchableObjectString(int id) {
        return this.getString(id);
    }

    public String getString(int id) {
        return (String) this.getEntry(id).getValue();
    }

    public ItemStack getItemStack(int id) {
        return (ItemStack) this.getEntry(id).getValue();
    }

    /**
     * Reads under the read lock and returns null for an undefined id; any Throwable from the
     * lookup is wrapped in a crash report naming the id and rethrown as ReportedException.
     */
    private TagEntry getEntry(int id) {
        this.lock.readLock().lock();

        TagEntry tempEntry;
        try {
            tempEntry = (TagEntry) this.entries.get(id);
        } catch (Throwable error) {
            CrashReport report = CrashReport.create(error, STRINGS[2]);
            report.addCategory(STRINGS[1]).addDetail(STRINGS[0], Integer.valueOf(id));
            throw new ReportedException(report);
        }

        this.lock.readLock().unlock();
        return tempEntry;
    }

    public FloatVec3 getVec3(int id) {
        return (FloatVec3) this.getEntry(id).getValue();
    }

    /**
     * In mode 0 an equal value changes nothing (ObjectUtils.notEqual treats two nulls as equal):
     * no callback, no entry flag, and the watcher flag stays as it was. A different value is
     * stored, the entity is told, and the entry is flagged for getDirty.
     */
    public void update(int id, Object value) {
        TagEntry entry = this.getEntry(id);
        if (Config.mode == 0) {
            if (!ObjectUtils.notEqual(value, entry.getValue())) {
                return;
            }

            entry.setValue(value);
            this.entity.onDataUpdate(id);
            entry.setDirty(true);
        }

        this.dirty = true;
    }

    /**
     * Sets the entry's enabled field directly and raises the watcher flag; an undefined id throws
     * NullPointerException.
     */
    public void markDirty(int id) {
        this.getEntry(id).enabled = true;
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Writes each entry of list with writeEntry, then the end byte 127; in mode 0 a null list
     * writes only 127. tempBool switches the loop between the hasNext check and writing one entry.
     */
    public static void writeList(List list, PacketBuffer buf) {
        int i = Config.mode;
        if (i == 0) {
            if (list == null) {
                buf.writeByte(127);
                return;
            }
        }

        Iterator iterator = list.iterator();
        boolean tempBool = i == 0;

        while (true) {
            if (tempBool) {
                if (!iterator.hasNext()) {
                    break;
                }

                tempBool = false;
            } else {
                TagEntry entry = (TagEntry) iterator.next();
                writeEntry(buf, entry);
                tempBool = true;
            }
        }

        buf.writeByte(127);
    }

    /**
     * In mode 0 returns null at once when the watcher flag is down. Otherwise it collects, under
     * the read lock, each entry whose own dirty flag is set, clearing that flag so the entry is
     * handed out once per change, then lowers the watcher flag. The list is made lazily, so null
     * also means no entry was flagged.
     */
    public List getDirty() {
        ArrayList list = null;
        int i = Config.mode;
        if (i == 0) {
            if (!this.dirty) {
                this.dirty = false;
                return list;
            }

            this.lock.readLock().lock();
        }

        Iterator iterator = this.entries.values().iterator();

        while (true) {
            TagEntry entry;
            do {
                if (!iterator.hasNext()) {
                    this.lock.readLock().unlock();
                    this.dirty = false;
                    return list;
                }

                entry = (TagEntry) iterator.next();
            } while (!entry.isDirty());

            entry.setDirty(false);
            if (i == 0 && i == 0) {
                if (list == null) {
                    list = Lists.newArrayList();
                }
            }

            list.add(entry);
        }
    }

    /**
     * Writes every entry under the read lock, then 127, so an empty map writes only 127. tempBool
     * starts true so the first pass checks hasNext before any write.
     */
    public void writeAll(PacketBuffer buffer) {
        int i = Config.mode;
        this.lock.readLock().lock();
        Iterator iterator = this.entries.values().iterator();
        boolean tempBool = i == 0;

        while (true) {
            if (!tempBool) {
                TagEntry entry = (TagEntry) iterator.next();
                writeEntry(buffer, entry);
                tempBool = true;
            }

            while (!iterator.hasNext()) {
                this.lock.readLock().unlock();
                buffer.writeByte(127);
                if (i != 0) {
                    break;
                }
                return;
            }
            tempBool = false;
        }
    }

    /**
     * Returns the live TagEntry objects, not copies, in HashMap order, or null for an empty map,
     * since the list is created with the first entry.
     */
    public List getAll() {
        int i = Config.mode;
        ArrayList tempList = null;
        this.lock.readLock().lock();

        Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            TagEntry entry = (TagEntry) iterator.next();
            if (i == 0) {
                if (tempList == null) {
                    tempList = Lists.newArrayList();
                }
            }

            tempList.add(entry);
        }

        this.lock.readLock().unlock();
        return tempList;
    }

    private static void writeEntry(PacketBuffer buf, TagEntry entry) {
        int i = Config.mode;
        // Header byte: type in the upper three bits, id in the lower five.
        int t = entry.getType() << 5 | entry.getId() & 31;
        // Example: type 2 and id 10 give 2 << 5 | 10 = 74; readAll splits 74 back the same way.
        buf.writeByte(t & 255);
        FloatVec3 vec3;
        // In mode 0 each case returns after its own payload, so exactly one payload is written:
        // type 6 as three ints x, y, z and type 7 as three floats; any other type writes the
        // header only.
        switch (i == 0 ? entry.getType() : 1) {
            case 0:
                buf.writeByte((Byte) entry.getValue());
                return;
            case 1:
                buf.writeShort((Short) entry.getValue());
                if (i == 0) {
                    return;
                }
            case 2:
                buf.writeInt((Integer) entry.getValue());
                if (i == 0) {
                    return;
                }
            case 3:
                buf.writeFloat((Float) entry.getValue());
                if (i == 0) {
                    return;
                }
            case 4:
                buf.writeString((String) entry.getValue());
                if (i == 0) {
                    return;
                }
            case 5:
                buf.writeItemStack((ItemStack) entry.getValue());
                if (i == 0) {
                    return;
                }
            case 6:
                BlockPos3 pos = (BlockPos3) entry.getValue();
                buf.writeInt(pos.getX());
                buf.writeInt(pos.getY());
                buf.writeInt(pos.getZ());
                if (i == 0) {
                    return;
                }
            case 7:
                vec3 = (FloatVec3) entry.getValue();
                buf.writeFloat(vec3.getX());
                buf.writeFloat(vec3.getY());
                buf.writeFloat(vec3.getZ());
                break;
            default:
                return;
        }
    }

    /**
     * Reads header and payload pairs until a header byte of 127, mirroring writeEntry; returns
     * null when 127 comes first, because the list is created lazily.
     */
    public static List readAll(PacketBuffer buf) {
        int i = Config.mode;
        ArrayList list = null;
        int header;
        for (header = buf.readByte(); i != 0 || header != 127; header = buf.readByte()) {
            if (i == 0) {
                if (list == null) {
                    list = Lists.newArrayList();
                }
            }

            // Masking with 224 and shifting keeps t in 0 to 7 for any header, so the default case
            // is not reached: header 74 gives t 2, field 10, and an int payload follows.
            int t = (header & 224) >> 5;
            int field = header & 31;
            TagEntry entry = null;
            switch (t) {
                case 0:
                    entry = new TagEntry(t, field, buf.readByte());
                    break;
                case 1:
                    entry = new TagEntry(t, field, buf.readShort());
                    break;
                case 2:
                    entry = new TagEntry(t, field, buf.readInt());
                    break;
                case 3:
                    entry = new TagEntry(t, field, buf.readFloat());
                    break;
                case 4:
                    entry = new TagEntry(t, field, buf.readString(32767));
                    break;
                case 5:
                    entry = new TagEntry(t, field, buf.readItemStack());
                    break;
                case 6:
                    int x = buf.readInt();
                    int y = buf.readInt();
                    int z = buf.readInt();
                    entry = new TagEntry(t, field, new BlockPos3(x, y, z));
                    break;
                case 7:
                    float rx = buf.readFloat();
                    float ry = buf.readFloat();
                    float rz = buf.readFloat();
                    entry = new TagEntry(t, field, new FloatVec3(rx, ry, rz));
                    break;
                default:
                    break;
            }

            list.add(entry);
        }

        return list;
    }

    /**
     * Copies each incoming value onto the entry with the same id and tells the entity; ids not
     * defined here are skipped. Entries are not flagged one by one, but the watcher flag is raised
     * even for an empty list.
     */
    public void setAll(List list) {
        int i = Config.mode;
        this.lock.writeLock().lock();
        Iterator iterator = list.iterator();
        boolean tempBool = i == 0;

        while (true) {
            if (!tempBool) {
                TagEntry entry = (TagEntry) iterator.next();
                TagEntry selfEntry = (TagEntry) this.entries.get(entry.getId());

                while (true) {
                    if (selfEntry != null) {
                        selfEntry.setValue(entry.getValue());
                        // The callback runs while the write lock is held; ReentrantReadWriteLock
                        // lets this thread still take the read lock in getEntry, while other
                        // threads wait until the loop ends.
                        this.entity.onDataUpdate(entry.getId());
                    }

                    tempBool = true;
                    break;
                }
            }

            while (!iterator.hasNext()) {
                this.lock.writeLock().unlock();
                this.dirty = true;
                if (i != 0) {
                    break;
                }
                return;
            }

            tempBool = false;
        }
    }

    public boolean isFresh() {
        return this.fresh;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    static {
        String[] strings = new String[7];
        strings[0] = decodeText("");
        strings[1] = decodeText("");
        strings[2] = decodeText("");
        strings[3] = decodeText("");
        strings[4] = decodeText("");
        strings[5] = decodeText("");
        strings[6] = decodeText("");
        STRINGS = strings;
        // These ids must match the cases in writeEntry and readAll, since they become the top
        // three bits of the header byte.
        TYPE_IDS.put(Byte.class, 0);
        TYPE_IDS.put(Short.class, 1);
        TYPE_IDS.put(Integer.class, 2);
        TYPE_IDS.put(Float.class, 3);
        TYPE_IDS.put(String.class, 4);
        TYPE_IDS.put(ItemStack.class, 5);
        TYPE_IDS.put(BlockPos3.class, 6);
        TYPE_IDS.put(FloatVec3.class, 7);
    }

    // Restores a scrambled string constant by XOR with a rotating five-value key.
    private static String decodeText(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // intern makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }

    // Other names callers use for the members above.

    public void addObject(int id, Object value) {
        this.set(id, value);
    }

    public void register(int id, Object value) {
        this.set(id, value);
    }

    public void define(int id, Object value) {
        this.set(id, value);
    }

    public void addObjectByDataType(int id, int type) {
        // Goes to the int overload, so an id already holding a byte, short or int value is updated
        // rather than redefined.
        this.set(id, type);
    }

    public void updateObject(int id, Object value) {
        this.update(id, value);
    }

    /** The byte kept under id (the flag bytes callers read this way). */
    public byte get(int id) {
        return this.getByte(id);
    }

    public byte getWatchableObjectByte(int id) {
        return this.getByte(id);
    }

    public float getWatchableObjectFloat(int id) {
        return this.getFloat(id);
    }

    public int getWatchableObjectInt(int id) {
        return this.getInt(id);
    }

    public ItemStack getWatchableObjectItemStack(int id) {
        return this.getItemStack(id);
    }

    public void setObjectWatched(int id) {
        this.markDirty(id);
    }

    public void applyChanges(List list) {
        this.setAll(list);
    }

    public boolean hasChanges() {
        return this.isDirty();
    }

    public List getAllWatched() {
        return this.getAll();
    }

    /** Whether nothing has been added to it yet (no entries to send). */
    public boolean isEmpty() {
        return this.fresh;
    }
}
