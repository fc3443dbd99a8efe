/*
 * Output slot of a crafting grid that refuses inserted items, counts crafted items, and on pickup
 * awards achievements and consumes ingredients. The count builds up in takeStack and onCrafting,
 * then checkAchievements hands it to the stack's onCrafting and clears it; onTake runs that check
 * first, then reduces the grid using the recipe's leftovers.
 */
package game;

import client.PlantItem;

import Lorvilix.Blocks;
import client.Container2;
import client.FaceMatchRule;
import mod.Items;

public class ResultSlot extends Slot2
{
    private final CraftingInventory craftMatrix;
    private final Player2 player;
    private int amountCrafted;
    
    public ResultSlot(final Player2 entityplayer, final CraftingInventory iinventory, final Container2 iinventory1, final int i, final int j, final int k) {
        super(iinventory1, i, j, k);
        this.player = entityplayer;
        this.craftMatrix = iinventory;
    }
    
    @Override
    public boolean isItemValid(final ItemStack itemstack) {
        // Always false, so nothing can be placed into the result slot.
        return false;
    }
    
    @Override
    public ItemStack takeStack(final int i) {
        if (this.getHasStack()) {
            // Counts what the stack can actually give: asking for 64 from a stack of 4 adds 4.
            this.amountCrafted += Math.min(i, this.getStack().stackSize);
        }
        return super.takeStack(i);
    }
    
    @Override
    protected void onCrafting(final ItemStack itemstack, final int i) {
        this.amountCrafted += i;
        this.checkAchievements(itemstack);
    }
    
    protected void checkAchievements(final ItemStack itemstack) {
        if (this.amountCrafted > 0) {
            itemstack.onCrafting(this.player.world, this.player, this.amountCrafted);
        }
        // Cleared even when nothing was counted, so the next craft starts from zero.
        this.amountCrafted = 0;
        final Item4 i = itemstack.getItem();
        if (i == Item4.getItemFromBlock(Blocks.CRAFTING_TABLE)) {
            this.player.triggerAchievement(Effects.BUILD_WORKBENCH);
        }
        if (i instanceof FaceMatchRule) {
            this.player.triggerAchievement(Effects.BUILD_PICKAXE);
        }
        if (i == Item4.getItemFromBlock(Blocks.FURNACE)) {
            this.player.triggerAchievement(Effects.BUILD_FURNACE);
        }
        if (i instanceof PlantItem) {
            this.player.triggerAchievement(Effects.BUILD_HOE);
        }
        if (i == Items.BREAD) {
            this.player.triggerAchievement(Effects.MAKE_BREAD);
        }
        if (i == Items.CAKE) {
            this.player.triggerAchievement(Effects.BAKE_CAKE);
        }
        // Only pickaxes of a non-wood material qualify.
        if (i instanceof FaceMatchRule && ((FaceMatchRule)itemstack.getItem()).getToolMaterial() != Item4.ToolMaterial.WOOD) {
            this.player.triggerAchievement(Effects.BUILD_BETTER_PICKAXE);
        }
        if (i instanceof SwordItem) {
            this.player.triggerAchievement(Effects.BUILD_SWORD);
        }
        if (i == Item4.getItemFromBlock(Blocks.ENCHANTING_TABLE)) {
            this.player.triggerAchievement(Effects.ENCHANTMENTS);
        }
        if (i == Item4.getItemFromBlock(Blocks.BOOKSHELF)) {
            this.player.triggerAchievement(Effects.BOOKCASE);
        }
        // Only metadata 1 of the golden apple counts.
        if (i == Items.GOLDEN_APPLE && itemstack.getMetadata() == 1) {
            this.player.triggerAchievement(Effects.OVERPOWERED);
        }
    }
    
    @Override
    public void onTake(final Player2 entityhuman, final ItemStack itemstack) {
        this.checkAchievements(itemstack);
        // The leftovers array lines up slot by slot with the grid, and its length bounds the loop.
        final ItemStack[] aitemstack = CraftingManager.getInstance().getRemainingItems(this.craftMatrix, entityhuman.world);
        for (int j = 0; j < aitemstack.length; ++j) {
            final ItemStack itemstack2 = this.craftMatrix.getStackInSlot(j);
            final ItemStack itemstack3 = aitemstack[j];
            // Each occupied grid slot loses one item per take, before leftovers are placed.
            if (itemstack2 != null) {
                this.craftMatrix.decrStackSize(j, 1);
            }
            // leftovers go back into the grid, else into the player's inventory or onto the ground
            if (itemstack3 != null) {
                // The decrement above may empty the slot, as with a stack of 1, letting its
                // leftover go straight back there.
                if (this.craftMatrix.getStackInSlot(j) == null) {
                    this.craftMatrix.setInventorySlotContents(j, itemstack3);
                } else if (!this.player.inventory.addItemStackToInventory(itemstack3)) {
                    this.player.dropPlayerItem(itemstack3, false);
                }
            }
        }
    }
}
