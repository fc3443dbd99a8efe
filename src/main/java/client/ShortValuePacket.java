/*
 * Carries one int that goes over the wire as a short: write uses writeShort, read uses readShort,
 * and handle passes the packet to PacketVisitor2.handleShortValue. getSlot returns the same value
 * as getValue.
 */
package client;

import game.PacketVisitor2;

public class ShortValuePacket implements Packet {

    private int value;

    public ShortValuePacket() {

    }

    public ShortValuePacket(int value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer readAbleBuffer) {
        value = readAbleBuffer.readShort();
    }

    @Override
    public void write(PacketBuffer writeAbleBuffer) {
        writeAbleBuffer.writeShort(value);
    }

    public void accept(PacketVisitor2 packetHandler) {
        packetHandler.handleShortValue(this);
    }

    public int getValue() {
        return value;
    }

    @Override
    public void handle(Visitable packetHandler) {
        // The cast throws ClassCastException if the handler is not a PacketVisitor2.
        accept((PacketVisitor2) packetHandler);
    }

    public int getSlot() {
        return this.getValue();
    }
}
