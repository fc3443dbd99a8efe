/*
 * Builds one chunk's structure start from the biome at the chunk's centre block. It adds a
 * MansionEntrance in jungle or jungle hills, a WitchHutPiece in swampland, a DesertPyramidPiece in
 * desert or desert hills, and nothing elsewhere. Any piece is placed at the chunk's corner block,
 * and the bounding box is then recomputed.
 */
package client;

import java.util.Random;
import game.Biome;
import game.BlockPos3;
import game.StructureStart;
import game.World;
import game.WitchHutPiece;
import game.MansionEntrance;
import game.DesertPyramidPiece;

public class StructurePieceTypeD extends StructureStart
{
    public StructurePieceTypeD() {}

    public StructurePieceTypeD(World worldIn, Random rand, int x, int z)
    {
        super(x, z);
        // For example, chunk x=2, z=-1 samples block (40, 0, -8), the centre of its 16 by 16 area.
        Biome biome = worldIn.getBiome(new BlockPos3(x * 16 + 8, 0, z * 16 + 8));

        // the piece type depends on the biome at the chunk centre
        if (biome != Biome.JUNGLE && biome != Biome.JUNGLE_HILLS)
        {
            if (biome == Biome.SWAMPLAND)
            {
                WitchHutPiece temp = new WitchHutPiece(rand, x * 16, z * 16);
                this.components.add(temp);
                this.updateBoundingBox();
            }
            else if (biome == Biome.DESERT || biome == Biome.DESERT_HILLS)
            {
                DesertPyramidPiece temp = new DesertPyramidPiece(rand, x * 16, z * 16);
                this.components.add(temp);
                this.updateBoundingBox();
            }
            else
            {
                this.updateBoundingBox();
            }
        }
        else
        {
            MansionEntrance temp = new MansionEntrance(rand, x * 16, z * 16);
            this.components.add(temp);
            this.updateBoundingBox();
        }
    }
}
