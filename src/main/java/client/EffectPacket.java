/*
 * Carries an entity id and an effect id as a varint then one byte, and dispatches itself to a
 * PacketVisitor when handled.
 */
package client;

import game.EffectEntry;
import game.PacketListener;

public class EffectPacket implements Packet {
    private int entityId;
    private int effectId;

    /**
     * Leaves both ids zero until read fills them from a buffer.
     */
    public EffectPacket() {

    }

    public EffectPacket(int pEntityId, EffectEntry pEffect) {
        this.entityId = pEntityId;
        this.effectId = pEffect.getId();
    }

    @Override
    public void read(PacketBuffer payload) {
        this.entityId = payload.readVarInt();
        this.effectId = payload.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer payload) {
        payload.writeVarInt(this.entityId);
        // Only the low eight bits are written, so an effect id of 300 reads back as 44.
        payload.writeByte(this.effectId);
    }

    public void handle(PacketVisitor visitor) {
        visitor.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getamplifier() {
        return this.effectId;
    }

    @Override
    public void handle(Visitable listener) {
        // Throws ClassCastException unless the listener is a PacketVisitor.
        this.handle((PacketVisitor) listener);
    }

    public int getEffectId() {
        return this.getamplifier();
    }
}
