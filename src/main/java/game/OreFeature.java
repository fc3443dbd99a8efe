package game;

import java.util.Random;
import client.BlockState;
import mod.Items;

public class OreFeature extends Config
{
    public OreFeature()
    {
        super(Material.ORE);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public Item4 getDrop(BlockState state, Random random, int fortune)
    {
        return Items.ORE_DROP;
    }

    @Override
    public int getDropCount(Random random)
    {
        return 4;
    }
}
