package client;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IndexedCollection;

/**
 * An IndexedRegistry maps objects to array-style indices. It is an
 * IndexedCollection in that the objects in it may be referenced via Object
 * or via int. Putting an object again with a new int gives it that index
 * as well.
 */
public class IndexedRegistry implements IndexedCollection {


    /**
     * An object-to-id map, comparing objects by identity
     */
    private final IdentityHashMap ids = new IdentityHashMap(512);
    private final List values = Lists.newArrayList();

    public void put(Object value, int id) {
        ids.put(value, id);

        // Ensure values is big enough to take the new object
        while(values.size() <= id)
            values.add(null);

        // Set the new object's index
        values.set(id, value);
    }

    // Get the id of the given Object, or -1 if it has none
    public int getId(Object value)
    {
        final Integer integer = (Integer)this.ids.get(value);
        return integer == null ? -1 : integer.intValue();
    }

    // Get the object at the given id, or null if there is none
    public final Object get(int id)
    {
        return id >= 0 && id < this.values.size() ? this.values.get(id) : null;
    }

    @Override
    public Iterator iterator()
    {
        return Iterators.filter(this.values.iterator(), Predicates.notNull());
    }

    /** The value of the given id, under the name some callers use. */
    public final Object getById(int id) {
        return this.get(id);
    }
}
