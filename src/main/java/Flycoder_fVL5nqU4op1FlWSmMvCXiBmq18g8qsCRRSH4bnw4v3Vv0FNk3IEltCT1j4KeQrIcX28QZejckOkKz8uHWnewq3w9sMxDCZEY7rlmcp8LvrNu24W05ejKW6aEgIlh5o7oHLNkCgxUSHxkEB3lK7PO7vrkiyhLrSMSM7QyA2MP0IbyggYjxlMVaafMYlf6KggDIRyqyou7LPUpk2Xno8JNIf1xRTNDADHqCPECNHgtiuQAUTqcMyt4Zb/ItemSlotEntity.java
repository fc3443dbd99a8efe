/*
 * Item entity that carries a command source and mirrors the source's command into data-watcher
 * slot 23 and its last output into slot 24. Saving and loading pass through the source, then
 * refresh both slots. onDataUpdate copies slot changes back into the source. Activation while
 * landed hands the source the current world, at most once every four ticks.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BlockState;
import Lorvilix.Blocks;
import game.CommandSource;
import client.CompoundTag;
import client.ItemSlotCommandSource;
import game.Player2;
import game.World;
import client.ItemEntity;
import client.EntityType;

public class ItemSlotEntity extends ItemEntity {
    /**
     * The source is built with this entity during field initialization, before the constructor
     * body runs.
     */
    private final CommandSource source = new ItemSlotCommandSource(this);
    private int lastTick = 0;

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public ItemSlotEntity(World world) {

        super(world);

    }


    public ItemSlotEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Both slots are registered with empty defaults here, because the later set and get calls
        // on ids 23 and 24 need them to exist first.
        this.getDataWatcher().register(23, "");
        this.getDataWatcher().register(24, "");
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        this.source.writeNbt(tag);
        this.getDataWatcher().set(23, this.getSource().getCommand());
        // Output is stored in the slot as a string via TextCodec; onDataUpdate converts it back
        // the same way.
        this.getDataWatcher().set(24, TextCodec.convert(this.getSource().getLastOutput()));
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.source.readNbt(tag);
        // After loading, both slots are refreshed so the data watcher holds the loaded command and
        // output.
        this.getDataWatcher().set(23, this.getSource().getCommand());
        this.getDataWatcher().set(24, TextCodec.convert(this.getSource().getLastOutput()));
    }

    @Override
    public EntityType getType() {
        return EntityType.ITEM_SLOT;
    }

    @Override
    public BlockState getDisplayState() {
        return Blocks.DEFAULT_BLOCK.getDefaultState();
    }

    public CommandSource getSource() {
        return this.source;
    }

    /** = {@link #getSource()} (the server's command-minecart edit). */
    public CommandSource getLogic() {
        return this.getSource();
    }

    @Override
    public void onActivated(int y, int slot, int meta, boolean landed) {
        // Throttled by tick count. With lastTick 10, tick 13 is skipped and tick 14 runs and
        // records 14; because lastTick starts at 0, ticks 0–3 are also skipped.
        if (landed && this.ticksExisted - this.lastTick >= 4) {
            this.getSource().setWorld(this.world);
            this.lastTick = this.ticksExisted;
        }
    }

    @Override
    public boolean interact(Player2 player) {
        this.source.interact(player);
        // The interaction goes to the source, and the result is always false.
        return false;
    }

    @Override
    public void onDataUpdate(int id) {
        super.onDataUpdate(id);

        // Only the slot-24 conversion is guarded: a failure is swallowed, and the slot-23 command
        // update below still runs.
        try {
            if (id == 24) {
                this.source.setLastOutput(TextCodec.convert(this.getDataWatcher().getWatchableObjectString(24)));
            }
        } catch (Throwable ignored) {
            // an unparsable stored output is left as it is
        }

        if (id == 23) {
            this.source.setCommand(this.getDataWatcher().getWatchableObjectString(23));
        }
    }
}
