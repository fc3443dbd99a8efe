/*
 * A network packet carrying a name, a position, a float size and a light value. Coordinates travel
 * as ints in eighths of a unit and light as one byte scaled by 63, and the getters turn both back
 * into fractional values. read must consume fields in the same order write emits them. The
 * getSound, getVolume and getPitch methods expose the same three fields under sound-style names.
 */
package client;

import org.apache.commons.lang3.Validate;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class BlockBounds implements Packet {
    private String name;
    private int x;
    /**
     * y starts at Integer.MAX_VALUE in a no-argument instance until read replaces it.
     */
    private int y = Integer.MAX_VALUE;
    private int z;
    private float size;
    private int light;
    private static final String NULL_NAME_MESSAGE = "".intern();

    public BlockBounds() {
    }

    public BlockBounds(String name, double x, double y, double z, float size, float light) {
        Validate.notNull(name, NULL_NAME_MESSAGE);
        this.name = name;
        // Fixed point in eighths: 10.3 becomes (int) 82.4 = 82, and getX returns 82 / 8 = 10.25,
        // so precision is 0.125 and the cast truncates toward zero.
        this.x = (int) (x * 8);
        this.y = (int) (y * 8);
        this.z = (int) (z * 8);
        this.size = size;
        // Light is scaled by 63, so 0.5 becomes 31 and reads back as 31 / 63 ≈ 0.492. Since it
        // travels as a byte read back unsigned, only 0 to 255 survive the trip.
        this.light = (int) (light * 63);
        MathHelper.clamp(light, 0.0F, 255.0F);
    }


    @Override
    public void read(PacketBuffer buffer) {
        // The name is capped at 256 characters on reading.
        this.name = buffer.readString(256);
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.size = buffer.readFloat();
        this.light = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeString(this.name);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeFloat(this.size);
        buffer.writeByte(this.light);
    }

    public String getName() {
        return this.name;
    }

    public double getX() {
        return (float) this.x / 8.0F;
    }

    public double getY() {
        return (float) this.y / 8.0F;
    }

    public double getZ() {
        return (float) this.z / 8.0F;
    }

    public float getSize() {
        return this.size;
    }

    public float getLight() {
        return (float) this.light / 63.0F;
    }

    public void handle(PacketVisitor visitor) {
        visitor.handleBlockBounds(this);
    }

    @Override
    public void handle(Visitable visitor) {
        // The generic handler casts, so the visitor passed in must be a PacketVisitor.
        this.handle((PacketVisitor) visitor);
    }

    public String getSound() {
        return this.getName();
    }

    public float getVolume() {
        return this.getSize();
    }

    public float getPitch() {
        return this.getLight();
    }
}
