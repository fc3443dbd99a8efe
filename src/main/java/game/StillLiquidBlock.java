package game;

import client.BlockState;
import client.Config;

/**
 * Liquid at rest: when a block next to it changes, it turns back into the flowing liquid to spread again.
 */
public class StillLiquidBlock extends LiquidBlock {
    public StillLiquidBlock(Material material) {
        super(material);
        this.setTickRandomly(false);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        Config flowing = getFlowingBlock(this.material);
        world.setBlockState(pos, flowing.getDefaultState().withProperty(LEVEL, state.getValue(LEVEL)), 2);
        world.scheduleUpdate(pos, flowing, this.tickRate(world));
    }
}
