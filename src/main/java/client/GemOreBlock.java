package client;

import java.util.Random;

public class GemOreBlock extends Config {
    public GemOreBlock(Material material) {
        super(material);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public int quantityDropped(Random random) {
        return 2 + random.nextInt(2);
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random){
        return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune+1),1,5);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.GEM;
    }

    @Override
    public AgentState getRenderType(BlockState state) {
        return AgentState.COLOR_INDEX_14;
    }


    @Override
    protected boolean isFullCube() {
        return true;
    }
}
