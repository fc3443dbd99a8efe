package client;

public class PacketBlockUpdate implements Packet
{
	private BlockPos blockPosition;
	private int actionType;
	private int actionParam;
	private Block block;
	public PacketBlockUpdate()
	{
	}
	public PacketBlockUpdate(BlockPos blockPositionIn, Block blockIn, int actionTypeIn, int actionParamIn)
	{
		this.blockPosition = blockPositionIn;
		this.actionType = actionTypeIn;
		this.actionParam = actionParamIn;
		this.block = blockIn;
	}
	@Override
	public void readPacketData(PacketBuffer buf) {
		this.blockPosition = buf.readBlockPos();
		this.actionType = buf.readUnsignedByte();
		this.actionParam = buf.readUnsignedByte();
		this.block = Block.getBlockById(buf.readVarInt() & 4095);
	}
	@Override
	public void writePacketData(PacketBuffer buf) {
		buf.writeBlockPos(this.blockPosition);
		buf.writeByte(this.actionType);
		buf.writeByte(this.actionParam);
		buf.writeVarInt(Block.getIdFromBlock(this.block) & 4095);
	}
	public void process(ClientPlayHandler handlerIn) {
		handlerIn.handleBlockUpdate(this);
	}
	public BlockPos getBlockPosition() {
		return this.blockPosition;
	}
	public int getActionType() {
		return this.actionType;
	}
	public int getActionParam() {
		return this.actionParam;
	}
	public Block getBlock() {
		return this.block;
	}
	@Override
	public void processPacket(NetHandler handler) {
		this.process((ClientPlayHandler) handler);
	}
}
