/*
 * Carries an int id sent as a single byte and a string, read and written in that same order, and
 * hands itself to a PacketVisitor for handling; getSlot and getObjectiveName are other names for
 * the two fields.
 */
package client;

import registry.ComponentSource;

/**
 * Packet carrying a single byte id and a string.
 */
public class SimplePacket implements Packet {
    private int id;
    private String text;

    public SimplePacket() {
    }

    public SimplePacket(int id, ComponentSource component) {
        this.id = id;
        // A null component gives an empty string, so text built by this constructor is never null
        // when written.
        this.text = component == null ? "" : component.getText();
    }

    @Override
    public void read(PacketBuffer buf) {
        this.id = buf.readByte();
        this.text = buf.readString(16);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.id);
        buf.writeString(this.text);
    }

    public void handle(PacketVisitor handler) {
        handler.handleSimplePacket(this);
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void handle(Visitable visitable) {
        // The cast throws ClassCastException if the visitable is not a PacketVisitor.
        this.handle((PacketVisitor)visitable);
    }

    public int getSlot() {
        return this.getId();
    }

    public String getObjectiveName() {
        return this.getText();
    }
}
