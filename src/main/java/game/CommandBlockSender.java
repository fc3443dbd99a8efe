/*
 * Exposes a command block entity as a command source: position, world and the network payload all
 * come from the wrapped entity's block position and level, and no sender entity is reported.
 */
package game;

import io.netty.buffer.ByteBuf;
import client.Entity;
import client.Vec3;

class CommandBlockSender extends CommandSource
{
	final CommandBlockEntity blockEntity;

	CommandBlockSender(CommandBlockEntity blockentitycommandblock)
	{
		this.blockEntity = blockentitycommandblock;
	}

	@Override
	public BlockPos3 getPosition()
	{
		return this.blockEntity.pos;
	}

	@Override
	public Vec3 getPositionVector()
	{
		// Centers on the block, e.g. pos (10, 64, -3) gives (10.5, 64.5, -2.5).
		return new Vec3((this.blockEntity.pos.getX() + 0.5D), (this.blockEntity.pos.getY() + 0.5D), (this.blockEntity.pos.getZ() + 0.5D));
	}

	@Override
	public World getWorld()
	{
		return this.blockEntity.getLevel();
	}

	@Override
	public void setCommand(String s)
	{
		super.setCommand(s);
		this.blockEntity.markDirty();
	}

	@Override
	public Entity getSenderEntity()
	{
		return null;
	}

	@Override
	public void updateCommand()
	{
		this.blockEntity.getLevel().markBlockForUpdate(this.blockEntity.pos);
	}

	@Override
	public int getSenderType()
	{
		return 0;
	}

	@Override
	public void writeData(ByteBuf byteBuf)
	{
		// Writes x, y, z as three ints in that order, and a reader must take them back in the same
		// order.
		byteBuf.writeInt(this.blockEntity.pos.getX());
		byteBuf.writeInt(this.blockEntity.pos.getY());
		byteBuf.writeInt(this.blockEntity.pos.getZ());
	}
}
