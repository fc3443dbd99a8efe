/*
 * Describes a block-state property whose values are constants of one enum. Every create overload
 * ends in the collection form, whose values the constructor copies into an immutable set the
 * property keeps. With no filter, all constants of the class are allowed; with a filter, only
 * those it accepts. Value names are the lower-cased constant names, and equality and hashing add
 * the allowed set to the base class's checks.
 */
package client;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

/**
 * A block-state property whose values are constants of one enum (all of them, or those a filter lets through).
 */
public class PropertyKey extends AbstractProperty {
    private final ImmutableSet allowedValues;

    protected PropertyKey(String name, Class valueClass, Collection allowedValues) {
        super(name, valueClass);
        // copyOf snapshots the values, so a filtered view is read once here; duplicates collapse
        // and first-seen order is kept.
        this.allowedValues = ImmutableSet.copyOf(allowedValues);
    }

    @Override
    public Collection getAllowedValues() {
        return this.allowedValues;
    }

    /**
     * The name of an enum value: its constant name in lower case.
     */
    @Override
    public String getName(Comparable value) {
        // Locale.ROOT keeps the lower-casing the same in every locale, e.g. a constant NORTH is
        // named "north".
        return ((Enum) value).name().toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object obj) {
        // Two properties are equal only when the base check passes and their allowed sets hold the
        // same values.
        return super.equals(obj) && this.allowedValues.equals(((PropertyKey) obj).allowedValues);
    }

    @Override
    public int hashCode() {
        // Mixes the same two parts that equals compares, so equal properties hash alike.
        return 31 * super.hashCode() + this.allowedValues.hashCode();
    }

    public static PropertyKey create(String name, Class valueClass) {
        return create(name, valueClass, (Predicate) null);
    }

    public static PropertyKey create(String name, Class valueClass, Predicate filter) {
        Collection values = Arrays.asList(valueClass.getEnumConstants());
        // A null filter means no filtering; otherwise Collections2.filter gives a live view that
        // the constructor copies.
        return create(name, valueClass, filter == null ? values : Collections2.filter(values, filter));
    }

    public static PropertyKey create(String name, Class valueClass, Enum... values) {
        return create(name, valueClass, Lists.newArrayList(values));
    }

    public static PropertyKey create(String name, Class valueClass, Collection values) {
        return new PropertyKey(name, valueClass, values);
    }
}
