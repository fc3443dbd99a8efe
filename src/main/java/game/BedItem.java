package game;

import client.BlockState;
import client.Config;
import mod.Items;
import Lorvilix.Blocks;

/**
 * The bed item: used on the top of a block it lays a bed there, the foot on the clicked spot and the head one step
 * further the way the player looks, when both spots are free and stand on solid ground.
 */
public class BedItem extends Item4 {
    public BedItem() {
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
        // The client reports success without placing anything, and the server places the bed.
        if (world.isRemote) {
            return true;
        }
        // Only a click on a block's top face places a bed.
        if (side != Direction3.UP) {
            return false;
        }
        Config bed = Blocks.BED;
        // If the clicked block is replaceable, the foot takes its place. Otherwise the foot goes
        // one block above it.
        if (!world.getBlockState(pos).getBlock().isReplaceable(world, pos)) {
            pos = pos.up();
        }
        // The head lies one step the way the player faces, so the foot is the half nearest the
        // player.
        Direction3 facing = player.getHorizontalFacing();
        BlockPos3 head = pos.offset(facing);
        if (!player.canPlayerEdit(pos, side, stack) || !player.canPlayerEdit(head, side, stack)) {
            return false;
        }
        boolean footFree = world.getBlockState(pos).getBlock().isReplaceable(world, pos);
        boolean headFree = world.getBlockState(head).getBlock().isReplaceable(world, head);
        if (!footFree || !headFree || !World.doesBlockHaveSolidTopSurface(world, pos.down())
                || !World.doesBlockHaveSolidTopSurface(world, head.down())) {
            return false;
        }
        BlockState foot = bed.getDefaultState().withProperty(BedBlock.OCCUPIED, Boolean.FALSE)
                .withProperty(BedBlock.FACING, facing).withProperty(BedBlock.PART, BedBlock.Part.FOOT);
        // The head is placed only when the foot was set, with the same facing and occupied state.
        if (world.setBlockState(pos, foot, 3)) {
            world.setBlockState(head, foot.withProperty(BedBlock.PART, BedBlock.Part.HEAD), 3);
        }
        --stack.stackSize;
        return true;
    }
}
