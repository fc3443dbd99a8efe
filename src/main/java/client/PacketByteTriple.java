package client;

public class PacketByteTriple extends Packet3 {

	public PacketByteTriple() {
		super();
	}

	public PacketByteTriple(int id, byte x, byte y, byte z, boolean flag) {
		super(id);
		this.x = x;
		this.y = y;
		this.z = z;
		this.flag = flag;
	}

	@Override
	public void read(PacketBuffer buf) {
		super.read(buf);
		this.x = buf.readByte();
		this.y = buf.readByte();
		this.z = buf.readByte();
		this.flag = buf.readBoolean();
	}

	@Override
	public void write(PacketBuffer buf) {
		super.write(buf);
		buf.writeByte(x);
		buf.writeByte(y);
		buf.writeByte(z);
		buf.writeBoolean(flag);
	}

	@Override
	public void processPacket(Visitable visitor) {
		super.handle((PacketVisitor) visitor);
	}
}
