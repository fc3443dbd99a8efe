/*
 * Carries an id, a short and a flag, which read and write handle in one order: id byte, short,
 * flag byte. handle dispatches to a PacketVisitor2 through accept, and getWindowId and getUid
 * alias getEntityId and getData.
 */
package game;

import client.Packet;
import client.Visitable;
import client.Config;
import client.PacketBuffer;

public class DataPacket implements Packet {
    private int entityId;
    private short data;
    private boolean flag;

    public DataPacket() {
    }

    public DataPacket(int id, short data, boolean flag) {
        this.entityId = id;
        this.data = data;
        this.flag = flag;
    }

    public void accept(PacketVisitor2 visitor) {
        visitor.handleDataPacket(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        // Only one byte of the int id is sent, so larger ids do not survive a write and read.
        this.entityId = buffer.readByte();
        this.data = buffer.readShort();
        int val = buffer.readByte();
        // With Config.mode 0, any nonzero byte means true; otherwise bit 0 alone decides, so a
        // byte of 2 reads false.
        if (Config.mode == 0) {
            val = val != 0 ? 1 : 0;
        }
        this.flag = (val & 1) != 0;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeByte(this.entityId);
        buffer.writeShort(this.data);
        int val = this.flag ? 1 : 0;
        if (Config.mode == 0) {
            val = val != 0 ? 1 : 0;
        }
        buffer.writeByte(val);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public short getData() {
        return this.data;
    }

    @Override
    public void handle(Visitable visitor) {
        this.accept((PacketVisitor2)visitor);
    }

    public int getWindowId() {
        return this.getEntityId();
    }

    public short getUid() {
        return this.getData();
    }
}
