/*
 * Iterates the world source's multimap bucket for a class key and yields only the elements that
 * are instances of that class.
 */
package client;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import game.WorldSource;

public class FilteredIterable implements Iterable {
    private final Class filterClass;
    final WorldSource worldSource;

    public FilteredIterable(final WorldSource worldIn, Class classIn) {
        this.worldSource = worldIn;
        this.filterClass = classIn;
    }

    @Override
    public Iterator iterator() {
        // Each call builds a fresh iterator, so it reflects the bucket as it is when iteration
        // starts.
        return Iterators.filter(this.worldSource.multimap.get(this.worldSource.resolveKey(this.filterClass, true)).iterator(), this.filterClass);
    }
}
