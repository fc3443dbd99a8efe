/*
 * Holds named settings in a sorted map from key to SettingValue, each pairing a raw string with a
 * Scope that records where the entry came from. The static initializer fills the STRINGS table
 * before any instance exists, and the constructor then seeds fourteen default entries from it.
 * Reads and writes go through get, set and their typed variants, which fall back to empty, false
 * or 0 for missing keys when ControlFlow.mode is 0. toCompound and fromCompound copy every entry
 * to and from a CompoundTag as strings, and the methods after the static block forward to these
 * under other names.
 */
package client;

import java.util.Iterator;
import java.util.TreeMap;

public class FavoriteList {
    /**
     * Raw TreeMap with no comparator, so keys are kept in natural String order, which fixes the
     * order of keys() and of toCompound.
     */
    private TreeMap entries;
    /**
     * Filled once by the static initializer and afterwards only read, by index, in the
     * constructor.
     */
    private static final String[] STRINGS;

    public FavoriteList() {
        entries = new TreeMap();
        // Each default goes in through put; thirteen are GLOBAL and take one of two values from
        // STRINGS, and one is BLANK with an empty value.
        put(STRINGS[13], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[14], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[7], STRINGS[2], Scope.GLOBAL);
        put(STRINGS[8], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[5], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[6], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[11], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[3], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[12], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[15], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[0], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[4], "", Scope.BLANK);
        put(STRINGS[9], STRINGS[10], Scope.GLOBAL);
        put(STRINGS[1], STRINGS[2], Scope.GLOBAL);
    }

    public void put(String key, String value, Scope scope) {
        // TreeMap.put replaces any entry already under the key, so the old value and its scope are
        // both lost.
        entries.put(key, new SettingValue(value, scope));
    }

    public void set(String key, String value) {
        // When mode is 0 and the key already exists, only the raw value changes and the entry
        // keeps its original scope, e.g. a GLOBAL default stays GLOBAL after set.
        int flag = ControlFlow.mode;
        SettingValue entry = (SettingValue) entries.get(key);
        // unknown keys are added as new entries
        if (flag == 0) {
            if (entry == null) {
                put(key, value, Scope.ADDED);
                return;
            }
        }
        entry.setRaw(value);
        if (flag == 0) {
            return;
        }
        put(key, value, Scope.ADDED);
    }

    public String get(String key) {
        SettingValue entry = (SettingValue) entries.get(key);
        // In mode 0 a missing key reads as an empty string, so it looks the same as a key stored
        // with an empty value.
        if (ControlFlow.mode == 0) {
            if (entry == null) {
                return "";
            }
        }
        return entry.getRaw();
    }

    public boolean getBoolean(String key) {
        SettingValue entry = (SettingValue) entries.get(key);
        if (ControlFlow.mode == 0) {
            if (entry == null) {
                return false;
            }
        }
        // Conversion from the raw string is left to SettingValue.isFlag; this class stores only
        // strings.
        return entry.isFlag();
    }

    public int getInt(String key) {
        SettingValue entry = (SettingValue) entries.get(key);
        // In mode 0 a missing key reads as 0, which a caller cannot tell apart from a stored zero.
        if (ControlFlow.mode == 0) {
            if (entry == null) {
                return 0;
            }
        }
        return entry.getInt();
    }

    public CompoundTag toCompound() {
        int flag = ControlFlow.mode;
        CompoundTag compound = new CompoundTag();
        Iterator keys = entries.keySet().iterator();
        // With mode 0 the loop alternates a hasNext check with one key read and written as its raw
        // string, until the iterator runs out and the compound is returned. Keys go out in sorted
        // order, and an empty map yields an empty compound.
        boolean checkNext = flag == 0;
        while (true) {
            Object next;
            if (checkNext) {
                if (keys.hasNext()) {
                    checkNext = false;
                    continue;
                }
                next = compound;
                if (flag == 0) {
                    return compound;
                }
            } else {
                next = keys.next();
            }
            String key = (String) next;
            compound.setString(key, ((SettingValue) entries.get(key)).getRaw());
            checkNext = true;
        }
    }

    public void fromCompound(CompoundTag compound) {
        int flag = ControlFlow.mode;
        Iterator it = compound.getKeys().iterator();
        // In mode 0 each key of the compound passes through set, so keys already present keep
        // their scope and unknown ones become ADDED; an empty compound changes nothing.
        boolean checkNext = flag == 0;
        while (true) {
            if (checkNext) {
                if (!it.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            String key = (String) it.next();
            set(key, compound.getString(key));
            checkNext = true;
        }
    }

    public String[] keys() {
        // toArray returns a new array in sorted key order, so changing the result does not alter
        // the entries.
        return (String[]) entries.keySet().toArray(new String[0]);
    }

    public boolean contains(String key) {
        // Unlike get, this tells a missing key apart from one stored with an empty value.
        return entries.containsKey(key);
    }

    public boolean hasType(String key, Scope scope) {
        int flag = ControlFlow.mode;
        SettingValue entry = (SettingValue) entries.get(key);
        // In mode 0 a missing key never matches; otherwise the entry's own scope must equal the
        // query, e.g. a BLANK entry matches a BLANK query.
        if (flag == 0) {
            if (entry == null) {
                return false;
            }
        }
        Scope entryScope = entry.getSource();
        Scope expected = scope;
        // a query for ADDED matches every existing entry
        if (flag == 0) {
            if (entryScope == expected) {
                return true;
            }
            entryScope = scope;
            expected = Scope.ADDED;
        }
        return entryScope == expected;
    }

    static {
        // each entry is XOR-encoded with a repeating five-value key
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Results go into a separate array so STRINGS is assigned only once, after every entry is
        // done.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            while (position < chars.length) {
                int key;
                // The key cycles with the character position, e.g. position 7 gives 7 % 5 = 2 and
                // so 36; positions 2 and 3 use the same key.
                switch (position % 5) {
                    case 0:
                        key = 67;
                        break;
                    case 1:
                        key = 47;
                        break;
                    case 2:
                        key = 36;
                        break;
                    case 3:
                        key = 36;
                        break;
                    default:
                        key = 119;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            // intern returns the canonical instance, so equal results share one object.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public void readFromTag(CompoundTag compound) {
        // readFromTag and writeToTag add nothing to fromCompound and toCompound.
        this.fromCompound(compound);
    }

    public CompoundTag writeToTag() {
        return this.toCompound();
    }

    /** The same members under the names the gamerule command calls. */
    public String[] getNames() {
        return this.keys();
    }

    public String getValue(String key) {
        return this.get(key);
    }

    /**
     * Same result as getInt, including 0 for a missing key in mode 0.
     */
    public int getNumber(String key) {
        return this.getInt(key);
    }

    public void setValue(String key, String value) {
        this.set(key, value);
    }

    public boolean isType(String key, Scope scope) {
        return this.hasType(key, scope);
    }

    public boolean getFlag(String key) {
        return this.getBoolean(key);
    }

    /**
     * isEnabled and getFlag are the same boolean read as getBoolean.
     */
    public boolean isEnabled(String key) {
        return this.getBoolean(key);
    }
}
