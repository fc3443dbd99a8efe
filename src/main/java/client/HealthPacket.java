/*
 * Sends health and saturation as floats with the food level as a VarInt between them, and passes
 * itself to the visitor's handle for this type.
 */
package client;

/**
 * The player's health, food level and saturation.
 */
public class HealthPacket implements Packet<PacketVisitor> {
    private float health;
    private int foodLevel;
    private float saturation;

    public HealthPacket() {
    }

    public HealthPacket(float health, int foodLevel, float saturation) {
        this.health = health;
        this.foodLevel = foodLevel;
        this.saturation = saturation;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.health = buf.readFloat();
        // The food level is a VarInt, so a value from 0 to 127 takes one byte. Its place between
        // the two floats must match write.
        this.foodLevel = buf.readVarInt();
        this.saturation = buf.readFloat();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeFloat(this.health);
        buf.writeVarInt(this.foodLevel);
        buf.writeFloat(this.saturation);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public float getHealth() {
        return this.health;
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public float getSaturation() {
        return this.saturation;
    }
}
