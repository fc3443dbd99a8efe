package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.BlockPos3;
import client.CompoundTag;
import client.Packet;
import game.PacketListener;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class TileUpdatePacket implements Packet
{
	private BlockPos3 pos;
	private int action;
	private CompoundTag tag;

	public TileUpdatePacket() {}

	public TileUpdatePacket(BlockPos3 pos, int action, CompoundTag tag)
	{
		this.pos = pos;
		this.action = action;
		this.tag = tag;
	}

	@Override
	public void read(PacketBuffer buffer)
	{
		this.pos = buffer.readBlockPos();
		this.action = buffer.readUnsignedByte();
		this.tag = buffer.readCompoundTag();
	}

	@Override
	public void write(PacketBuffer buffer)
	{
		buffer.writeBlockPos(this.pos);
		buffer.writeByte((byte) this.action);
		buffer.writeCompoundTag(this.tag);
	}

	public void accept(PacketVisitor visitor)
	{
		visitor.visit(this);
	}

	public BlockPos3 getPos()
	{
		return pos;
	}

	public int getAction()
	{
		return action;
	}

	public CompoundTag getTag()
	{
		return tag;
	}

	@Override
	public void handle(Visitable listener)
	{
		accept((PacketVisitor) listener);
	}

    public BlockPos3 getPosition() {
        return this.getPos();
    }
}
