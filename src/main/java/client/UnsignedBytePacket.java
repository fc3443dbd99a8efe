/*
 * Packet carrying a single value sent as one byte. It is read back as an unsigned byte in the
 * range 0 to 255, and is dispatched to a PacketVisitor.
 */
package client;

public class UnsignedBytePacket implements Packet
{
	private int value;

	public UnsignedBytePacket()
	{
	}

	public UnsignedBytePacket(int value)
	{
		this.value = value;
	}

	public void accept(PacketVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void read(PacketBuffer buf)
	{
		this.value = buf.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer buf)
	{
		buf.writeByte(this.value);
	}

	@Override
	public void handle(Visitable visitor)
	{
		// The cast throws ClassCastException if the handler passed in is not a PacketVisitor.
		this.accept((PacketVisitor)visitor);
	}
}
