package client;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * Uses raw Collection, Comparable and ImmutableMap types, so callers cast the values.
 */
public interface BlockState {
    Collection getProperties();
    Comparable get(Property2 property);
    BlockState with(Property2 property, Comparable value);
    BlockState cycle(Property2 property);
    ImmutableMap getValues();

    Config getBlock();
}
