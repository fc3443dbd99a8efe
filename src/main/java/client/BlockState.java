package client;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * Uses raw Collection, Comparable and ImmutableMap types, so callers cast the values.
 */
public interface BlockState {
    Collection getPropertyKeys();
    Comparable getValue(Property2 property);
    BlockState withProperty(Property2 property, Comparable value);
    BlockState cycleProperty(Property2 property);
    ImmutableMap getProperties();

    Config getBlock();
}
