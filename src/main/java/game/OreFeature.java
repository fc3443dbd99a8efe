package game;

import java.util.Random;
import client.BlockState;
import mod.Items;
import client.Config;

public class OreFeature extends Config
{
    public OreFeature()
    {
        super(Material.material05);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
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
