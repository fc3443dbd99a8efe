package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import Lorvilix.Blocks;
import client.Chunk4;
import org.junit.jupiter.api.Test;

/** A chunk saved to the region files of a world folder reads back from them with its blocks. */
class ChunkSaveLoadTest {

    @Test
    void savedChunkReadsBackWithItsBlocks() throws Exception {
        TestWorld.boot();
        File folder = Files.createTempDirectory("world-save").toFile();
        GenerationWorld world = new GenerationWorld(42L);
        Chunk4 chunk = new Chunk4(world, 5, -7);
        chunk.setBlockState(new BlockPos3(1, 2, 3), Blocks.STONE.getDefaultState());
        chunk.setBlockState(new BlockPos3(15, 70, 0), Blocks.GLASS.getDefaultState());
        chunk.setBlockState(new BlockPos3(0, 255, 15), Blocks.DIRT.getDefaultState());

        FileChunkLoader writer = new FileChunkLoader(folder);
        writer.saveChunk(world, chunk);
        writer.flush();

        // a new loader on the same folder has nothing pending: it reads the region file
        Chunk4 loaded = new FileChunkLoader(folder).provideChunk(world, 5, -7);
        assertNotNull(loaded);
        assertEquals(Blocks.STONE, loaded.getBlockState(new BlockPos3(1, 2, 3)).getBlock());
        assertEquals(Blocks.GLASS, loaded.getBlockState(new BlockPos3(15, 70, 0)).getBlock());
        assertEquals(Blocks.DIRT, loaded.getBlockState(new BlockPos3(0, 255, 15)).getBlock());
        assertEquals(Blocks.AIR, loaded.getBlockState(new BlockPos3(8, 100, 8)).getBlock());
        // a chunk never saved (in the same region file) is not there: the server then generates it
        assertNull(new FileChunkLoader(folder).provideChunk(world, 6, -7));
    }

    @Test
    void chunksOfRegionsWhoseNumbersReadAlikeKeepTheirOwnBlocks() throws Exception {
        TestWorld.boot();
        File folder = Files.createTempDirectory("world-save").toFile();
        GenerationWorld world = new GenerationWorld(42L);
        // regions 1,11 and 11,1: the first chunk of each
        Chunk4 first = new Chunk4(world, 32, 352);
        first.setBlockState(new BlockPos3(1, 2, 3), Blocks.STONE.getDefaultState());
        Chunk4 second = new Chunk4(world, 352, 32);
        second.setBlockState(new BlockPos3(1, 2, 3), Blocks.GLASS.getDefaultState());

        FileChunkLoader writer = new FileChunkLoader(folder);
        writer.saveChunk(world, first);
        writer.flush();
        writer.saveChunk(world, second);
        writer.flush();

        Chunk4 loaded = new FileChunkLoader(folder).provideChunk(world, 32, 352);
        assertNotNull(loaded);
        assertEquals(Blocks.STONE, loaded.getBlockState(new BlockPos3(1, 2, 3)).getBlock());
    }
}
