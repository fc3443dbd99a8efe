package client;

import game.PacketVisitor2;

public class IntHolder implements Packet
{
    private int value;
    
    public IntHolder() {
    }
    
    public void handle(final PacketVisitor2 packetvisitor) {
        packetvisitor.handleIntHolder(this);
    }
    
    @Override
    public void read(final PacketBuffer packetbuffer) {
        this.value = packetbuffer.readVarInt();
    }
    
    @Override
    public void write(final PacketBuffer packetbuffer) {
        packetbuffer.writeVarInt(this.value);
    }
    
    public int getValue() {
        return this.value;
    }
    
    public IntHolder(final int itemId) {
        this.value = itemId;
    }
    
    @Override
    public void handle(final Visitable ipacket) {
        this.handle((PacketVisitor2)ipacket);
    }

    public int getId() {
        return this.getValue();
    }
}
