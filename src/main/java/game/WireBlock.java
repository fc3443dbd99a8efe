/*
 * Runs the tick-driven spread of a liquid-like block whose LEVEL property grows with distance from
 * a level-0 source, with values of 8 or more marking liquid that is falling. updateTick first
 * derives the block's own level from its horizontal neighbours and the block above, then removes,
 * updates or settles the block. Next it pushes the liquid straight down when the block below lets
 * it through. Otherwise it spreads sideways only toward the directions that getConnectedDirections
 * finds closest to a drop. zeroCount is instance state that checkNeighborLevel fills during the
 * neighbour scan and updateTick reads right after.
 */
package game;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;
import client.BlockState;
import Lorvilix.Blocks;
import client.Config;

public class WireBlock extends HeightBlock {

    // Number of neighbours with level 0, counted by checkNeighborLevel
    int zeroCount;

    public WireBlock(Material material) {
        super(material);
    }

    private void setWireState(World world, BlockPos3 pos, BlockState state) {
        // Keeps the current level but swaps in the block from getStaticBlock for this material,
        // using update flag 2.
        world.setBlockState(pos, getStaticBlock(this.material).getDefaultState().withProperty(LEVEL, state.getValue(LEVEL)), 2);
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        int power = (Integer) state.getValue(LEVEL);

        // Level added per horizontal step; lava uses 2 unless the world provider's
        // doesWaterVaporize is true, so it spreads half as far.
        byte tickDelay = 1;
        if (this.material == Material.LAVA) {
            boolean hasSchedule = world.provider.doesWaterVaporize();
            if (!hasSchedule) tickDelay = 2;
        }

        int tickRate = tickRate(world);

        if (power > 0) {
            int min = -100;

            // Must be reset before the scan because the field persists on the block object between
            // calls.
            this.zeroCount = 0;

            int highestSignal = min;

            for (Direction3 direction : Plane.HORIZONTAL) {
                highestSignal = checkNeighborLevel(world, pos.offset(direction), highestSignal);
            }

            // Example: neighbours at levels 2 and 5 give highestSignal 2, so water becomes 3; if
            // no neighbour holds this liquid, -100 stays below 0 and the result is -1, which
            // removes the block.
            int actualPower = highestSignal + tickDelay;

            if (actualPower >= 8 || highestSignal < 0) actualPower = -1;

            int levelAbove = getLevel(world, pos.up());

            // Liquid above always wins and marks this block as falling, e.g. level 3 above gives
            // 11.
            if (levelAbove >= 0) {
                levelAbove = getLevel(world, pos.up());

                if (levelAbove >= 8) actualPower = levelAbove;
                else actualPower = levelAbove + 8;
            }

            // Water touching two or more level-0 neighbours over a solid floor or a level-0 water
            // block turns into a source itself.
            if (this.zeroCount >= 2 && this.material == Material.WATER) {
                BlockState blockStateBelow = world.getBlockState(pos.down());
                Material materialBelow = blockStateBelow.getBlock().getMaterial();

                if (materialBelow.isSolid()) {
                    actualPower = 0;
                } else if (materialBelow == this.material) {
                    int powerBelow = (Integer) blockStateBelow.getValue(LEVEL);
                    if (powerBelow == 0) actualPower = 0;
                }
            }

            // Lava whose level is rising waits four times longer in three of four ticks, slowing
            // its spread.
            if (this.material == Material.LAVA && power < 8 && actualPower < 8 && actualPower > power && random.nextInt(4) != 0) {
                tickRate *= 4;
            }

            if (actualPower == power) {
                this.setWireState(world, pos, state);
            } else {
                power = actualPower;

                if (actualPower < 0) world.setBlockToAir(pos);
                else {
                    state = state.withProperty(LEVEL, actualPower);
                    world.setBlockState(pos, state, 2);
                    world.scheduleUpdate(pos, this, tickRate);
                    world.notifyNeighbors(pos, this);
                }
            }

        } else {
            this.setWireState(world, pos, state);
        }

        // Downward flow takes priority and returns, so sideways spread only happens when the block
        // below stops the liquid.
        BlockState blockStateBelow = world.getBlockState(pos.down());

        if (isWireSupported(world, pos.down(), blockStateBelow)) {
            if (this.material == Material.LAVA) {
                if (world.getBlockState(pos.down()).getBlock().getMaterial() == Material.WATER) {
                    // Lava flowing onto water turns that water into stone instead of spreading.
                    world.setBlockState(pos.down(), Blocks.STONE.getDefaultState());
                    this.triggerMixEffects(world, pos.down());
                    return;
                }
            }
            // Falling liquid keeps its level; otherwise 8 is added so the block below is marked as
            // falling.
            if (power >= 8) {
                this.setPowerAt(world, pos.down(), blockStateBelow, power);
                return;
            }
            this.setPowerAt(world, pos.down(), blockStateBelow, power + 8);
            return;
        }

        if (power < 0) return;

        // A non-source block resting on a block that lets liquid through does not spread sideways.
        if (power != 0 && !canConnectTo(world, pos.down(), blockStateBelow)) return;

        Set<Direction3> connectedSides = getConnectedDirections(world, pos);
        int power2 = power + tickDelay;
        // Falling liquid that lands spreads at level 1; a result of 8 or more, such as water at
        // level 7 giving 8, stops spreading.
        if (power >= 8) power2 = 1;
        if (power2 >= 8) return;

        for (Direction3 direction : connectedSides) {
            setPowerAt(world, pos.offset(direction), world.getBlockState(pos.offset(direction)), power2);
        }
    }

    /**
     * Only writes when the target can take the liquid; any non-air block there is replaced, with
     * lava mix effects or the old block dropped as an item, and flag 3 is used.
     */
    private void setPowerAt(World world, BlockPos3 pos, BlockState state, int power) {
        if (this.isWireSupported(world, pos, state)) {
            Config block = state.getBlock();

            if (block != Blocks.AIR) {
                if (this.material == Material.LAVA) {
                    this.triggerMixEffects(world, pos);
                } else {
                    block = state.getBlock();
                    block.dropBlockAsItem(world, pos, state, 0);
                }
            }

            world.setBlockState(pos, this.getDefaultState().withProperty(LEVEL, power), 3);
        }
    }

    /**
     * Depth-limited search for the nearest open drop: returns the depth of the first open side
     * that has no flow-stopping block below it, skips the side it came from, stops recursing at
     * depth 4 and returns 1000 when nothing is found.
     */
    private int findMinPower(World world, BlockPos3 pos, int waveSize, Direction3 from) {
        int smallestPower = 1000;

        for (Direction3 direction : Plane.HORIZONTAL) {
            if (direction != from) {
                BlockPos3 connectedPos = pos.offset(direction);
                BlockState blockState = world.getBlockState(connectedPos);

                if (!this.canConnectTo(world, connectedPos, blockState)) {
                    Material material = blockState.getBlock().getMaterial();

                    if (material == this.material) {
                        int power = (Integer) blockState.getValue(LEVEL);
                        // Source blocks of the same liquid are neither entered nor counted.
                        if (power <= 0) continue;
                    }

                    boolean isAboveWire = this.canConnectTo(world, connectedPos.down(), blockState);
                    if (!isAboveWire) return waveSize;

                    if (waveSize >= 4) continue;

                    int result = this.findMinPower(world, connectedPos, waveSize + 1, direction.opposite());

                    if (result < smallestPower)
                        smallestPower = result;
                }
            }
        }

        return smallestPower;
    }

    /**
     * Keeps every open side tied for the lowest cost: cost 0 when a side has an open drop directly
     * below it, otherwise findMinPower's depth. If east drops at once and north needs 2 steps,
     * only east is kept; if no drop is found, all open sides tie at 1000.
     */
    private Set<Direction3> getConnectedDirections(World world, BlockPos3 pos) {
        int smallestPower = 1000;

        EnumSet<Direction3> connectedDirections = EnumSet.noneOf(Direction3.class);

        for (Direction3 direction : Plane.HORIZONTAL) {
            BlockPos3 connectedPos = pos.offset(direction);
            BlockState blockState = world.getBlockState(connectedPos);

            if (!canConnectTo(world, connectedPos, blockState)) {
                Material material = blockState.getBlock().getMaterial();

                if (material == this.material) {
                    int power = (Integer) blockState.getValue(LEVEL);
                    if (power <= 0) continue;
                }

                boolean isAboveWire = canConnectTo(world, connectedPos.down(), world.getBlockState(connectedPos.down()));

                int result = 0;

                if (isAboveWire) {
                    result = findMinPower(world, connectedPos, 1, direction.opposite());
                }

                if (result < smallestPower) {
                    connectedDirections.clear();
                }

                if (result <= smallestPower) {
                    connectedDirections.add(direction);
                    smallestPower = result;
                }
            }
        }

        return connectedDirections;
    }

    // True for blocks that stop the flow
    private boolean canConnectTo(World world, BlockPos3 pos, BlockState state) {
        // Reads the block from the world at pos, so the state argument does not affect the result.
        Config block = world.getBlockState(pos).getBlock();

        if (block instanceof DoorBlock) return true;
        else if (block == Blocks.STANDING_SIGN) return true;
        else if (block == Blocks.LADDER) return true;
        else if (block == Blocks.REEDS) return true;
        else if (block.material == Material.PORTAL) return true;

        return block.material.blocksMovement();
    }

    /**
     * Returns the smaller of side and this neighbour's level, treating falling levels as 0; a
     * negative side means no level yet, and negative neighbour levels are ignored.
     */
    protected int checkNeighborLevel(World world, BlockPos3 pos, int side) {
        int power = getLevel(world, pos);
        if (power < 0) return side;

        if (power == 0) zeroCount++;

        if (power >= 8) power = 0;
        if (side < 0) return power;
        if (power >= side) return side;
        return power;
    }

    private boolean isWireSupported(World world, BlockPos3 pos, BlockState state) {
        Material material = state.getBlock().getMaterial();

        if (material == this.material) {
            return false;
        }
        if (material != Material.LAVA) {
            return !canConnectTo(world, pos, state);
        }
        return false;
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
        // Schedules the first tick only when checkForMixing reports false.
        if (!checkForMixing(world, pos, state)) {
            world.scheduleUpdate(pos, this, tickRate(world));
        }
    }

}
