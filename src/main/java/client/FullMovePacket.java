package client;

/**
 * An entity's position in 1/32 blocks, its look in 1/256 turns, and whether it stands on the ground.
 */
public class FullMovePacket implements Packet<PacketVisitor> {
    private int entityId;
    private int x;
    private int y;
    private int z;
    private byte yaw;
    private byte pitch;
    private boolean onGround;

    public FullMovePacket() {
    }

    public FullMovePacket(Entity entity) {
        this.entityId = entity.getEntityId();
        this.x = (int)Math.floor(entity.posX * 32.0D);
        this.y = (int)Math.floor(entity.posY * 32.0D);
        this.z = (int)Math.floor(entity.posZ * 32.0D);
        this.yaw = (byte)(int)(entity.rotationYaw * 256.0F / 360.0F);
        this.pitch = (byte)(int)(entity.rotationPitch * 256.0F / 360.0F);
        this.onGround = entity.onGround;
    }

    public FullMovePacket(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeBoolean(this.onGround);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }
}
