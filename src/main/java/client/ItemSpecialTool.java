/*
 * Defines a single-stack tool item that loses durability and gains speed depending on the block.
 * Leaves, web, tall grass, vine, tripwire and wool each cost one durability point when broken.
 * Other blocks follow the parent item's rules.
 */
package client;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.ItemStack;
import game.World;

public class ItemSpecialTool extends Item4 {
    public ItemSpecialTool() {
        setMaxStackSize(1);
        // Each qualifying break in onBlockDestroyed spends one of these 238 points.
        setMaxDamage(238);
        setCreativeTab(CreativeTabs.GLASS);
    }

    @Override
    public boolean onBlockDestroyed(final ItemStack itemstack, final World world, final Config block, final BlockPos3 blockPos, final LivingEntity2 livingentity) {
        if (block.getMaterial() == Material.LEAVES || block == Blocks.WEB || block == Blocks.TALL_GRASS || block == Blocks.VINE || block == Blocks.TRIPWIRE || block == Blocks.WOOL) {
            itemstack.damageItem(1, livingentity);
            return true;
        }

        return super.onBlockDestroyed(itemstack, world, block, blockPos, livingentity);
    }

    @Override
    public boolean canHarvestBlock(final Config block) {
        // Only these three blocks count as harvestable, and they are matched by reference
        // identity, not by material.
        return (block == Blocks.WEB || block == Blocks.REDSTONE_WIRE || block == Blocks.TRIPWIRE);
    }

    @Override
    public float getDestroySpeed(final ItemStack itemStack, final Config block) {
        if (block == Blocks.WEB || block.getMaterial() == Material.LEAVES)
            return 15F;

        return (block == Blocks.WOOL ? 5F : super.getDestroySpeed(itemStack, block));
    }

}
