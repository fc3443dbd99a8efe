/*
 * Finds neighbouring path nodes for an entity that may only occupy water. Start and target nodes
 * come from floored coordinates, with y raised by half a block before flooring. findPathOptions
 * tries each Direction3 offset from p1. It keeps only nodes whose entity-sized block box is
 * entirely water, that are not closed, and whose distance to p2 is below p3. These are packed from
 * index 0 of the given array.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import game.HeapNode;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;

public class PathFinder3 extends PathContext
{
    @Override
    public void init(BlockAccess world, Entity entity)
    {
        super.init(world, entity);
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public HeapNode getStart(Entity entity)
    {
        // Adding 0.5 before flooring rounds y: minY 63.6 gives floor(64.1) = 64, while 63.4 gives
        // 63.
        return getNode(MathHelper.floor(entity.getEntityBoundingBox().minX), MathHelper.floor(entity.getEntityBoundingBox().minY + 0.5), MathHelper.floor(entity.getEntityBoundingBox().minZ));
    }

    @Override
    public HeapNode getSafePoint(Entity entity, double x, double y, double z)
    {
        // Subtracting half the width moves from the centre to the box corner: width 0.6 at x 10.2
        // gives floor(9.9) = 9.
        return getNode(MathHelper.floor(x - entity.width / 2.0F), MathHelper.floor(y + 0.5), MathHelper.floor(z - entity.width / 2.0F));
    }

    @Override
    public int findPathOptions(HeapNode[] nodes, Entity entity, HeapNode p1, HeapNode p2, float p3)
    {
        int meth = 0;
        HeapNode meth2 = null;

        for (Direction3 d : Direction3.values())
        {
            // With int coordinates this resolves to the private overload, which applies the water
            // check.
            meth2 = getSafePoint(entity, p1.x + d.getOffsetX(), p1.y + d.getOffsetY(), p1.z + d.getOffsetZ());

            if (meth2 != null && !meth2.closed && (meth2.distance(p2) < p3))
            {
                // The array needs room for one entry per Direction3 value; the returned count says
                // how many slots were filled.
                nodes[meth++] = meth2;
            }
        }

        return meth;
    }

    private HeapNode getSafePoint(final Entity entity, final int x, final int y, final int z)
    {
        // Returns null when any block in the entity-sized box is not water.
        return checkSpace(entity, x, y, z) == -1 ? getNode(x, y, z) : null;
    }

    // Returns -1 when every block in the entity-sized box is water, otherwise 0.
    private int checkSpace(final Entity entity, final int x, final int y, final int z)
    {
        // Basic BoundingBox
        for (int x1 = x; x1 < x + entityWidth; ++x1)
        {
            for (int y1 = y; y1 < y + entityHeight; ++y1)
            {
                for (int z1 = z; z1 < z + entityDepth; ++z1)
                {
                    BlockPos3 pos = new BlockPos3(x1, y1, z1);

                    // Exits on the first non-water block, so the search costs at most entityWidth
                    // × entityHeight × entityDepth lookups.
                    if (blockAccess.getBlockState(pos).getBlock().getMaterial() != Material.WATER)
                        return 0;
                }
            }
        }

        return -1;
    }
}
