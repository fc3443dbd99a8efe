/*
 * Holds a set whose objects are indexed in a multimap under every registered type they are
 * instances of, with root registered from the start. add and remove touch every matching bucket,
 * while size and iteration read only root's bucket. addType registers a type and back-fills it
 * from its nearest registered supertype.
 */
package game;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.ClassUtils;
import client.FilteredIterable;

public class WorldSource
        extends AbstractSet {
    
    public final Multimap multimap = HashMultimap.create();
    
    private final Set<Class> types = Sets.newIdentityHashSet();
    
    private final Class root;
    private static final String PREFIX = decode("".toCharArray());

    
    public WorldSource(Class root) {
        this.root = root;
        this.types.add(root);
    }

    
    public void addType(Class entity) {
        // Copies instances of entity out of the nearest registered supertype's bucket, so objects
        // added earlier appear under the new key.
        for (Object e : this.multimap.get(resolveKey(entity, false)))
            if (entity.isAssignableFrom(e.getClass()))
                this.multimap.put(entity, e);
        this.types.add(entity);
    }

    
    /**
     * Returns the first registered type among entity and its supertypes, interfaces included; if
     * that is root and add is true, entity gets registered, yet this call still returns root. With
     * no match it throws IllegalArgumentException.
     */
    public Class resolveKey(Class entity, boolean add) {
        for (Class type : ClassUtils.hierarchy(entity, ClassUtils.Interfaces.INCLUDE)) {
            if (this.types.contains(type)) {
                if (type == this.root)
                    if (add)
                        addType(entity);
                return type;
            }
        }
        throw new IllegalArgumentException(PREFIX + entity);
    }

    
    @Override
    public boolean add(Object o) {
        // Returns true even for a duplicate, which HashMultimap stores once; null fails on
        // getClass.
        for (Class type : this.types) {
            if (type.isAssignableFrom(o.getClass()))
                this.multimap.put(type, o);
        }
        return true;
    }

    
    @Override
    public boolean remove(Object o) {
        boolean removed = false;
        for (Class type : this.types) {
            if (type.isAssignableFrom(o.getClass()))
                removed |= this.multimap.remove(type, o);
        }
        return removed;
    }

    
    public Iterable filtered(Class entity) {
        return new FilteredIterable(this, entity);
    }

    
    @Override
    public Iterator iterator() {
        return new SourceIterator(this, this.multimap.get(this.root).iterator());
    }

    
    @Override
    public int size() {
        // An object that is not an instance of root never enters root's bucket, so it is neither
        // counted nor iterated.
        return this.multimap.get(this.root).size();
    }

    // Undoes the XOR masking applied to the stored string.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 91;
                    break;
                default:
                    mask = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
