package game;

import client.BlockState;
import client.CompoundTag;
import client.Config;
import client.Entity;

/**
 * The item of a block: using it places its block against the clicked face.
 */
public class BlockBase2 extends Item4 {
    /** Key of the stack's tag that holds the data of the placed block entity. */
    private static final String BLOCK_ENTITY_TAG = "";
    protected final Config block;

    public BlockBase2(Config block) {
        this.block = block;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
        // A replaceable block is built into its own place. Any other block takes the new one on
        // its clicked side.
        Config target = world.getBlockState(pos).getBlock();
        if (!target.isReplaceable(world, pos)) {
            pos = pos.offset(side);
        }
        // The empty-stack and edit checks use the position after that shift.
        if (stack.stackSize == 0) {
            return false;
        } else if (!player.canPlayerEdit(pos, side, stack)) {
            return false;
        } else if (world.canBlockBePlaced(this.block, pos, false, side, (Entity) null, stack)) {
            // Maps the stack's metadata to the block's metadata.
            int meta = this.getMetadata(stack.getMetadata());
            BlockState state = this.block.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, player);
            if (world.setBlockState(pos, state, 3)) {
                // The state is read again because placing may have left a different block. The tag
                // and the placed-by hook apply only while this block is still there.
                state = world.getBlockState(pos);
                if (state.getBlock() == this.block) {
                    setTileEntityNbt(world, pos, stack);
                    this.block.onBlockPlacedBy(world, pos, state, player, stack);
                }
                // The sound plays at the block's centre. Its volume lies halfway between the step
                // volume and 1 (0.6 gives 0.8), at 0.8 of the step frequency.
                world.playSoundEffect((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F),
                        this.block.stepSound.getPlaceSound(), (this.block.stepSound.getVolume() + 1.0F) / 2.0F, this.block.stepSound.getFrequency() * 0.8F);
                // An item is used up only when the block was really set. The method still returns
                // true when setting fails.
                --stack.stackSize;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the stack's block-entity tag onto the block entity just placed at pos; true when one was copied.
     */
    public static boolean setTileEntityNbt(World world, BlockPos3 pos, ItemStack stack) {
        // Nothing is copied without a tag holding the key, or without a block entity at pos.
        if (stack.hasTagCompound() && stack.getTagCompound().hasType(BLOCK_ENTITY_TAG, 10)) {
            TileEntity tileEntity = world.getTileEntity(pos);
            if (tileEntity != null) {
                CompoundTag current = new CompoundTag();
                tileEntity.save(current);
                // The copy taken before the merge lets an unchanged tag skip the load and the
                // dirty mark. In that case false is returned.
                CompoundTag before = (CompoundTag) current.copy();
                current.merge(stack.getTagCompound().getCompound(BLOCK_ENTITY_TAG));
                if (!current.equals(before)) {
                    tileEntity.load(current);
                    tileEntity.markDirty();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return this.block.getUnlocalizedName();
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return this.block.getCreativeTabToDisplayOn();
    }

    @Override
    public void getSubItems(Item4 item, CreativeTabs tab, java.util.List list) {
        this.block.getSubBlocks(item, tab, list);
    }

    public String getBaseName() {
        return this.block.getUnlocalizedName();
    }

    public Config getBlock() {
        return this.block;
    }

    public static boolean onItemPlace(World world, BlockPos3 pos, ItemStack stack) {
        return setTileEntityNbt(world, pos, stack);
    }

    /**
     * Whether this item's block can be placed against the given side of the block at pos: into the block when it can
     * be replaced, else next to it.
     */
    public boolean canPlaceBlockOnSide(World world, BlockPos3 pos, Direction3 side, Player2 player, ItemStack stack) {
        // Shifts the same way as onItemUse, so the check looks at the position the block would
        // really take.
        if (!world.getBlockState(pos).getBlock().isReplaceable(world, pos)) {
            pos = pos.offset(side);
        }
        return this.block.canPlaceBlockAt(world, pos);
    }
}
