/*
 * An item that spawns an entity of its stored type on a block that passes
 * BlockPowerable.isPowerable, then uses up one item. The constructor limits the stack to one and
 * registers a shared dispense behavior for the item. In onItemUse, only a non-remote world creates
 * the entity, but both sides shrink the stack once the block check passes.
 */
package game;

import client.BlockPowerable;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;
import client.ItemEntity;
import client.EntityType;
import client.Block;

public class DispenseBehavior2 extends Item4
{
    /**
     * One DefaultDispenseBehavior instance, shared by every DispenseBehavior2 and registered for
     * each in its constructor.
     */
    private static final DispenseBehavior DISPENSE_BEHAVIOR = new DefaultDispenseBehavior();
    final EntityType entityType;

    public DispenseBehavior2(EntityType type)
    {
        this.maxStackSize = 1;
        this.entityType = type;
        this.setCreativeTab(CreativeTabs.STONE);
        DispenserUtil.BEHAVIORS.register(this, DISPENSE_BEHAVIOR);
    }

    /**
     * Spawns the entity on a matching block and uses up one item of the stack.
     */
    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World worldIn, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ)
    {
        BlockState BlockState = worldIn.getBlockState(pos);
        if (!BlockPowerable.isPowerable(BlockState))
        {
            return false;
        }
        else if (!worldIn.isRemote)
        {
            Block block;
            // A block that passes isPowerable but is not a BlockPowerable has no shape property to
            // read, so it counts as FLAT.
            if (!(BlockState.getBlock() instanceof BlockPowerable))
            {
                block = Block.FLAT;
            }
            else
            {
                block = (Block) BlockState.getValue(((BlockPowerable) BlockState.getBlock()).getShapeProperty());
            }

            double d0 = 0.0D;

            // A sloped shape lifts the spawn by half a block. For example, pos y 64 spawns at
            // 64.5625 when sloped and at 64.0625 when flat, centred on the block in x and z.
            if (block.isSloped())
            {
                d0 = 0.5D;
            }

            ItemEntity entityitem = ItemEntity.create(worldIn, (double) pos.getX() + 0.5D, (double) pos.getY() + 0.0625D + d0, (double) pos.getZ() + 0.5D, this.entityType);
            boolean flag = stack.hasDisplayName();

            if(flag) {
                entityitem.setCustomName(stack.getDisplayName());
            }
            worldIn.spawnEntity(entityitem);
        }

        // This also runs when worldIn.isRemote is true, so the client's stack count matches the
        // server's.
        --stack.stackSize;
        return true;
    }
}
