/*
 * A non-opaque block. In Config.mode 0 with allowSameBlock false, it hides a side when the block
 * at the given position is this same block; every other case goes to the parent's
 * shouldSideBeRendered.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import game.Material;
import game.Direction3;

public class PartialBlock extends Config
{
    /**
     * When true, the same-block check is skipped.
     */
    protected boolean allowSameBlock;
    
    protected PartialBlock(final Material material, final boolean allowSameBlock) {
        super(material);
        this.allowSameBlock = allowSameBlock;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean shouldSideBeRendered(final BlockAccess blockAccess, final BlockPos3 blockPos, final Direction3 direction3) {
        final int mode = Config.mode;
        if (mode == 0) {
            if (!this.allowSameBlock && blockAccess.getBlockState(blockPos).getBlock() == this) {
                return false;
            }
        }
        return super.shouldSideBeRendered(blockAccess, blockPos, direction3);
    }
}
