/*
 * Builds one fixed 14 by 14 piece in local coordinates 0..13 from StructurePiece5's block states
 * under its own aliases. addComponentParts first lays a floor at y = -1, then a perimeter ring
 * with pillars at y = 0. It then adds inner platforms with trim strips and three-high columns, and
 * finally calls placeSpecial at (6, 1, 6). Every fill and set gets the aabb passed in, and the
 * method always returns true.
 */
package game;

import client.BlockState;
import java.util.Random;
import client.BoundingBox2;

public class TemplePiece extends StructurePiece5 {
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState BASE_BLOCK = INNER_WALL;
    static final BlockState EDGE_BLOCK = WALL;
    static final BlockState TRIM_BLOCK = FILL;
    /**
     * PILLAR_BLOCK and CENTER_BLOCK are both FLOOR, so the two names differ only in where they are
     * used.
     */
    static final BlockState PILLAR_BLOCK = FLOOR;
    static final BlockState CENTER_BLOCK = FLOOR;


	public TemplePiece() {
		
	}
	
	public TemplePiece(Direction3 direction, BoundingBox2 aabb) {
		super(direction, aabb);
	}
	
	@Override
	public boolean addComponentParts(World world, Random randomizer, BoundingBox2 aabb) {
		// Floor layer: base block over x and z 2..11, framed by a two-wide band of EDGE_BLOCK
		// reaching out to 0 and 13.
		fillWithBlocks(world, aabb, 2, -1, 2, 11, -1, 11, BASE_BLOCK, BASE_BLOCK, false);
		fillWithBlocks(world, aabb, 0, -1, 0, 1, -1, 11, EDGE_BLOCK, EDGE_BLOCK, false);
		fillWithBlocks(world, aabb, 12, -1, 0, 13, -1, 11, EDGE_BLOCK, EDGE_BLOCK, false);
		fillWithBlocks(world, aabb, 2, -1, 0, 11, -1, 1, EDGE_BLOCK, EDGE_BLOCK, false);
		fillWithBlocks(world, aabb, 2, -1, 12, 11, -1, 13, EDGE_BLOCK, EDGE_BLOCK, false);
		// Ring of base block one high around the whole edge at y = 0.
		fillWithBlocks(world, aabb, 0, 0, 0, 0, 0, 13, BASE_BLOCK, BASE_BLOCK, false);
		fillWithBlocks(world, aabb, 13, 0, 0, 13, 0, 13, BASE_BLOCK, BASE_BLOCK, false);
		fillWithBlocks(world, aabb, 1, 0, 0, 12, 0, 0, BASE_BLOCK, BASE_BLOCK, false);
        fillWithBlocks(world, aabb, 1, 0, 13, 12, 0, 13, BASE_BLOCK, BASE_BLOCK, false);
        // i takes 2, 5, 8 and 11, so the x = 0, x = 13 and z = 0 edges each get four pillars; the
        // z = 13 edge gets none.
        for(int i = 2; i <= 11; i += 3) {
        	setBlockState(world, PILLAR_BLOCK, 0, 0, i, aabb);
        	setBlockState(world, PILLAR_BLOCK, 13, 0, i, aabb);
        	setBlockState(world, PILLAR_BLOCK, i, 0, 0, aabb);
        }
        fillWithBlocks(world, aabb, 2, 0, 3, 4, 0, 9, BASE_BLOCK, BASE_BLOCK, false);
        fillWithBlocks(world, aabb, 9, 0, 3, 11, 0, 9, BASE_BLOCK, BASE_BLOCK, false);
        fillWithBlocks(world, aabb, 4, 0, 9, 9, 0, 11, BASE_BLOCK, BASE_BLOCK, false);
        setBlockState(world, BASE_BLOCK, 5, 0, 8, aabb);
        setBlockState(world, BASE_BLOCK, 8, 0, 8, aabb);
        setBlockState(world, BASE_BLOCK, 10, 0, 10, aabb);
        setBlockState(world, BASE_BLOCK, 3, 0, 10, aabb);
        // The trim strips lie inside the base regions filled just above, so they come after them.
        fillWithBlocks(world, aabb, 3, 0, 3, 3, 0, 7, TRIM_BLOCK, TRIM_BLOCK, false);
        fillWithBlocks(world, aabb, 10, 0, 3, 10, 0, 7, TRIM_BLOCK, TRIM_BLOCK, false);
        fillWithBlocks(world, aabb, 6, 0, 10, 7, 0, 10, TRIM_BLOCK, TRIM_BLOCK, false);
        // Columns along the two side rows, first at x = 3, then at x = 10.
        int x = 3;
        // Three columns per side at z = 2, 5 and 8, each spanning y 0..2.
        for(int n = 0; n < 2; n++) {
        	for(int i = 2; i <= 8; i += 3) {
        		fillWithBlocks(world, aabb, x, 0, i, x, 2, i, BASE_BLOCK, BASE_BLOCK, false);
        	}
        	x = 10;
        }
        fillWithBlocks(world, aabb, 5, 0, 10, 5, 2, 10, BASE_BLOCK, BASE_BLOCK, false);
        fillWithBlocks(world, aabb, 8, 0, 10, 8, 2, 10, BASE_BLOCK, BASE_BLOCK, false);
        // Two 2x2 patches in the floor beneath: trim at z 7..8 and CENTER_BLOCK at z 3..4, both
        // inside the base area laid first.
        fillWithBlocks(world, aabb, 6, -1, 7, 7, -1, 8, TRIM_BLOCK, TRIM_BLOCK, false);
        fillWithBlocks(world, aabb, 6, -1, 3, 7, -1, 4, CENTER_BLOCK, CENTER_BLOCK, false);
        placeSpecial(world, aabb, 6, 1, 6);
        return true;
	}
	
}
