/*
 * Grows a large tree: a two-by-two log trunk, side branches ending in small leaf clusters, a leaf
 * crown on top and random vines. generate checks space with canGrow, then places the crown, then
 * the branches from near the top downward, and last the trunk, whose logs replace only air or
 * leaves.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import game.World;
import game.MathUtil;

public class CanopyTreeFeature extends AbstractTreeFeature {
    public CanopyTreeFeature(boolean notify, int scanRange, int placeRange, int woodMeta, int leafMeta) {
        super(notify, scanRange, placeRange, woodMeta, leafMeta);
    }

    @Override
    public boolean generate(World world, Random r, BlockPos3 startPos) {
        int i = this.getHeight(r);
        if (!this.canGrow(world, r, startPos, i)) {
            return false;
        } else {
            this.placeTrunk(world, startPos.up(i), 2);
            // The first branch starts 2 to 5 blocks below the top. With height 20 at y=64 that is
            // y=79..82, and branches continue while they stay above y=74, the trunk's midpoint.
            int j = startPos.getY() + i - 2 - r.nextInt(4);

            while(j > startPos.getY() + i / 2) {
                // This is a random angle in radians. The loop below overwrites k and l, so its
                // last pass leaves them at the branch tip.
                float f = r.nextFloat() * 3.1415927F * 2.0F;
                int k = startPos.getX() + (int)(0.5F + MathUtil.cos(f) * 4.0F);
                int l = startPos.getZ() + (int)(0.5F + MathUtil.sin(f) * 4.0F);

                // Five logs step outward along the angle, rising from j-3 (steps 0 and 1) to j-2
                // (steps 2 and 3) to j-1 at the tip.
                for(int i1 = 0; i1 < 5; ++i1) {
                    k = startPos.getX() + (int)(1.5F + MathUtil.cos(f) * (float)i1);
                    l = startPos.getZ() + (int)(1.5F + MathUtil.sin(f) * (float)i1);
                    this.setBlock(world, new BlockPos3(k, j - 3 + i1 / 2, l), Blocks.LOG, this.woodMeta);
                }

                int i3 = 1 + r.nextInt(2);
                int j1 = j;
                int k1 = j - i3;

                // Layer j and the one or two layers under it get leaf rings of size 1 at j, 2
                // below it and 3 at j-2, so each cluster widens downward.
                for(int l1 = k1; l1 <= j1; ++l1) {
                    int i2 = l1 - j1;
                    this.growLeavesRing(world, new BlockPos3(k, l1, l), 1 - i2);
                }

                j -= 2 + r.nextInt(4);
            }

            for(int j2 = 0; j2 < i; ++j2) {
                BlockPos3 BlockPos3 = startPos.up(j2);
                if (this.matchesMaterial(world.getBlockState(BlockPos3).getBlock().getMaterial())) {
                    this.setBlock(world, BlockPos3, Blocks.LOG, this.woodMeta);
                    if (j2 > 0) {
                        this.placeRandom(world, r, BlockPos3.west(), VineSide.WEST);
                        this.placeRandom(world, r, BlockPos3.north(), VineSide.NORTH);
                    }
                }

                // The other three trunk columns stop one block short of the top, so the topmost
                // log stands alone.
                if (j2 < i - 1) {
                    if (this.matchesMaterial(world.getBlockState(BlockPos3.east()).getBlock().getMaterial())) {
                        this.setBlock(world, BlockPos3.east(), Blocks.LOG, this.woodMeta);
                        if (j2 > 0) {
                            this.placeRandom(world, r, BlockPos3.east().east(), VineSide.EAST);
                            this.placeRandom(world, r, BlockPos3.east().north(), VineSide.NORTH);
                        }
                    }

                    if (this.matchesMaterial(world.getBlockState(BlockPos3.south().east()).getBlock().getMaterial())) {
                        this.setBlock(world, BlockPos3.south().east(), Blocks.LOG, this.woodMeta);
                        if (j2 > 0) {
                            this.placeRandom(world, r, BlockPos3.south().east().east(), VineSide.EAST);
                            this.placeRandom(world, r, BlockPos3.south().east().south(), VineSide.SOUTH);
                        }
                    }

                    if (this.matchesMaterial(world.getBlockState(BlockPos3.south()).getBlock().getMaterial())) {
                        this.setBlock(world, BlockPos3.south(), Blocks.LOG, this.woodMeta);
                        if (j2 > 0) {
                            this.placeRandom(world, r, BlockPos3.south().west(), VineSide.WEST);
                            this.placeRandom(world, r, BlockPos3.south().south(), VineSide.SOUTH);
                        }
                    }
                }
            }

            return true;
        }
    }

    private boolean matchesMaterial(Material mat) {
        return mat == Material.AIR || mat == Material.LEAVES;
    }

    /**
     * Places a vine with a two-in-three chance, and only into air; meta is the face value taken
     * from VineSide.
     */
    private void placeRandom(World world, Random r, BlockPos3 startPos, int meta) {
        if (r.nextInt(3) > 0 && world.isAirBlock(startPos)) {
            this.setBlock(world, startPos, Blocks.VINE, meta);
        }

    }

    /**
     * Lays three leaf layers ending at startPos. When treeHeight is 2 they are sized 5, 4 and 3
     * from the lowest up, so the crown narrows upward.
     */
    private void placeTrunk(World world, BlockPos3 startPos, int treeHeight) {
        for(int i = -2; i <= 0; ++i) {
            this.growLeavesLayer(world, startPos.up(i), treeHeight + 1 - i);
        }
    }
}
