/*
 * A rock-material block in the solid creative tab whose map colour is always
 * AgentState.COLOR_INDEX_35.
 */
package game;

import client.BlockState;
import client.Config;

public class PlainBlock extends Config {
    public PlainBlock() {
        super(Material.ROCK);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public AgentState getMapColor(BlockState state) {
        return AgentState.COLOR_INDEX_35;
    }
}
