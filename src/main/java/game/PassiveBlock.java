/*
 * Solid-tab block that drops nothing, draws in the cutout layer, is not a full cube and can be
 * replaced.
 */
package game;

import client.ConnectingConfig;
import java.util.Random;
import client.RenderShape;

public class PassiveBlock extends ConnectingConfig {
    public PassiveBlock(Material material, boolean flag) {
        super(material, flag);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public int quantityDropped(Random random) {
        // Zero items whatever the random source, so breaking it yields nothing.
        return 0;
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    protected boolean isReplaceable() {
        // Returning true lets this block be treated as replaceable.
        return true;
    }
}
