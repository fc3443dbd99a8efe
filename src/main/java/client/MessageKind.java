package client;

/**
 * Which chat a player sees: all of it, only the system's messages, or none.
 */
public enum MessageKind {
    FULL(0),
    SYSTEM(1),
    HIDDEN(2);

    private final int id;

    MessageKind(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public static MessageKind fromId(int id) {
        // Ids wrap: 3 gives FULL and 4 gives SYSTEM; a negative id throws, because % keeps the
        // sign.
        return values()[id % values().length];
    }
}
