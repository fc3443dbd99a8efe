/*
 * Carries a status packet holding a text, a numeric code, a kind, an enabled flag and a level.
 * read and write handle these fields in the same order, and that order has to match on both ends
 * of the connection. Handling is dispatched through a visitor.
 */
package client;

import game.PacketVisitor2;

public class StatusMessage implements Packet {
    private String text;
    private MessageKind kind;
    private int code;
    private boolean enabled;
    private int level;

    public StatusMessage() {
    }

    public StatusMessage(String text, int code, MessageKind kind, boolean enabled, int level) {
        this.text = text;
        this.code = code;
        this.kind = kind;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.text = buf.readString(7);
        // The code is read as a signed byte, so after reading it lies between -128 and 127.
        this.code = buf.readByte();
        // The kind is sent as its id and turned back into a MessageKind by fromId.
        this.kind = MessageKind.fromId(buf.readByte());
        this.enabled = buf.readBoolean();
        // The level is read unsigned, giving 0 to 255.
        this.level = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.text);
        buf.writeByte(this.code);
        buf.writeByte(this.kind.getId());
        buf.writeBoolean(this.enabled);
        buf.writeByte(this.level);
    }

    public void accept(PacketVisitor2 visitor) {
        visitor.accept(this);
    }

    @Override
    public void handle(Visitable visitor) {
        // Visitors that are not a PacketVisitor2 throw ClassCastException at this cast.
        this.accept((PacketVisitor2)visitor);
    }

    public String getText() {
        return this.text;
    }

    public MessageKind getKind() {
        return this.kind;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getLevel() {
        return this.level;
    }
}
