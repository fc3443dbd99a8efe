/*
 * Builds direction properties for block states: every create overload ends in the collection form,
 * with all six directions or those the filter keeps.
 */
package client;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;

import java.util.Arrays;
import java.util.Collection;

import game.Direction3;

/**
 * A block-state property whose values are directions: all six, or those a filter lets through.
 */
public class DirectionProperty extends PropertyKey {
    protected DirectionProperty(String name, Collection values) {
        super(name, Direction3.class, values);
    }

    public static DirectionProperty create(String name) {
        // With an always-true filter, all six directions stay.
        return create(name, Predicates.alwaysTrue());
    }

    public static DirectionProperty create(String name, Predicate filter) {
        // Collections2.filter gives a live filtered view of the list of all directions, not a
        // copy.
        return create(name, Collections2.filter(Arrays.asList(Direction3.values()), filter));
    }

    public static DirectionProperty create(String name, Collection values) {
        return new DirectionProperty(name, values);
    }
}
