package game;

import client.BlockState;
import client.Config;

/**
 * A see-through block (glass, ice, portals): not a full opaque cube; unless told otherwise, the faces between two
 * blocks of its own kind are not drawn.
 */
public class BlockBase3 extends Config {
    /** Whether faces towards blocks of the same kind are drawn too. */
    private final boolean ignoreSimilarity;

    protected BlockBase3(Material material, boolean ignoreSimilarity) {
        super(material);
        this.ignoreSimilarity = ignoreSimilarity;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess world, BlockPos3 pos, Direction3 side) {
        BlockState state = world.getBlockState(pos);
        Config neighbour = state.getBlock();
        if (!this.ignoreSimilarity && neighbour == this) {
            return false;
        }
        return super.shouldSideBeRendered(world, pos, side);
    }
}
