/*
 * A solid block shown in the solid creative tab; whatever its state, random source or fortune, it
 * drops the item of Blocks.DROPPED_BLOCK and reports one fixed map color.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.AgentState;

public class CustomBlock extends Config {
    public CustomBlock() {
        super (Material.SOLID);
        setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public Item4 getItemDropped (final BlockState blockState, final Random random, int fortune) {

        return Item4.fromBlock(Blocks.DROPPED_BLOCK);
    }

    @Override
    public AgentState getMapColor (final BlockState blockState) {

        return AgentState.COLOR_INDEX_34;
    }
}
