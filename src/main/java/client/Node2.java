/*
 * Transforms the parent layer's grid. For each output cell it reads a window padded by one cell on
 * each side and keeps the centre value. Where the centre and its four diagonal neighbours are all
 * 0, it may write the mushroom-island biome id instead.
 */
package client;

import game.Biome;
import core.Layer;

public class Node2 extends Layer
{

    public Node2(long l, Layer layer1)
    {
        super(l);
        parent = layer1;
    }

    @Override
    public int[] getInts(int i, int j, int k, int l)
    {
        int ai[] = parent.getInts(i - 1, j - 1, k + 2, l + 2);
        int ai1[] = IntArrays.allocate(k * l);
        for(int i1 = 0; i1 < l; i1++)
        {
            for(int j1 = 0; j1 < k; j1++)
            {
                // Padded rows are k + 2 wide; offsets 0 and 2 pick the diagonal corners and offset
                // 1 the centre.
                int k1 = ai[j1 + 0 + (i1 + 0) * (k + 2)];
                int l1 = ai[j1 + 2 + (i1 + 0) * (k + 2)];
                int i2 = ai[j1 + 0 + (i1 + 2) * (k + 2)];
                int j2 = ai[j1 + 2 + (i1 + 2) * (k + 2)];
                int k2 = ai[j1 + 1 + (i1 + 1) * (k + 2)];
                initChunkSeed(j1 + i, i1 + j);
                // Only a cell whose centre and all four corners are zero has a 1 in 100 chance to change
                if(k2 == 0 && k1 == 0 && l1 == 0 && i2 == 0 && j2 == 0 && nextInt(100) == 0)
                {
                    ai1[j1 + i1 * k] = Biome.MUSHROOM_ISLAND.id;
                } else
                {
                    ai1[j1 + i1 * k] = k2;
                }
            }

        }

        return ai1;
    }
}
