package client;

import game.Capabilities;
import game.PacketVisitor2;

/**
 * What a player may do, sent both ways: the server sets it on the client, the client tells the server when it
 * starts or stops flying.
 */
public class AbilitiesPacket implements Packet {
    private boolean invulnerable;
    private boolean flying;
    private boolean canFly;
    private boolean creative;
    private float flySpeed;
    private float walkSpeed;

    public AbilitiesPacket() {
    }

    public AbilitiesPacket(Capabilities capabilities) {
        this.invulnerable = capabilities.disableDamage;
        this.flying = capabilities.isFlying;
        this.canFly = capabilities.allowFlying;
        this.creative = capabilities.isCreativeMode;
        this.flySpeed = capabilities.getFlySpeed();
        this.walkSpeed = capabilities.getWalkSpeed();
    }

    @Override
    public void read(PacketBuffer buf) {
        byte flags = buf.readByte();
        this.invulnerable = (flags & 1) > 0;
        this.flying = (flags & 2) > 0;
        this.canFly = (flags & 4) > 0;
        this.creative = (flags & 8) > 0;
        this.flySpeed = buf.readFloat();
        this.walkSpeed = buf.readFloat();
    }

    @Override
    public void write(PacketBuffer buf) {
        int flags = 0;
        if (this.invulnerable) {
            flags |= 1;
        }
        if (this.flying) {
            flags |= 2;
        }
        if (this.canFly) {
            flags |= 4;
        }
        if (this.creative) {
            flags |= 8;
        }
        buf.writeByte(flags);
        buf.writeFloat(this.flySpeed);
        buf.writeFloat(this.walkSpeed);
    }

    /** The client's handler takes it from the server, the server's from the client. */
    @Override
    public void handle(Visitable visitor) {
        if (visitor instanceof PacketVisitor) {
            ((PacketVisitor)visitor).handle(this);
        } else {
            ((PacketVisitor2)visitor).handle(this);
        }
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public boolean isFlying() {
        return this.flying;
    }

    public boolean canFly() {
        return this.canFly;
    }

    public boolean isCreative() {
        return this.creative;
    }

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }
}
