/*
 * Stores at most one record per jukebox in an ItemStackTileEntity and mirrors whether one is
 * stored in the HAS_RECORD state, which is also the block's metadata bit. insertRecord fills the
 * tile entity and sets the flag. Activation and breaking go through dropRecord, which empties the
 * tile entity and spawns the record above the block. Tile-entity changes happen only when
 * world.isRemote is false, while activation clears the flag on both sides.
 */
package client;

import game.BaseBlock;
import game.BlockPos3;
import game.CreativeTabs;
import game.Direction3;
import game.Item4;
import game.ItemStack;
import game.ItemStackTileEntity;
import game.Material;
import game.Player2;
import game.TileEntity;
import game.World;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The jukebox (Blocks.JUKEBOX): holds one record (in its block entity, game/ItemStackTileEntity) while HAS_RECORD is
 * set; using it again ejects the record. Metadata: 1 = has a record.
 */
public class JukeboxBlock extends BaseBlock {
    /**
     * Kept in step with the tile entity's stack: insertRecord sets it to true, and an activation
     * sets it back to false.
     */
    public static final BooleanProperty HAS_RECORD = BooleanProperty.create("has_record");

    public JukeboxBlock() {
        super(Material.WOOD);
        // New jukeboxes start empty, which matches meta 0 in getStateFromMeta.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(HAS_RECORD, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // Only a filled jukebox reacts; returning false when it is empty leaves the click
        // unhandled here.
        if (((Boolean) state.getValue(HAS_RECORD)).booleanValue()) {
            this.dropRecord(world, pos, state);
            // Runs after dropRecord has read and cleared the stack. On the client dropRecord does
            // nothing, but the flag still clears and true is returned.
            world.setBlockState(pos, state.withProperty(HAS_RECORD, Boolean.FALSE), 2);
            return true;
        }
        return false;
    }

    /** Puts the record into the jukebox at pos (the record item calls this). */
    public void insertRecord(World world, BlockPos3 pos, BlockState state, ItemStack record) {
        if (world.isRemote) {
            return;
        }
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof ItemStackTileEntity) {
            ((ItemStackTileEntity) tile).setStack(new ItemStack(record.getItem(), 1, record.getMetadata()));
            world.setBlockState(pos, state.withProperty(HAS_RECORD, Boolean.TRUE), 2);
        }
    }

    /** Stops the music and throws the record out above the jukebox. */
    private void dropRecord(World world, BlockPos3 pos, BlockState state) {
        if (world.isRemote) {
            return;
        }
        TileEntity tile = world.getTileEntity(pos);
        if (!(tile instanceof ItemStackTileEntity)) {
            return;
        }
        ItemStackTileEntity jukebox = (ItemStackTileEntity) tile;
        ItemStack record = jukebox.getStack();
        if (record == null) {
            return;
        }
        world.playEvent(1005, pos, 0);
        // Clearing the slot before spawning means a later call, such as breakBlock after an
        // activation, finds null and drops nothing.
        jukebox.setStack(null);
        spawnAsEntity(world, pos.up(), record.copy());
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // Spawns the stored record before the base break handling runs.
        this.dropRecord(world, pos, state);
        super.breakBlock(world, pos, state);
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new ItemStackTileEntity();
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    /** The comparator reads which record is inside (1 for the first record, 12 for the last; 0 when empty). */
    @Override
    public int getComparatorInputOverride(World world, BlockPos3 pos) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof ItemStackTileEntity) {
            ItemStack record = ((ItemStackTileEntity) tile).getStack();
            if (record != null) {
                // Example: a record whose item id is the first record's id plus 3 gives 3 + 1 = 4;
                // an empty jukebox gives 0.
                return Item4.getIdFromItem(record.getItem()) + 1 - Item4.getIdFromItem(mod.Items.firstRecord);
            }
        }
        return 0;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Any positive meta counts as holding a record, so a round trip through getMetaFromState
        // turns every m > 0 into 1.
        return this.getDefaultState().withProperty(HAS_RECORD, Boolean.valueOf(meta > 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Boolean) state.getValue(HAS_RECORD)).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // HAS_RECORD has to be registered here for withProperty and getValue to work on this
        // block's states.
        return new BlockStateContainer(this, new Property2[] {HAS_RECORD});
    }
}
