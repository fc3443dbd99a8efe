package client;

import com.google.common.base.Objects;

/**
 * A block-state property with a name and a value class; two are equal when both match. A property whose name
 * stands blank (the names are hidden strings in this copy) is equal only to itself, so that a block's several
 * blank-named properties (a fence's four sides ...) stay apart.
 */
public abstract class AbstractProperty implements Property2 {
    /**
     * Raw Class, so the value type is not checked at compile time.
     */
    private final Class valueClass;
    private final String name;

    protected AbstractProperty(String name, Class valueClass) {
        this.valueClass = valueClass;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class getValueClass() {
        return this.valueClass;
    }

    @Override
    public String toString() {
        // Built with Guava's toStringHelper; it lists every allowed value, so the string can be
        // long.
        return Objects.toStringHelper(this).add("name", this.name).add("clazz", this.valueClass).add("values", this.getAllowedValues()).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            AbstractProperty other = (AbstractProperty) obj;
            // The identity case was handled above, so a blank-named property is equal only to
            // itself.
            if (this.name.isEmpty() || other.name.isEmpty()) {
                return false;
            }
            return this.valueClass.equals(other.valueClass) && this.name.equals(other.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a blank name uses the identity hash.
        if (this.name.isEmpty()) {
            return System.identityHashCode(this);
        }
        return 31 * this.valueClass.hashCode() + this.name.hashCode();
    }
}
