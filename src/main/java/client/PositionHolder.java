package client;

public class PositionHolder implements Packet
{
    private int direction;
    private int x;
    private int z;
    
    public PositionHolder() {
    }
    
    @Override
    public void read(final PacketBuffer packetbuffer) {
        this.x = packetbuffer.readInt();
        this.z = packetbuffer.readInt();
        this.direction = packetbuffer.readUnsignedByte();
    }
    
    public void handle(final PacketVisitor packetvisitor) {
        packetvisitor.handlePositionHolder(this);
    }
    
    public int getZ() {
        return this.z;
    }
    
    public PositionHolder(final int direction, final Entity entity, final Entity other) {
        this.direction = direction;
        this.x = entity.getEntityId();
        this.z = ((Config.flowGuard == 0) ? ((other == null) ? -1 : other.getEntityId()) : other.getEntityId());
    }
    
    public int getX() {
        return this.x;
    }
    
    @Override
    public void write(final PacketBuffer packetbuffer) {
        packetbuffer.writeInt(this.x);
        packetbuffer.writeInt(this.z);
        packetbuffer.writeByte(this.direction);
    }
    
    public int getDirection() {
        return this.direction;
    }
    
    @Override
    public void handle(final Visitable ipacket) {
        this.handle((PacketVisitor)ipacket);
    }

    public int getEntityId() {
        return this.getX();
    }

    public int getVehicleId() {
        return this.getZ();
    }

    public int getKind() {
        return this.getDirection();
    }
}
