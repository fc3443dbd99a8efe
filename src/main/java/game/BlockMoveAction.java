/*
 * Item whose use puts the default state of Blocks.PLACED_BLOCK into the empty space above a
 * targeted WATER block with LEVEL 0, using up one item outside creative mode. Any failed check
 * returns the stack unchanged.
 */
package game;

import client.BlockState;
import Lorvilix.Blocks;
import client.Config;

public class BlockMoveAction extends VariantBlockItem {
    public BlockMoveAction(Config settings) {
        super(settings, false);
    }

    @Override
    public ItemStack useItem(ItemStack item, World world, Player2 player) {
        HitResult hitResult = this.getHitResult(world, player, true);
        if (hitResult == null) {
            return item;
        } else if (hitResult.type != HitType.BLOCK) {
            return item;
        }
        else {
            BlockPos3 pos = hitResult.getBlockPos();
            if (!world.isModifiable(player, pos)) {
                return item;
            }

            // Edit permission is checked at the hit position offset by the hit side, while
            // placement happens at pos.up(); the two are the same only when the top face was hit.
            if (!player.canPlayerEdit(pos.offset(hitResult.direction), hitResult.direction, item)) {
                return item;
            }

            BlockPos3 blockPos2 = pos.up();

            BlockState blockState = world.getBlockState(pos);
            // Only WATER material passes, and then only LEVEL 0, so a water block with level 3 is
            // rejected.
            if (blockState.getBlock().getMaterial() != Material.WATER)
                return item;

            int meta = (Integer) blockState.getValue(HeightBlock.LEVEL);
            if (meta != 0)
                return item;

            if (!world.isEmpty(blockPos2))
                return item;

            world.setBlockState(blockPos2, Blocks.PLACED_BLOCK.getDefaultState());
            // The same stack object is returned in both cases; only non-creative players lose one
            // item.
            if (!player.capabilities.isCreativeMode) {
                item.stackSize--;
            }

            player.addStat(CategoryTables.USE_STATS[Item4.getId(this)]);
            return item;
        }
    }

    @Override
    public int getMeta(ItemStack stack, int damage) {
        // The stack's metadata is turned into a PLACED_BLOCK state and back, and damage is
        // ignored.
        return Blocks.PLACED_BLOCK.getMetaFromState(Blocks.PLACED_BLOCK.getStateFromMeta(stack.getMetadata()));
    }
}
