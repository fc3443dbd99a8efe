/*
 * A non-opaque block of air material that returns render type -1, gives no collision box, returns
 * false from canCollideCheck for any state or helper flag, and leaves dropBlockAsItemWithChance
 * empty.
 */
package game;

import client.BlockState;
import client.Config;

public class EmptyBlock extends Config
{
    public EmptyBlock() {
        super(Material.AIR);
    }
    
    @Override
    public int getRenderType() {
        return -1;
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos3 pos, final BlockState state) {
        return null;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean canCollideCheck(final BlockState state, final boolean allowHelper) {
        return false;
    }
    
    // Drops nothing.
    @Override
    public void dropBlockAsItemWithChance(final World worldIn, final BlockPos3 pos, final BlockState state, final float chance, final int fortune) {
    }
}
