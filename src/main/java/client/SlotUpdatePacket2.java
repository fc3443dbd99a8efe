/*
 * Carries an id and a compound tag; getEntity looks the id up as an entity id in a World, and
 * handle passes the packet to a visitor's handleSlotUpdate.
 */
package client;

import game.World;

public class SlotUpdatePacket2 implements Packet
{
    private int slotId;
    private CompoundTag tag;

    public SlotUpdatePacket2(){}

    public SlotUpdatePacket2(int slotId, CompoundTag tag){ this.slotId = slotId; this.tag = tag; }

    @Override
    public void read(PacketBuffer buf)
    {
        // Reads in the same order that write emits, var-int id first and then the tag, so the two
        // methods must change together.
        this.slotId = buf.readVarInt();
        this.tag = buf.readTag();
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(this.slotId);
        buf.writeTag(this.tag);
    }

    public void accept(PacketVisitor visitor)
    {
        visitor.handleSlotUpdate(this);
    }

    public CompoundTag getTag()
    {
        return this.tag;
    }

    public Entity getEntity(World w)
    {
        return w.getEntityById(this.slotId);
    }

    @Override
    public void handle(Visitable visitable)
    {
        this.accept((PacketVisitor)visitable);
    }
}
