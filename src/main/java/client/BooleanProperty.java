/*
 * A block-state property whose allowed values are Boolean.TRUE and Boolean.FALSE. create builds
 * one from a name, and getName writes a value with toString, giving "true" or "false".
 */
package client;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/**
 * A block-state property that is true or false.
 */
public class BooleanProperty extends AbstractProperty {
    private final ImmutableSet allowedValues = ImmutableSet.of(Boolean.TRUE, Boolean.FALSE);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    @Override
    public Collection getAllowedValues() {
        return this.allowedValues;
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public String getName(Comparable value) {
        return value.toString();
    }
}
