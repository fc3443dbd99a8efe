package client;

import game.CraftingManager;
import game.DefaultListener;
import game.MapItem;
import game.ResultSlot;
import game.Slot2;
import game.Player2;
import game.ItemStack;
import game.PlayerInventory;
import game.Container;
import game.CraftingInventory;

public class PlayerContainer extends Container {
    public CraftingInventory craftMatrix;
    public Container2 craftResult;
    public boolean flag;
    private final Player2 player;

    public PlayerContainer(PlayerInventory inventoryplayer, boolean flag, Player2 player2) {
        this.craftMatrix = new CraftingInventory(this, 2, 2);
        this.craftResult = new DefaultListener();
        this.flag = flag;
        this.player = player2;
        addSlot(new ResultSlot(inventoryplayer.player, this.craftMatrix, this.craftResult, 0, 144, 36));
        // 2x2 crafting grid
        for (int i = 0; i < 2; i++) {
            for (int i2 = 0; i2 < 2; i2++) {
                addSlot(new Slot2(this.craftMatrix, i2 + i * 2, 88 + (i2 * 18), 26 + (i * 18)));
            }
        }
        for (int i3 = 0; i3 < 4; i3++) {
            addSlot(new TreeBlockMatcher(this, inventoryplayer, inventoryplayer.getSizeInventory() - 1 - i3, 8,
                    8 + (i3 * 18), i3));
        }
        for (int i4 = 0; i4 < 3; i4++) {
            for (int i5 = 0; i5 < 9; i5++) {
                addSlot(new Slot2(inventoryplayer, i5 + ((i4 + 1) * 9), 8 + (i5 * 18), 84 + (i4 * 18)));
            }
        }
        for (int i6 = 0; i6 < 9; i6++) {
            addSlot(new Slot2(inventoryplayer, i6, 8 + (i6 * 18), 142));
        }
        onCraftMatrixChanged(this.craftMatrix);
    }

    @Override
    public void onCraftMatrixChanged(Container2 iinventory) {
        this.craftResult.setInventorySlotContents(0,
                CraftingManager.getInstance().findMatchingRecipe(this.craftMatrix, this.player.world));
    }

    @Override
    public void onContainerClosed(Player2 entityplayer) {
        super.onContainerClosed(entityplayer);
        for (int i = 0; i < 4; i++) {
            ItemStack itemstack = this.craftMatrix.removeStackFromSlot(i);
            if (itemstack != null) {
                entityplayer.dropItem(itemstack, false);
            }
        }
        this.craftResult.setInventorySlotContents(0, null);
    }

    @Override
    public boolean canInteractWith(Player2 entityplayer) {
        return true;
    }

    @Override
    public ItemStack transferStackInSlot(Player2 entityplayer, int i) {
        ItemStack itemstack = null;
        Slot2 slot = (Slot2) this.inventorySlots.get(i);
        if (!(slot == null || !slot.getHasStack())) {
            ItemStack itemstack2 = slot.getStack();
            itemstack = itemstack2.copy();
            if (i == 0) {
                if (!mergeItemStack(itemstack2, 9, 45, true)) {
                    return null;
                }
                slot.onSlotChange(itemstack2, itemstack);
            } else if (i >= 1 && i < 5) {
                if (!mergeItemStack(itemstack2, 9, 45, false)) {
                    return null;
                }
            } else if (i >= 5 && i < 9) {
                if (!mergeItemStack(itemstack2, 9, 45, false)) {
                    return null;
                }
            } else if (itemstack.getItem() instanceof MapItem
                    && !((Slot2) this.inventorySlots.get(5 + ((MapItem) itemstack.getItem()).damage)).getHasStack()) {
                int armorSlot = 5 + ((MapItem) itemstack.getItem()).damage;
                if (!mergeItemStack(itemstack2, armorSlot, armorSlot + 1, false)) {
                    return null;
                }
            } else if (i >= 9 && i < 36) {
                if (!mergeItemStack(itemstack2, 36, 45, false)) {
                    return null;
                }
            } else if (i >= 36 && i < 45) {
                if (!mergeItemStack(itemstack2, 9, 36, false)) {
                    return null;
                }
            } else if (!mergeItemStack(itemstack2, 9, 45, false)) {
                return null;
            }
            if (itemstack2.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
            if (itemstack2.stackSize == itemstack.stackSize) {
                return null;
            }
            slot.onPickupFromSlot(entityplayer, itemstack2);
        }
        return itemstack;
    }

    @Override
    public boolean canMergeSlot(ItemStack itemstack, Slot2 slot) {
        return slot.container != this.craftResult && super.canMergeSlot(itemstack, slot);
    }
}
