/*
 * Lays out and builds one straight mine tunnel. findBoundingBox picks a box that avoids the pieces
 * already placed, and the constructor rolls the decoration and counts the sections from that box.
 * addChildren then asks PieceFactory for the piece at the far end and for any side tunnels, and
 * postProcess carves and furnishes the tunnel. writeAdditional saves the three fields and
 * readAdditional restores them under the same keys, so a reloaded tunnel rebuilds with the same
 * rails, webs and length.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;

/**
 * A mine tunnel: 3 blocks wide and 3 high, 2 to 4 sections of 5 blocks long. Each section has a wooden support
 * (two fence posts under a plank beam); a tunnel may carry a rail along its floor or, instead, cobwebs under its
 * ceiling, and a section now and then holds a chest with the mine's loot. At its far end the mine goes on straight,
 * to the left or to the right, and side tunnels may open along it.
 */
public class StructurePieceA extends StructurePiece4 {
    /**
     * Both writeAdditional and readAdditional use these keys, so a key must stay the same in both
     * for a saved tunnel to read back.
     */
    private static final String RAILS_KEY = "Rails";
    private static final String WEBS_KEY = "Webs";
    private static final String SECTIONS_KEY = "Sections";
    private boolean hasRails;
    private boolean hasWebs;
    /**
     * Number of 5-block sections; postProcess places one support per section and carves
     * sectionCount * 5 blocks along the tunnel.
     */
    private int sectionCount;

    public StructurePieceA() {
    }

    public StructurePieceA(int type, Random random, BoundingBox2 box, Direction3 direction) {
        super(type);
        this.facing = direction;
        this.boundingBox = box;
        // One tunnel in three gets rails. Webs are rolled only when there are no rails, at 1 in
        // 23, so the two never come together.
        this.hasRails = random.nextInt(3) == 0;
        this.hasWebs = !this.hasRails && random.nextInt(23) == 0;
        // The count comes from the box's extent along the facing axis. For a box from
        // findBoundingBox with a length of 15, 15 / 5 gives 3, and any remainder under 5 is
        // dropped.
        if (direction == Direction3.NORTH || direction == Direction3.SOUTH) {
            this.sectionCount = box.sizeZ() / 5;
        } else {
            this.sectionCount = box.sizeX() / 5;
        }
    }

    /** The box of the longest tunnel (4, 3 or 2 sections) that fits at the given place, or null where none fits. */
    public static BoundingBox2 findBoundingBox(List pieces, Random random, int x, int y, int z, Direction3 direction) {
        // Starts at a random 2, 3 or 4 sections and drops one section for each overlap, down to a
        // single section, before returning null.
        for (int sections = random.nextInt(3) + 2; sections > 0; --sections) {
            int length = sections * 5;
            // The box starts one column wide and three high at x, y, z. The switch then widens it
            // to 3 across and stretches it along the facing; for example, 3 sections in case 1
            // give minZ = z - 14, a span of 15 blocks.
            BoundingBox2 box = new BoundingBox2(x, y, z, x, y + 2, z);
            switch (DirectionOrdinalMap.ordinals[direction.ordinal()]) {
                case 1:
                    box.maxX = x + 2;
                    box.minZ = z - (length - 1);
                    break;
                case 2:
                    box.maxX = x + 2;
                    box.maxZ = z + length - 1;
                    break;
                case 3:
                    box.minX = x - (length - 1);
                    box.maxZ = z + 2;
                    break;
                case 4:
                    box.maxX = x + length - 1;
                    box.maxZ = z + 2;
                    break;
            }
            if (StructurePiece4.findIntersecting(pieces, box) == null) {
                return box;
            }
        }
        return null;
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
        tag.putBoolean(RAILS_KEY, this.hasRails);
        tag.putBoolean(WEBS_KEY, this.hasWebs);
        tag.putInt(SECTIONS_KEY, this.sectionCount);
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
        this.hasRails = tag.getBoolean(RAILS_KEY);
        this.hasWebs = tag.getBoolean(WEBS_KEY);
        this.sectionCount = tag.getInt(SECTIONS_KEY);
    }

    @Override
    public void addChildren(StructurePiece4 start, List pieces, Random random) {
        int depth = this.getComponentType();
        // A turn of 0 or 1 (half the time) continues straight; 2 and 3 turn to one side or the
        // other. This continuation keeps the current depth, while the side tunnels below get depth
        // + 1.
        int turn = random.nextInt(4);
        if (this.facing != null) {
            // The next piece may start one block lower than this tunnel, level with it, or one
            // block higher.
            int y = this.boundingBox.minY - 1 + random.nextInt(3);
            switch (DirectionOrdinalMap.ordinals[this.facing.ordinal()]) {
                case 1:
                    if (turn <= 1) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX, y, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
                    } else if (turn == 2) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX - 1, y, this.boundingBox.minZ, Direction3.WEST, depth);
                    } else {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.maxX + 1, y, this.boundingBox.minZ, Direction3.EAST, depth);
                    }
                    break;
                case 2:
                    if (turn <= 1) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX, y, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
                    } else if (turn == 2) {
                        // A turn starts beside the last three blocks of the tunnel (maxZ - 2
                        // here), so it opens off the final section.
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX - 1, y, this.boundingBox.maxZ - 2, Direction3.WEST, depth);
                    } else {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.maxX + 1, y, this.boundingBox.maxZ - 2, Direction3.EAST, depth);
                    }
                    break;
                case 3:
                    if (turn <= 1) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX - 1, y, this.boundingBox.minZ, Direction3.WEST, depth);
                    } else if (turn == 2) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX, y, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
                    } else {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX, y, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
                    }
                    break;
                case 4:
                    if (turn <= 1) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.maxX + 1, y, this.boundingBox.minZ, Direction3.EAST, depth);
                    } else if (turn == 2) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.maxX - 2, y, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
                    } else {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.maxX - 2, y, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
                    }
                    break;
            }
        }

        // side tunnels along the way, on the tunnel's own level
        if (depth < 8 && this.facing != null) {
            boolean alongZ = this.facing == Direction3.NORTH || this.facing == Direction3.SOUTH;
            int from = alongZ ? this.boundingBox.minZ : this.boundingBox.minX;
            int to = alongZ ? this.boundingBox.maxZ : this.boundingBox.maxX;
            // Checks start 3 blocks in and repeat every 5 blocks while at least 3 blocks remain
            // before the end. For from 0 and to 14, at is 3 and then 8; 13 is skipped because 16
            // exceeds 14.
            for (int at = from + 3; at + 3 <= to; at += 5) {
                // Each check opens a side tunnel to one side at 1 in 5 and to the other side at 1
                // in 5; values 2 to 4 add nothing.
                int side = random.nextInt(5);
                if (side == 0) {
                    if (alongZ) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, at, Direction3.WEST, depth + 1);
                    } else {
                        PieceFactory.addPiece(start, pieces, random, at, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction3.NORTH, depth + 1);
                    }
                } else if (side == 1) {
                    if (alongZ) {
                        PieceFactory.addPiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, at, Direction3.EAST, depth + 1);
                    } else {
                        PieceFactory.addPiece(start, pieces, random, at, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth + 1);
                    }
                }
            }
        }
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox2 box) {
        // Any liquid in the box cancels the whole piece: nothing is placed and false is returned.
        if (this.isLiquidInBox(world, box)) {
            return false;
        }
        // Local z of the last block. 3 sections give 14, so the carve spans z 0 to 14, 3 wide and
        // 3 high.
        int length = this.sectionCount * 5 - 1;
        this.fillBlocks(world, box, 0, 0, 0, 2, 2, length, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

        for (int section = 0; section < this.sectionCount; ++section) {
            // Supports stand at z 2, 7, 12 and so on, the middle of each 5-block section.
            int z = 2 + section * 5;
            // the support: two fence posts carrying a plank beam
            this.fillBlocks(world, box, 0, 0, z, 0, 1, z, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.fillBlocks(world, box, 2, 0, z, 2, 1, z, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.fillBlocks(world, box, 0, 2, z, 2, 2, z, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
            if (this.hasWebs) {
                // Each ceiling block from z - 1 to z + 1 becomes a web with a 0.6 chance.
                this.fillBlocksRandom(world, box, random, 0.6F, 0, 2, z - 1, 2, 2, z + 1, Blocks.WEB.getDefaultState(), Blocks.WEB.getDefaultState(), false);
            }
            if (random.nextInt(100) == 0) {
                // A chest appears at 1 in 100 per section, against either side wall just before
                // the support, with 3 to 6 entries from PieceFactory's loot.
                this.placeChest(world, box, random, random.nextBoolean() ? 0 : 2, 0, z - 1, PieceFactory.LOOT_ENTRIES, 3 + random.nextInt(4));
            }
        }

        // a floor of planks where the tunnel crosses a hollow, and the rail along the middle
        for (int z = 0; z <= length; ++z) {
            for (int x = 0; x <= 2; ++x) {
                // This runs after the carve, so only air below the floor, such as a cave, is
                // bridged with planks.
                if (this.getBlockAt(world, x, -1, z, box).getBlock().getMaterial() == Material.AIR) {
                    this.placeBlock(world, Blocks.PLANKS.getDefaultState(), x, -1, z, box);
                }
            }
            // The rail goes only where the middle floor block is still air.
            if (this.hasRails && this.getBlockAt(world, 1, 0, z, box).getBlock().getMaterial() == Material.AIR) {
                this.placeBlock(world, Blocks.RAIL.getStateFromMeta(this.getRotationMeta(Blocks.RAIL, 0)), 1, 0, z, box);
            }
        }
        return true;
    }
}
