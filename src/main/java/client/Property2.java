package client;

import java.util.Collection;

/**
 * A property of block states: its name, the values it allows and the name of each value.
 */
public interface Property2 {
    String getName();

    Collection getAllowedValues();

    Class getValueClass();

    String getName(Comparable value);

    /**
     * By default this is getName(value). Implementations may override it to name a value
     * differently.
     */
    default String getValueName(Comparable value) {
        return this.getName(value);
    }
}
