/*
 * Holds three values (a window number, an action number and an accepted flag), reads and writes
 * them through a PacketBuffer in that fixed order, and hands itself to a PacketVisitor for
 * handling.
 */
package client;

/**
 * The server's answer to a click in a window: whether the action of that number was accepted.
 */
public class TransactionPacket implements Packet<PacketVisitor> {
    private int windowId;
    private short actionId;
    private boolean accepted;

    public TransactionPacket() {
    }

    public TransactionPacket(int windowId, short actionId, boolean accepted) {
        this.windowId = windowId;
        this.actionId = actionId;
        this.accepted = accepted;
    }

    @Override
    public void read(PacketBuffer buf) {
        // The window number is read as an unsigned byte, so it comes back in 0 to 255; read and
        // write must keep the same field order or the stream falls out of step.
        this.windowId = buf.readUnsignedByte();
        this.actionId = buf.readShort();
        this.accepted = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.windowId);
        buf.writeShort(this.actionId);
        buf.writeBoolean(this.accepted);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public short getActionId() {
        return this.actionId;
    }

    public boolean isAccepted() {
        return this.accepted;
    }
}
