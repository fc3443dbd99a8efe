/*
 * Builds a dark oak in place. place refuses the spot, writing nothing, unless the height fits the
 * world, the block below is grass or dirt and hasSpace finds room. It then turns the four blocks
 * under the 2×2 base to dirt, stacks the trunk while trunkX and trunkZ track its lean, and centres
 * the crown layers on where the trunk ended. placeLog writes only where canReplace allows and
 * placeLeaf only into air, so leaves never cover logs already placed.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.AbstractTreeFeature;
import client.Config;

/**
 * The dark oak (roofed forest and 2×2 saplings): a 2×2 trunk of 6 to 9 logs that may lean up to two blocks to one
 * side near the top, a wide flat crown of dark oak leaves with a second layer on top, and a few short branch
 * columns with leaf pads around the trunk. Needs grass or dirt below and room above.
 */
public class DarkOakTreeGenerator extends AbstractTreeFeature {

    /** Metadata of the dark oak log (second log block) and of its leaves (second leaves block, no decay check). */
    private static final int DARK_OAK_META = 1;

    public DarkOakTreeGenerator(boolean notify) {
        super(notify);
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        // Height is 6 to 9: 0–2 plus 0–1 plus 6.
        int height = rand.nextInt(3) + rand.nextInt(2) + 6;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // The highest block, the optional cap at top + 2, lies at y + height + 1, so that must
        // stay below 256. For y = 250 and height 6 it is 257, and the tree is refused.
        if (y < 1 || y + height + 1 >= 256) {
            return false;
        }
        BlockPos3 below = pos.down();
        Config ground = world.getBlockState(below).getBlock();
        if (ground != Blocks.GRASS && ground != Blocks.DIRT) {
            return false;
        }
        if (!this.hasSpace(world, pos, height)) {
            return false;
        }
        this.setDirt(world, below);
        this.setDirt(world, below.east());
        this.setDirt(world, below.south());
        this.setDirt(world, below.south().east());
        Direction3 lean = Plane.HORIZONTAL.random(rand);
        // The lean begins 0 to 3 layers below the top and moves 0 to 2 blocks. With height 8,
        // leanStart 6 and leanLeft 2, layers 6 and 7 each shift one block. When leanStart equals
        // height, the loop never reaches it.
        int leanStart = height - rand.nextInt(4);
        int leanLeft = 2 - rand.nextInt(3);
        int trunkX = x;
        int trunkZ = z;
        int top = y + height - 1;
        for (int dy = 0; dy < height; ++dy) {
            if (dy >= leanStart && leanLeft > 0) {
                trunkX += lean.getOffsetX();
                trunkZ += lean.getOffsetZ();
                --leanLeft;
            }
            BlockPos3 log = new BlockPos3(trunkX, y + dy, trunkZ);
            Material material = world.getBlockState(log).getBlock().getMaterial();
            // Only the trunk's first corner is tested for air or leaves; the other three logs rely
            // on placeLog's own check.
            if (material == Material.AIR || material == Material.LEAVES) {
                this.placeLog(world, log);
                this.placeLog(world, log.east());
                this.placeLog(world, log.south());
                this.placeLog(world, log.east().south());
            }
        }
        // Each pass mirrors (dx, dz) into the four quadrants around the 2×2 trunk, so these layers
        // span trunkX − 2 to trunkX + 3. The top + 1 layer skips (−2, −2), (−2, −1) and (−1, −2)
        // in every quadrant, which rounds its corners.
        for (int dx = -2; dx <= 0; ++dx) {
            for (int dz = -2; dz <= 0; ++dz) {
                this.placeLeaf(world, trunkX + dx, top - 1, trunkZ + dz);
                this.placeLeaf(world, 1 + trunkX - dx, top - 1, trunkZ + dz);
                this.placeLeaf(world, trunkX + dx, top - 1, 1 + trunkZ - dz);
                this.placeLeaf(world, 1 + trunkX - dx, top - 1, 1 + trunkZ - dz);
                if ((dx > -2 || dz > -1) && (dx != -1 || dz != -2)) {
                    this.placeLeaf(world, trunkX + dx, top + 1, trunkZ + dz);
                    this.placeLeaf(world, 1 + trunkX - dx, top + 1, trunkZ + dz);
                    this.placeLeaf(world, trunkX + dx, top + 1, 1 + trunkZ - dz);
                    this.placeLeaf(world, 1 + trunkX - dx, top + 1, 1 + trunkZ - dz);
                }
            }
        }
        if (rand.nextBoolean()) {
            this.placeLeaf(world, trunkX, top + 2, trunkZ);
            this.placeLeaf(world, trunkX + 1, top + 2, trunkZ);
            this.placeLeaf(world, trunkX + 1, top + 2, trunkZ + 1);
            this.placeLeaf(world, trunkX, top + 2, trunkZ + 1);
        }
        // A cell is kept unless both offsets have magnitude 3 or more: (4, 2) is kept, while (3,
        // −3) and (4, 4) are left out.
        for (int dx = -3; dx <= 4; ++dx) {
            for (int dz = -3; dz <= 4; ++dz) {
                boolean corner = (dx == -3 || dx == 4) && (dz == -3 || dz == 4);
                if (!corner && (Math.abs(dx) < 3 || Math.abs(dz) < 3)) {
                    this.placeLeaf(world, trunkX + dx, top, trunkZ + dz);
                }
            }
        }
        // Each of the 12 cells ringing the 2×2 base gets a branch with chance 1 in 3. The branch
        // is a column of 2 to 4 logs hanging down from top − 1 at the base x and z, with leaf pads
        // centred on the leaned trunk.
        for (int dx = -1; dx <= 2; ++dx) {
            for (int dz = -1; dz <= 2; ++dz) {
                if ((dx < 0 || dx > 1 || dz < 0 || dz > 1) && rand.nextInt(3) <= 0) {
                    int length = rand.nextInt(3) + 2;
                    for (int i = 0; i < length; ++i) {
                        this.placeLog(world, new BlockPos3(x + dx, top - i - 1, z + dz));
                    }
                    for (int lx = -1; lx <= 1; ++lx) {
                        for (int lz = -1; lz <= 1; ++lz) {
                            this.placeLeaf(world, trunkX + dx + lx, top, trunkZ + dz + lz);
                        }
                    }
                    for (int lx = -2; lx <= 2; ++lx) {
                        for (int lz = -2; lz <= 2; ++lz) {
                            if (Math.abs(lx) != 2 || Math.abs(lz) != 2) {
                                this.placeLeaf(world, trunkX + dx + lx, top - 1, trunkZ + dz + lz);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Whether every block of the column (1 wide at the base, 2 wide at the top two layers) can be replaced. */
    private boolean hasSpace(World world, BlockPos3 pos, int height) {
        // The radius is 0 at the base, 2 for the last three layers and 1 in between. For height 6,
        // dy 1–4 test 3×3 and dy 5–7 test 5×5.
        for (int dy = 0; dy <= height + 1; ++dy) {
            int radius = dy == 0 ? 0 : (dy >= height - 1 ? 2 : 1);
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (!this.canReplace(world.getBlockState(pos.add(dx, dy, dz)).getBlock())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void placeLog(World world, BlockPos3 pos) {
        if (this.canReplace(world.getBlockState(pos).getBlock())) {
            this.setBlock(world, pos, Blocks.LOG2, DARK_OAK_META);
        }
    }

    private void placeLeaf(World world, int x, int y, int z) {
        BlockPos3 pos = new BlockPos3(x, y, z);
        if (world.getBlockState(pos).getBlock().getMaterial() == Material.AIR) {
            this.setBlock(world, pos, Blocks.LEAVES2, DARK_OAK_META);
        }
    }
}
