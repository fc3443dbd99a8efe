/*
 * Builds a small walled room, 5 blocks wide and deep and 7 high, as a structure piece. createPiece
 * orients a box from a start point and facing and returns a piece only if the box is valid and
 * overlaps no piece already in the list. generate then lays a floor, clears the interior, raises
 * two side walls with fence windows and caps it with a roof, all in coordinates local to that box.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;
import client.Config;

public class RoomPiece3 extends StructurePiece6
{
    public RoomPiece3() {}

    public RoomPiece3(int componentType, Random random, BoundingBox2 boundingBox, Direction3 facing)
    {
        super(componentType);
        this.facing = facing;
        this.boundingBox = boundingBox;
    }

    @Override
    public void buildComponent(StructurePiece4 structurePiece, List list, Random random)
    {
        // Delegates with the caller cast to BuildingStart, so it must be passed a BuildingStart or
        // the cast throws.
        this.buildComponent((BuildingStart) structurePiece, list, random, 1, 0, true);
    }

    public static RoomPiece3 createPiece(List list, Random random, int x, int y, int z, Direction3 facing, int componentType)
    {
        // Offset -1 on the first axis with size 5 by 7 by 5, so local coordinates run 0 to 4
        // across, 0 to 6 up and 0 to 4 deep.
        BoundingBox2 box = BoundingBox2.orientedBox(x, y, z, -1, 0, 0, 5, 7, 5, facing);
        // Null tells the caller the room does not fit, either because the box is invalid or
        // because it overlaps an existing piece.
        return isValidBox(box) && StructurePiece4.findIntersecting(list, box) == null
                ? new RoomPiece3(componentType, random, box, facing)
                : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box)
    {
        final int configFlag = Config.ENABLED;
        fillWithBlocks(world, box, 0, 0, 0, 4, 1, 4, Blocks.PLANKS.defaultState(), Blocks.PLANKS.defaultState(), false);
        // The interior is cleared before the walls, so the later wall and fence fills overwrite
        // air in their columns.
        fillWithBlocks(world, box, 0, 2, 0, 4, 5, 4, Blocks.AIR.defaultState(), Blocks.AIR.defaultState(), false);
        fillWithBlocks(world, box, 0, 2, 0, 0, 5, 4, Blocks.PLANKS.defaultState(), Blocks.PLANKS.defaultState(), false);
        fillWithBlocks(world, box, 4, 2, 0, 4, 5, 4, Blocks.PLANKS.defaultState(), Blocks.PLANKS.defaultState(), false);
        // Fences on each wall at depths 1 and 3, levels 3 to 4, replace wall planks and act as
        // windows.
        fillWithBlocks(world, box, 0, 3, 1, 0, 4, 1, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
        fillWithBlocks(world, box, 0, 3, 3, 0, 4, 3, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
        fillWithBlocks(world, box, 4, 3, 1, 4, 4, 1, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
        fillWithBlocks(world, box, 4, 3, 3, 4, 4, 3, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
        // Roof at level 6, the top layer of the 7-high box.
        fillWithBlocks(world, box, 0, 6, 0, 4, 6, 4, Blocks.PLANKS.defaultState(), Blocks.PLANKS.defaultState(), false);
    
        int x = 0;

        // Planks below the room; with the flag set the loop never ends and columns past x = 4 start at z = 1
        while(true)
        {
            int z = 0;

            // With the flag at 0 the loop stops after columns 0 to 4, giving a 5 by 5 layer at
            // level -1, for example 25 placements.
            if(x > 4)
            {
                if(configFlag == 0)
                {
                    return true;
                }

                z = 1;
            }

            while(z <= 4)
            {
                placeBlock(world, Blocks.PLANKS.defaultState(), x, -1, z, box);
            	
                ++z;
            }

            ++x;
        }
    }

    /** The name the fortress's piece table uses for createPiece. */
    public static RoomPiece3 create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        return createPiece(pieces, random, x, y, z, facing, depth);
    }
}
