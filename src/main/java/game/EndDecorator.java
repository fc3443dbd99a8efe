/*
 * Decorates a biome: ores always generate, and when Config.flowFlag is 0, one chunk in five gets
 * an end-stone column. In that case a dragon spawns at (0, 128, 0) only when chunk X and Z are
 * both 0.
 */
package game;

import worldgen.BiomeDecorator2;
import Lorvilix.Blocks;
import client.Config;

public class EndDecorator extends BiomeDecorator2 {
    protected Feature feature;

    public EndDecorator() {
        this.feature = new ColumnFeature(Blocks.END_STONE);
    }

    @Override
    protected void genDecorations(Biome biome) {
        int flag = Config.flowFlag;
        this.generateOres();
        // The draw happens before any flag check, so the random sequence advances for every flag.
        // With a nonzero flag, this draw alone decides whether the dragon spawns.
        int value = this.random.nextInt(5);
        if (flag == 0) {
            if (value == 0) {
                // nextInt(16) + 8 gives offsets from 8 to 23 on both X and Z.
                int i = this.random.nextInt(16) + 8;
                int j = this.random.nextInt(16) + 8;
                this.feature.generate(this.world, this.random, this.world.getTopSolidBlock(chunkPos.add(i, 0, j)));
            }
            // The random draw is overwritten here so that chunk X, then chunk Z, decides the
            // spawn.
            value = chunkPos.getX();
        }
        // the dragon is only spawned for the chunk at the origin
        if (flag == 0) {
            if (value != 0) {
                return;
            }
            value = chunkPos.getZ();
        }
        if (value == 0) {
            DragonEntity dragon = new DragonEntity(this.world);
            dragon.setLocationAndAngles(0.0D, 128.0D, 0.0D, this.random.nextFloat() * 360.0F, 0.0F);
            this.world.spawnEntity(dragon);
        }
    }
}
