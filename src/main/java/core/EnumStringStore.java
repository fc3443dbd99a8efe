/*
 * Keeps a pair of strings, a name and a second name, for each Messages2 constant, and moves these
 * pairs between CompoundTag data and a sender's registry. load reads the pairs from a sub-tag and
 * passes each one to set, and save writes the stored pairs back into a sub-tag. applyTo takes the
 * pair stored for a message and sets a value on the registry entry that the pair selects. set and
 * clear keep both arrays on the shared EMPTY array until a pair is stored, and point them back at
 * EMPTY once the last pair is removed. Most methods skip several null and presence checks when
 * FlowControl.mode is nonzero.
 */
package core;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandSender;
import client.CompoundTag;
import game.DecodeException;
import registry.Registry;
import registry.ComponentSource;

import client.Messages2;
import client.Config;
import client.FlowControl;
/**
 * Per-type pairs of names, kept in arrays indexed by {@code Messages2.index()}.
 * Both arrays share the {@link #EMPTY} marker while nothing is stored.
 */
public class EnumStringStore {
    /**
     * Length of both arrays, giving one slot for each Messages2 constant.
     */
    private static final int COUNT;
    private static final String[] EMPTY;
    /**
     * EMPTY is shared by every instance, so an identity check against it tells whether this store
     * holds any pair.
     */
    private String[] names = EMPTY;
    private String[] altNames = EMPTY;
    private static final String[] STRINGS;

    static {
        // Index 0 is the sub-tag key, and indexes 1 and 2 are suffixes appended to each message
        // label to form the two per-message keys.
        STRINGS = new String[]{decode(""), decode(""), decode("")};
        COUNT = Messages2.values().length;
        EMPTY = new String[COUNT];
    }

    /**
     * XORs each char with a key chosen by its position modulo five, then interns the result so
     * that equal keys share one instance.
     */
    private static String decode(final String value) {
        final char[] chars = value.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            final int key;
            switch (j % 5) {
                case 0: key = 34; break;
                case 1: key = 74; break;
                case 2: key = 16; break;
                case 3: key = 8; break;
                default: key = 121; break;
            }
            chars[j] = (char) (chars[j] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * When mode is zero, the method returns without effect if no name is stored, if resolve throws
     * DecodeException, if no second name is stored, if the registry has no source for that second
     * name, or if the registry lacks the name under that source. When mode is nonzero, resolve and
     * the contains check are skipped and the stored name is used as is.
     */
    public void applyTo(final CommandSender sender, final Messages2 message, final int value) {
        final boolean flag = FlowControl.mode != 0;
        String name = this.names[message.index()];
        if (!flag && name == null)
            return;
        if (!flag)
            try {
                name = CommandBase.resolve(sender, name);
            } catch (DecodeException ignored) {
                return;
            }
        final String altName = this.altNames[message.index()];
        if (altName == null)
            return;
        // The registry comes from the sender's world, so the same stored pair acts on whichever
        // world the sender is in.
        final Registry registry = sender.getWorld().getRegistry();
        final ComponentSource componentSource = registry.get(altName);
        if (componentSource == null)
            return;
        if (!flag && !registry.contains(name, componentSource))
            return;
        registry.getOrCreate(name, componentSource).setValue(value);
    }

    /**
     * When mode is zero, a missing sub-tag leaves the store untouched, and a message is read only
     * when both of its keys are present.
     */
    public void load(final CompoundTag tag) {
        final boolean flag = FlowControl.mode != 0;
        if (!flag && !tag.contains(STRINGS[0], 10))
            return;
        final CompoundTag sub = tag.getCompound(STRINGS[0]);
        for (final Messages2 message : Messages2.values()) {
            final String nameKey = message.label() + STRINGS[1];
            final String altNameKey = message.label() + STRINGS[2];
            boolean present = sub.contains(nameKey, 8);
            if (!flag) {
                if (!present)
                    continue;
                present = sub.contains(altNameKey, 8);
            }
            // In nonzero mode only the name key is checked before set is called.
            if (present) {
                set(this, message, sub.getString(nameKey), sub.getString(altNameKey));
            }
        }
    }

    /**
     * When mode is zero, only pairs with both strings non-null are written, and an empty result
     * leaves the tag unchanged.
     */
    public void save(final CompoundTag tag) {
        final boolean flag = FlowControl.mode != 0;
        final CompoundTag c = new CompoundTag();
        for (final Messages2 message : Messages2.values()) {
            final String name = this.names[message.index()];
            final String altName = this.altNames[message.index()];
            if (name != null && (flag || altName != null)) {
                c.putString(message.label() + STRINGS[1], name);
                c.putString(message.label() + STRINGS[2], altName);
            }
        }
        if (!flag && c.isEmpty())
            return;
        (flag ? c : tag).put(STRINGS[0], c);
    }

    /**
     * When mode is zero, a null or empty string in either position clears the slot instead of
     * storing it, so set(store, m, "x", "") removes m's pair.
     */
    public static void set(final EnumStringStore store, final Messages2 message, final String name, final String altName) {
        final boolean flag = FlowControl.mode != 0;
        if (!flag && name == null)
            clear(store, message);
        else if (!flag && name.length() == 0)
            clear(store, message);
        else if (!flag && altName == null)
            clear(store, message);
        else if (!flag && altName.length() == 0)
            clear(store, message);
        else if (flag) {
            if (name.length() != 0) {
                store.altNames = new String[COUNT];
                store.names[message.index()] = name;
                store.altNames[message.index()] = altName;
            }
            clear(store, message);
        } else {
            // New arrays are allocated only while they are still EMPTY, so pairs already stored in
            // other slots survive.
            if (store.names == EMPTY || store.altNames == EMPTY) {
                store.names = new String[COUNT];
                store.altNames = new String[COUNT];
            }
            store.names[message.index()] = name;
            store.altNames[message.index()] = altName;
        }
    }

    /**
     * The method does nothing while names is EMPTY. Otherwise it nulls the slot and scans every
     * message, and if no pair remains, both arrays revert to EMPTY.
     */
    private static void clear(final EnumStringStore store, final Messages2 message) {
        final boolean flag = FlowControl.mode != 0;
        if (store.names != EMPTY) {
            if (flag || store.altNames != EMPTY) {
                store.names[message.index()] = null;
                store.altNames[message.index()] = null;
                boolean clearNames = true;
                for (final Messages2 value : Messages2.values()) {
                    if (store.names[value.index()] != null) {
                        if (flag || store.altNames[value.index()] != null) {
                            clearNames = false;
                            if (!flag)
                                break;
                        }
                    }
                }
                if (clearNames) {
                    store.names = EMPTY;
                    store.altNames = EMPTY;
                }
            }
        }
    }

    /**
     * Each slot goes through set, so null or empty strings in the source clear the matching slot
     * here and do not copy over.
     */
    public void copyFrom(final EnumStringStore store) {
        for (final Messages2 value : Messages2.values())
            set(this, value, store.names[value.index()], store.altNames[value.index()]);
    }


    /** The same as save and load, under the names the command blocks call. */
    public void writeTo(final CompoundTag tag) {
        this.save(tag);
    }

    /**
     * The same as load, under the name the command blocks call.
     */
    public void readFrom(final CompoundTag tag) {
        this.load(tag);
    }

    /** The same as applyTo, under the name the command blocks call. */
    public void updateStat(final CommandSender sender, final Messages2 message, final int value) {
        this.applyTo(sender, message, value);
    }
}
