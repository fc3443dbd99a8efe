package game;

import java.text.DecimalFormat;
import java.util.Locale;

import client.Component;
import core.NameLookup;

/**
 * A statistic kept per player: its id (the key it is saved under), its shown name and how its value is shown.
 */
public class BaseItem {
    /** The form values of distance and time statistics are shown in. */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /** Shows a value as a plain count. */
    private static final NameLookup PLAIN = new NameLookup() {
        @Override
        public String lookup(int value) {
            // Locale.ROOT keeps the digits the same whatever the default locale is.
            return String.format(Locale.ROOT, "%d", value);
        }
    };

    public final String id;
    private final Component name;
    private final NameLookup formatter;
    /** Whether the statistic is kept on its own rather than derived from others. */
    public boolean flag;
    private Class type;

    public BaseItem(String id, Component name, NameLookup formatter) {
        this.id = id;
        this.name = name;
        this.formatter = formatter;
    }

    public BaseItem(String id, Component name) {
        this(id, name, PLAIN);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public BaseItem enableFlag() {
        this.flag = true;
        return this;
    }

    /**
     * Adds the statistic to the tables, so that it can be found by its id.
     */
    public BaseItem registerStat() {
        // Until this runs, the statistic cannot be found by its id.
        CategoryTables.register(this);
        return this;
    }

    /**
     * Same as registerStat.
     */
    public BaseItem register() {
        return this.registerStat();
    }

    public boolean isAchievement() {
        return false;
    }

    public String format(int value) {
        return this.formatter.lookup(value);
    }

    public Component getDisplayName() {
        return this.name;
    }

    public String getName() {
        return this.id;
    }

    /**
     * Binds the class the value of this statistic is kept in.
     */
    public BaseItem bindType(Class type) {
        this.type = type;
        return this;
    }

    public Class getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by id within one exact class, so a subclass with the same id is not equal.
        // hashCode uses the id alone, which stays consistent with this.
        return this == other || other != null && this.getClass() == other.getClass() && this.id.equals(((BaseItem) other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return this.id;
    }

    public Component getChatComponent() {
        return this.getDisplayName();
    }

    public Class getSerializerClass() {
        return this.getType();
    }

    public boolean isIndependent() {
        return this.flag;
    }
}
