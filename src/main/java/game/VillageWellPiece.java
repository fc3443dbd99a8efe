/*
 * Claims a box and builds a brick building in it, with fence windows, a stepped brick run along
 * one wall, a roof slab and foundation columns. createPiece checks the box with isValidBox and
 * against the pieces already placed before constructing one. buildComponent then extends the
 * layout with a forward child, and generate places blocks in piece-local coordinates, where later
 * fills overwrite earlier ones.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;

public class VillageWellPiece extends StructurePiece6
{
    public VillageWellPiece() {
    }
    
    /**
     * Takes a box that has already been placed, as built by createPiece, together with its facing.
     */
    public VillageWellPiece(final int componentType, final Random rand, final BoundingBox2 boundingBox, final Direction3 direction) {
        super(componentType);
        this.facing = direction;
        this.boundingBox = boundingBox;
    }
    
    @Override
    public void buildComponent(final StructurePiece4 component, final List pieces, final Random rand) {
        // Hands the layout to addChildForward with the values 6, 2 and false; the parent must be a
        // BuildingStart, since the component is cast to it.
        this.addChildForward((BuildingStart)component, pieces, rand, 6, 2, false);
    }
    
    public static VillageWellPiece createPiece(final List pieces, final Random rand, final int x, final int y, final int z, final int componentType, final Direction3 direction) {
        // The box is offset by -2, 0, 0 from the given point and spans 7, 11, 7 before direction
        // turns it, in line with the local ranges 0–6, 0–10 and 0–6 that generate uses.
        final BoundingBox2 box = BoundingBox2.createOriented(x, y, z, -2, 0, 0, 7, 11, 7, direction);
        // Returns null when the box fails isValidBox or overlaps any piece already in the list, so
        // callers must handle a missing piece.
        return (isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null) ? new VillageWellPiece(componentType, rand, box, direction) : null;
    }
    
    @Override
    public boolean generate(final World world, final Random rand, final BoundingBox2 structureBoundingBoxIn) {
        // Two brick layers form the floor, and everything above it up to y 10 is cleared to air
        // before the walls go in, so no existing terrain stays inside.
        this.fillWithBlocks(world, structureBoundingBoxIn, 0, 0, 0, 6, 1, 6, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 0, 2, 0, 6, 10, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        // The front wall at z 0 is built only at x 0–1 and x 5–6; the gap at x 2–4 is closed later
        // by a fence row at y 5 and bricks at y 6–8, which leaves a three-wide, three-high opening
        // at y 2–4.
        this.fillWithBlocks(world, structureBoundingBoxIn, 0, 2, 0, 1, 8, 0, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 5, 2, 0, 6, 8, 0, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 0, 2, 1, 0, 8, 6, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 6, 2, 1, 6, 8, 6, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 1, 2, 6, 5, 8, 6, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        // These fence fills replace bricks placed by the side-wall fills above to form windows, so
        // they must run after the walls.
        this.fillWithBlocks(world, structureBoundingBoxIn, 0, 3, 2, 0, 5, 4, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 6, 3, 2, 6, 5, 2, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 6, 3, 4, 6, 5, 4, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
        // Bricks at z 5 rise one block per step, from x 5 (y 2 only) to x 1 (y 2–6), forming a
        // stair along the back wall.
        this.setBlockState(world, Blocks.brick.getDefaultState(), 5, 2, 5, structureBoundingBoxIn);
        this.fillWithBlocks(world, structureBoundingBoxIn, 4, 2, 5, 4, 3, 5, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 3, 2, 5, 3, 4, 5, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 2, 2, 5, 2, 5, 5, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 1, 2, 5, 1, 6, 5, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        // Roof slab at y 7 spanning x 1–5 and z 1–4.
        this.fillWithBlocks(world, structureBoundingBoxIn, 1, 7, 1, 5, 7, 4, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        // Cuts three air blocks out of the x 6 wall at y 8, which the earlier wall fill had made
        // solid.
        this.fillWithBlocks(world, structureBoundingBoxIn, 6, 8, 2, 6, 8, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 2, 6, 0, 4, 8, 0, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
        this.fillWithBlocks(world, structureBoundingBoxIn, 2, 5, 0, 4, 5, 0, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
        // Calls fillDownwards at y -1 for each of the 49 columns under the 7 by 7 footprint.
        for (int i = 0; i <= 6; ++i) {
            for (int j = 0; j <= 6; ++j) {
                this.fillDownwards(world, Blocks.brick.getDefaultState(), i, -1, j, structureBoundingBoxIn);
            }
        }
        // Reports success no matter what the fills placed.
        return true;
    }

    /** The name the fortress's piece table uses for createPiece. */
    public static VillageWellPiece create(final List pieces, final Random rand, final int x, final int y, final int z, final int componentType, final Direction3 direction) {
        return createPiece(pieces, rand, x, y, z, componentType, direction);
    }
}
