/*
 * A packet that sends one title action: a kind, followed by a text component for TITLE or
 * SUBTITLE, or three ints for TIMES. CLEAR and RESET carry the kind alone. read and write check
 * the kind the same way, so each side reads exactly the fields the other wrote. The getters read
 * back whatever the constructor or read() stored.
 */
package client;

/**
 * Carries a type together with either a text component or three int values.
 */
public class SlotState implements Packet {
    private ItemType type;
    private Component component;
    private int first;
    private int second;
    private int third;
    
    public SlotState() {}

    public SlotState(ItemType type, Component component) {
        // Text kinds leave the three ints at -1, because write() never sends them for those kinds.
        this(type, component, -1, -1, -1);
    }

    public SlotState(int first, int second, int third) {
        // The times form always uses TIMES and has no component.
        this(ItemType.NUMBERS, null, first, second, third);
    }
    
    public SlotState(ItemType type, Component component, int first, int second, int third) {
        this.type = type;
        this.component = component;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.type = buffer.readObject(ItemType.class);
        // TEXT and SECONDARY_TEXT are aliases of TITLE and SUBTITLE, so this test is true only for
        // those two kinds.
        if (this.type == ItemType.TEXT || this.type == ItemType.SECONDARY_TEXT) {
            this.component = buffer.readComponent();
        }
        // For CLEAR and RESET neither branch runs, so the component and the ints keep their prior
        // values.
        if (this.type == ItemType.NUMBERS) {
            this.first = buffer.readInt();
            this.second = buffer.readInt();
            this.third = buffer.readInt();
        }
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeObject(this.type);
        if (this.type == ItemType.TEXT || this.type == ItemType.SECONDARY_TEXT) {
            buffer.writeComponent(this.component);
        }
        // The order of the three ints must match read(): fade-in, stay, then fade-out, as the
        // getters below name them.
        if (this.type == ItemType.NUMBERS) {
            buffer.writeInt(this.first);
            buffer.writeInt(this.second);
            buffer.writeInt(this.third);
        }
    }


    public void accept(PacketVisitor visitor) {
        visitor.accept(this);
    }

    public ItemType getType() {
        return type;
    }

    public Component getComponent() {
        return component;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    @Override
    public void handle(Visitable handler) {
        accept((PacketVisitor) handler);
    }

    public Component getMessage() {
        return this.getComponent();
    }

    public int getFadeIn() {
        return this.getFirst();
    }

    public int getStay() {
        return this.getSecond();
    }

    public int getFadeOut() {
        return this.getThird();
    }

    /** What a title packet sets: the title, the subtitle, the times, or clears or resets them. */
    public enum ItemType {
        TITLE,
        SUBTITLE,
        TIMES,
        CLEAR,
        RESET;

        /**
         * These are extra names for existing constants, not new kinds, so values() still has five
         * entries.
         */
        public static final ItemType TEXT = TITLE;
        public static final ItemType SECONDARY_TEXT = SUBTITLE;
        public static final ItemType NUMBERS = TIMES;

        /** The kind of the given name, in any case; TITLE for an unknown name. */
        public static ItemType byName(String name) {
            for (ItemType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            // Any unmatched name, including null, falls back to TITLE, because equalsIgnoreCase
            // returns false for null.
            return TITLE;
        }

        /** The names of the kinds, in lower case. */
        public static String[] names() {
            String[] names = new String[values().length];
            for (ItemType type : values()) {
                // Indexing by ordinal keeps the names in declaration order. For example, TIMES
                // lands at index 2 as "times". Locale.ROOT avoids case mapping that depends on the
                // locale.
                names[type.ordinal()] = type.name().toLowerCase(java.util.Locale.ROOT);
            }
            return names;
        }
    }
}
