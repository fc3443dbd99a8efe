/*
 * A packet carrying an id, a block position, a facing and a mode name, taken from a CyclingButton
 * when sent. write puts out varint id, string, block position and a facing byte, and read takes
 * them back in that same order, so the two must change together. handle casts its visitor to
 * PacketVisitor and dispatches through visit. The second set of getters return the same fields as
 * the first.
 */
package game;

import client.Packet;
import client.Visitable;
import client.PacketVisitor;
import client.PacketBuffer;

public class ExperiencePacket implements Packet {

    private int key;
    private BlockPos3 pos;
    private Direction3 direction;
    private String value;

    public ExperiencePacket() {}

    public ExperiencePacket(CyclingButton yay) {
        this.key = yay.getId();
        this.pos = yay.getPos();
        this.direction = yay.facing;
        this.value = yay.mode.name;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.key = buffer.readVarInt();
        // The incoming name is limited to Mode2.MAX_NAME_LENGTH.
        this.value = buffer.readString(Mode2.MAX_NAME_LENGTH);
        this.pos = buffer.readBlockPos();
        // The facing travels as an unsigned byte, 0 to 255, mapped back by index.
        this.direction = Direction3.byIndex(buffer.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.key);
        buffer.writeString(this.value);
        buffer.writeBlockPos(this.pos);
        buffer.writeByte(this.direction.getIndex());
    }

    public void visit(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getIndex() {
        return this.key;
    }

    public BlockPos3 getPos() {
        return this.pos;
    }

    public Direction3 getDirection() {
        return this.direction;
    }

    public String getText() {
        return this.value;
    }

    @Override
    public void handle(Visitable visitor) {
        // A visitor that is not a PacketVisitor throws ClassCastException here.
        this.visit((PacketVisitor) visitor);
    }

    public int getEntityId() {
        return this.getIndex();
    }

    public BlockPos3 getPosition() {
        return this.getPos();
    }

    public Direction3 getFacing() {
        return this.getDirection();
    }

    public String getTitle() {
        return this.getText();
    }
}
