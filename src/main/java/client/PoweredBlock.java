/*
 * Defines a block with a hopper tile entity whose state carries a facing and a POWERED flag; in
 * mode 0 the flag is true while the block receives no redstone power. Placement sets the facing
 * from the clicked side, and both onBlockAdded and neighbor changes call updatePowered to keep the
 * flag matched to the world. Metadata keeps the facing in bits 0 to 2 and marks POWERED false with
 * 0x8, and getMetaFromState and getStateFromMeta round-trip through getFacing and isPowered.
 * Right-clicking opens the tile entity's inventory, breaking drops its contents, and comparators
 * read a signal from it.
 */
package client;

import java.util.List;
import game.BaseBlock;
import game.BlockAccess;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Material;
import game.TileEntity;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.BoundingBox;
import game.World;
import game.Container;
import game.HopperTileEntity;

public class PoweredBlock extends BaseBlock
{
    /**
     * Set once by the static initializer; getMetaFromState stores its index in bits 0 to 2.
     */
    public static final DirectionProperty FACING;
    /**
     * The default and placed states both start it as true, and updatePowered later writes the
     * negated power check into it.
     */
    public static final BooleanProperty POWERED;
    
    public PoweredBlock()
    {
        super(Material.STANDARD);
        // The block starts facing north with POWERED true, and onBlockAdded corrects the flag
        // right away.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(PoweredBlock.FACING, Direction3.NORTH).withProperty(PoweredBlock.POWERED, true));
        this.setCreativeTab(CreativeTabs.WATER);
        this.setBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    /**
     * Resets the bounds to a full block
     */
    @Override
    public void setBlockBoundsBasedOnState(final BlockAccess worldIn, final BlockPos3 pos) {
        // The bounds stay the full cube whatever the state or position.
        this.setBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    /**
     * Adds a lower box and four thin walls as collision boxes
     */
    @Override
    public void addCollisionBoxesToList(final World worldIn, final BlockPos3 pos, final BlockState state, final BoundingBox mask, final List list, final Entity collidingEntity) {
        // Each setBounds is followed by a super call, so five boxes are added in turn: a floor
        // slab 0.625 high, then four full-height walls 0.125 thick at x = 0, z = 0, x = 0.875 and
        // z = 0.875.
        this.setBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.625f, 1.0f);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        final float f = 0.125f;
        this.setBounds(0.0f, 0.0f, 0.0f, f, 1.0f, 1.0f);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        this.setBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, f);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        this.setBounds(1.0f - f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        this.setBounds(0.0f, 0.0f, 1.0f - f, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        // Restoring the full cube keeps the last wall's bounds from staying on the block after
        // collision handling.
        this.setBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    /**
     * Faces away from the clicked side; a placement facing up faces north instead
     */
    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos3 pos, final Direction3 side, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity2 placer) {
        // Example: clicking the bottom face of a block above (side DOWN) gives UP, which mode 0
        // turns into NORTH; clicking a block's east face gives WEST.
        Direction3 Direction2 = side.getOpposite();
        if (Config.mode == 0 && Direction2 == Direction3.UP) {
            Direction2 = Direction3.NORTH;
        }
        return this.getDefaultState().withProperty(PoweredBlock.FACING, Direction2).withProperty(PoweredBlock.POWERED, true);
    }
    
    @Override
    public TileEntity createNewTileEntity(final World worldIn, final int meta) {
        // onBlockActivated, onBlockPlacedBy and breakBlock all look for this HopperTileEntity.
        return new HopperTileEntity();
    }
    
    /**
     * Copies the stack's display name to the tile entity
     */
    @Override
    public void onBlockPlacedBy(final World worldIn, final BlockPos3 pos, final BlockState state, final LivingEntity2 placer, final ItemStack stack) {
        super.onBlockPlacedBy(worldIn, pos, state, placer, stack);
        // Only a stack with a display name changes the tile entity; any other stack leaves its
        // name unset.
        if (stack.hasDisplayName()) {
            final TileEntity tileentity = worldIn.getTileEntity(pos);
            if (Config.mode != 0 || tileentity instanceof HopperTileEntity) {
                ((HopperTileEntity)tileentity).setCustomName(stack.getDisplayName());
            }
        }
    }
    
    @Override
    public void onBlockAdded(final World worldIn, final BlockPos3 pos, final BlockState state) {
        // The power check runs at once, so a block placed next to a powered source starts with
        // POWERED false.
        this.updatePowered(worldIn, pos, state);
    }
    
    /**
     * Called by RightClicking on the block, opens the inventory of the tile entity
     */
    @Override
    public boolean onBlockActivated(final World worldIn, final BlockPos3 pos, final BlockState state, final Player2 playerIn, final Direction3 side, final float hitX, final float hitY, final float hitZ) {
        // On the remote side the click counts as handled without opening anything; the inventory
        // opens only where isRemote is false.
        if (Config.mode == 0 && worldIn.isRemote) {
            return true;
        }
        final TileEntity tileentity = worldIn.getTileEntity(pos);
        boolean flag = tileentity instanceof HopperTileEntity;
        if (Config.mode == 0) {
            if (flag) {
                playerIn.displayInventory((HopperTileEntity)tileentity);
            }
            // In mode 0 the click is reported as handled even when no hopper tile entity is found.
            flag = true;
        }
        return flag;
    }
    
    /**
     * Called After a neighboring block was updated
     * @param fromBlock The block that changed
     */
    @Override
    public void onNeighborBlockChange(final World worldIn, final BlockPos3 pos, final BlockState state, final Config fromBlock) {
        this.updatePowered(worldIn, pos, state);
    }
    
    /**
     * Sets POWERED while the block receives no redstone power
     */
    private void updatePowered(final World worldIn, final BlockPos3 pos, final BlockState state) {
        // Example: with power present, isBlockPowered gives true, and mode 0 stores false in
        // POWERED.
        boolean flag = worldIn.isBlockPowered(pos);
        if (Config.mode == 0) {
            flag = !flag;
        }
        // setBlockState runs only when the computed flag differs from the stored one, so repeated
        // neighbor updates without a power change write nothing.
        if (Config.mode == 0 && flag != (boolean)state.getValue(PoweredBlock.POWERED)) {
            worldIn.setBlockState(pos, state.withProperty(PoweredBlock.POWERED, flag), 4);
        }
    }
    
    /**
     * Drops the contents of the tile entity when the block is broken
     */
    @Override
    public void breakBlock(final World worldIn, final BlockPos3 pos, final BlockState state) {
        final TileEntity tileentity = worldIn.getTileEntity(pos);
        // The contents are dropped and the neighbors updated before super.breakBlock runs, while
        // the tile entity is still read from the world.
        if (Config.mode == 0 && tileentity instanceof HopperTileEntity) {
            InventoryDropper.dropInventoryItems(worldIn, pos, (HopperTileEntity)tileentity);
            worldIn.updateNeighbors(pos, this);
        }
        // Outside mode 0, super.breakBlock is skipped entirely.
        if (Config.mode != 0) {
            return;
        }
        super.breakBlock(worldIn, pos, state);
    }
    
    /**
     * The render type of this block
     */
    @Override
    public int getRenderType() {
        return 3;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    /**
     * Check this block can be placed onto the side of on another block
     */
    @Override
    public boolean canPlaceBlockOnSide(final BlockAccess worldIn, final BlockPos3 pos, final Direction3 side) {
        // Any side of any block is accepted.
        return true;
    }
    
    /**
     * The lower three bits of the metadata hold the facing
     */
    public static Direction3 getFacing(final int meta) {
        // Masking with 0x7 keeps bits 0 to 2; for example, meta 11 gives index 3.
        return Direction3.byIndex(meta & 0x7);
    }
    
    /**
     * A clear bit 8 in the metadata means powered
     */
    public static boolean isPowered(final int meta) {
        // Example in mode 0: meta 11 has 0x8 set, so flag becomes 0 and the result is false; meta
        // 3 lacks it and returns true.
        int flag = meta & 0x8;
        if (Config.mode == 0) {
            if (flag != 0x8) {
                return true;
            }
            flag = 0;
        }
        return (flag & 0x1) != 0x0;
    }
    
    /**
     * This block provides a comparator signal
     */
    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }
    
    /**
     * Comparator signal computed from the contents of the tile entity
     */
    @Override
    public int getComparatorInputOverride(final World worldIn, final BlockPos3 pos) {
        return Container.calcRedstoneFromInventory((Container2) worldIn.getTileEntity(pos));
    }
    
    
    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Example: meta 11 yields the facing with index 3 and POWERED false.
        return this.getDefaultState().withProperty(PoweredBlock.FACING, getFacing(meta)).withProperty(PoweredBlock.POWERED, isPowered(meta));
    }
    
    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(final BlockState state) {
        // Example in mode 0: facing index 3 with POWERED false gives 3 | 0x8 = 11, and with
        // POWERED true gives just 3; getStateFromMeta reads either value back to the same state.
        int i = 0;
        i |= ((Direction3)state.getValue(PoweredBlock.FACING)).getIndex();
        int meta = ((Boolean)state.getValue(PoweredBlock.POWERED)) ? 1 : 0;
        if (Config.mode == 0) {
            if (meta == 0) {
                i |= 0x8;
            }
            meta = i;
        }
        return meta;
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // The container holds exactly FACING and POWERED, the two properties that every state
        // built in this class sets.
        return new BlockStateContainer(this, new Property2[] { PoweredBlock.FACING, PoweredBlock.POWERED });
    }
    
    static {
        // Each character of s is XORed with a key cycling through five values by position. The
        // first pass (step -1) creates FACING with an ObjectTypePredicate, and the second creates
        // POWERED and ends the loop.
        DirectionProperty facing = null;
        BooleanProperty powered = null;
        String s = "";
        int step = -1;
        decodeLoop:
        while (true) {
            final char[] chars = s.toCharArray();
            final int length = chars.length;
            int pos = 0;
            boolean decodeNext = length == 1;
            while (true) {
                if (decodeNext) {
                    final int key;
                    switch (pos % 5) {
                        case 0:
                            key = 6;
                            break;
                        case 1:
                            key = 116;
                            break;
                        case 2:
                            key = 2;
                            break;
                        case 3:
                            key = 58;
                            break;
                        default:
                            key = 74;
                            break;
                    }
                    chars[pos] = (char)(chars[pos] ^ key);
                    ++pos;
                }
                if (length <= pos) {
                    break;
                }
                decodeNext = true;
            }
            final String decoded = new String(chars).intern();
            switch (step) {
                case 0:
                    powered = BooleanProperty.create(decoded);
                    break decodeLoop;
                default:
                    facing = DirectionProperty.create(decoded, new ObjectTypePredicate());
                    s = "";
                    step = 0;
                    continue;
            }
        }
        // Locals collect both values inside the loop, and each final field is assigned exactly
        // once here, as definite assignment requires.
        FACING = facing;
        POWERED = powered;
    }

    /** = POWERED (the model mapper's name: whether the hopper passes items on). */
    public static final BooleanProperty ENABLED = POWERED;
}
