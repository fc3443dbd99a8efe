package game;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import client.Container2;
import client.DirectionProperty;
import client.InventoryDropper;
import client.LivingEntity2;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The furnace (Blocks.furnace, and Blocks.litFurnace while it burns). It faces away from whoever placed it; a click
 * opens its window; broken, it drops its contents. The furnace tile entity (game/EntityTypeP1) switches the block
 * between the lit and the unlit one with {@link #setState(boolean, World, BlockPos3)}, keeping its facing and itself.
 */
public class FurnaceBlock extends BaseBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction3.CHOICES);
    /** Set while {@link #setState} swaps the block, so the swap does not drop the contents. */
    private static boolean keepInventory;
    private final boolean lit;

    public FurnaceBlock(boolean lit) {
        super(Material.ROCK);
        this.lit = lit;
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH));
    }

    public boolean isLit() {
        return this.lit;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Item4.getItemByConfig(Blocks.furnace);
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FACING, placer.getHorizontalFacing().getOpposite()), 2);
        if (stack.hasDisplayName()) {
            TileEntity tile = world.getTileEntity(pos);
            if (tile instanceof EntityTypeP1) {
                ((EntityTypeP1) tile).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof Container2) {
            player.displayGUIChest((Container2) tile);
        }
        return true;
    }

    /**
     * Puts the lit or the unlit furnace at pos, with the same facing and the same tile entity.
     */
    public static void setState(boolean lit, World world, BlockPos3 pos) {
        BlockState state = world.getBlockState(pos);
        TileEntity tile = world.getTileEntity(pos);
        Config block = lit ? Blocks.litFurnace : Blocks.furnace;
        keepInventory = true;
        try {
            world.setBlockState(pos, block.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
        } finally {
            keepInventory = false;
        }
        if (tile != null) {
            tile.validate();
            world.setTileEntity(pos, tile);
        }
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        if (!keepInventory) {
            TileEntity tile = world.getTileEntity(pos);
            if (tile instanceof Container2) {
                InventoryDropper.dropContents(world, pos, (Container2) tile);
                world.updateComparatorOutputLevel(pos, this);
            }
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new EntityTypeP1();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction3 facing = Direction3.getFront(meta);
        if (facing.getAxis() == Axis.Y) {
            facing = Direction3.NORTH;
        }
        return this.getDefaultState().withProperty(FACING, facing);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Direction3) state.getValue(FACING)).getIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING});
    }
}
