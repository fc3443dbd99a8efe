/*
 * Places block variants from an item stack and merges them into a second block. Item metadata
 * passes straight through as the variant. When the stack is used on a matching block of the same
 * variant from the open side, that block is replaced by the crop state carrying the same variant.
 * Otherwise the item tries the same merge in the neighbouring cell and then falls back to ordinary
 * placement. canPlaceBlockOnSide repeats the onItemUse checks, so the permission answer agrees
 * with what a click would do.
 */
package game;

import client.Property2;

import client.BlockState;
import client.Config;
import client.IntegerProperty;

public class SeedItem extends BlockBase2 {

    /**
     * Supplies the variant property, the variant for a stack and the display name, and is the
     * block that merges can start from.
     */
    private final BaseBlock3 block;
    /**
     * Its default state, with the variant copied in, replaces a matching block on a merge.
     */
    private final BaseBlock3 crop;

    public SeedItem(Config block, BaseBlock3 seedBlock, BaseBlock3 crop) {
        super(block);
        this.block = seedBlock;
        this.crop = crop;
        // With no durability and with subtypes on, damage acts only as the variant index, and
        // getMetadata returns it unchanged, so damage 3 places metadata 3.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int i) {
        return i;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return this.block.getUnlocalizedName(stack.getMetadata());
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 face, float hitX, float hitY, float hitZ) {
        // A stack with no items left can never place or merge.
        if (stack.stackSize == 0) {
            return false;
        } else if (!player.canPlayerEdit(pos.offset(face), face, stack)) {
            return false;
        } else {
            Object variant = this.block.getVariant(stack);
            BlockState iblockstate = world.getBlockState(pos);

            if (iblockstate.getBlock() == this.block) {
                Property2 property = this.block.getVariantProperty();
                Comparable comparable = iblockstate.getValue(property);
                BaseBlock3.ConnectionType connection = (BaseBlock3.ConnectionType) iblockstate.getValue(BaseBlock3.CONNECTION);
                // A merge needs a click on the top of a BOTTOM-connected block or the bottom of a
                // TOP-connected one, and the variant must match. The == comparison only matches
                // the identical object.
                if ((face == Direction3.UP && connection == BaseBlock3.ConnectionType.BOTTOM || face == Direction3.DOWN && connection == BaseBlock3.ConnectionType.TOP) && comparable == variant) {
                    BlockState iblockstate1 = this.crop.getDefaultState().withProperty(property, comparable);

                    // If an entity blocks the crop's box nothing changes, but true is still
                    // returned, so the click is consumed and no fallback runs.
                    if (world.checkNoEntityCollision(this.crop.getCollisionBoundingBox(world, pos, iblockstate1))) {
                        // The stack is only reduced if the world accepted the new state.
                        if (world.setBlockState(pos, iblockstate1, 3)) {
                            // The sound plays at the block centre, with volume moved halfway
                            // toward 1 (0.6 becomes 0.8) and pitch scaled to 0.8.
                            world.playSoundEffect((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), this.crop.stepSound.getPlaceSound(), (this.crop.stepSound.getVolume() + 1.0F) / 2.0F, this.crop.stepSound.getFrequency() * 0.8F);
                            --stack.stackSize;
                        }
                    }

                    return true;
                }
            }

            // tryPlace needs no particular connection at the neighbour. Only when it returns false
            // does the ordinary superclass placement run.
            return this.tryPlace(stack, world, pos.offset(face), variant) || super.onItemUse(stack, player, world, pos, face, hitX, hitY, hitZ);
        }
    }

    @Override
    public boolean canPlaceBlockOnSide(World worldIn, BlockPos3 pos, Direction3 side, Player2 player, ItemStack stack) {
        Property2 property = this.block.getVariantProperty();
        Object variant = this.block.getVariant(stack);
        BlockState iblockstate = worldIn.getBlockState(pos);

        if (iblockstate.getBlock() == this.block) {
            boolean flag = iblockstate.getValue(BaseBlock3.CONNECTION) == BaseBlock3.ConnectionType.TOP;

            // flag is true for TOP-connected blocks. This is the same open-side test that
            // onItemUse uses.
            if (side == Direction3.UP && !flag && variant == iblockstate.getValue(property) || side == Direction3.DOWN && flag && variant == iblockstate.getValue(property)) {
                return true;
            }
        }

        iblockstate = worldIn.getBlockState(pos.offset(side));
        // Any block of the same variant in the neighbouring cell allows placement, whatever its
        // connection.
        return iblockstate.getBlock() == this.block && variant == iblockstate.getValue(property) ? true : super.canPlaceBlockOnSide(worldIn, pos, side, player, stack);
    }

    // Turns a matching block at pos into the crop block if nothing is in the way
    private boolean tryPlace(ItemStack stack, World worldIn, BlockPos3 pos, Object variant) {
        BlockState iblockstate = worldIn.getBlockState(pos);

        if (iblockstate.getBlock() != this.block) {
            return false;
        } else {
            Comparable comparable = iblockstate.getValue(this.block.getVariantProperty());

            // Unlike onItemUse, no connection is checked here. A match returns true even if the
            // merge was blocked, which stops the caller's fallback.
            if (comparable == variant) {
                BlockState iblockstate1 = this.crop.getDefaultState().withProperty(this.block.getVariantProperty(), comparable);

                if (worldIn.checkNoEntityCollision(this.crop.getCollisionBoundingBox(worldIn, pos, iblockstate1))) {
                    if (worldIn.setBlockState(pos, iblockstate1, 3)) {
                        worldIn.playSoundEffect((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), this.crop.stepSound.getPlaceSound(), (this.crop.stepSound.getVolume() + 1.0F) / 2.0F, this.crop.stepSound.getFrequency() * 0.8F);
                        --stack.stackSize;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }
}
