/*
 * Describes a village structure piece made of short block columns whose lengths come from a
 * per-piece seed. create checks a candidate box against the existing pieces before constructing
 * one, and the constructor draws the seed from the supplied random. writeToTag and readFromTag
 * carry that seed through saves, and generate replays it to lay out the same columns each time.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;

public class VillageTowerPiece extends StructurePiece6 {
   /**
    * Drawn once per piece and stored with it; generate relies on it alone for the column lengths.
    */
   private int seed;
   private static final String SEED_KEY;

   static {
      // XOR-decodes the constant; the first character is processed before the length check
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      while (index < length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 56;
            break;
         case 1:
            key = 119;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 13;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      SEED_KEY = (new String(chars)).intern();
   }

   public VillageTowerPiece() {
   }

   public VillageTowerPiece(int type, Random random, BoundingBox2 box, Direction3 facing) {
      super(type);
      this.facing = facing;
      this.boundingBox = box;
      this.seed = random.nextInt();
   }

   /**
    * Returns null when the oriented box is invalid or intersects any piece already in the list, so
    * callers must check for null before adding the result.
    */
   public static VillageTowerPiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int type) {
      BoundingBox2 box = BoundingBox2.createOriented(x, y, z, -1, -3, 0, 5, 10, 8, facing);
      return isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new VillageTowerPiece(type, random, box, facing) : null;
   }

   @Override
   protected void readFromTag(CompoundTag tag) {
      super.readFromTag(tag);
      // Reading must use the same key as writeToTag, or a reloaded piece gets a different seed and
      // a different shape.
      this.seed = tag.getInt(SEED_KEY);
   }

   @Override
   protected void writeToTag(CompoundTag tag) {
      super.writeToTag(tag);
      tag.setInt(SEED_KEY, this.seed);
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // the stored seed makes the random column lengths repeatable
      Random pieceRandom = new Random(this.seed);

      // Each column runs along z from 0 to a random end, so the order of the nextInt calls decides
      // which column gets which length. Reordering these loops reshapes every saved tower. Rows 3
      // and 4 reach z 0 to 7.
      for(int x = 0; x <= 4; ++x) {
         for(int y = 3; y <= 4; ++y) {
            this.fillBox(world, box, x, y, 0, x, y, pieceRandom.nextInt(8), Blocks.TOWER_BLOCK.getDefaultState(), Blocks.TOWER_BLOCK.getDefaultState(), false);
         }
      }

      // Row 5 has only the two edge columns, at x 0 and x 4.
      this.fillBox(world, box, 0, 5, 0, 0, 5, pieceRandom.nextInt(8), Blocks.TOWER_BLOCK.getDefaultState(), Blocks.TOWER_BLOCK.getDefaultState(), false);
      this.fillBox(world, box, 4, 5, 0, 4, 5, pieceRandom.nextInt(8), Blocks.TOWER_BLOCK.getDefaultState(), Blocks.TOWER_BLOCK.getDefaultState(), false);

      for(int x = 0; x <= 4; ++x) {
         // nextInt(5) limits row 2 to z 0 through 4.
         this.fillBox(world, box, x, 2, 0, x, 2, pieceRandom.nextInt(5), Blocks.TOWER_BLOCK.getDefaultState(), Blocks.TOWER_BLOCK.getDefaultState(), false);
      }

      for(int x = 0; x <= 4; ++x) {
         for(int y = 0; y <= 1; ++y) {
            // The bottom two rows are the shortest: nextInt(3) gives z 0 through 2.
            this.fillBox(world, box, x, y, 0, x, y, pieceRandom.nextInt(3), Blocks.TOWER_BLOCK.getDefaultState(), Blocks.TOWER_BLOCK.getDefaultState(), false);
         }
      }

      return true;
   }
}
