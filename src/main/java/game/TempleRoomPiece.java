/*
 * Builds a straight raised walkway of nether brick, five blocks wide and nineteen long in local
 * coordinates, as one structure piece. create sizes the box and checks it against pieces already
 * placed, buildComponent attaches the next piece, and generate fills in the deck, rails, end
 * supports and fence posts.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;
import client.Config;

public class TempleRoomPiece extends StructurePiece6
{

    public TempleRoomPiece()
    {
    }

    public TempleRoomPiece(int i, Random random, BoundingBox2 sbb, Direction3 enumdirection)
    {
        // i goes to the superclass constructor; facing and the box are set directly, and random is
        // not used.
        super(i);
        facing = enumdirection;
        boundingBox = sbb;
    }

    @Override
	public void buildComponent(StructurePiece4 structurepiece, List list, Random random)
    {
        // Attaches a further piece through attachForward with the arguments 1, 3 and false; the
        // cast requires the piece passed in to be a BuildingStart.
        attachForward((BuildingStart)structurepiece, list, random, 1, 3, false);
    }

    public static TempleRoomPiece create(List list, Random random, int i, int j, int k, Direction3 enumdirection, 
            int l)
    {
        // The 5 and 19 match the local extents that generate uses, x 0 to 4 and z 0 to 18. A null
        // result means the box failed isValidBox or overlapped a piece in list, so callers must
        // handle null.
        BoundingBox2 structureboundingbox = BoundingBox2.oriented(i, j, k, -1, -3, 0, 5, 10, 19, enumdirection);
        if(!isValidBox(structureboundingbox) || StructurePiece4.findIntersecting(list, structureboundingbox) != null)
        {
            return null;
        } else
        {
            return new TempleRoomPiece(l, random, structureboundingbox, enumdirection);
        }
    }

    @Override
	public boolean generate(World world, Random random, BoundingBox2 structureboundingbox)
    {
        int conf = Config.mode;
        // Lays the deck at y 3 to 4 over the full length. The next line clears y 5 to 7 inside it,
        // and the two after that add one-block side rails at x 0 and x 4 on y 5.
        fillBox(world, structureboundingbox, 0, 3, 0, 4, 4, 18, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        fillBox(world, structureboundingbox, 1, 5, 0, 3, 7, 18, Blocks.air.getState(), Blocks.air.getState(), false);
        fillBox(world, structureboundingbox, 0, 5, 0, 0, 5, 18, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        fillBox(world, structureboundingbox, 4, 5, 0, 4, 5, 18, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        // The supports step down toward each end: a layer at y 2 under z 0 to 5 and z 13 to 18,
        // then y 0 to 1 under z 0 to 3 and z 15 to 18, which leaves the middle open below.
        fillBox(world, structureboundingbox, 0, 2, 0, 4, 2, 5, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        fillBox(world, structureboundingbox, 0, 2, 13, 4, 2, 18, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        fillBox(world, structureboundingbox, 0, 0, 0, 4, 1, 3, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        fillBox(world, structureboundingbox, 0, 0, 15, 4, 1, 18, Blocks.netherBrick.getState(), Blocks.netherBrick.getState(), false);
        // With Config.mode 0, i runs 0 to 4 and j runs 0 to 2, placing fifteen blocks at y -1
        // under each end; 18 - j mirrors z 0, 1, 2 to 18, 17, 16.
        for(int i = 0; conf != 0 || i <= 4; i++)
        {
            for(int j = 0; conf != 0 || j <= 2; j++)
            {
                placeBlock(world, Blocks.netherBrick.getState(), i, -1, j, structureboundingbox);
                placeBlock(world, Blocks.netherBrick.getState(), i, -1, 18 - j, structureboundingbox);
            }

        }

        // Fence posts stand at x 0 and x 4, at z 1, 4, 14 and 17. The outer pairs span y 1 to 4,
        // and the inner pairs span y 3 to 4.
        fillBox(world, structureboundingbox, 0, 1, 1, 0, 4, 1, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 0, 3, 4, 0, 4, 4, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 0, 3, 14, 0, 4, 14, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 0, 1, 17, 0, 4, 17, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 4, 1, 1, 4, 4, 1, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 4, 3, 4, 4, 4, 4, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 4, 3, 14, 4, 4, 14, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        fillBox(world, structureboundingbox, 4, 1, 17, 4, 4, 17, Blocks.netherFence.getState(), Blocks.netherFence.getState(), false);
        return true;
    }
}
