/*
 * Keeps key-value pairs in one map that createMap builds when the instance is created; subclasses
 * can override createMap to change the map type. Lookups, writes, key views and value iteration
 * all go through that map. put rejects null keys and values and lets a later value replace an
 * earlier one under the same key, logging a debug line first when Config.mode is 0. register and
 * getKeys only forward to put and keySet.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.AdapterMap;
import client.Config;

public class MapRegistry implements AdapterMap {
    private static final Logger logger = LogManager.getLogger();
    /**
     * createMap runs during field initialization, before any subclass constructor body, so an
     * override must not read subclass fields set in that constructor.
     */
    protected final Map map = this.createMap();
    /**
     * Text placed before and after the key in the duplicate-key debug message, decoded once when
     * the class loads.
     */
    private static final String[] strings = new String[]{decode(""), decode("")};

    // XORs each char with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    protected Map createMap() {
        return Maps.newHashMap();
    }

    @Override
    public Object get(Object key) {
        return this.map.get(key);
    }

    /** The value under the key, read from the map itself (registries with a fallback override it). */
    public Object getObject(Object key) {
        return this.map.get(key);
    }

    @Override
    public void put(Object key, Object value) {
        // Validate.notNull throws NullPointerException for a null key or value before the map is
        // touched.
        Validate.notNull(key);
        Validate.notNull(value);
        if (Config.mode == 0) {
            // The duplicate check only logs; the new value still replaces the old one below.
            if (this.map.containsKey(key)) {
                logger.debug("" + strings[0] + key + strings[1]);
            }
        }

        this.map.put(key, value);
    }

    public Set keySet() {
        // A read-only view: it reflects later puts but cannot be used to remove keys.
        return Collections.unmodifiableSet(this.map.keySet());
    }

    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        // Iterates values, not keys, in the backing map's order, which the default HashMap leaves
        // unspecified.
        return this.map.values().iterator();
    }

    /** Puts the value under the key (the name some callers use). */
    public void register(Object key, Object value) {
        this.put(key, value);
    }

    /** The keys, under the name some callers use. */
    public Set getKeys() {
        return this.keySet();
    }
}
