/*
 * Carries two long values; write and read move them as two longs in the same order, and handle
 * passes the packet to the visitor's long-pair method.
 */
package client;

public class LongPairPacket implements Packet<PacketVisitor> {
    private long first;
    private long second;

    /**
     * Leaves both values at zero until read() fills them from the buffer.
     */
    public LongPairPacket() {
    }

    public LongPairPacket(long left, long right, boolean keepSign) {
        first = left;
        second = right;

        // without keepSign the second value is negated and never left at zero
        if (!keepSign) {
            // Example: with keepSign false, right 5 becomes -5 and right 0 becomes -1; with
            // keepSign true, 5 stays 5.
            second = -second;
            if (second == 0) {
                second = -1;
            }
        }
    }

    @Override
    public void read(PacketBuffer buf) {
        first = buf.readLong();
        second = buf.readLong();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeLong(first);
        buf.writeLong(second);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handleLongPair(this);
    }

    public long getFirst() {
        return first;
    }

    public long getSecond() {
        return second;
    }

    /**
     * These two getters return the first and second values unchanged.
     */
    public long getTotalTime() {
        return this.getFirst();
    }

    public long getDayTime() {
        return this.getSecond();
    }
}
