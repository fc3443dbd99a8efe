/*
 * Builds a lookup of named Entry objects, either read from JSON through a shared Gson instance or
 * merged from Blockstate objects or Entry collections. Lookups go through getEntry, and two
 * Blockstate objects are equal exactly when their maps are equal.
 */
package client;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Material2;

public class Blockstate
{
    /**
     * Built once in the static block with custom adapters for Blockstate and Material2, so every
     * load goes through those adapters.
     */
    static final Gson GSON;
    private final Map entries;

    // Other name the model loader uses for load.
    public static Blockstate parse(final Reader reader) {
        return load(reader);
    }

    public static Blockstate load(final Reader reader) {
        return Blockstate.GSON.fromJson(reader, Blockstate.class);
    }

    /**
     * Merges the given Blockstate maps in list order, so where two share a name the later one
     * wins; an element that is not a Blockstate makes the cast throw ClassCastException.
     */
    public Blockstate(final List list) {
        this.entries = Maps.newHashMap();
        for (final Object element : list) {
            final Blockstate blockstate = (Blockstate)element;
            this.entries.putAll(blockstate.entries);
        }
    }

    /**
     * Keys each Entry by its name field; a repeated name keeps the last Entry.
     */
    public Blockstate(final Collection collection) {
        this.entries = Maps.newHashMap();
        for (final Object element : collection) {
            final Entry entry = (Entry)element;
            this.entries.put(entry.name, entry);
        }
    }

    /**
     * A missing name throws MissingEntryException rather than returning null.
     */
    public Entry getEntry(final String s) {
        final Entry entry = (Entry)this.entries.get(s);
        if (entry == null) {
            throw new MissingEntryException(this);
        }
        return entry;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof Blockstate && this.entries.equals(((Blockstate)o).entries));
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode();
    }

    static {
        GSON = new GsonBuilder().registerTypeAdapter(Blockstate.class, new EntryAdapter()).registerTypeAdapter(Material2.class, new EntryDeserializer2()).create();
    }
}
