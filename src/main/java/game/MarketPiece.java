/*
 * Builds a small brick structure piece with local x and z from 0 to 4 and y up to 6, which may
 * hold one loot chest. The constructor rolls whether a chest is still to be placed. That flag is
 * written to and read from the piece's tag under TAG_KEY. generate clears the flag once it places
 * the chest, so a later call with another box does not place a second one. create makes a piece
 * only when its box is valid and overlaps no existing piece.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import client.BuildingStart;
import client.RuntimeFlags;

public class MarketPiece extends StructurePiece6 {
   private boolean chestPending;
   private static final String TAG_KEY = decode("");

   public MarketPiece() {
   }

   public MarketPiece(int type, Random random, BoundingBox2 box, Direction3 facing) {
      super(type);
      this.facing = facing;
      this.boundingBox = box;

      // The roll is 0, 1 or 2; when mode is 0, 0 becomes 1 and both 1 and 2 become 0, so a chest
      // is pending one time in three.
      int roll = random.nextInt(3);
      if (RuntimeFlags.mode == 0) {
         roll = roll == 0 ? 1 : 0;
      }

      this.chestPending = (roll & 1) != 0;
   }

   // XOR-encoded literal, decoded once when the class loads
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int mask;
         switch (i % 5) {
            case 0:
               mask = 3;
               break;
            case 1:
               mask = 111;
               break;
            case 2:
               mask = 50;
               break;
            case 3:
               mask = 67;
               break;
            default:
               mask = 13;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
         i++;
      }
      return new String(chars).intern();
   }

   @Override
   protected void readExtra(CompoundTag tag) {
      super.readExtra(tag);
      // Uses the same key that writeExtra stores under, so the pending flag survives saving and
      // loading.
      this.chestPending = tag.getBoolean(TAG_KEY);
   }

   @Override
   protected void writeExtra(CompoundTag tag) {
      super.writeExtra(tag);
      tag.setBoolean(TAG_KEY, this.chestPending);
   }

   @Override
   public void buildComponent(StructurePiece4 start, List pieces, Random random) {
      // The start must be a BuildingStart, as the cast requires.
      this.addForwardPiece((BuildingStart)start, pieces, random, 0, 1, true);
   }

   public static MarketPiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int type) {
      // The box is placed relative to x, y and z and turned by facing; a null result means no
      // room, so callers must check for it.
      BoundingBox2 box = BoundingBox2.forDirection(x, y, z, -1, 0, 0, 5, 7, 5, facing);
      return isValidBox(box) && StructureComponent.findIntersecting(pieces, box) == null ? new MarketPiece(type, random, box, facing) : null;
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      int mode = RuntimeFlags.mode;
      // The two floor layers are brick, and then y 2 to 5 is cleared to air before the walls go
      // in.
      this.fillBox(world, box, 0, 0, 0, 4, 1, 4, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
      this.fillBox(world, box, 0, 2, 0, 4, 5, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      // The x = 4 wall is brick, with fence windows at z = 1 and z = 3 for y 3 to 4.
      this.fillBox(world, box, 4, 2, 0, 4, 5, 4, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
      this.fillBox(world, box, 4, 3, 1, 4, 4, 1, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
      this.fillBox(world, box, 4, 3, 3, 4, 4, 3, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
      this.fillBox(world, box, 0, 2, 0, 0, 5, 0, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
      this.fillBox(world, box, 0, 2, 4, 3, 5, 4, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
      this.fillBox(world, box, 1, 3, 4, 1, 4, 4, Blocks.fence.getDefaultState(), Blocks.brick.getDefaultState(), false);
      this.fillBox(world, box, 3, 3, 4, 3, 4, 4, Blocks.fence.getDefaultState(), Blocks.brick.getDefaultState(), false);
      if (mode == 0) {
         // The chest's local spot (3, 2, 3) is turned into world coordinates, and the chest is
         // placed only when the current box holds it; the flag is cleared first.
         if (this.chestPending && box.contains(new BlockPos3(this.worldX(3, 3), this.worldY(2), this.worldZ(3, 3)))) {
            this.chestPending = false;
            // The count 2 + nextInt(4) gives from 2 to 5.
            this.placeChest(world, box, random, 3, 2, 3, chestLoot, 2 + random.nextInt(4));
         }

         // Brick roof layer at y = 6.
         this.fillBox(world, box, 0, 6, 0, 4, 6, 4, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
      }

      // Fills downward from y = -1 under each of the 25 floor columns so that the piece rests on
      // brick.
      for (int x = 0; mode != 0 || x <= 4; ++x) {
         for (int z = 0; mode != 0 || z <= 4; ++z) {
            this.fillDown(world, Blocks.brick.getDefaultState(), x, -1, z, box);
         }
      }

      return true;
   }
}
