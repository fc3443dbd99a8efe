/*
 * A named integer score tied to a registry and a component source, which tells the registry about
 * value changes. Every change path (increase, decrease, increment, computeValue) ends in setValue,
 * where the notification happens. The source's criteria decide two things: whether manual changes
 * are refused as read-only, and how a value is computed from a list of entries.
 */
package client;

import java.util.Comparator;
import java.util.List;
import game.EntryComparator;
import registry.Registry;
import registry.ComponentSource;

public class Link2 {
    /**
     * One shared comparator instance for all scores; ORDER points at the same object, not a copy.
     */
    public static final Comparator COMPARATOR = new EntryComparator();
    /** The same comparator, under the name some callers use. */
    public static final Comparator ORDER = COMPARATOR;
    private final Registry registry;
    private final ComponentSource source;
    private final String name;
    private int value;
    private boolean flagged;
    /**
     * Starts true so that the first setValue notifies the registry even when the new value equals
     * the initial zero.
     */
    private boolean dirty;

    public Link2(Registry registry, ComponentSource source, String name) {
        this.registry = registry;
        this.source = source;
        this.name = name;
        this.dirty = true;
    }

    /**
     * Throws when the source's criteria are read-only; otherwise adds through setValue, where a
     * large amount wraps by ordinary int overflow.
     */
    public void increase(int amount) {
        if (this.source.getCriteria().isReadOnly()) {
            throw new IllegalStateException(message);
        }
        setValue(getValue() + amount);
    }

    public void decrease(int amount) {
        if (this.source.getCriteria().isReadOnly()) {
            throw new IllegalStateException(message);
        }
        setValue(getValue() - amount);
    }

    /**
     * The read-only check here fails before delegating, and increase repeats the same check.
     */
    public void increment() {
        if (this.source.getCriteria().isReadOnly()) {
            throw new IllegalStateException(message);
        }
        increase(1);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        int oldValue = this.value;
        this.value = value;

        // Notify on a change, or once for the first assignment.
        if (oldValue != value || dirty) {
            dirty = false;
            getRegistry().onValueChanged(this);
        }
    }

    public ComponentSource getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public Registry getRegistry() {
        return registry;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flag) {
        flagged = flag;
    }

    /**
     * Sets the value the criteria calculate from the entries, skipping the read-only check, so
     * read-only scores still get computed values.
     */
    public void computeValue(List entries) {
        setValue(source.getCriteria().calculate(entries));
    }

    // Undoes the XOR masking of the string constants.
    private static String decode(String encoded) {
        // The key cycles every five characters, and interning lets equal results share one
        // instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Message shared by all three read-only exceptions.
     */
    private static final String message = decode("");

    // Other names its callers use for the members above.

    public int getSize() {
        return getValue();
    }

    public int getPoints() {
        return getValue();
    }

    public int getCount() {
        return getValue();
    }

    public void add(int amount) {
        increase(amount);
    }

    public void subtract(int amount) {
        decrease(amount);
    }

    public void setLocked(boolean flag) {
        setFlagged(flag);
    }
}
