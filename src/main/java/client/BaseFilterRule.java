package client;

/** An entry of a settings list: its id, its name and whether it can be used. */
public class BaseFilterRule {
    private final int id;
    private final String name;
    private final boolean enabled;

    /**
     * All three values are fixed here; nothing in this class changes them.
     */
    public BaseFilterRule(int id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }
}
