/*
 * Lets an ItemSlotEntity act as a command source: position, world and entity all come from the
 * wrapped slot, the command and its last output go into the slot's data watcher, and the slot is
 * written to the buffer by its entity id.
 */
package client;

import io.netty.buffer.ByteBuf;
import game.BlockPos3;
import game.CommandSource;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemSlotEntity;
import game.World;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;
public class ItemSlotCommandSource extends CommandSource {
    final ItemSlotEntity slot;

    public ItemSlotCommandSource(ItemSlotEntity slotMachine) {
        this.slot = slotMachine;
    }

    @Override
    public void sendUpdates() {
        // Index 23 receives the command text and index 24 the last output serialized to JSON.
        this.slot.getDataWatcher().updateObject(23, getCommand());
        this.slot.getDataWatcher().updateObject(24, ComponentAdapter.toJson(getLastOutput()));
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
        // The block position is taken half a block above the entity's y, while getPosVector below
        // uses the exact coordinates.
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
