/*
 * Builds a 6 by 6 structure piece, 15 blocks tall, that starts paths off all four sides. On
 * placement it settles onto the ground and places a cobblestone and flowing-water shaft, a fenced
 * cobblestone roof and a gravel rim.
 */
package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import game.Facing;
import game.StartPiece;
import game.StructurePiece3;
import game.Direction3;
import game.World;
import game.Plane;
import game.RegistryInitA;

import game.StructurePiece4;
public class TerminalPiece extends StructurePiece3 {
    public TerminalPiece() {
    }

    public TerminalPiece(StartPiece startPiece, int componentType, Random random, int x, int z) {
        super(startPiece, componentType);
        this.facing = Plane.HORIZONTAL.random(random);

        // Every facing falls through to the same box, so the random facing never changes the
        // footprint: x to x+5, z to z+5, y 64 to 78.
        switch (FacingSwitchMap.CASES[this.facing.ordinal()]) {
            case 1:
            case 2:
            default:
                this.boundingBox = new BoundingBox2(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
        }
    }

    @Override
    public void buildComponent(StructurePiece4 piece, List list, Random random) {
        // Each path starts one block outside a side and one block in along it, at maxY-4; on the
        // unshifted box that is y 74.
        RegistryInitA.generatePath((StartPiece) piece, list, random, this.boundingBox.minX - 1, this.boundingBox.maxY - 4, this.boundingBox.minZ + 1, Direction3.WEST,
                this.getComponentType());
        RegistryInitA.generatePath((StartPiece) piece, list, random, this.boundingBox.maxX + 1, this.boundingBox.maxY - 4, this.boundingBox.minZ + 1, Direction3.EAST,
                this.getComponentType());
        RegistryInitA.generatePath((StartPiece) piece, list, random, this.boundingBox.minX + 1, this.boundingBox.maxY - 4, this.boundingBox.minZ - 1, Direction3.NORTH,
                this.getComponentType());
        RegistryInitA.generatePath((StartPiece) piece, list, random, this.boundingBox.minX + 1, this.boundingBox.maxY - 4, this.boundingBox.maxZ + 1, Direction3.SOUTH,
                this.getComponentType());
    }

    @Override
    public boolean addComponentParts(World worldObj, Random random, BoundingBox2 box) {
        // A negative groundLevel means the ground is not yet measured; if averaging still gives a
        // negative value, nothing is placed but true is returned.
        if (this.groundLevel < 0) {
            this.groundLevel = getAverageGroundLevel(worldObj, box);
            if (this.groundLevel < 0) {
                return true;
            }

            // Puts maxY 3 above the ground: with groundLevel 70 and maxY 78 the offset is -5,
            // giving maxY 73 and, as the box spans 14, minY 59.
            this.boundingBox.offset(0, this.groundLevel - boundingBox.maxY + 3, 0);
        }

        fillWithBlocks(worldObj, box, 1, 0, 1, 4, 12, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.FLOWING_WATER.getDefaultState(), false);
        // These four air blocks clear the 2 by 2 center of the shaft's top layer at y 12.
        setBlockState(worldObj, Blocks.AIR.getDefaultState(), 2, 12, 2, box);
        setBlockState(worldObj, Blocks.AIR.getDefaultState(), 3, 12, 2, box);
        setBlockState(worldObj, Blocks.AIR.getDefaultState(), 2, 12, 3, box);
        setBlockState(worldObj, Blocks.AIR.getDefaultState(), 3, 12, 3, box);

        // Corner posts, two blocks high, stand between the shaft top and the roof layer at y 15.
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 1, 13, 1, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 1, 14, 1, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 4, 13, 1, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 4, 14, 1, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 1, 13, 4, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 1, 14, 4, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 4, 13, 4, box);
        setBlockState(worldObj, Blocks.OAK_FENCE.getDefaultState(), 4, 14, 4, box);

        fillWithBlocks(worldObj, box, 1, 15, 1, 4, 15, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);

        // border ring of the 6x6 footprint at y 11
        for (int i = 0; i <= 5; ++i) {
            for (int j = 0; j <= 5; ++j) {
                if (j == 0 || j == 5 || i == 0 || i == 5) {
                    setBlockState(worldObj, Blocks.GRAVEL.getDefaultState(), j, 11, i, box);
                    // Runs for each of the 20 outline cells, one layer above the gravel.
                    replaceAirAndLiquidDownwards(worldObj, j, 12, i, box);
                }
            }
        }

        return true;
    }
}
