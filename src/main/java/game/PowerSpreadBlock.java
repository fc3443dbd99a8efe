/*
 * A block with a boolean POWERED state that, while unpowered, clears water-material blocks around
 * it when placed or when a neighbour changes. If anything was cleared it switches to powered and
 * plays a world event. The POWERED value also sets the drop damage and the metadata, and powered
 * blocks emit drip particles on random display ticks.
 */
package game;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Config;
import client.ParticleType;
import client.Property2;
import client.BooleanProperty;

public class PowerSpreadBlock extends Config
{
    public static final BooleanProperty POWERED;
    
    public PowerSpreadBlock() {
        super(Material.SPONGE);
        // Blocks start unpowered.
        this.setDefaultState(stateContainer.getDefaultState().withProperty(PowerSpreadBlock.POWERED, Boolean.valueOf(false)));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
    
    @Override
    public int damageDropped(final BlockState state) {
        // The dropped item's damage is the POWERED value, matching the two variants listed in
        // getSubBlocks.
        return ((Boolean) state.getValue(PowerSpreadBlock.POWERED)) ? 1 : 0;
    }
    
    @Override
    public void onBlockAdded(final World world, final BlockPos3 pos, final BlockState state) {
        this.checkPower(world, pos, state);
    }
    
    @Override
    public void onNeighborBlockChange(final World world, final BlockPos3 pos, final BlockState state, final Config neighborBlock) {
        this.checkPower(world, pos, state);
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
    }
    
    protected void checkPower(final World world, final BlockPos3 pos, final BlockState state) {
        // The && short-circuits, so the removal search never runs for a block that is already
        // powered.
        if (!((Boolean) state.getValue(PowerSpreadBlock.POWERED)) && this.spreadPower(world, pos)) {
            world.setBlockState(pos, state.withProperty(PowerSpreadBlock.POWERED, Boolean.valueOf(true)), 2);
            world.playEvent(2001, pos, Config.getIdFromBlock(Blocks.block10));
        }
    }
    
    // Breadth-first removal of matching neighbours up to six steps away; stops once more than 64 were removed
    private boolean spreadPower(final World world, final BlockPos3 pos) {
        int count = 0;
        final LinkedList<Pair2> queue = Lists.newLinkedList();
        final List<BlockPos3> removed = Lists.newArrayList();
        // The search starts at the block's own position with depth 0. Only its neighbours are
        // inspected, never the position itself.
        queue.add(new Pair2(pos, Integer.valueOf(0)));
        while (!queue.isEmpty()) {
            final Pair2 entry = queue.poll();
            final BlockPos3 current = (BlockPos3) entry.getFirst();
            final int depth = (Integer) entry.getSecond();
            Direction3[] values;
            for (int length = (values = Direction3.values()).length, i = 0; i < length; ++i) {
                final BlockPos3 neighbor = current.offset(values[i]);
                if (world.getBlockState(neighbor).getBlock().getMaterial() == Material.WATER) {
                    // Clearing immediately means the cleared position no longer reads as water, so
                    // it cannot be enqueued or counted again.
                    world.setBlockState(neighbor, Blocks.AIR.getDefaultState(), 2);
                    removed.add(neighbor);
                    ++count;
                    // An entry at depth 6 still clears its neighbours, seven steps from the start,
                    // but enqueues none of them.
                    if (depth < 6) {
                        queue.add(new Pair2(neighbor, Integer.valueOf(depth + 1)));
                    }
                }
            }
            // The limit is checked only after a whole entry is processed, so the count can
            // overshoot: at 63, an entry that clears 5 more leaves 68.
            if (count > 64) {
                break;
            }
        }
        // Neighbour notifications are deferred until every removal is done, so updates do not run
        // during the search.
        for (final BlockPos3 blockPos : removed) {
            world.notifyNeighborsOfStateChange(blockPos, Blocks.AIR);
        }
        // Any single removal is enough to make the block powered.
        return count > 0;
    }
    
    @Override
    public void getSubBlocks(final Item4 blockItem, final CreativeTabs tabs, final List list) {
        list.add(new ItemStack(blockItem, 1, 0));
        list.add(new ItemStack(blockItem, 1, 1));
    }
    
    @Override
    public BlockState getStateFromMeta(final int stateCode) {
        // Only the lowest bit matters: meta 3 gives powered, meta 2 gives unpowered.
        return this.getDefaultState().withProperty(PowerSpreadBlock.POWERED, Boolean.valueOf((stateCode & 0x1) == 0x1));
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        return ((Boolean) state.getValue(PowerSpreadBlock.POWERED)) ? 1 : 0;
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] { PowerSpreadBlock.POWERED });
    }
    
    @Override
    public void randomDisplayTick(final World world, final BlockPos3 pos, final BlockState state, final Random random) {
        if ((Boolean) state.getValue(PowerSpreadBlock.POWERED)) {
            final Direction3 dir = Direction3.random(random);
            // Particles skip the upward direction and any side whose adjacent block has a solid
            // top surface.
            if (dir != Direction3.UP && !World.doesBlockHaveSolidTopSurface(world, pos.offset(dir))) {
                double x = pos.getX();
                double y = pos.getY();
                double z = pos.getZ();
                if (dir == Direction3.DOWN) {
                    // Downward drips appear just under the bottom face at a random x and z within
                    // the block.
                    y -= 0.05;
                    x += random.nextDouble();
                    z += random.nextDouble();
                }
                else {
                    // Side drips appear at a random height in the lower 0.8 of the block.
                    y += random.nextDouble() * 0.8;
                    if (dir.getAxis() == Axis.X) {
                        z += random.nextDouble();
                        if (dir == Direction3.EAST) {
                            // East sits on the far x face; the other x direction sits just inside
                            // the near face at 0.05.
                            x += 1.0;
                        }
                        else {
                            x += 0.05;
                        }
                    }
                    else {
                        x += random.nextDouble();
                        if (dir == Direction3.SOUTH) {
                            // South sits on the far z face; the other z direction sits 0.05 inside
                            // the near face.
                            z += 1.0;
                        }
                        else {
                            z += 0.05;
                        }
                    }
                }
                // Particles are spawned with zero velocity.
                world.spawnParticle(ParticleType.DRIP_WATER, x, y, z, 0.0, 0.0, 0.0, new int[0]);
            }
        }
    }
    
    static {
        // The property name is stored XOR-encoded
        final char[] chars = "".toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, cycling through the
        // five cases below.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        POWERED = BooleanProperty.create(new String(chars).intern());
    }
}
