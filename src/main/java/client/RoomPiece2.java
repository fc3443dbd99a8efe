/*
 * Builds a two-storey room piece whose local x and z run from 0 to 7, in a structure of linked
 * nodes. In the normal mode it may lay a floor, and it caps the top when no node sits two levels
 * up. It places a wall ring at y 4 between the storeys, then walls each storey on all four sides,
 * leaving a doorway wherever the node reports an opening. The lower storey reads this piece's node
 * and the upper storey reads the node directly above.
 */
package client;

import java.util.Random;
import Brarolix.Node;
import game.StructurePiece5;
import game.Direction3;
import game.World;

public class RoomPiece2 extends StructurePiece5 {
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState wallBlock = INNER_WALL;
    static final BlockState accentBlock = FILL;


   public RoomPiece2() {}

   public RoomPiece2(Direction3 facing, Node node, Random random) {
      super(1, facing, node, 1, 2, 1);
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      boolean normal = Config.mode == 0;
      Node upper = this.node;
      if(normal) {
         // Integer division makes this true from index 25 up: 24 / 25 is 0, so no floor, while 25
         // / 25 is 1, so a floor is built using the node's down opening.
         if(upper.index / 25 > 0) {
            this.generateFloor(world, box, 0, 0, this.node.openings[Direction3.DOWN.getIndex()]);
         }

         // From here upper is the node one step up, so room, read next, is the node two steps up.
         upper = this.node.neighbors[Direction3.UP.getIndex()];
      }

      Node room = upper.neighbors[Direction3.UP.getIndex()];
      if(normal) {
         // With no node two levels up, a slab of accent blocks at y 8 over x and z 1 to 6 closes
         // the top.
         if(room == null) {
            this.fillArea(world, box, 1, 8, 1, 6, 8, 6, accentBlock);
         }

         // Wall ring at y 4: the four outer edges first, then small L-shaped brackets in each
         // corner, such as x 2 at z 1 to 2 plus x 1 at z 2, with no blocks placed in the centre of
         // the layer.
         this.fillWithBlocks(world, box, 0, 4, 0, 0, 4, 7, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 7, 4, 0, 7, 4, 7, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 1, 4, 0, 6, 4, 0, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 1, 4, 7, 6, 4, 7, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 2, 4, 1, 2, 4, 2, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 1, 4, 2, 1, 4, 2, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 5, 4, 1, 5, 4, 2, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 6, 4, 2, 6, 4, 2, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 2, 4, 5, 2, 4, 6, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 1, 4, 5, 1, 4, 5, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 5, 4, 5, 5, 4, 6, wallBlock, wallBlock, false);
         this.fillWithBlocks(world, box, 6, 4, 5, 6, 4, 5, wallBlock, wallBlock, false);
         // room now points at this piece's own node, so the first wall pass uses its openings; the
         // end of the loop swaps in upper for the second pass.
         room = this.node;
      }

      // walls of the lower storey first, then of the room above
      for(int y = 1; !normal || y <= 5; y += 4) {
         byte wallZ = 0;
         if(normal) {
            // An open side gets pillars at x 2 and x 5 and a lintel over x 3 to 4 at y + 2, which
            // leaves a doorway two wide and two high.
            if(room.openings[Direction3.SOUTH.getIndex()]) {
               this.fillWithBlocks(world, box, 2, y, wallZ, 2, y + 2, wallZ, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, 5, y, wallZ, 5, y + 2, wallZ, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, 3, y + 2, wallZ, 4, y + 2, wallZ, wallBlock, wallBlock, false);
               if(!normal) {
                  this.fillWithBlocks(world, box, 0, y, wallZ, 7, y + 2, wallZ, wallBlock, wallBlock, false);
                  this.fillWithBlocks(world, box, 0, y + 1, wallZ, 7, y + 1, wallZ, accentBlock, accentBlock, false);
               }
            } else {
               // A closed side is a full wall over x 0 to 7, after which its middle row y + 1 is
               // overwritten with accent blocks, so these two calls must stay in this order.
               this.fillWithBlocks(world, box, 0, y, wallZ, 7, y + 2, wallZ, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, 0, y + 1, wallZ, 7, y + 1, wallZ, accentBlock, accentBlock, false);
            }
         } else {
            this.fillWithBlocks(world, box, 0, y + 1, wallZ, 7, y + 1, wallZ, accentBlock, accentBlock, false);
         }

         // The same pattern at z 7, keyed by the north opening.
         byte farZ = 7;
         if(normal) {
            if(room.openings[Direction3.NORTH.getIndex()]) {
               this.fillWithBlocks(world, box, 2, y, farZ, 2, y + 2, farZ, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, 5, y, farZ, 5, y + 2, farZ, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, 3, y + 2, farZ, 4, y + 2, farZ, wallBlock, wallBlock, false);
               if(!normal) {
                  this.fillWithBlocks(world, box, 0, y, farZ, 7, y + 2, farZ, wallBlock, wallBlock, false);
                  this.fillWithBlocks(world, box, 0, y + 1, farZ, 7, y + 1, farZ, accentBlock, accentBlock, false);
               }
            } else {
               this.fillWithBlocks(world, box, 0, y, farZ, 7, y + 2, farZ, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, 0, y + 1, farZ, 7, y + 1, farZ, accentBlock, accentBlock, false);
            }
         } else {
            this.fillWithBlocks(world, box, 0, y + 1, farZ, 7, y + 1, farZ, accentBlock, accentBlock, false);
         }

         // Along x 0 the pattern runs in z instead, with pillars at z 2 and 5 and a lintel over z
         // 3 to 4, keyed by the west opening.
         byte wallX = 0;
         if(normal) {
            if(room.openings[Direction3.WEST.getIndex()]) {
               this.fillWithBlocks(world, box, wallX, y, 2, wallX, y + 2, 2, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, wallX, y, 5, wallX, y + 2, 5, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, wallX, y + 2, 3, wallX, y + 2, 4, wallBlock, wallBlock, false);
               if(!normal) {
                  this.fillWithBlocks(world, box, wallX, y, 0, wallX, y + 2, 7, wallBlock, wallBlock, false);
                  this.fillWithBlocks(world, box, wallX, y + 1, 0, wallX, y + 1, 7, accentBlock, accentBlock, false);
               }
            } else {
               this.fillWithBlocks(world, box, wallX, y, 0, wallX, y + 2, 7, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, wallX, y + 1, 0, wallX, y + 1, 7, accentBlock, accentBlock, false);
            }
         } else {
            this.fillWithBlocks(world, box, wallX, y + 1, 0, wallX, y + 1, 7, accentBlock, accentBlock, false);
         }

         // The same pattern at x 7, keyed by the east opening.
         byte farX = 7;
         if(normal) {
            if(room.openings[Direction3.EAST.getIndex()]) {
               this.fillWithBlocks(world, box, farX, y, 2, farX, y + 2, 2, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, farX, y, 5, farX, y + 2, 5, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, farX, y + 2, 3, farX, y + 2, 4, wallBlock, wallBlock, false);
               if(!normal) {
                  this.fillWithBlocks(world, box, farX, y, 0, farX, y + 2, 7, wallBlock, wallBlock, false);
                  this.fillWithBlocks(world, box, farX, y + 1, 0, farX, y + 1, 7, accentBlock, accentBlock, false);
               }
            } else {
               this.fillWithBlocks(world, box, farX, y, 0, farX, y + 2, 7, wallBlock, wallBlock, false);
               this.fillWithBlocks(world, box, farX, y + 1, 0, farX, y + 1, 7, accentBlock, accentBlock, false);
            }
         } else {
            this.fillWithBlocks(world, box, farX, y + 1, 0, farX, y + 1, 7, accentBlock, accentBlock, false);
         }

         // The second pass uses the node above; after y 5 the step gives 9, which ends the loop in
         // normal mode.
         room = upper;
      }

      return true;
   }
}
