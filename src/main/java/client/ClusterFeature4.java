/*
 * Places blob-shaped clusters of one block state. It first walks the position down until the block
 * under it is grass, dirt or stone. It then fills up to three roughly round blobs, each centred on
 * a random point shifted from the one before. It returns false when no such ground is found above
 * y 3.
 */
package client;

import java.util.Iterator;
import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.World;

public class ClusterFeature4 extends Feature {
    private final Config block;
    private final int radius;

    public ClusterFeature4(Config block, int radius) {
        super(false);
        this.block = block;
        this.radius = radius;
    }

    /**
     * Moves down to the first ground block, then places up to three blobs of the block around it.
     */
    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        // Each step moves one block down. A break leaves pos one block above the ground found,
        // while reaching y 3 ends the search without ground.
        while (pos.getY() > 3) {
            BlockPos3 below = pos.down();
            if (!world.isAir(below)) {
                Config groundBlock = world.getBlockState(below).getBlock();
                if (groundBlock == Blocks.GRASS || groundBlock == Blocks.DIRT || groundBlock == Blocks.STONE) {
                    break;
                }
            }

            pos = pos.down();
        }

        if (pos.getY() <= 3) {
            return false;
        }

        int startRadius = this.radius;
        int attempts = 0;
        // startRadius never changes inside the loop, so it runs exactly three times when radius is
        // 0 or more and not at all when radius is negative.
        while (startRadius >= 0 && attempts < 3) {
            int xRadius = startRadius + rand.nextInt(2);
            int yRadius = startRadius + rand.nextInt(2);
            int zRadius = startRadius + rand.nextInt(2);
            // The fill limit is the mean of the three axis radii plus 0.5. For example, radii 2, 3
            // and 2 give 7 * 0.333 + 0.5 ≈ 2.83, so cells within a squared distance of about 8.0
            // are filled.
            float limit = (float) (xRadius + yRadius + zRadius) * 0.333F + 0.5F;
            Iterator iterator = BlockPos3.getAllInBox(pos.offset(-xRadius, -yRadius, -zRadius), pos.offset(xRadius, yRadius, zRadius)).iterator();
            while (iterator.hasNext()) {
                BlockPos3 current = (BlockPos3) iterator.next();
                if (current.distanceSq(pos) <= (double) (limit * limit)) {
                    world.setBlockState(current, this.block.getState(), 4);
                }
            }

            // The next centre shifts by -(r+1) to r in x and z, since nextInt(2+2r) gives 0 to
            // 2r+1, and drops 0 or 1 in y.
            pos = pos.offset(-(startRadius + 1) + rand.nextInt(2 + startRadius * 2), 0 - rand.nextInt(2), -(startRadius + 1) + rand.nextInt(2 + startRadius * 2));
            ++attempts;
        }

        return true;
    }
}
