package game;

import client.BiomeType;
import client.BooleanBox;
import client.ChunkGenerator;
import client.WorldSettings;

/**
 * A world for the generation and saving tests: no server and no save folder, its own world info with the seed, and
 * the overworld's provider (biome source, sky) bound to it. Chunks come from the generators the tests call.
 */
class GenerationWorld extends World {

    GenerationWorld(long seed) {
        super(null, new WorldInfo(new BooleanBox(seed, ColorType.SURVIVAL, false, false, BiomeType.DEFAULT), "test"),
                WorldSettings.createForDimension(0), null, false);
        // Binds the overworld's provider to this world, so its biome source and sky read the seed
        // given here.
        this.provider.setWorld(this);
    }

    @Override
    protected ChunkGenerator createChunkProvider() {
        // No chunk provider: the tests call the generators themselves.
        return null;
    }

    /** No chunk is loaded here: what the generators ask of the world (a ravine's biome) comes from the biome source. */
    @Override
    protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
        return false;
    }
}
