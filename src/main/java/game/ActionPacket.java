package game;

import client.Packet;
import client.Visitable;

public class ActionPacket implements Packet
{
    private int entityId;
    private SkinType skinType;
    private int data;

    public ActionPacket()
    {
    }

    public ActionPacket(Entity entity, SkinType type)
    {
        this(entity, type, 0);
    }

    public ActionPacket(Entity entity, SkinType type, int data)
    {
        this.entityId = entity.getId();
        this.skinType = type;
        this.data = data;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        this.entityId = buffer.readInt();
        this.skinType = buffer.readEnum(SkinType.class);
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

    public SkinType getSkinType()
    {
        return this.skinType;
    }

    public int getData()
    {
        return this.data;
    }

    @Override
    public void accept(Visitable visitor)
    {
        this.handle((PacketVisitor2) visitor);
    }
}
