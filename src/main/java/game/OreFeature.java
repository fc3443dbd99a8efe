/*
 * Defines a block of ore material listed in the solid creative tab that always drops four of the
 * ORE_DROP item, ignoring fortune and the random source.
 */
package game;

import java.util.Random;
import client.BlockState;
import mod.Items;
import client.Config;

public class OreFeature extends Config
{
    public OreFeature()
    {
        super(Material.ORE);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune)
    {
        return Items.ORE_DROP;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 4;
    }
}
