package game;

import java.util.List;

import client.BlockState;
import client.Config;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * A carpet: a thin layer on top of a block, in the sixteen dye colours (the metadata is the colour); it falls off
 * when nothing is under it.
 */
public class CarpetBlock extends Config {
    public static final PropertyKey COLOR = PropertyKey.create("color", DyeColor.class);

    public CarpetBlock() {
        super(Material.material18);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
        this.setCreativeTab(CreativeTabs.COLORED_BLOCKS);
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
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        return super.canPlaceBlockAt(world, pos) && this.canBlockStay(world, pos);
    }

    @Override
    public boolean canBlockStay(World world, BlockPos3 pos) {
        return !world.isAir(pos.down());
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        if (!this.canBlockStay(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (DyeColor color : DyeColor.values()) {
            list.add(new ItemStack(item, 1, color.getMetadata()));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {COLOR});
    }
}
