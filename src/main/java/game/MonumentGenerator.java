package game;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import com.google.common.collect.Lists;
import client.SamplerBase;
import client.SpawnEntry;
import client.StructurePieceTypeE;

/**
 * The ocean monument's structure generator. The world is cut into regions of 32 by 32 chunks; in each region one chunk,
 * at a place drawn from the world's seed and the region (at least 5 chunks from the region's far edges, and nearer the
 * middle on average), may hold a monument, where the sea there is deep: the middle of the chunk stands in deep ocean
 * and everything within 29 blocks of it is ocean or deep ocean (or river). Inside a monument its guardians spawn
 * (Actor, weight 1, groups of 2 to 4).
 */
public class MonumentGenerator extends SamplerBase {

    private static final List SPAWN_LIST = Lists.newArrayList(new SpawnEntry(Actor.class, 1, 2, 4));
    private static final List DEEP = Arrays.asList(new Biome[] {Biome.deepOcean});
    private static final List WATER = Arrays.asList(new Biome[] {Biome.ocean, Biome.deepOcean, Biome.river, Biome.frozenRiver});
    private final int spacing = 32;
    /**
     * Must stay below spacing, since nextInt needs a positive bound.
     */
    private final int separation = 5;

    @Override
    public String getStructureName() {
        return "Monument";
    }

    @Override
    protected boolean canSpawnStructureAt(int chunkX, int chunkZ) {
        // Floors the division for negative chunks, since Java division truncates toward zero. For
        // example, chunk -1 becomes -32, giving region -1 instead of 0.
        int x = chunkX < 0 ? chunkX - this.spacing + 1 : chunkX;
        int z = chunkZ < 0 ? chunkZ - this.spacing + 1 : chunkZ;
        int regionX = x / this.spacing;
        int regionZ = z / this.spacing;
        // A fixed constant mixed into the seed; changing it moves every monument.
        Random random = this.world.getSeededRandom(regionX, regionZ, 20361287);
        // Averages two draws in 0..26, so the offset is 0 to 26 and most often near 13. Chunks 27
        // to 31 of each region never hold a monument. Example: region 1 spans chunks 32 to 58.
        int targetX = regionX * this.spacing + (random.nextInt(this.spacing - this.separation) + random.nextInt(this.spacing - this.separation)) / 2;
        int targetZ = regionZ * this.spacing + (random.nextInt(this.spacing - this.separation) + random.nextInt(this.spacing - this.separation)) / 2;
        if (chunkX != targetX || chunkZ != targetZ) {
            return false;
        }
        // The centre block of the chunk; chunk 3 gives block 56.
        int blockX = chunkX * 16 + 8;
        int blockZ = chunkZ * 16 + 8;
        // Deep ocean is required within 16 blocks of the centre, and ocean or river within 29.
        return this.world.getBiomeSource().areBiomesViable(blockX, blockZ, 16, DEEP)
                && this.world.getBiomeSource().areBiomesViable(blockX, blockZ, 29, WATER);
    }

    @Override
    protected StructureStart getStructureStart(int chunkX, int chunkZ) {
        return new StructurePieceTypeE(this.world, this.rand, chunkX, chunkZ);
    }

    /** Whether the position is inside a monument of this world. */
    public boolean isInsideStructure(World world, BlockPos3 pos) {
        return this.isInsideStructure(pos);
    }

    /** The creatures that spawn inside a monument. */
    public List getSpawnList() {
        return SPAWN_LIST;
    }
}
