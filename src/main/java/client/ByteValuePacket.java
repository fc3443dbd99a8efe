/*
 * Carries one value that travels as a single byte: read fills the field from the buffer, write
 * emits it, and handle passes the packet to a packet visitor.
 */
package client;

public class ByteValuePacket implements Packet {
	
	private int value;
	
	public ByteValuePacket() { }
	
	public ByteValuePacket(int value) {
		this.value = value;
	}

	@Override
	public void read(PacketBuffer buf) {
		value = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeByte(value);
	}
	
	public void visit(PacketVisitor visitor) {
		visitor.visitByteValue(this);
	}
	
	public int getValue() {
		return value;
	}

	@Override
	public void handle(Visitable visitable)  {
		// The cast means any visitable that is not a PacketVisitor fails here with a
		// ClassCastException.
		visit((PacketVisitor) visitable);
		
	}

    /**
     * The slot is the carried value itself.
     */
    public int getSlot() {
        return this.getValue();
    }
}
