/*
 * Defines a held item that, while its holder rides a PolarBearLikeEntity under player control,
 * spends 7 durability per use to boost the mount. If that damage empties the stack, it becomes a
 * fishing rod carrying the same tag; every other path records the item's use stat and returns the
 * stack.
 */
package client;

import game.CraftingManager;
import game.CreativeTabs;
import game.Item4;
import mod.Items;
import game.Player2;
import game.ItemStack;
import game.World;
import game.PolarBearLikeEntity;

public class BearFoodItem extends Item4 {
    public BearFoodItem() {
        setCreativeTab(CreativeTabs.STONE);
        setMaxStackSize(1);
        // With 25 durability and 7 per boost, an undamaged item allows three boosts: damage goes
        // 0, 7, 14, 21, and at 21 only 4 remains, so the check below fails.
        setMaxDamage(25);
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public boolean rotatesWhenHeld() {
        return true;
    }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player) {
        ItemStack output = stack;
        if (player.isRiding()) {
            if (player.ridingEntity instanceof PolarBearLikeEntity) {
                PolarBearLikeEntity polarbear = (PolarBearLikeEntity) player.ridingEntity;
                if (polarbear.getRideController().isControlledByPlayer()) {
                    if (stack.getMaxDamage() - stack.getItemDamage() >= 7) {
                        polarbear.getRideController().boost();
                        stack.damageItem(7, player);
                        // a used-up item leaves its replacement behind
                        if (stack.stackSize == 0) {
                            output = new ItemStack(Items.FISHING_ROD);
                            output.setTagCompound(stack.getTagCompound());
                            // Returning here skips the use stat below.
                            return output;
                        }
                    }
                }
                player.triggerStat(CraftingManager.USE_STATS[Item4.getIdFromItem(this)]);
            } else {
                player.triggerStat(CraftingManager.USE_STATS[Item4.getIdFromItem(this)]);
            }

        } else {
            player.triggerStat(CraftingManager.USE_STATS[Item4.getIdFromItem(this)]);
        }


        return output;
    }
}
