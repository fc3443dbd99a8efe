/*
 * Recomputes the shape of a wire block from its neighbours and writes it to the world. A WireNode
 * reads its shape from a block state and turns it into pending, the neighbour positions that shape
 * links to. findNode builds fresh nodes for wires at, above or below a position, and prune drops
 * pending entries whose wire does not link back. update asks each horizontal neighbour through
 * connectAt whether it accepts this wire, then picks a shape and rebuilds pending. If the state
 * changed or recalculate is set, it writes the state and lets each linked neighbour reshape itself
 * through addTo.
 */
package wire;

import com.google.common.collect.Lists;

import java.util.List;
import game.BlockPos3;
import client.BlockPowerable;
import client.BlockState;
import client.ShapeMap;
import game.Direction3;
import game.Plane;
import game.World;
import client.Block;

public class WireNode {

    private final World world;

    private final BlockPos3 pos;

    private final BlockPowerable block;

    /**
     * Replaced by update and addTo; starts as the state given to the constructor.
     */
    private BlockState state;

    /**
     * Read once from the block in the constructor; when true, update and addTo pick no corner
     * shape.
     */
    private final boolean powered;

    /**
     * Positions this wire links to: two entries for each mapped shape and none for unmapped ones.
     * prune may shorten the list and addTo appends to it.
     */
    private final List<BlockPos3> pending;

    /**
     * Supplies the shape property used to read the initial shape, and is handed to every node
     * findNode creates.
     */
    final BlockPowerable wireBlock;

    public WireNode(BlockPowerable wireBlock, World world, BlockPos3 pos, BlockState state) {
        this.wireBlock = wireBlock;
        this.pending = Lists.newArrayList();
        this.world = world;
        this.pos = pos;
        this.state = state;
        // The block is cast from the state, so the state must hold a BlockPowerable.
        this.block = (BlockPowerable) state.getBlock();
        Block shape = (Block) state.get(wireBlock.getShapeProperty());
        this.powered = this.block.powered;
        updateShape(shape);
    }

    private void updateShape(Block shape) {
        this.pending.clear();
        // ShapeMap.ordinals maps the shape's ordinal to a case. Case 2 leaves the switch and falls
        // through to the west-east pair after it, while unmapped values leave pending empty.
        switch (ShapeMap.ordinals[shape.ordinal()]) {
            case 1:
                this.pending.add(this.pos.north());
                this.pending.add(this.pos.south());
                return;
            case 2:
                break;
            case 3:
                this.pending.add(this.pos.west());
                // Shapes 3 to 6 list one neighbour a block higher, so the link follows a wire that
                // steps up.
                this.pending.add(this.pos.east().up());
                return;
            case 4:
                this.pending.add(this.pos.west().up());
                this.pending.add(this.pos.east());
                return;
            case 5:
                this.pending.add(this.pos.north().up());
                this.pending.add(this.pos.south());
                return;
            case 6:
                this.pending.add(this.pos.north());
                this.pending.add(this.pos.south().up());
                return;
            case 7:
                this.pending.add(this.pos.east());
                this.pending.add(this.pos.south());
                return;
            case 8:
                this.pending.add(this.pos.west());
                this.pending.add(this.pos.south());
                return;
            case 9:
                this.pending.add(this.pos.west());
                this.pending.add(this.pos.north());
                return;
            case 10:
                this.pending.add(this.pos.east());
                this.pending.add(this.pos.north());
                return;
            default:
                return;
        }
        this.pending.add(this.pos.west());
        this.pending.add(this.pos.east());
    }

    /**
     * index is decremented after each removal so the following increment leaves it on the element
     * that moved into the freed slot. Example: with pending [a, b] and no wire at a, a is removed,
     * index goes to -1 and then 0, and b is checked next.
     */
    private void prune() {
        int index = 0;
        while (index < this.pending.size()) {
            WireNode node = findNode(this.pending.get(index));
            if (node == null) {
                this.pending.remove(index);
                index--;
            } else if (node.connects(this)) {
                // The stored position is replaced with the found wire's real position, which may
                // be one block above or below the original.
                this.pending.set(index, node.pos);
            } else {
                this.pending.remove(index);
                index--;
            }
            index++;
        }
    }

    private boolean isConnectedTo(BlockPos3 target) {
        // Checks the whole column at target: the block itself, one block up and one block down.
        return BlockPowerable.isConnectingTo(this.world, target) || BlockPowerable.isConnectingTo(this.world, target.up()) || BlockPowerable.isConnectingTo(this.world, target.down());
    }

    // Looks for a wire at the given position, one block above it or one block below it.
    private WireNode findNode(BlockPos3 target) {
        BlockState targetState = this.world.getState(target);
        if (BlockPowerable.isWireState(targetState)) {
            // Each hit is a new node whose pending comes from that wire's current state, so each
            // call returns a separate object.
            return new WireNode(this.wireBlock, this.world, target, targetState);
        }
        BlockPos3 above = target.up();
        BlockState aboveState = this.world.getState(above);
        if (BlockPowerable.isWireState(aboveState)) {
            return new WireNode(this.wireBlock, this.world, above, aboveState);
        }
        BlockPos3 below = target.down();
        BlockState belowState = this.world.getState(below);
        if (BlockPowerable.isWireState(belowState)) {
            return new WireNode(this.wireBlock, this.world, below, belowState);
        }
        return null;
    }

    /**
     * True when this wire's pending holds any position in node's column, whatever its height.
     */
    private boolean connects(WireNode node) {
        return containsColumn(node.pos);
    }

    // Height is ignored: only the x and z coordinates are compared.
    private boolean containsColumn(BlockPos3 target) {
        for (int i = 0; i < this.pending.size(); i++) {
            BlockPos3 other = this.pending.get(i);
            if (other.getX() == target.getX() && other.getZ() == target.getZ()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts horizontal directions in which isConnectedTo finds something at the neighbour or one
     * block above or below it; pending is not consulted.
     */
    public int countConnections() {
        int count = 0;
        for (Direction3 dir : Plane.HORIZONTAL) {
            if (isConnectedTo(this.pos.offset(dir))) {
                count++;
            }
        }
        return count;
    }

    /**
     * A node accepts another if it already links to it or if pending does not hold exactly two
     * entries. So a pruned wire with a free end accepts, and so does one with three or more
     * entries.
     */
    private boolean shouldAdd(WireNode node) {
        return connects(node) || this.pending.size() != 2;
    }

    /**
     * Appends node's position without rebuilding pending from the shape. It then derives a shape
     * from all columns now in pending and writes it with flag 3.
     */
    private void addTo(WireNode node) {
        this.pending.add(node.pos);
        BlockPos3 north = this.pos.north();
        BlockPos3 south = this.pos.south();
        BlockPos3 west = this.pos.west();
        BlockPos3 east = this.pos.east();
        boolean hasNorth = containsColumn(north);
        boolean hasSouth = containsColumn(south);
        boolean hasWest = containsColumn(west);
        boolean hasEast = containsColumn(east);
        Block newShape = null;
        if (hasNorth || hasSouth) {
            newShape = Block.NONE;
        }
        // A west or east link overrides the north-south result, so a wire with links on both axes
        // that forms no corner ends as Block.UP.
        if (hasWest || hasEast) {
            newShape = Block.UP;
        }
        // Powered wires never take a corner shape.
        if (!this.powered) {
            if (hasSouth && hasEast && !hasNorth && !hasWest) {
                newShape = Block.SOUTH_EAST;
            }
            if (hasSouth && hasWest && !hasNorth && !hasEast) {
                newShape = Block.SOUTH_WEST;
            }
            if (hasNorth && hasWest && !hasSouth && !hasEast) {
                newShape = Block.NORTH_WEST;
            }
            if (hasNorth && hasEast && !hasSouth && !hasWest) {
                newShape = Block.NORTH_EAST;
            }
        }
        // A straight north-south wire turns into a slope variant if a wire connects one block
        // above a neighbour. When both sides qualify, the south check, written last, wins.
        if (newShape == Block.NONE) {
            if (BlockPowerable.isConnectingTo(this.world, north.up())) {
                newShape = Block.TURN_D;
            }
            if (BlockPowerable.isConnectingTo(this.world, south.up())) {
                newShape = Block.TURN_A;
            }
        }
        if (newShape == Block.UP) {
            if (BlockPowerable.isConnectingTo(this.world, east.up())) {
                newShape = Block.TURN_B;
            }
            if (BlockPowerable.isConnectingTo(this.world, west.up())) {
                newShape = Block.TURN_C;
            }
        }
        if (newShape == null) {
            newShape = Block.NONE;
        }
        this.state = this.state.with(this.block.getShapeProperty(), newShape);
        this.world.setBlockState(this.pos, this.state, 3);
    }

    /**
     * Pruning first removes the neighbour's dead links, so a neighbour whose stored partner
     * vanished can take this wire instead.
     */
    private boolean connectAt(BlockPos3 target) {
        WireNode other = findNode(target);
        if (other == null) {
            return false;
        }
        other.prune();
        return other.shouldAdd(this);
    }

    /**
     * affected picks the corner priority when a shape is ambiguous. recalculate forces the write
     * and the neighbour pass even if the state is unchanged.
     */
    public WireNode update(boolean affected, boolean recalculate) {
        BlockPos3 north = this.pos.north();
        BlockPos3 south = this.pos.south();
        BlockPos3 west = this.pos.west();
        BlockPos3 east = this.pos.east();
        boolean hasNorth = connectAt(north);
        boolean hasSouth = connectAt(south);
        boolean hasWest = connectAt(west);
        boolean hasEast = connectAt(east);
        Block newShape = null;
        // The first pass settles only unambiguous cases: neighbours on one axis only, or exactly
        // two neighbours forming a corner.
        if ((hasNorth || hasSouth) && !hasWest && !hasEast) {
            newShape = Block.NONE;
        }
        if ((hasWest || hasEast) && !hasNorth && !hasSouth) {
            newShape = Block.UP;
        }
        if (!this.powered) {
            if (hasSouth && hasEast && !hasNorth && !hasWest) {
                newShape = Block.SOUTH_EAST;
            }
            if (hasSouth && hasWest && !hasNorth && !hasEast) {
                newShape = Block.SOUTH_WEST;
            }
            if (hasNorth && hasWest && !hasSouth && !hasEast) {
                newShape = Block.NORTH_WEST;
            }
            if (hasNorth && hasEast && !hasSouth && !hasWest) {
                newShape = Block.NORTH_EAST;
            }
        }
        // No unambiguous shape yet: the corner order depends on whether this wire was affected.
        if (newShape == null) {
            if (hasNorth || hasSouth) {
                newShape = Block.NONE;
            }
            // West or east overrides north or south, so a powered wire with links on both axes
            // ends as Block.UP.
            if (hasWest || hasEast) {
                newShape = Block.UP;
            }
            if (!this.powered) {
                // Each later match overrides earlier ones, so with affected the priority is
                // north-west, north-east, south-west, south-east, and without it the reverse.
                // Example: if north, east and south accept, affected gives NORTH_EAST and
                // otherwise SOUTH_EAST.
                if (affected) {
                    if (hasSouth && hasEast) {
                        newShape = Block.SOUTH_EAST;
                    }
                    if (hasWest && hasSouth) {
                        newShape = Block.SOUTH_WEST;
                    }
                    if (hasEast && hasNorth) {
                        newShape = Block.NORTH_EAST;
                    }
                    if (hasNorth && hasWest) {
                        newShape = Block.NORTH_WEST;
                    }
                } else {
                    if (hasNorth && hasWest) {
                        newShape = Block.NORTH_WEST;
                    }
                    if (hasEast && hasNorth) {
                        newShape = Block.NORTH_EAST;
                    }
                    if (hasWest && hasSouth) {
                        newShape = Block.SOUTH_WEST;
                    }
                    if (hasSouth && hasEast) {
                        newShape = Block.SOUTH_EAST;
                    }
                }
            }
        }
        if (newShape == Block.NONE) {
            if (BlockPowerable.isConnectingTo(this.world, north.up())) {
                newShape = Block.TURN_D;
            }
            if (BlockPowerable.isConnectingTo(this.world, south.up())) {
                newShape = Block.TURN_A;
            }
        }
        if (newShape == Block.UP) {
            if (BlockPowerable.isConnectingTo(this.world, east.up())) {
                newShape = Block.TURN_B;
            }
            if (BlockPowerable.isConnectingTo(this.world, west.up())) {
                newShape = Block.TURN_C;
            }
        }
        // Reached only when no neighbour accepted, since any accepted side sets NONE or UP above.
        if (newShape == null) {
            newShape = Block.NONE;
        }
        // pending is rebuilt from the chosen shape before the state is stored, so the neighbour
        // pass below visits the positions that shape links to.
        updateShape(newShape);
        this.state = this.state.with(this.block.getShapeProperty(), newShape);
        // The new state is compared by reference with the one the world holds.
        if (recalculate || this.world.getState(this.pos) != this.state) {
            this.world.setBlockState(this.pos, this.state, 3);
            for (int index = 0; index < this.pending.size(); index++) {
                WireNode other = findNode(this.pending.get(index));
                if (other != null) {
                    other.prune();
                    // Each linked neighbour is pruned and, if it has room or already links here,
                    // reshapes itself through addTo to include this wire.
                    if (other.shouldAdd(this)) {
                        other.addTo(this);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Returns the state last set by update or addTo, or the one passed to the constructor.
     */
    public BlockState getState() {
        return this.state;
    }
}
