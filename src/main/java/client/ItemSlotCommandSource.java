package client;

import io.netty.buffer.ByteBuf;

class ItemSlotCommandSource extends CommandSource {
    final ItemSlotEntity slot;

    ItemSlotCommandSource(ItemSlotEntity slotMachine) {
        this.slot = slotMachine;
    }

    @Override
    public void sendUpdates() {
        this.slot.getDataWatcher().updateObject(23, getCommand());
        this.slot.getDataWatcher().updateObject(24, ChatSerializer.toJson(getLastOutput()));
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public void writeBuffer(ByteBuf buffer) {
        buffer.writeInt(this.slot.getEntityId());
    }

    @Override
    public BlockPos3 getBlockPos() {
        return new BlockPos3(this.slot.posX, this.slot.posY + 0.5D, this.slot.posZ);
    }

    @Override
    public Vec3 getPosVector() {
        return new Vec3(this.slot.posX, this.slot.posY, this.slot.posZ);
    }

    @Override
    public World getWorld() {
        return this.slot.world;
    }

    @Override
    public Entity getEntity() {
        return this.slot;
    }
}
