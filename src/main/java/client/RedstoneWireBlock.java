/*
 * Implements a power-carrying wire block whose state holds a power level from 0 to 15 and four
 * side-connection values that are recomputed from neighbours rather than stored. On the server,
 * adding or breaking the wire, or a neighbour change, calls updateSurroundingNeighbours. That
 * method runs calculateCurrentChanges, which sets the wire's level from the strongest neighbouring
 * wire minus one or from non-wire power sources, then queues positions in blocksNeedingUpdate,
 * which is copied, cleared and notified. The canProvidePower flag is shared instance state that is
 * switched off while indirect power is measured. Weak and strong power, colour and particles all
 * read the stored level.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import game.BlockAccess;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.DiodeBlock;
import game.Item4;
import mod.Items;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;
import game.Plane;
import game.BoundingBox;
import game.World;

public class RedstoneWireBlock extends Config
{
    /**
     * Side connection properties take RedstoneSide values; metadata keeps only POWER, so these are
     * refilled by getActualState from the surrounding blocks.
     */
    public static final PropertyKey NORTH = PropertyKey.create(decode(""), RedstoneSide.class);
    public static final PropertyKey EAST = PropertyKey.create(decode(""), RedstoneSide.class);
    public static final PropertyKey SOUTH = PropertyKey.create(decode(""), RedstoneSide.class);
    public static final PropertyKey WEST = PropertyKey.create(decode(""), RedstoneSide.class);
    /**
     * Power level, bounded 0 to 15 inclusive, and the only value that round-trips through
     * getMetaFromState and getStateFromMeta.
     */
    public static final IntegerProperty POWER = IntegerProperty.create(decode(""), 0, 15);
    /** While false, wires report no power, so a wire's own power lookup ignores other wires. */
    private boolean canProvidePower = true;
    /**
     * Positions waiting to be notified, shared by every calculation on this block instance; being
     * a set, a position queued by several changes appears once, and updateSurroundingNeighbours
     * must drain it after each calculation.
     */
    private final Set blocksNeedingUpdate = Sets.newHashSet();

    public RedstoneWireBlock()
    {
        super(Material.CIRCUITS);
        // A newly placed wire starts unconnected on all four sides with zero power.
        this.setDefaultState(this.stateContainer.getDefaultState().set(NORTH, RedstoneSide.NONE).set(EAST, RedstoneSide.NONE).set(SOUTH, RedstoneSide.NONE).set(WEST, RedstoneSide.NONE).set(POWER, Integer.valueOf(0)));
        // The bounds are a flat slab a sixteenth of a block tall covering the full footprint.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    /**
     * Undoes the XOR applied to the string constants.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();

        // Each character is XORed with a key picked by its index modulo 5, so the key sequence
        // repeats every five characters; because XOR is its own inverse, the same routine both
        // encodes and decodes.
        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 49;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        // Interning makes equal property names share one String instance.
        return new String(chars).intern();
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess access, BlockPos3 pos)
    {
        // Each side is computed from the world on every call, so the returned state reflects the
        // neighbours at this moment.
        return state.set(WEST, this.getSide(access, pos, Direction3.WEST)).set(EAST, this.getSide(access, pos, Direction3.EAST)).set(NORTH, this.getSide(access, pos, Direction3.NORTH)).set(SOUTH, this.getSide(access, pos, Direction3.SOUTH));
    }

    private RedstoneSide getSide(BlockAccess access, BlockPos3 pos, Direction3 direction)
    {
        BlockPos3 neighbourPos = pos.offset(direction);
        Config neighbour = access.getBlockState(pos.offset(direction)).getBlock();

        // SIDE is returned when the neighbour connects from this direction, or when the neighbour
        // is not a normal cube and the block below it connects, which is a wire stepping down.
        if (!canConnectTo(access.getBlockState(neighbourPos), direction) && (neighbour.isBlockNormalCube() || !canConnectTo(access.getBlockState(neighbourPos.down()))))
        {
            Config above = access.getBlockState(pos.up()).getBlock();
            // Otherwise UP is chosen only when the neighbour is a normal cube, the block above
            // this wire is not, and the block on top of the neighbour connects; every other case
            // is NONE.
            return !above.isBlockNormalCube() && neighbour.isBlockNormalCube() && canConnectTo(access.getBlockState(neighbourPos.up())) ? RedstoneSide.UP : RedstoneSide.NONE;
        }
        else
        {
            return RedstoneSide.SIDE;
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state)
    {
        return null;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public int colorMultiplier(BlockAccess access, BlockPos3 pos, int renderPass)
    {
        BlockState state = access.getBlockState(pos);
        // The power colour is used only while the block at pos is still this wire; any other block
        // falls back to the superclass colour.
        return state.getBlock() != this ? super.colorMultiplier(access, pos, renderPass) : colorFromPower(((Integer)state.get(POWER)).intValue());
    }

    /**
     * Checks if there is a solid block under the given block, or it is specifically a glowstone
     */
    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos)
    {
        return World.doesBlockHaveSolidTopSurface(world, pos.down()) || world.getBlockState(pos.down()).getBlock() == Blocks.GLOWSTONE;
    }

    /**
     * Updates power of wire at block location, propagating changes to adjacent blocks and neighbors of those blocks.
     */
    private BlockState updateSurroundingNeighbours(World world, BlockPos3 pos, BlockState state)
    {
        BlockState newState = this.calculateCurrentChanges(world, pos, pos, state);
        // Notifying neighbours can lead back into this block's update code, which adds to the
        // shared set; iterating a copy and clearing the set first keeps those additions out of
        // this loop and leaves them for the nested call.
        ArrayList positions = Lists.newArrayList(this.blocksNeedingUpdate);
        this.blocksNeedingUpdate.clear();
        Iterator iterator = positions.iterator();

        while (iterator.hasNext())
        {
            BlockPos3 target = (BlockPos3)iterator.next();
            world.notifyNeighborsOfStateChange(target, this);
        }

        return newState;
    }

    /**
     * Calculates the new power of the wire at a position from its neighbours, stores it and queues the positions
     * that need to be notified.
     */
    private BlockState calculateCurrentChanges(World world, BlockPos3 pos, BlockPos3 sourcePos, BlockState state)
    {
        BlockState originalState = state;
        int oldPower = ((Integer)state.get(POWER)).intValue();
        int power = 0;
        // The only caller passes pos for both positions, so this reads the wire's own stored
        // level, and every horizontal neighbour counts as a different column below.
        power = this.getWireSignal(world, sourcePos, power);
        // With the flag off, this wire's weak and strong power methods return 0, so the indirect
        // lookup cannot count wire power; the flag must be restored straight after.
        this.canProvidePower = false;
        int indirectPower = world.isBlockIndirectlyGettingPowered(pos);
        this.canProvidePower = true;

        // Since power is the stored level here, indirect power wins when it is at least that
        // level: stored 5 and indirect 5 gives 5 > 4, so power becomes 5.
        if (indirectPower > 0 && indirectPower > power - 1)
        {
            power = indirectPower;
        }

        int neighbourPower = 0;
        Iterator iterator = Plane.HORIZONTAL.iterator();

        while (iterator.hasNext())
        {
            Direction3 direction = (Direction3)iterator.next();
            BlockPos3 neighbourPos = pos.offset(direction);
            boolean differentColumn = neighbourPos.getX() != sourcePos.getX() || neighbourPos.getZ() != sourcePos.getZ();

            if (differentColumn)
            {
                // neighbourPower is threaded through each getWireSignal call as a running maximum
                // over all candidate wires.
                neighbourPower = this.getWireSignal(world, neighbourPos, neighbourPower);
            }

            // A wire climbs onto a solid neighbour only when nothing solid sits above this wire,
            // so its top is read; beside a non-solid neighbour the block below it is read instead.
            if (world.getBlockState(neighbourPos).getBlock().isNormalCube() && !world.getBlockState(pos.up()).getBlock().isNormalCube())
            {
                if (differentColumn && pos.getY() >= sourcePos.getY())
                {
                    neighbourPower = this.getWireSignal(world, neighbourPos.up(), neighbourPower);
                }
            }
            else if (!world.getBlockState(neighbourPos).getBlock().isNormalCube() && differentColumn && pos.getY() <= sourcePos.getY())
            {
                neighbourPower = this.getWireSignal(world, neighbourPos.down(), neighbourPower);
            }
        }

        // A stronger neighbour gives its level minus one: stored 7 and neighbour 9 gives 8;
        // otherwise a positive level decays by one per update, so stored 7 with neighbours at most
        // 6 gives 6.
        if (neighbourPower > power)
        {
            power = neighbourPower - 1;
        }
        else if (power > 0)
        {
            --power;
        }
        else
        {
            power = 0;
        }

        // Indirect power is re-applied after the decay: if the level fell to 14 and indirect power
        // is 15, then 15 > 13 and the level becomes 15.
        if (indirectPower > power - 1)
        {
            power = indirectPower;
        }

        // An unchanged level writes nothing and queues nothing, which ends propagation from this
        // calculation.
        if (oldPower != power)
        {
            state = state.set(POWER, Integer.valueOf(power));

            // The computed state is written only while the world still holds the state this
            // calculation started from; otherwise it is still returned and its positions are still
            // queued.
            if (world.getBlockState(pos) == originalState)
            {
                world.setBlockState(pos, state, 2);
            }

            // The wire and its neighbour in every direction are queued, so each of those positions
            // has its own neighbours notified.
            this.blocksNeedingUpdate.add(pos);
            Direction3[] directions = Direction3.values();
            int count = directions.length;

            for (int index = 0; index < count; ++index)
            {
                Direction3 direction = directions[index];
                this.blocksNeedingUpdate.add(pos.offset(direction));
            }
        }

        return state;
    }

    /**
     * Notifies the given position and all its neighbours, but only if the block there is this wire.
     */
    private void notifyWireNeighborsOfChange(World world, BlockPos3 pos)
    {
        // Positions that do not hold this wire are skipped entirely.
        if (world.getBlockState(pos).getBlock() == this)
        {
            world.notifyNeighborsOfStateChange(pos, this);
            Direction3[] directions = Direction3.values();
            int count = directions.length;

            for (int index = 0; index < count; ++index)
            {
                Direction3 direction = directions[index];
                world.notifyNeighborsOfStateChange(pos.offset(direction), this);
            }
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state)
    {
        // Power is calculated only on the non-remote side.
        if (!world.isRemote)
        {
            // Power is settled first so the notifications that follow see the new level.
            this.updateSurroundingNeighbours(world, pos, state);
            Iterator iterator = Plane.VERTICAL.iterator();

            while (iterator.hasNext())
            {
                Direction3 direction = (Direction3)iterator.next();
                // Positions directly above and below are notified, then horizontal wires, then
                // wires one step diagonally up or down.
                world.notifyNeighborsOfStateChange(pos.offset(direction), this);
            }

            iterator = Plane.HORIZONTAL.iterator();

            while (iterator.hasNext())
            {
                Direction3 direction = (Direction3)iterator.next();
                this.notifyWireNeighborsOfChange(world, pos.offset(direction));
            }

            iterator = Plane.HORIZONTAL.iterator();

            while (iterator.hasNext())
            {
                Direction3 direction = (Direction3)iterator.next();
                BlockPos3 neighbourPos = pos.offset(direction);

                // The diagonal target matches the connection rule: on top of a solid neighbour,
                // otherwise below a non-solid one.
                if (world.getBlockState(neighbourPos).getBlock().isNormalCube())
                {
                    this.notifyWireNeighborsOfChange(world, neighbourPos.up());
                }
                else
                {
                    this.notifyWireNeighborsOfChange(world, neighbourPos.down());
                }
            }
        }
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state)
    {
        // The superclass runs first, then every adjacent position is notified before power is
        // recalculated from the state passed in.
        super.breakBlock(world, pos, state);

        if (!world.isRemote)
        {
            Direction3[] directions = Direction3.values();
            int count = directions.length;

            for (int index = 0; index < count; ++index)
            {
                Direction3 direction = directions[index];
                world.notifyNeighborsOfStateChange(pos.offset(direction), this);
            }

            this.updateSurroundingNeighbours(world, pos, state);
            Iterator iterator = Plane.HORIZONTAL.iterator();

            while (iterator.hasNext())
            {
                Direction3 direction = (Direction3)iterator.next();
                this.notifyWireNeighborsOfChange(world, pos.offset(direction));
            }

            iterator = Plane.HORIZONTAL.iterator();

            while (iterator.hasNext())
            {
                Direction3 direction = (Direction3)iterator.next();
                BlockPos3 neighbourPos = pos.offset(direction);

                if (world.getBlockState(neighbourPos).getBlock().isNormalCube())
                {
                    this.notifyWireNeighborsOfChange(world, neighbourPos.up());
                }
                else
                {
                    this.notifyWireNeighborsOfChange(world, neighbourPos.down());
                }
            }
        }
    }

    /**
     * Returns the larger of strength and the level of the wire at pos; non-wire blocks leave
     * strength unchanged, so strength 4 beside a wire at 9 gives 9.
     */
    private int getWireSignal(World world, BlockPos3 pos, int strength)
    {
        if (world.getBlockState(pos).getBlock() != this)
        {
            return strength;
        }
        else
        {
            int power = ((Integer)world.getBlockState(pos).get(POWER)).intValue();
            return power > strength ? power : strength;
        }
    }

    /**
     * Drops the wire when it can no longer stay here, otherwise recalculates its power.
     */
    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighbour)
    {
        if (!world.isRemote)
        {
            // The placement rule is checked again, so losing the support below drops the wire as
            // its item and turns the position to air instead of recalculating.
            if (this.canPlaceBlockAt(world, pos))
            {
                this.updateSurroundingNeighbours(world, pos, state);
            }
            else
            {
                this.dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune)
    {
        return Items.REDSTONE;
    }

    /**
     * Strong power equals weak power while wires may provide power.
     */
    @Override
    public int getStrongPower(BlockAccess access, BlockPos3 pos, BlockState state, Direction3 side)
    {
        // Strong power is zero while the flag is off, even though getWeakPower checks the same
        // flag.
        return !this.canProvidePower ? 0 : this.getWeakPower(access, pos, state, side);
    }

    /**
     * Powers upward always, and sideways only where the wire is unconnected or points straight at the side.
     */
    @Override
    public int getWeakPower(BlockAccess access, BlockPos3 pos, BlockState state, Direction3 side)
    {
        if (!this.canProvidePower)
        {
            return 0;
        }
        else
        {
            // A wire at level 0 gives no power to any side.
            int power = ((Integer)state.get(POWER)).intValue();

            if (power == 0)
            {
                return 0;
            }
            else if (side == Direction3.UP)
            {
                return power;
            }
            else
            {
                // Only horizontal directions can be collected here, so any non-horizontal side
                // other than UP, such as DOWN, always ends with 0.
                EnumSet connected = EnumSet.noneOf(Direction3.class);
                Iterator iterator = Plane.HORIZONTAL.iterator();

                while (iterator.hasNext())
                {
                    Direction3 direction = (Direction3)iterator.next();

                    if (this.isConnectedTo(access, pos, direction))
                    {
                        connected.add(direction);
                    }
                }

                // An unconnected wire powers every horizontal side.
                if (side.getAxis().isHorizontal() && connected.isEmpty())
                {
                    return power;
                }
                else if (connected.contains(side) && !connected.contains(side.getCounterClockWise()) && !connected.contains(side.getClockWise()))
                {
                    return power;
                }
                else
                {
                    return 0;
                }
            }
        }
    }

    /**
     * Get whether the wire at the given position has a connection to the given direction
     */
    private boolean isConnectedTo(BlockAccess access, BlockPos3 pos, Direction3 direction)
    {
        BlockPos3 neighbourPos = pos.offset(direction);
        BlockState neighbourState = access.getBlockState(neighbourPos);
        Config neighbour = neighbourState.getBlock();
        boolean neighbourSolid = neighbour.isNormalCube();
        boolean aboveSolid = access.getBlockState(pos.up()).getBlock().isNormalCube();
        // A connection is found in one of four ways, checked in order: climbing onto a solid
        // neighbour's top while nothing solid is above, a direct connection, a powered repeater
        // facing this direction, or stepping down beside a non-solid neighbour.
        return !aboveSolid && neighbourSolid && canConnectUpwardsTo(access, neighbourPos.up()) ? true : (canConnectTo(neighbourState, direction) ? true : (neighbour == Blocks.POWERED_REPEATER && neighbourState.get(DiodeBlock.FACING) == direction ? true : (!neighbourSolid && canConnectUpwardsTo(access, neighbourPos.down()) ? true : false)));
    }

    /**
     * Returns true if a wire connects to the block state at {@code pos}.
     */
    protected static boolean canConnectUpwardsTo(BlockAccess access, BlockPos3 pos)
    {
        return canConnectTo(access.getBlockState(pos));
    }

    protected static boolean canConnectTo(BlockState state)
    {
        // A null side makes the repeater and power-source checks fail, so this overload connects
        // only to wires.
        return canConnectTo(state, (Direction3)null);
    }

    /**
     * Returns whether a wire connects to the given state from the given direction.
     */
    protected static boolean canConnectTo(BlockState state, Direction3 side)
    {
        Config block = state.getBlock();

        if (block == Blocks.REDSTONE_WIRE)
        {
            // Wires connect to wires from any side, including a null side.
            return true;
        }
        else if (Blocks.UNPOWERED_REPEATER.isAssociated(block))
        {
            Direction3 facing = (Direction3)state.get(GrowingPlantBlock.FACING);
            // A repeater connects only along its facing axis; a null side never matches a facing.
            return facing == side || facing.getOpposite() == side;
        }
        else
        {
            // Any other block connects only if it can provide power and a side is given.
            return block.canProvidePower() && side != null;
        }
    }

    /**
     * Can this block provide power. For the wire this changes while its own power is being calculated.
     */
    @Override
    public boolean canProvidePower()
    {
        return this.canProvidePower;
    }

    /**
     * Returns the wire colour for a power level from 0 to 15.
     */
    private int colorFromPower(int power)
    {
        // At level 0, red becomes 0.3 and green and blue are clamped to 0, giving a red byte of
        // 76; at level 15, red is 1.0, giving 255, and blue stays 0.
        float strength = (float)power / 15.0F;
        float red = strength * 0.6F + 0.4F;

        if (power == 0)
        {
            red = 0.3F;
        }

        // Green and blue grow with the square of strength and stay negative at low levels, so weak
        // wires are pure red.
        float green = strength * strength * 0.7F - 0.5F;
        float blue = strength * strength * 0.6F - 0.7F;

        if (green < 0.0F)
        {
            green = 0.0F;
        }

        if (blue < 0.0F)
        {
            blue = 0.0F;
        }

        int redByte = MathHelper.clamp((int)(red * 255.0F), 0, 255);
        int greenByte = MathHelper.clamp((int)(green * 255.0F), 0, 255);
        int blueByte = MathHelper.clamp((int)(blue * 255.0F), 0, 255);
        // The top byte is set to all ones and the three bytes are packed red, green and blue, from
        // high to low.
        return -16777216 | redByte << 16 | greenByte << 8 | blueByte;
    }

    /**
     * Spawns a redstone particle tinted by the power level.
     */
    @Override
    public void randomDisplayTick(World world, BlockPos3 pos, BlockState state, Random random)
    {
        int power = ((Integer)state.get(POWER)).intValue();

        // No particles are spawned at level 0, so the power-0 red case of colorFromPower is not
        // needed here.
        if (power != 0)
        {
            // The particle is jittered up to 0.1 either way around the block centre and sits at
            // the wire's top surface, a sixteenth of a block up.
            double x = (double)pos.getX() + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
            double y = (double)((float)pos.getY() + 0.0625F);
            double z = (double)pos.getZ() + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
            float strength = (float)power / 15.0F;
            float red = strength * 0.6F + 0.4F;
            // These use the same formulas as colorFromPower, kept as unscaled floats that are
            // passed to the particle as its colour.
            float green = Math.max(0.0F, strength * strength * 0.7F - 0.5F);
            float blue = Math.max(0.0F, strength * strength * 0.6F - 0.7F);
            world.spawnParticle(ParticleType.REDSTONE, x, y, z, (double)red, (double)green, (double)blue);
        }
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos)
    {
        return Items.REDSTONE;
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Metadata sets only POWER; the sides come from the default, which is NONE, until
        // getActualState fills them.
        return this.getDefaultState().set(POWER, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((Integer)state.get(POWER)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {NORTH, EAST, SOUTH, WEST, POWER});
    }

    /**
     * The values of this block's side connection property; the metadata of a value is its position.
     */
    public enum RedstoneSide {
        UP,
        SIDE,
        NONE;
    }
}
