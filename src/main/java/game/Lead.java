package game;

import client.AnimalInventory;
import client.ChatMessage2;
import client.CompoundTag;
import client.NbtList;

/**
 * A player's ender chest contents (game/BrambleBlock opens it): 27 slots that every ender chest shows to that player,
 * saved with the player. While open it is bound to the ender chest it was opened at, whose lid opens and closes with it.
 */
public class Lead extends AnimalInventory {
    private EnderChestTileEntity chest;

    public Lead() {
        super(new ChatMessage2(""), 27);
    }

    /** The ender chest the contents are being opened at. */
    public void bindTo(EnderChestTileEntity chest) {
        this.chest = chest;
    }

    /** Reads the slots from a list of stacks tagged with their slot. */
    public void loadFromList(NbtList list) {
        // Slots missing from the list end up empty instead of keeping earlier stacks.
        this.clear();
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.getCompound(i);
            // The mask reads the byte as unsigned (0 to 255); slots at or past 27 are skipped.
            int slot = tag.getByte("Slot") & 255;
            if (slot < this.getSize()) {
                this.setStack(slot, ItemStack.loadItemStackFromNBT(tag));
            }
        }
    }

    /** The slots as a list of stacks tagged with their slot. */
    public NbtList saveToList() {
        return PlainInventory.saveStacks(this.stacks);
    }

    @Override
    public boolean canPlayerUse(Player2 player) {
        // Unbound, only the base check applies; bound, the chest must also allow the player.
        return (this.chest == null || this.chest.canBeUsed(player)) && super.canPlayerUse(player);
    }

    @Override
    public void onOpen(Player2 player) {
        if (this.chest != null) {
            this.chest.openChest();
        }
        super.onOpen(player);
    }

    @Override
    public void onClose(Player2 player) {
        if (this.chest != null) {
            this.chest.closeChest();
        }
        super.onClose(player);
        // Dropped on close, so until bound again neither the check nor the lid involve this chest.
        this.chest = null;
    }
}
