package game;

import java.util.Random;

public class PassiveBlock extends BreakableBlock {
    public PassiveBlock(Material material, boolean flag) {
        super(material, flag);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public RenderShape getRenderType() {
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    protected boolean isReplaceable() {
        return true;
    }
}
