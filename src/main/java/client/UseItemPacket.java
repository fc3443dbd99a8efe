/*
 * Serialises only the on-ground flag, as one byte. The position, look, moving and rotating fields
 * are held for subclasses, and the constructors shown leave them at their defaults. A visitor
 * reaches this class through handle(Visitable), which casts it to PacketVisitor2 and calls that
 * visitor's handle.
 */
package client;

import game.PacketVisitor2;

/**
 * The player's state the client sends each tick: whether it stands on the ground. Its subclasses add the
 * position, the look, or both.
 */
public class UseItemPacket implements Packet {
    protected double x;
    protected double y;
    protected double z;
    protected float yaw;
    protected float pitch;
    protected boolean onGround;
    protected boolean moving;
    protected boolean rotating;

    public UseItemPacket() {
    }

    public UseItemPacket(boolean onGround) {
        this.onGround = onGround;
    }

    @Override
    public void read(PacketBuffer buf) {
        // Any non-zero byte reads as true, while write always sends 1 or 0.
        this.onGround = buf.readUnsignedByte() != 0;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.onGround ? 1 : 0);
    }

    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    @Override
    public void handle(Visitable visitor) {
        // A visitor that is not a PacketVisitor2 makes this cast throw ClassCastException.
        this.handle((PacketVisitor2)visitor);
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public boolean isMoving() {
        return this.moving;
    }

    public boolean isRotating() {
        return this.rotating;
    }

    /**
     * This is the only setter here; the other fields change only through the constructor or read.
     */
    public void setMoving(boolean moving) {
        this.moving = moving;
    }
}
