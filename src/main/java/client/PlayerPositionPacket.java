/*
 * Carries a viewport's position state as a packet whose update mode decides which fields are
 * serialized and later applied. A sender builds it from a viewport, and write emits the mode
 * followed by only that mode's fields. A receiver creates it empty, read restores the same fields
 * in the same order, and handle routes it to the visitor. apply then pushes those fields back into
 * a viewport.
 */
package client;

public class PlayerPositionPacket implements Packet<PacketVisitor> {
    private double x;
    private double y;
    private double z;
    private double offset;
    private long time;
    private int flags;
    private int count;
    private int index;
    /**
     * Fields outside the selected mode are neither sent nor applied; after read they keep their
     * defaults, zero for the no-arg constructor.
     */
    private UpdateKind mode;

    /**
     * Left empty for read to fill; mode stays null until then, so calling write or apply first
     * throws NullPointerException on the switch.
     */
    public PlayerPositionPacket() {
        //NOOP
    }

    /**
     * Copies every viewport field whatever the mode, so the mode alone decides what goes on the
     * wire.
     */
    public PlayerPositionPacket(Viewport viewport, UpdateKind mode) {
        this.mode = mode;
        this.x = viewport.getX();
        this.y = viewport.getY();
        this.z = viewport.getZ();
        this.offset = viewport.getOffset();
        this.time = viewport.getTime();
        this.flags = viewport.getFlags();
        this.count = viewport.getCount();
        this.index = viewport.getIndex();
    }

    @Override
    public void read(PacketBuffer buffer) {
        // The mode is read first because it decides which fields follow; each case here must match
        // write field for field and in order, or the stream desynchronizes.
        mode = buffer.readEnum(UpdateKind.class);

        switch (mode) {
            case ASCENDING:
                offset = buffer.readDouble();
                break;

            case ADJUSTABLE:
                z = buffer.readDouble();
                offset = buffer.readDouble();
                time = buffer.readVarLong();
                break;

            case STANDARD:
                x = buffer.readDouble();
                y = buffer.readDouble();
                break;

            case OFFSET:
                count = buffer.readVarInt();
                break;

            case INDEX:
                index = buffer.readVarInt();
                break;

            // FULL reads four doubles, then a varlong for time, then three varints, mirroring
            // write exactly.
            case FULL:
                x = buffer.readDouble();
                y = buffer.readDouble();
                z = buffer.readDouble();
                offset = buffer.readDouble();
                time = buffer.readVarLong();
                flags = buffer.readVarInt();
                count = buffer.readVarInt();
                index = buffer.readVarInt();
                break;
        }
    }

    @Override
    public void write(PacketBuffer buffer) {
        // Writing the mode first lets read pick the matching case before touching any field.
        buffer.writeEnum(mode);

        switch (mode) {
            case ASCENDING:
                buffer.writeDouble(offset);
                break;

            case ADJUSTABLE:
                buffer.writeDouble(z);
                buffer.writeDouble(offset);
                buffer.writeVarLong(time);
                break;

            case STANDARD:
                buffer.writeDouble(x);
                buffer.writeDouble(y);
                break;

            case OFFSET:
                buffer.writeVarInt(count);
                break;

            case INDEX:
                buffer.writeVarInt(index);
                break;

            case FULL:
                buffer.writeDouble(x);
                buffer.writeDouble(y);
                buffer.writeDouble(z);
                buffer.writeDouble(offset);
                buffer.writeVarLong(time);
                buffer.writeVarInt(flags);
                buffer.writeVarInt(count);
                buffer.writeVarInt(index);
                break;
        }
    }

    @Override
    public void handle(PacketVisitor visitor) {
        // Double dispatch: the visitor receives this concrete packet type without a cast.
        visitor.handlePlayerPosition(this);
    }

    public void apply(Viewport viewport) {
        switch (mode) {
            case ASCENDING:
                viewport.setOffset(offset);
                break;

            case ADJUSTABLE:
                // Unlike FULL, ADJUSTABLE always transitions, even when time is zero or negative.
                viewport.transitionOffset(z, offset, time);
                break;

            case STANDARD:
                viewport.setPosition(x, y);
                break;

            case OFFSET:
                viewport.setCount(count);
                break;

            case INDEX:
                viewport.setIndex(index);
                break;

            case FULL:
                viewport.setPosition(x, y);

                // Only a positive time animates: time 20 calls transitionOffset(z, offset, 20),
                // while time 0 just sets offset and z is not applied.
                if (time > 0) {
                    viewport.transitionOffset(z, offset, time);
                } else {
                    viewport.setOffset(offset);
                }

                // flags are applied only in FULL, the only mode that carries them.
                viewport.setFlags(flags);
                viewport.setCount(count);
                viewport.setIndex(index);
                break;
        }
    }

    /**
     * Same effect as apply; it only delegates.
     */
    public void applyTo(Viewport viewport) {
        this.apply(viewport);
    }
}
