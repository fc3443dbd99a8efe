/*
 * Generates a nether-brick room with a stepped platform, fence railings and one spawner. create
 * builds it only when its box passes isValidBox and overlaps no piece in the list. A placed flag,
 * kept in the tag, records that the spawner has been set, so later generate calls with other
 * clipping boxes do not set it again. generate writes every block clipped to the given box and
 * then extends brick supports downward under a 7x7 footprint.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;

public class RoomPiece4 extends StructurePiece6 {
   private boolean placed;
   /**
    * Index 0 is used as the spawner's entity id and index 1 as the tag key for placed.
    */
   private static final String[] STRINGS;

   // XOR-decodes the string table; the first character is always read
   static {
      String[] encoded = new String[]{"", ""};
      String[] decoded = new String[encoded.length];
      for(int n = 0; n < encoded.length; ++n) {
         char[] chars = encoded[n].toCharArray();
         int pos = 0;
         while (pos < chars.length) {
            int key;
            switch (pos % 5) {
               case 0:
                  key = 13;
                  break;
               case 1:
                  key = 82;
                  break;
               case 2:
                  key = 108;
                  break;
               case 3:
                  key = 80;
                  break;
               default:
                  key = 28;
                  break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
         }
         decoded[n] = new String(chars).intern();
      }
      STRINGS = decoded;
   }

   public RoomPiece4() {
   }

   public RoomPiece4(int index, Random random, BoundingBox2 box, Direction3 facing) {
      super(index);
      this.facing = facing;
      this.boundingBox = box;
   }

   @Override
   protected void readFromTag(CompoundTag tag) {
      super.readFromTag(tag);
      this.placed = tag.getBoolean(STRINGS[1]);
   }

   @Override
   protected void writeToTag(CompoundTag tag) {
      super.writeToTag(tag);
      tag.putBoolean(STRINGS[1], this.placed);
   }

   public static RoomPiece4 create(List list, Random random, int x, int y, int z, int index, Direction3 facing) {
      BoundingBox2 mutableboundingbox = BoundingBox2.create(x, y, z, -2, 0, 0, 7, 8, 9, facing);
      // Returns null when isValidBox rejects the box or any piece in list intersects it, and
      // otherwise returns a new room with that box.
      return isValidBox(mutableboundingbox) && StructurePiece4.findIntersecting(list, mutableboundingbox) == null ? new RoomPiece4(index, random, mutableboundingbox, facing) : null;
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // Clears the interior to air first, because doing it after the brick fills would erase the
      // steps and walls placed into this same region.
      this.fillWithBlocks(world, box, 0, 2, 0, 6, 7, 7, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      // Base slab at y=0..1, spanning x=1..5 and z=0..7.
      this.fillWithBlocks(world, box, 1, 0, 0, 5, 1, 7, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      // These three layers form a staircase: each rises one y and starts one z further back, with
      // y=2 from z=1, y=3 from z=2 and y=4 from z=3.
      this.fillWithBlocks(world, box, 1, 2, 1, 5, 2, 7, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 1, 3, 2, 5, 3, 7, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 1, 4, 3, 5, 4, 7, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      // Side walls at x=1 and x=5 for y=2..4 and z=0..2 flank the bottom of the stairs.
      this.fillWithBlocks(world, box, 1, 2, 0, 1, 4, 2, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 5, 2, 0, 5, 4, 2, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 1, 5, 2, 1, 5, 3, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 5, 5, 2, 5, 5, 3, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      // A rim at y=5 along x=0, x=6 and z=8 carries fences at y=6, with the back (z=8) fence
      // rising to y=7 and y=8.
      this.fillWithBlocks(world, box, 0, 5, 3, 0, 5, 8, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 6, 5, 3, 6, 5, 8, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.fillWithBlocks(world, box, 1, 5, 8, 5, 5, 8, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
      this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 1, 6, 3, box);
      this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 5, 6, 3, box);
      this.fillWithBlocks(world, box, 0, 6, 3, 0, 6, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      this.fillWithBlocks(world, box, 6, 6, 3, 6, 6, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      this.fillWithBlocks(world, box, 1, 6, 8, 5, 7, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      this.fillWithBlocks(world, box, 2, 8, 8, 4, 8, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      // The spawner goes in once, and the flag is set only when its position lies inside box, so a
      // call whose box misses it leaves it for a later call.
      if (!this.placed) {
         // The local position x=3, y=5, z=5 is turned into world coordinates by the piece's offset
         // helpers.
         BlockPos3 blockpos = new BlockPos3(this.getXWithOffset(3, 5), this.getYWithOffset(5), this.getZWithOffset(3, 5));
         if (box.contains(blockpos)) {
            this.placed = true;
            world.setBlockState(blockpos, Blocks.SPAWNER.getDefaultState(), 2);
            TileEntity tileentity = world.getTileEntity(blockpos);
            // If the tile entity is not a LogicBlockEntity, no entity id is set, yet placed is
            // already true.
            if (tileentity instanceof LogicBlockEntity) {
               ((LogicBlockEntity)tileentity).getSpawnerLogic().setEntityId(STRINGS[0]);
            }
         }
      }

      // Fills downward from y=-1 under each column x=0..6, z=0..6.
      for(int k = 0; k <= 6; ++k) {
         for(int l = 0; l <= 6; ++l) {
            this.fillDownwards(world, Blocks.NETHER_BRICKS.getDefaultState(), k, -1, l, box);
         }
      }

      return true;
   }
}
