package client;

public class PacketByteTriple extends Packet3 {

	public PacketByteTriple() {
		super();
	}

	public PacketByteTriple(int id, byte x, byte y, byte z, boolean flag) {
		super(id);
		this.deltaX = x;
		this.deltaY = y;
		this.deltaZ = z;
		this.onGround = flag;
	}

	@Override
	public void read(PacketBuffer buf) {
		super.read(buf);
		this.deltaX = buf.readByte();
		this.deltaY = buf.readByte();
		this.deltaZ = buf.readByte();
		this.onGround = buf.readBoolean();
	}

	@Override
	public void write(PacketBuffer buf) {
		super.write(buf);
		buf.writeByte(deltaX);
		buf.writeByte(deltaY);
		buf.writeByte(deltaZ);
		buf.writeBoolean(onGround);
	}

	@Override
	public void handle(Visitable visitor) {
		super.handle((PacketVisitor) visitor);
	}
}
