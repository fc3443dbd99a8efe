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
        // Text-only states mark the three unused ints as -1.
        this(type, component, -1, -1, -1);
    }

    public SlotState(int first, int second, int third) {
        // Number states carry no component.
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
        // The type decides which fields follow on the wire, so read and write must branch
        // identically.
        this.type = (ItemType) buffer.readEnum(ItemType.class);
        if (this.type == ItemType.TEXT || this.type == ItemType.SECONDARY_TEXT) {
            this.component = buffer.readComponent();
        }
        // Types other than text and numbers carry only the type itself.
        if (this.type == ItemType.NUMBERS) {
            this.first = buffer.readInt();
            this.second = buffer.readInt();
            this.third = buffer.readInt();
        }
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeEnum(this.type);
        if (this.type == ItemType.TEXT || this.type == ItemType.SECONDARY_TEXT) {
            buffer.writeComponent(this.component);
        }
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
}
