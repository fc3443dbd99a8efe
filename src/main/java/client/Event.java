package client;

/**
 * The version a server tells the server list: its name and protocol number.
 */
public class Event {
    private final String name;
    /**
     * The protocol number. Neither field changes once the object is made.
     */
    private final int value;

    public Event(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }
}
