package core;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The cartesian product of several iterables: every combination of one element from each, the last varying fastest.
 */
public class CartesianProducts {
    /**
     * Each combination of the given lists' elements, as a list.
     */
    public static Iterable<List> of(Iterable<? extends Iterable> iterables) {
        final Iterable[] array = Iterables.toArray(iterables, Iterable.class);
        Iterable<Object[]> product = new Iterable<Object[]>() {
            @Override
            public Iterator<Object[]> iterator() {
                return new CartesianProductIterator(Object.class, array, null);
            }
        };
        return Iterables.transform(product, new Function<Object[], List>() {
            @Override
            public List apply(Object[] values) {
                return Arrays.asList(values);
            }
        });
    }

    static <T> T[] createArray(Class<T> type, int length) {
        return (T[]) Array.newInstance(type, length);
    }
}
