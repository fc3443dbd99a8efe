/*
 * A container block with one horizontal FACING property. Placement points it opposite the placer's
 * heading, and being added turns it away from a full neighbour. Metadata round-trips through the
 * direction index. Clicking opens the EntityTypeP1 tile entity's inventory, breaking the block
 * drops its items, and comparators read the level from Container.calcRedstone. The static setState
 * swaps between Blocks.litFurnace and Blocks.FURNACE with the facing kept, raising the shared
 * updating flag so breakBlock skips the drop during the swap. It then re-attaches the captured
 * tile entity. Most methods branch on Config.controlFlag, and the zero branch carries the full
 * behaviour.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.InventoryDropper;
import client.LivingEntity2;
import client.Config;
import client.ParticleType;
import client.Property2;
import client.DirectionProperty;
import client.Container2;

public class Dispenser extends BaseBlock
{
    /**
     * Built in the static initializer with values limited to the horizontal plane; states,
     * metadata and particle placement all read it.
     */
    public static final DirectionProperty FACING;
    /**
     * Fixed at construction; randomDisplayTick emits nothing unless this is true.
     */
    private final boolean particles;
    /**
     * Static, so shared by every instance; it is true only while setState replaces the block,
     * which lets breakBlock tell a swap from a real break.
     */
    private static boolean updating;

    public Dispenser(final boolean particles)
    {
        super(Material.ROCK);
        // New states start facing NORTH, which updateFacing may then turn around when the block is
        // added.
        setDefaultState(this.stateContainer.getBaseState().withProperty(Dispenser.FACING, Direction3.NORTH));
        this.particles = particles;
    }
    
    @Override
    public Item4 getItemDropped(final BlockState state, final Random random, final int i) {
        // Whatever the state, the drop is the FURNACE block's item, so a block placed as
        // Blocks.litFurnace also yields it.
        return Item4.getItemFromBlock(Blocks.FURNACE);
    }
    
    @Override
    public void onBlockAdded(final World world, final BlockPos3 pos, final BlockState state) {
        this.updateFacing(world, pos, state);
    }
    
    /**
     * Under flag zero this runs off the client only, and it reverses the facing when the faced
     * side is full and the opposite side is not. For example, facing NORTH with a full block north
     * and none south becomes SOUTH, and the method returns at once.
     */
    private void updateFacing(final World world, final BlockPos3 pos, final BlockState state) {
        final int flag = Config.controlFlag;
        if (flag == 0 && world.isRemote) {
            return;
        }
        final Config north = world.getBlockState(pos.north()).getBlock();
        final Config south = world.getBlockState(pos.south()).getBlock();
        final Config west = world.getBlockState(pos.west()).getBlock();
        final Config east = world.getBlockState(pos.east()).getBlock();
        // The cast is needed because getValue is not typed to the property.
        Direction3 facing = (Direction3)state.getValue(Dispenser.FACING);
        if (flag == 0) {
            if (facing == Direction3.NORTH && north.isFullBlock() && !south.isFullBlock()) {
                world.setBlockState(pos, state.withProperty(Dispenser.FACING, Direction3.SOUTH), 2);
                return;
            }
            if (facing == Direction3.SOUTH && south.isFullBlock() && !north.isFullBlock()) {
                world.setBlockState(pos, state.withProperty(Dispenser.FACING, Direction3.NORTH), 2);
                return;
            }
            if (facing == Direction3.WEST && west.isFullBlock() && !east.isFullBlock()) {
                world.setBlockState(pos, state.withProperty(Dispenser.FACING, Direction3.EAST), 2);
                return;
            }
            if (facing == Direction3.EAST && east.isFullBlock() && !west.isFullBlock()) {
                // The EAST case writes nothing here; it falls through to the shared write below
                // with WEST.
                facing = Direction3.WEST;
            }
        }
        else if (facing == Direction3.NORTH) {
            // with the control flag set, a north-facing block is left as it is
            east.isFullBlock();
            return;
        }
        // Also reached when no rule matched, so the unchanged facing is written back.
        world.setBlockState(pos, state.withProperty(Dispenser.FACING, facing), 2);
    }
    
    @Override
    public void randomDisplayTick(final World world, final BlockPos3 pos, final BlockState state, final Random random) {
        final int flag = Config.controlFlag;
        if (this.particles) {
            final Direction3 facing = (Direction3)state.getValue(Dispenser.FACING);
            // The particle origin is the block's horizontal centre, with x and z each offset by
            // 0.5.
            final double n = pos.getX() + 0.5;
            // The height is random within the lowest 6/16 of the block, that is 0 to 0.375 above
            // its base.
            final double n2 = pos.getY() + random.nextDouble() * 6.0 / 16.0;
            final double n3 = pos.getZ() + 0.5;
            // At 0.52 from the centre, particles sit just past the block face, which is 0.5 from
            // the centre.
            final double n4 = 0.52;
            // A random slide in [-0.3, 0.3) along the face. For example, pos (10, 64, -3) facing
            // WEST gives x = 10.5 - 0.52 = 9.98 and z = -2.5 plus this slide.
            final double n5 = random.nextDouble() * 0.6 - 0.3;
            if (flag != 0) {
                // with the control flag set, the east, north and south sides all emit particles
                world.spawnParticle(ParticleType.SMOKE, n + n4, n2, n3 + n5, 0.0, 0.0, 0.0, new int[0]);
                world.spawnParticle(ParticleType.FLAME, n + n4, n2, n3 + n5, 0.0, 0.0, 0.0, new int[0]);
                world.spawnParticle(ParticleType.SMOKE, n + n5, n2, n3 - n4, 0.0, 0.0, 0.0, new int[0]);
                world.spawnParticle(ParticleType.FLAME, n + n5, n2, n3 - n4, 0.0, 0.0, 0.0, new int[0]);
                world.spawnParticle(ParticleType.SMOKE, n + n5, n2, n3 + n4, 0.0, 0.0, 0.0, new int[0]);
                world.spawnParticle(ParticleType.FLAME, n + n5, n2, n3 + n4, 0.0, 0.0, 0.0, new int[0]);
                return;
            }
            // Each facing gets one smoke and one flame particle on that face only; FACING holds
            // only horizontal values, so these four cases cover it.
            switch (facing) {
                case WEST: {
                    world.spawnParticle(ParticleType.SMOKE, n - n4, n2, n3 + n5, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, n - n4, n2, n3 + n5, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case EAST: {
                    world.spawnParticle(ParticleType.SMOKE, n + n4, n2, n3 + n5, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, n + n4, n2, n3 + n5, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case NORTH: {
                    world.spawnParticle(ParticleType.SMOKE, n + n5, n2, n3 - n4, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, n + n5, n2, n3 - n4, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case SOUTH: {
                    world.spawnParticle(ParticleType.SMOKE, n + n5, n2, n3 + n4, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, n + n5, n2, n3 + n4, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
            }
        }
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos3 pos, final BlockState state, final Player2 player, final Direction3 face, final float i, final float j, final float k) {
        final int flag = Config.controlFlag;
        // On the client the click is reported as handled without looking at the tile entity.
        if (flag == 0 && world.isRemote) {
            return true;
        }
        final TileEntity tileEntity = world.getTileEntity(pos);
        // This is true only for an EntityTypeP1 tile entity; under flag zero it is then forced to
        // true, so the click counts as handled even when nothing opens.
        boolean result = tileEntity instanceof EntityTypeP1;
        if (flag == 0) {
            if (result) {
                player.openInventory((EntityTypeP1)tileEntity);
            }
            result = true;
        }
        return result;
    }
    
    /**
     * The old state and tile entity are read before the swap, so the new block keeps the facing
     * and the same tile entity object, with its contents, can be put back afterwards.
     */
    public static void setState(final boolean active, final World world, final BlockPos3 blockPos) {
        final int flag = Config.controlFlag;
        final BlockState blockState = world.getBlockState(blockPos);
        final TileEntity tileEntity = world.getTileEntity(blockPos);
        Dispenser.updating = true;
        if (flag == 0) {
            if (active) {
                // FACING is copied from the old state so that switching on or off never rotates
                // the block.
                world.setBlockState(blockPos, Blocks.litFurnace.getDefaultState().withProperty(Dispenser.FACING, blockState.getValue(Dispenser.FACING)), 3);
                world.setBlockState(blockPos, Blocks.litFurnace.getDefaultState().withProperty(Dispenser.FACING, blockState.getValue(Dispenser.FACING)), 3);
            }
            else {
                world.setBlockState(blockPos, Blocks.FURNACE.getDefaultState().withProperty(Dispenser.FACING, blockState.getValue(Dispenser.FACING)), 3);
                world.setBlockState(blockPos, Blocks.FURNACE.getDefaultState().withProperty(Dispenser.FACING, blockState.getValue(Dispenser.FACING)), 3);
            }
        }
        Dispenser.updating = false;
        // Under flag zero, a position with no tile entity has nothing to restore.
        if (flag == 0 && tileEntity == null) {
            return;
        }
        // The captured tile entity is validated and set again because replacing the block may have
        // detached it.
        tileEntity.validate();
        world.setTileEntity(blockPos, tileEntity);
    }
    
    @Override
    public TileEntity createNewTileEntity(final World world, final int i) {
        return new EntityTypeP1();
    }
    
    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos3 pos, final Direction3 side, final float i, final float j, final float k, final int l, final LivingEntity2 entity) {
        // The result faces opposite the placer's horizontal facing, so a placer looking NORTH gets
        // a SOUTH-facing block that faces them.
        return this.getDefaultState().withProperty(Dispenser.FACING, entity.getHorizontalFacing().getOpposite());
    }
    
    @Override
    public void onBlockPlacedBy(final World world, final BlockPos3 pos, final BlockState state, final LivingEntity2 placer, final ItemStack stack) {
        final int flag = Config.controlFlag;
        if (flag == 0) {
            // The same facing is written again after placement; only a stack with a display name
            // goes on to name the tile entity.
            world.setBlockState(pos, state.withProperty(Dispenser.FACING, placer.getHorizontalFacing().getOpposite()), 2);
            if (!stack.hasDisplayName()) {
                return;
            }
        }
        final TileEntity tileEntity = world.getTileEntity(pos);
        if (flag == 0 && !(tileEntity instanceof EntityTypeP1)) {
            return;
        }
        ((EntityTypeP1)tileEntity).setCustomName(stack.getDisplayName());
    }
    
    @Override
    public void breakBlock(final World world, final BlockPos3 pos, final BlockState state) {
        // During a setState swap the drop is skipped. Otherwise the items would spill while the
        // same tile entity, still holding them, is restored.
        if (!Dispenser.updating) {
            final TileEntity tileEntity = world.getTileEntity(pos);
            if (Config.controlFlag != 0) {
                return;
            }
            if (tileEntity instanceof EntityTypeP1) {
                InventoryDropper.dropInventoryItems(world, pos, (EntityTypeP1)tileEntity);
                world.updateComparatorOutputLevel(pos, this);
            }
        }
        // The parent break runs in every case, swaps included.
        super.breakBlock(world, pos, state);
    }
    
    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }
    
    @Override
    public int getComparatorInputOverride(final World world, final BlockPos3 pos) {
        // The comparator level is derived entirely from the tile entity at this position.
        return Container.calcRedstone(world.getTileEntity(pos));
    }
    
    @Override
    public Item4 getItem(final World world, final BlockPos3 pos) {
        // Picking the block also returns the FURNACE item, matching the drop.
        return Item4.getItemFromBlock(Blocks.FURNACE);
    }
    
    @Override
    public int getRenderType() {
        return 3;
    }
    
    @Override
    public BlockState getStateForEntityRender(final BlockState state) {
        // Entity rendering always uses a south-facing default state, ignoring the given state's
        // facing.
        return this.getDefaultState().withProperty(Dispenser.FACING, Direction3.SOUTH);
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Metadata is the direction index, the inverse of getMetaFromState; under flag zero a
        // vertical direction falls back to NORTH, so stray metadata never gives an up or down
        // facing.
        Direction3 facing = Direction3.byIndex(meta);
        if (Config.controlFlag == 0 && facing.getAxis() == Axis.Y) {
            facing = Direction3.NORTH;
        }
        return this.getDefaultState().withProperty(Dispenser.FACING, facing);
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        // Only the facing is stored, so metadata carries nothing else about the state.
        return ((Direction3)state.getValue(Dispenser.FACING)).getIndex();
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // FACING is the only property, so states differ only by facing.
        return new BlockStateContainer(this, new Property2[] { Dispenser.FACING });
    }
    
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // decoded in place with a repeating five-value XOR key
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // The property takes its name from the chars decoded above, interned, and is restricted to
        // Plane.HORIZONTAL.
        FACING = DirectionProperty.create(new String(chars).intern(), Plane.HORIZONTAL);
    }
}
