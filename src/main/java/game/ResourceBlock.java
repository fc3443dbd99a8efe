package game;

import java.util.Random;

import client.BlockState;
import client.Config;
import mod.Items;

/**
 * A block that breaks into pieces of an item: the snow block into 4 snowballs, the clay block into 4 clay balls,
 * glowstone into 2-4 glowstone dust (fortune adds more, up to 4). Silk touch takes the block whole.
 */
public class ResourceBlock extends Config {
    /** Which block this is: 0 snow, 1 clay, 2 glowstone. */
    private final int kind;

    public ResourceBlock(Material material, int kind) {
        super(material);
        this.kind = kind;
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Any kind other than 0 or 1 drops glowstone dust.
        return this.kind == 0 ? Items.snowball : (this.kind == 1 ? Items.clay_ball : Items.glowstone_dust);
    }

    @Override
    public int quantityDropped(Random random) {
        // For glowstone the count is 2 to 4, since nextInt(3) gives 0 to 2.
        return this.kind == 2 ? 2 + random.nextInt(3) : 4;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) {
        if (this.kind != 2) {
            return this.quantityDropped(random);
        }
        // Fortune adds 0 to fortune, and the total is clamped to 1 to 4. Fortune must be 0 or more
        // for nextInt.
        return Math.max(1, Math.min(4, this.quantityDropped(random) + random.nextInt(fortune + 1)));
    }
}
