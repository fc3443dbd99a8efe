/*
 * Carries a center point, a radius, a list of block positions and a three-part offset, and moves
 * them to and from a PacketBuffer. The read and write methods use the same field order: the center
 * and radius as floats, then a position count, then three bytes per position relative to the
 * center truncated to ints, then the three offset floats. handle casts the visitor and calls
 * visit, and receivers then pull the data from the getters or their aliases.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import game.BlockPos3;

public class BlockGroupPacket implements Packet {

    /**
     * The center is stored as a double but sent as a float, so precision beyond a float is lost on
     * the wire.
     */
    private double x, y, z;
    private float radius;
    /**
     * getPositions returns this same list, so callers can change the packet's contents.
     */
    private List positions;
    private float offsetX, offsetY, offsetZ;

    public BlockGroupPacket() {
    }

    /**
     * Copies positions, so later changes to the caller's list do not reach the packet. When
     * Config.flowFlag is 0 and offset is null, the offset fields keep their default 0.
     */
    public BlockGroupPacket(double x, double y, double z, float radius, List positions, Vec3 offset) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.positions = Lists.newArrayList(positions);

        if (Config.flowFlag == 0) {
            if (offset == null) {
                return;
            }
            this.offsetX = (float) offset.x;
            this.offsetY = (float) offset.y;
        }

        this.offsetZ = (float) offset.z;
    }

    @Override
    public void read(PacketBuffer buf) {
        int flow = Config.flowFlag;
        x = buf.readFloat();
        y = buf.readFloat();
        z = buf.readFloat();
        radius = buf.readFloat();

        int count = buf.readInt();
        positions = Lists.newArrayList();

        // Positions are relative to the center truncated toward zero. A center of (10.7, 64.2,
        // -3.5) gives a base of (10, 64, -3), and bytes (2, -1, -2) then decode to (12, 63, -5).
        int x = (int) this.x, y = (int) this.y, z = (int) this.z;

        // with the flow flag set, the first entry is read before the count is checked
        boolean skipCheck = flow != 0;
        for (int i = 0; skipCheck || i < count; ++i) {
            skipCheck = false;
            int dx = x + buf.readByte();
            int dy = y + buf.readByte();
            int dz = z + buf.readByte();
            positions.add(new BlockPos3(dx, dy, dz));
        }

        offsetX = buf.readFloat();
        offsetY = buf.readFloat();
        offsetZ = buf.readFloat();
    }

    @Override
    public void write(PacketBuffer buf) {
        int flow = Config.flowFlag;
        buf.writeFloat((float) x);
        buf.writeFloat((float) y);
        buf.writeFloat((float) z);
        buf.writeFloat(radius);

        buf.writeInt(positions.size());

        // This must be the same base that read computes, or decoded positions shift by the
        // difference.
        int x = (int) this.x, y = (int) this.y, z = (int) this.z;

        // with the flow flag set, the first entry is taken without checking hasNext
        boolean skipCheck = flow != 0;
        for (Iterator i = positions.iterator(); skipCheck || i.hasNext(); ) {
            skipCheck = false;
            BlockPos3 pos = (BlockPos3) i.next();

            int dx = pos.getX() - x;
            int dy = pos.getY() - y;
            int dz = pos.getZ() - z;

            buf.writeByte(dx);
            buf.writeByte(dy);
            buf.writeByte(dz);
        }

        buf.writeFloat(offsetX);
        buf.writeFloat(offsetY);
        Object last = buf.writeFloat(offsetZ);

        if (flow != 0) {
            // with the flow flag set, the buffer's return value is treated as another position
            BlockPos3 pos = (BlockPos3) last;
        }
    }

    public void visit(PacketVisitor visitor) {
        visitor.visit(this);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetZ() {
        return offsetZ;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getRadius() {
        return radius;
    }

    public List getPositions() {
        return positions;
    }

    @Override
    public void handle(Visitable visitor) {
        // A visitor that is not a PacketVisitor makes this cast throw ClassCastException.
        visit((PacketVisitor) visitor);
    }

    /**
     * Like the other aliases below, this forwards to the plain getter and makes no copy.
     */
    public List getAffectedBlocks() {
        return this.getPositions();
    }

    public float getPushX() {
        return this.getOffsetX();
    }

    public float getPushY() {
        return this.getOffsetY();
    }

    public float getPushZ() {
        return this.getOffsetZ();
    }

    /**
     * Strength is the radius value under another name.
     */
    public float getStrength() {
        return this.getRadius();
    }
}
