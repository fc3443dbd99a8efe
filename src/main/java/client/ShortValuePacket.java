package client;

public class ShortValuePacket implements Packet {

    private int value;

    public ShortValuePacket() {

    }

    public ShortValuePacket(int value) {
        this.value = value;
    }

    @Override
    public void readPacketData(PacketBuffer readAbleBuffer) {
        value = readAbleBuffer.readShort();
    }

    @Override
    public void writePacketData(PacketBuffer writeAbleBuffer) {
        writeAbleBuffer.writeShort(value);
    }

    public void accept(PlayPacketHandler packetHandler) {
        packetHandler.handleShortValue(this);
    }

    public int getValue() {
        return value;
    }

    @Override
    public void processPacket(PacketHandler packetHandler) {
        accept((PlayPacketHandler) packetHandler);
    }
}
