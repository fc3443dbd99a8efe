package game;

import client.BlockState;
import client.Config;

public class PlainBlock extends Config {
    public PlainBlock() {
        super(Material.material05);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public AgentState getMapColor(BlockState state) {
        return AgentState.COLOR_INDEX_35;
    }
}
