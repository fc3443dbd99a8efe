/*
 * A network packet that carries an entity id and one status value. write puts the id as an int and
 * then the value as a byte; read takes them back in the same order and reads the byte unsigned, so
 * getValue returns 0 to 255 after a read. handle passes the packet to a visitor's
 * handleEntityStatus.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Packet;
import client.Visitable;
import client.Entity;
import client.PacketVisitor;
import client.PacketBuffer;

public class EntityStatusPacket implements Packet
{
    
    private int entityId;
    private int value;

    /**
     * Both fields stay zero until read fills them.
     */
    public EntityStatusPacket()
    {
    }

    public EntityStatusPacket(Entity ent, int status)
    {
        this.entityId = ent.getEntityId();
        this.value = status;
    }

    @Override
    public void read(PacketBuffer buf)
    {
        entityId = buf.readIntValue();
        // This must stay in the same order as write, or the id and the value are read from the
        // wrong bytes.
        value = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeIntValue(entityId);
        buf.writeByte(value);
    }

    public void handle(PacketVisitor visitor)
    {
        visitor.handleEntityStatus(this);
    }

    public int getEntityId()
    {
        return entityId;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public void handle(Visitable visitable)
    {
        // The cast throws ClassCastException for any visitable that is not a PacketVisitor.
        handle((PacketVisitor) visitable);
    }

}
