/*
 * Builds a tree of log blocks with a 2x2 trunk and a cone-shaped crown of leaf layers, then
 * scatters dirt patches around its base. generate asks the base class for a height and whether the
 * tree can grow, has placeLeaves lay the crown first, and then raises the trunk through it.
 * decorate stamps four fixed patches plus up to five random ones, and each patch calls placeSoil
 * once per column. Every method reads Config.mode, and the layout described in these comments is
 * the one taken when it is 0.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;

import client.AbstractTreeFeature;
public class BirchTreeGenerator extends AbstractTreeFeature {

    /**
     * When true, placeLeaves in mode 0 uses the inherited baseHeight for the crown height instead
     * of 3, so the crown can be taller.
     */
    private boolean tall;

    public BirchTreeGenerator(boolean notify, boolean tall) {
        super(notify, 13, 15, WoodType.BIRCH.getMeta(), WoodType.BIRCH.getMeta());
        this.tall = tall;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos3 blockPos) {
        int flag = Config.mode;
        int height = getHeight(random);
        // n is both the canGrow result and the trunk row counter; mode 0 resets it to 0 after the
        // check, while otherwise the trunk starts at row 1 when canGrow is true.
        int n = canGrow(world, random, blockPos, height) ? 1 : 0;
        if (flag == 0) {
            if (n == 0) {
                return false;
            }
            // Leaves go in before the trunk so the log pass, which in mode 0 also replaces LEAVES,
            // cuts the trunk up through the crown; the crown top sits at y + height.
            this.placeLeaves(world, blockPos.getX(), blockPos.getZ(), blockPos.getY() + height, 0, random);
            n = 0;
        }
        // with the mode flag set the first pass runs before the height check
        boolean checked = flag == 0;
        while (!checked || n < height) {
            checked = true;
            Config block = world.getBlockState(blockPos.up(n)).getBlock();
            if (block.getMaterial() == Material.AIR || flag == 0 && block.getMaterial() == Material.LEAVES) {
                setBlock(world, blockPos.up(n), Blocks.LOG, woodMeta);
            }
            // Every row but the last gets three extra columns that make the trunk 2x2; for height
            // 14, rows 0 to 12 are 2x2 and row 13 is the single column at the origin.
            if (n < height - 1) {
                Config side = world.getBlockState(blockPos.add(1, n, 0)).getBlock();
                if (flag == 0) {
                    if (side.getMaterial() == Material.AIR || side.getMaterial() == Material.LEAVES) {
                        setBlock(world, blockPos.add(1, n, 0), Blocks.LOG, woodMeta);
                    }
                    side = world.getBlockState(blockPos.add(1, n, 1)).getBlock();
                    if (side.getMaterial() == Material.AIR || side.getMaterial() == Material.LEAVES) {
                        setBlock(world, blockPos.add(1, n, 1), Blocks.LOG, woodMeta);
                    }
                    side = world.getBlockState(blockPos.add(0, n, 1)).getBlock();
                }
                if (side.getMaterial() == Material.AIR || flag == 0 && side.getMaterial() == Material.LEAVES) {
                    setBlock(world, blockPos.add(0, n, 1), Blocks.LOG, woodMeta);
                }
            }
            ++n;
        }
        return true;
    }

    private void placeLeaves(World world, int x, int z, int topY, int startRadius, Random random) {
        int flag = Config.mode;
        // The crown spans leafHeight + 1 layers, from topY - leafHeight up to topY, where
        // leafHeight is the base size plus 0 to 4.
        int extraHeight = random.nextInt(5);
        int baseSize = this.tall ? 1 : 0;
        if (flag == 0) {
            baseSize = this.tall ? baseHeight : 3;
        }
        int leafHeight = extraHeight + baseSize;
        int lastRadius = 0;
        int y = topY - leafHeight;
        boolean checked = flag == 0;
        while (!checked || y <= topY) {
            checked = true;
            BlockPos3 blockPos = new BlockPos3(x, y, z);
            int depth = topY - y;
            // Radius shrinks toward the top: with leafHeight 5 and startRadius 0, depths 5, 4, 3,
            // 2, 1, 0 give radii 3, 2, 2, 1, 0, 0.
            int radius = startRadius + MathUtil.floor((float) depth / leafHeight * 3.5f);
            int extra;
            if (flag == 0) {
                // A layer that repeats the radius below it on an even y is widened by one, so in
                // that example depth 3 becomes radius 3 when y is even; the top layer, at depth 0,
                // is never widened.
                extra = depth > 0 && radius == lastRadius && (y & 1) == 0 ? 1 : 0;
            } else {
                extra = depth & lastRadius;
            }
            growLeavesLayer(world, blockPos, radius + extra);
            lastRadius = radius;
            ++y;
        }
    }

    @Override
    public void decorate(World world, Random random, BlockPos3 blockPos) {
        int flag = Config.mode;
        // By their direction names these offsets put one patch diagonally outside each corner of
        // the 2x2 trunk.
        this.placeSoilPatch(world, blockPos.west().north());
        this.placeSoilPatch(world, blockPos.east(2).north());
        this.placeSoilPatch(world, blockPos.west().south(2));
        this.placeSoilPatch(world, blockPos.east(2).south(2));
        for (int n = 0; n < 5; ++n) {
            // Roll 23 gives dx 7 and dz 2, a rim cell, so a patch goes at offset (4, 0, -1); roll
            // 27 gives dx 3 and dz 3 and is skipped. Offsets range from -3 to 4.
            int roll = random.nextInt(64);
            int dx = roll % 8;
            int dz = roll / 8;
            // patches only go on the rim of the 8x8 area
            if (flag == 0 ? dx == 0 || dx == 7 || dz == 0 || dz == 7 : dx == 7) {
                this.placeSoilPatch(world, blockPos.add(-3 + dx, 0, -3 + dz));
            }
        }
    }

    private void placeSoilPatch(World world, BlockPos3 blockPos) {
        int flag = Config.mode;
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                // skips the corners of the 5x5 square
                if (Math.abs(dx) != 2 || flag == 0 && Math.abs(dz) != 2) {
                    this.placeSoil(world, blockPos.add(dx, 0, dz));
                }
            }
        }
    }

    private void placeSoil(World world, BlockPos3 blockPos) {
        int flag = Config.mode;
        // Scans six heights, from two above the position down to three below. It stops at the
        // first grass or dirt in mode 0, or at the first non-air block below the start height;
        // non-air blocks at or above the start height are passed over.
        for (int n = 2; n >= -3; --n) {
            BlockPos3 blockPos2 = blockPos.up(n);
            Config block = world.getBlockState(blockPos2).getBlock();
            if (flag == 0 && (block == Blocks.GRASS || block == Blocks.DIRT)) {
                this.setBlock(world, blockPos2, Blocks.DIRT, 2); // podzol, the dirt kind of metadata 2
                return;
            }
            if (block.getMaterial() != Material.AIR && n < 0) {
                return;
            }
        }
    }

}
