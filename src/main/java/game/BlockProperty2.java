/*
 * Packs the end portal frame's two properties into metadata, FACING as a horizontal index and
 * ACTIVE as the eye bit. It orients the frame toward its placer when placed and gives it a shape
 * lower than a full block.
 */
package game;

import java.util.Random;

import client.BlockState;
import client.BooleanProperty;
import client.DirectionProperty;
import client.LivingEntity2;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The end portal frame (Blocks.endPortalFrame; the ender eye names it BlockProperty2): unbreakable, facing the way
 * its placer looked back along, and ACTIVE once an eye of ender sits in it. Metadata: facing in bits 0-1, the eye in
 * bit 2. It drops nothing.
 */
public class BlockProperty2 extends client.Config {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Plane.HORIZONTAL);
    public static final BooleanProperty ACTIVE = BooleanProperty.create("eye");

    public BlockProperty2() {
        super(Material.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(ACTIVE, Boolean.FALSE));
        // The bounds reach 0.8125 of a block in height, and isOpaqueCube returns false to match.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return null;
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Ignores the clicked face, the hit point and the item meta; a placer looking north leaves
        // a frame facing south, always without an eye.
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing().getOpposite()).withProperty(ACTIVE, Boolean.FALSE);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 2 holds the eye and bits 0 to 1 the horizontal index, so meta 6 gives an eye and
        // index 2; bits above 2 are ignored.
        return this.getDefaultState().withProperty(ACTIVE, Boolean.valueOf((meta & 4) != 0))
                .withProperty(FACING, Direction3.byHorizontalIndex(meta & 3));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        if (((Boolean) state.getValue(ACTIVE)).booleanValue()) {
            // Adds 4 for an eye, the same bit that getStateFromMeta masks out.
            meta |= 4;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, ACTIVE});
    }
}
