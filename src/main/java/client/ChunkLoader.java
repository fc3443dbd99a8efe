package client;

import game.World;

public interface ChunkLoader
{
    Chunk4 provideChunk(World world, int x, int z);

    void saveChunk(World world, Chunk4 chunk) throws WorldException;

    void saveExtraData(World world, Chunk4 chunk);

    void tick();

    void flush();
}
