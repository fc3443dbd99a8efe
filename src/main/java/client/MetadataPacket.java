/*
 * Sends the attributes of one entity: for each, its name, base value and modifiers. The sending
 * constructor takes a StatValue snapshot of each AttributeInstance2. write puts out the entity id,
 * the count, then each snapshot followed by its modifiers' id, amount and operation. read rebuilds
 * the list in the same order.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import game.StatValue;

/**
 * The attributes of a living entity: for each, its name, base value and modifiers.
 */
public class MetadataPacket implements Packet<PacketVisitor> {
    private int entityId;
    /**
     * Filled by the constructor or by read. read appends, so reading into a packet that already
     * holds entries keeps them.
     */
    private final List<StatValue> snapshots = Lists.newArrayList();

    public MetadataPacket() {
    }

    public MetadataPacket(int entityId, Collection<AttributeInstance2> attributes) {
        this.entityId = entityId;
        for (AttributeInstance2 attribute : attributes) {
            this.snapshots.add(new StatValue(this, attribute.getAttribute().getName(), attribute.getBaseValue(), attribute.getModifiers()));
        }
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        // The attribute count is a plain four-byte int, while the modifier count is a VarInt;
        // write uses the same two encodings, and they must stay matched.
        int count = buf.readInt();
        for (int i = 0; i < count; ++i) {
            String name = buf.readString(64);
            double baseValue = buf.readDouble();
            List<AttributeModifier> modifiers = Lists.newArrayList();
            int modifierCount = buf.readVarInt();
            for (int j = 0; j < modifierCount; ++j) {
                UUID id = buf.readUuid();
                // Modifier names are not sent, so every modifier read here gets the same fixed
                // name; only the id, amount and operation come across.
                modifiers.add(new AttributeModifier(id, "Unknown synced attribute modifier", buf.readDouble(), buf.readByte()));
            }
            this.snapshots.add(new StatValue(this, name, baseValue, modifiers));
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeInt(this.snapshots.size());
        for (StatValue snapshot : this.snapshots) {
            buf.writeString(snapshot.getName());
            buf.writeDouble(snapshot.getWeight());
            buf.writeVarInt(snapshot.getItems().size());
            for (Object object : snapshot.getItems()) {
                // Each element of getItems is cast back to AttributeModifier, so a snapshot
                // holding anything else throws ClassCastException here.
                AttributeModifier modifier = (AttributeModifier)object;
                buf.writeUuid(modifier.getId());
                buf.writeDouble(modifier.getAmount());
                buf.writeByte(modifier.getOperation());
            }
        }
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public List<StatValue> getSnapshots() {
        return this.snapshots;
    }
}
