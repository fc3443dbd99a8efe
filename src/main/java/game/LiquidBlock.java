package game;

/**
 * Water or lava: the liquid block as game/Item3 and the particles name it; all of it stands in {@link HeightBlock}.
 */
public abstract class LiquidBlock extends HeightBlock {
    protected LiquidBlock(Material material) {
        super(material);
    }
}
