/*
 * Carries a block position, two small action values and a block between the network buffer and a
 * handler. write and read use the same field order: position, action type byte, action parameter
 * byte, then the block id as a varint masked to 12 bits. handle casts the handler to PacketVisitor
 * and calls handleBlockUpdate.
 */
package client;

import game.BlockPos3;

public class PacketBlockUpdate implements Packet
{
	private BlockPos3 blockPosition;
	private int actionType;
	private int actionParam;
	private Config block;
	/**
	 * Used when the packet is created empty and then filled by read.
	 */
	public PacketBlockUpdate()
	{
	}
	public PacketBlockUpdate(BlockPos3 blockPositionIn, Config blockIn, int actionTypeIn, int actionParamIn)
	{
		this.blockPosition = blockPositionIn;
		this.actionType = actionTypeIn;
		this.actionParam = actionParamIn;
		this.block = blockIn;
	}
	@Override
	public void read(PacketBuffer buf) {
		this.blockPosition = buf.readBlockPos();
		// Both action values are read as unsigned bytes, so they arrive in the range 0 to 255.
		this.actionType = buf.readUnsignedByte();
		this.actionParam = buf.readUnsignedByte();
		// The mask keeps ids in 0..4095; an id of 4097 would be looked up as 1.
		this.block = Config.getBlockById(buf.readVarInt() & 4095);
	}
	@Override
	public void write(PacketBuffer buf) {
		buf.writeBlockPos(this.blockPosition);
		buf.writeByte(this.actionType);
		buf.writeByte(this.actionParam);
		buf.writeVarInt(Config.getIdFromBlock(this.block) & 4095);
	}
	public void process(PacketVisitor handlerIn) {
		handlerIn.handleBlockUpdate(this);
	}
	public BlockPos3 getBlockPosition() {
		return this.blockPosition;
	}
	public int getActionType() {
		return this.actionType;
	}
	public int getActionParam() {
		return this.actionParam;
	}
	public Config getBlock() {
		return this.block;
	}
	@Override
	public void handle(Visitable handler) {
		// A handler that is not a PacketVisitor fails here with a ClassCastException.
		this.process((PacketVisitor) handler);
	}

    /**
     * These three getters return the same values as getBlockPosition, getActionType and
     * getActionParam.
     */
    public BlockPos3 getPosition() {
        return this.getBlockPosition();
    }

    public int getFirstParameter() {
        return this.getActionType();
    }

    public int getSecondParameter() {
        return this.getActionParam();
    }
}
