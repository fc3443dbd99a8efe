/*
 * Detects a rectangular opening of passable blocks framed by obsidian along one axis and can fill
 * it with portal blocks. The constructor first drops to the lowest passable block below the start.
 * From there it finds the inner corner against the frame on the side direction and measures the
 * width toward dir with countAlong. computeTotal then measures the height row by row. When any
 * check fails, pos becomes null, which makes isValid false.
 */
package client;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.DoorBlock2;
import game.Material;
import game.Direction3;
import game.Axis;
import game.World;

public class BlackjackHand {
    private final World world;
    private BlockPos3 pos;
    private final Direction3 dir;
    private final Direction3 side;
    private final Axis axis;
    int depth;
    int total;
    int count = 0;
    /** The same sizes under the portal block's names: width = depth, height = total, blockCount = count. */
    public int width;
    public int height;
    public int blockCount;

    public BlackjackHand(World world, BlockPos3 pos, Axis axis) {
        this.world = world;
        this.axis = axis;
        if (axis == Axis.X) {
            this.side = Direction3.EAST;
            this.dir = Direction3.WEST;
        } else {
            this.side = Direction3.NORTH;
            this.dir = Direction3.SOUTH;
        }
        // bottom keeps the starting position, so the descent is limited relative to where it
        // began.
        BlockPos3 bottom = pos;
        int offset;
        // walk down through passable blocks, at most 21 below the start and not below y 0
        while (true) {
            if (pos.getY() <= bottom.getY() - 21) {
                // countAlong includes every passable cell up to the frame, so subtracting one
                // gives the offset of the last open cell; a result of 0 means no frame was found
                // and makes the offset -1.
                offset = countAlong(pos, side) - 1;
            } else if (pos.getY() <= 0 || !isPassable(world.getBlockState(pos.down()).getBlock())) {
                offset = countAlong(pos, side) - 1;
            } else {
                pos = pos.down();
                continue;
            }
            break;
        }
        if (offset < 0) {
            this.pos = null;
            this.depth = 0;
        } else {
            // pos now sits on the inner corner against the side frame, and the width is counted
            // from there toward dir.
            this.pos = pos.offset(side, offset);
            this.depth = countAlong(this.pos, dir);
        }
        // Widths outside 2 to 21 are rejected here, before any height is measured.
        if (this.depth < 2 || this.depth > 21) {
            this.pos = null;
            this.depth = 0;
        }
        if (this.pos == null) {
            return;
        }
        this.total = computeTotal();
        this.width = this.depth;
        this.height = this.total;
        this.blockCount = this.count;
    }

    /**
     * The walk counts cells that are passable and have obsidian beneath them, for at most 22
     * steps, and returns 0 unless the cell where it stops is obsidian. Example: two air cells then
     * obsidian gives 2.
     */
    protected int countAlong(BlockPos3 pos, Direction3 dir) {
        int count = 0;
        if (true) {
            do {
                if (count >= 22) break;
                BlockPos3 p = pos.offset(dir, count);
                if (!isPassable(world.getBlockState(p).getBlock()) || world.getBlockState(p.down()).getBlock() != Blocks.OBSIDIAN) break;
                ++count;
            } while (true);
        }
        if (world.getBlockState(pos.offset(dir, count)).getBlock() == Blocks.OBSIDIAN) {
            return count;
        }
        return 0;
    }

    /**
     * Needs pos and depth already set. A row counts only if every cell is passable and the cells
     * just past both ends are obsidian. Example: in a 2-wide, 3-tall frame, rows 0 to 2 pass and
     * row 3 hits obsidian, giving 3.
     */
    protected int computeTotal() {
        Config block;
        total = 0;
        scan:
        while (total < 21) {
            for (int c = 0; c < depth; ++c) {
                BlockPos3 position = pos.offset(dir, c).up(total);
                block = world.getBlockState(position).getBlock();
                if (!isPassable(block)) {
                    break scan;
                }
                // count holds how many portal blocks already stand in the opening, and it is never
                // reset here.
                if (block == Blocks.PORTAL) {
                    ++count;
                }
                if (c == 0) {
                    if (world.getBlockState(position.offset(side)).getBlock() != Blocks.OBSIDIAN) {
                        break scan;
                    }
                } else if (c == depth - 1 && world.getBlockState(position.offset(dir)).getBlock() != Blocks.OBSIDIAN) {
                    break scan;
                }
            }
            ++total;
        }
        // the row above the opening has to be frame blocks along the whole width
        for (int c = 0; c < depth; ++c) {
            if (world.getBlockState(pos.offset(dir, c).up(total)).getBlock() != Blocks.OBSIDIAN) {
                total = 0;
                break;
            }
        }
        // Heights outside 3 to 21 clear pos and depth, so isValid reports false.
        if (total <= 21 && total >= 3) {
            return total;
        }
        total = 0;
        pos = null;
        depth = 0;
        return total;
    }

    /**
     * Air-material blocks, fire and portal blocks count as open space.
     */
    protected boolean isPassable(Config block) {
        if (block.material == Material.AIR) {
            return true;
        }
        if (block == Blocks.FIRE) {
            return true;
        }
        return block == Blocks.PORTAL;
    }

    public boolean isValid() {
        if (pos == null) {
            return false;
        }
        if (depth < 2) {
            return false;
        }
        if (depth > 21) {
            return false;
        }
        if (total < 3) {
            return false;
        }
        if (total > 21) {
            return false;
        }
        return true;
    }

    /** = {@link #fill()}. */
    public void place() {
        this.fill();
    }

    /**
     * Should only be called after isValid returns true, because a null pos makes pos.offset throw
     * NullPointerException.
     */
    public void fill() {
        for (int x = 0; x < depth; ++x) {
            BlockPos3 p = pos.offset(dir, x);
            for (int y = 0; y < total; ++y) {
                world.setBlockState(p.up(y), Blocks.PORTAL.getDefaultState().withProperty(DoorBlock2.AXIS, axis), 2);
            }
        }
    }
}
