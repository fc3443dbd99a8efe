/*
 * Merges a base layer with a river layer, cell by cell, into one biome id grid. Ocean and deep
 * ocean cells keep the base id whatever the river layer says. Where the river layer marks a river,
 * ice plains become frozen river, and mushroom island or shore become mushroom shore. Other river
 * cells take the river value cut to its low 8 bits. Cells with no river keep the base id.
 */
package client;

import game.Biome;
import core.Layer;

public class Cycle extends Layer
{
    private Layer first;
    private Layer second;

    /**
     * The seed goes to Layer's constructor; the two child layers are stored as given and are not
     * seeded here.
     */
    public Cycle(long seed, Layer first, Layer second)
    {
        super(seed);
        this.first = first;
        this.second = second;
    }

    @Override
    public void initSeed(long seed)
    {
        // Reseeding passes the same seed down to both child layers before this layer's own state
        // is set, so the whole chain shares one seed.
        this.first.initSeed(seed);
        this.second.initSeed(seed);
        super.initSeed(seed);
    }

    @Override
    public int[] getInts(int x, int z, int width, int height)
    {
        int[] parent = this.first.getInts(x, z, width, height);
        int[] rivers = this.second.getInts(x, z, width, height);
        // Both child grids must hold at least width * height entries, because the loop reads them
        // at every index of the result.
        int[] result = IntArrays.getArray(width * height);

        for (int index = 0; index < width * height; ++index)
        {
            if (parent[index] == Biome.ocean.id)
            {
                result[index] = parent[index];
            }
            else if (parent[index] == Biome.deepOcean.id)
            {
                result[index] = parent[index];
            }
            else if (rivers[index] == Biome.river.id)
            {
                if (parent[index] == Biome.icePlains.id)
                {
                    result[index] = Biome.frozenRiver.id;
                }
                else if ((parent[index] == Biome.mushroomIsland.id) || (parent[index] == Biome.mushroomIslandShore.id))
                {
                    result[index] = Biome.mushroomIslandShore.id;
                }
                else
                {
                    // Masking keeps the low 8 bits: a value of 7 stays 7, while 263 also becomes
                    // 7.
                    result[index] = rivers[index] & 255;
                }
            }
            else
            {
                result[index] = parent[index];
            }
        }

        return result;
    }
}
