/*
 * Carries one experience orb's entity id, position and amount between the orb and a PacketBuffer.
 * The orb constructor fills the fields and write serializes them. On the receiving side, the empty
 * constructor plus read restores them, and handle dispatches to the visitor's orb-spawn handler.
 */
package game;

import client.ExperienceOrb;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Packet;
import client.Visitable;
import client.PacketVisitor;
import client.PacketBuffer;

/**
 * 经验球数据包，同步实体ID、坐标（乘以32取整）与数值
 */
public class MinecartPacket implements Packet {
    private int entityId;
    private int x;
    private int y;
    private int z;
    private int amount;

    public MinecartPacket() {
    }

    public MinecartPacket(ExperienceOrb orb) {
        entityId = orb.getEntityId();
        // Position is kept in fixed point at 1/32 of a block: posX 10.5 becomes 336, and flooring
        // turns -0.01 into -1, not 0.
        x = MathHelper.floor(orb.posX * 32.0);
        y = MathHelper.floor(orb.posY * 32.0);
        z = MathHelper.floor(orb.posZ * 32.0);
        amount = orb.getXpValue();
    }

    @Override
    public void read(PacketBuffer buffer) {
        // Fields must be read in the same order and widths that write uses: a var-int id, three
        // ints, then a short.
        entityId = buffer.readVarInt();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        amount = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeShort(amount);
    }

    public void accept(PacketVisitor visitor) {
        visitor.handleSpawnOrb(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void handle(Visitable visitable) {
        // The cast throws ClassCastException if visitable is not a PacketVisitor.
        accept((PacketVisitor) visitable);
    }

    public int getValue() {
        return this.getAmount();
    }
}
