/*
 * Carries the experience bar between sides: the empty constructor is for read to fill, the other
 * is for the sender, and handle hands the packet to the visitor.
 */
package client;

/**
 * The player's experience: the bar's progress, the total and the level.
 */
public class ExperienceBarPacket implements Packet<PacketVisitor> {
    private float progress;
    private int total;
    private int level;

    public ExperienceBarPacket() {
    }

    public ExperienceBarPacket(float progress, int total, int level) {
        this.progress = progress;
        this.total = total;
        this.level = level;
    }

    @Override
    public void read(PacketBuffer buf) {
        // Wire order is progress, level, total, not field order, and write must keep it: (0.5F,
        // 120, 7) goes out as 0.5F, 7, 120.
        this.progress = buf.readFloat();
        this.level = buf.readVarInt();
        this.total = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeFloat(this.progress);
        buf.writeVarInt(this.level);
        buf.writeVarInt(this.total);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public float getProgress() {
        return this.progress;
    }

    public int getTotal() {
        return this.total;
    }

    public int getLevel() {
        return this.level;
    }
}
