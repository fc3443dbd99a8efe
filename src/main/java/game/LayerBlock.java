/*
 * Thin, single-layer block whose state carries one DyeColor property, defaulting to white. Its
 * bounds stay at one sixteenth of a block high in every bounds callback. Placement needs a non-air
 * block below. A neighbour change that removes that support drops the block as an item and clears
 * it to air. The colour's metadata is used both to save the state and as the damage of the dropped
 * item, so a dropped block keeps its colour.
 */
package game;

import java.util.List;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class LayerBlock extends Config {
    public static final PropertyKey LAYERS;




    public LayerBlock() {
        super(Material.LAYER);
        // The property is typed to DyeColor, so the default state is white even though the key is
        // named for layers.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(LAYERS,
                DyeColor.WHITE));
        // 0.0625 is 1/16, the same height that setLayerHeight sets on the next calls.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.GRASS);
        this.setLayerHeight(0);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        this.setLayerHeight(0);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, BlockPos3 pos) {
        this.setLayerHeight(0);
    }

    // The height is always one sixteenth, whatever value is passed.
    protected void setLayerHeight(int layers) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)(1 * (1 + 0)) / 16.0F, 1.0F);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // Both checks must pass: the parent's placement rule, and a non-air block directly below.
        return super.canPlaceBlockAt(world, pos) && this.canStay(world, pos);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config block) {
        this.checkAndDrop(world, pos, state);
    }

    /**
     * Dropping comes before clearing the position, so the item is made from the state that was
     * there. The boolean result is not read by onNeighborBlockChange.
     */
    private boolean checkAndDrop(World world, BlockPos3 pos, BlockState state) {
        if (!this.canStay(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        } else {
            return true;
        }
    }

    private boolean canStay(World world, BlockPos3 pos) {
        // Only air below counts as missing support; any other block below, whatever its shape,
        // lets the block stay.
        return !world.isAirBlock(pos.down());
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess blockAccess, BlockPos3 pos, Direction3 side) {
        // The top face is always drawn; every other side falls back to the parent's rule.
        return side == Direction3.UP || super.shouldSideBeRendered(blockAccess, pos, side);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((DyeColor)state.getValue(LAYERS)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        // Metadata 0 to 15 give one item stack per colour, matching the values getStateFromMeta
        // turns back into colours through DyeColor.byMetadata.
        for(int i = 0; i < 16; ++i) {
            list.add(new ItemStack(item, 1, i));
        }

    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(LAYERS,
                DyeColor.byMetadata(meta));
    }

    @Override
    public int damageDropped(BlockState state) {
        // Same value as getMetaFromState, so the dropped item's damage records the colour.
        return ((DyeColor)state.getValue(LAYERS)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[]{LAYERS});
    }

    static {
        // XOR-decodes the property name
        char[] MasterKey = "".toCharArray();
        for (int i = 0; i < MasterKey.length; i++) {
            // The five XOR values repeat in turn by index modulo five.
            MasterKey[i] = (char) (MasterKey[i] ^ (i % 5 == 0 ? 9 : (i % 5) == 1 ? 24 : (i % 5) == 2 ? 2 : (i % 5) == 3 ? 92 : 32));
        }
        LAYERS = PropertyKey.create(new String(MasterKey).intern(),
                DyeColor.class);
    }
}
