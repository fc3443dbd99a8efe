/*
 * Acts as a dispenser behaviour that, when the block in front holds level 0 water or lava of a
 * HeightBlock, removes that block and turns one input item into the water or lava bucket item. Any
 * other block is handed to the superclass behaviour. The result either replaces an emptied stack
 * or goes into the dispenser's inventory, with the fallback dispensing it when that fails.
 */
package game;

import client.BlockSource;
import client.BlockState;
import mod.Items;
import client.Config;

public class HeightBlockDispenseBehavior extends AbstractDispenseBehavior {
    private final AbstractDispenseBehavior fallback = new AbstractDispenseBehavior();

    @Override
    public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        // The target is the neighbour on the side the dispenser faces, read from its block
        // metadata.
        BlockPos3 pos = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
        BlockState state = world.getBlockState(pos);
        Config block = state.getBlock();
        Material material = block.getMaterial();
        boolean hasWater = Material.WATER.equals(material);

        Item4 resultItem;
        if (hasWater && block instanceof HeightBlock
                && ((Integer) state.getValue(HeightBlock.LEVEL)) == 0) {
            resultItem = Items.WATER_BUCKET;
        } else {
            // Lava is taken only under the same HeightBlock and level 0 conditions as water.
            if (!Material.LAVA.equals(material) || !(block instanceof HeightBlock)
                    || ((Integer) state.getValue(HeightBlock.LEVEL)) != 0) {
                return super.dispenseStack(source, stack);
            }

            resultItem = Items.LAVA_BUCKET;
        }

        world.setBlockToAir(pos);

        stack.stackSize--;
        int added;
        // When the last item is used up, the stack itself becomes the result, so no free slot is
        // needed.
        if (stack.stackSize == 0) {
            stack.setItem(resultItem);
            stack.stackSize = 1;
        } else {
            added = ((DispenserBlockEntity) source.getBlockEntity()).addItemStack(new ItemStack(resultItem));
            // A negative return from addItemStack leads to the new item being dispensed through
            // the fallback behaviour.
            if (added < 0) {
                this.fallback.dispense(source, new ItemStack(resultItem));
            }
        }

        return stack;
    }
}
