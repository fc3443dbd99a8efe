/*
 * Tells the server which window the client closed; the id is the only field, written and read as
 * one byte, and handle passes the packet to the visitor.
 */
package client;

import game.PacketVisitor2;

/**
 * The client closed a window.
 */
public class CloseWindowPacket implements Packet<PacketVisitor2> {
    private int windowId;

    public CloseWindowPacket() {
    }

    public CloseWindowPacket(int windowId) {
        this.windowId = windowId;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.windowId = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.windowId);
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }
}
