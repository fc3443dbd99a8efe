/*
 * Carries an entity id, an action type and an integer of extra data between peers. Either
 * constructor fills it from a live entity before write serializes it, or the no-arg constructor
 * makes an empty packet that read fills from a buffer. handle then passes the packet to a
 * PacketVisitor2.
 */
package game;

import client.Packet;
import client.Visitable;
import client.Entity;
import client.PacketBuffer;
import client.PlayerActionType;

public class ActionPacket implements Packet
{
    private int entityId;
    private PlayerActionType skinType;
    private int data;

    public ActionPacket()
    {
    }

    public ActionPacket(Entity entity, PlayerActionType type)
    {
        // Passes 0 as the data for actions that need no extra value.
        this(entity, type, 0);
    }

    public ActionPacket(Entity entity, PlayerActionType type, int data)
    {
        this.entityId = entity.getId();
        this.skinType = type;
        this.data = data;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        // Field order here must match write (int, enum, int); reordering either side misreads
        // every later field.
        this.entityId = buffer.readInt();
        this.skinType = buffer.readEnum(PlayerActionType.class);
        this.data = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeInt(this.entityId);
        buffer.writeEnum(this.skinType);
        buffer.writeInt(this.data);
    }

    public void handle(PacketVisitor2 visitor)
    {
        visitor.handleActionPacket(this);
    }

    public PlayerActionType getSkinType()
    {
        return this.skinType;
    }

    public int getData()
    {
        return this.data;
    }

    @Override
    public void handle(Visitable visitor)
    {
        // The cast fails with ClassCastException if the visitor is not a PacketVisitor2.
        this.handle((PacketVisitor2) visitor);
    }

    public PlayerActionType getAction() {
        return this.getSkinType();
    }

    public int getAuxData() {
        return this.getData();
    }
}
