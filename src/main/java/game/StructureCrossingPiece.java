/*
 * A 5x5x7 crossing piece for generated structures. Construction sets the facing, the door type and
 * two side flags, and writeNbt and readNbt save and restore the flags under two keys built in the
 * static block. addChildren asks the start piece for branches according to those flags.
 * addComponentParts then builds the walls, places two doors, may add up to four torches and clears
 * the side openings.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import core.RegistryInitC;

public class StructureCrossingPiece extends StructurePiece {
   private boolean hasLeft;
   private boolean hasRight;
   /**
    * Index 1 holds the key for hasLeft and index 0 the key for hasRight, and writeNbt and readNbt
    * must use the same indices.
    */
   private static final String[] NBT_KEYS;

   /**
    * Leaves both flags false until readNbt fills them.
    */
   public StructureCrossingPiece() {
   }

   public StructureCrossingPiece(int depth, Random random, BoundingBox2 box, Direction3 orientation) {
      super(depth);
      this.facing = orientation;
      this.doorType = this.randomDoor(random);
      this.boundingBox = box;
      // Each flag is a separate 1-in-2 draw taken after randomDoor, so for a given seed this order
      // of random calls fixes the door and both openings.
      this.hasLeft = random.nextInt(2) == 0;
      this.hasRight = random.nextInt(2) == 0;
   }

   @Override
   protected void writeNbt(CompoundTag tag) {
      super.writeNbt(tag);
      tag.putBoolean(NBT_KEYS[1], this.hasLeft);
      tag.putBoolean(NBT_KEYS[0], this.hasRight);
   }

   @Override
   protected void readNbt(CompoundTag tag) {
      super.readNbt(tag);
      this.hasLeft = tag.getBoolean(NBT_KEYS[1]);
      this.hasRight = tag.getBoolean(NBT_KEYS[0]);
   }

   @Override
   public void addChildren(StructurePiece4 start, List pieces, Random random) {
      // A left branch at offsets 1, 1 is always requested. hasLeft leads to addRight and hasRight
      // to addFront, each at offsets 1, 2.
      this.addLeft((StartPiece2)start, pieces, random, 1, 1);
      if(this.hasLeft) {
         this.addRight((StartPiece2)start, pieces, random, 1, 2);
      }

      if(this.hasRight) {
         this.addFront((StartPiece2)start, pieces, random, 1, 2);
      }

   }

   public static StructureCrossingPiece createPiece(List pieces, Random random, int x, int y, int z, Direction3 orientation, int depth) {
      // The box is offset by -1, -1, 0 from the given point, measures 5 by 5 by 7, and is rotated
      // by the orientation.
      BoundingBox2 box = BoundingBox2.createBox(x, y, z, -1, -1, 0, 5, 5, 7, orientation);
      // Returns null when the box is invalid or overlaps a piece already in the list, so callers
      // must handle null.
      return isValidBox(box) && StructurePiece4.findCollisionPiece(pieces, box) == null?new StructureCrossingPiece(depth, random, box, orientation):null;
   }

   @Override
   public boolean addComponentParts(World world, Random random, BoundingBox2 box) {
      // When isBlocked is true, nothing is placed and false is returned.
      if(this.isBlocked(world, box)) {
         return false;
      } else {
         // Local ranges 0..4, 0..4 and 0..6 span the whole 5x5x7 box built in createPiece.
         this.generateBox(world, box, 0, 0, 0, 4, 4, 6, true, random, RegistryInitC.pieceFactory);
         this.placeDoor(world, random, box, this.doorType, 1, 1, 0);
         // The entrance at z=0 uses the chosen door type, while the far end at z=6 always uses
         // OFF.
         this.placeDoor(world, random, box, DoorType.OFF, 1, 1, 6);
         // Each of the four torches has a 10% chance, at height 2 near the inner corners.
         this.maybeSpawnBlock(world, box, random, 0.1F, 1, 2, 1, Blocks.TORCH.getDefaultState());
         this.maybeSpawnBlock(world, box, random, 0.1F, 3, 2, 1, Blocks.TORCH.getDefaultState());
         this.maybeSpawnBlock(world, box, random, 0.1F, 1, 2, 5, Blocks.TORCH.getDefaultState());
         this.maybeSpawnBlock(world, box, random, 0.1F, 3, 2, 5, Blocks.TORCH.getDefaultState());
         if(this.hasLeft) {
            // Clears a 1x3x3 slab of air at x=0, y 1..3, z 2..4. The right opening below does the
            // same at x=4.
            this.fillBox(world, box, 0, 1, 2, 0, 3, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         }

         if(this.hasRight) {
            this.fillBox(world, box, 4, 1, 2, 4, 3, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         }

         return true;
      }
   }

   // NBT keys are stored XOR-encoded and decoded once at class load
   static {
      String[] encoded = new String[]{"", ""};
      String[] keys = new String[2];

      for(int slot = 0; slot < keys.length; ++slot) {
         char[] chars = encoded[slot].toCharArray();

         // The key cycles through five values by index mod 5. For example, index 7 gives 7 % 5 =
         // 2, so it uses key 96.
         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 5) {
            case 0:
               key = 65;
               break;
            case 1:
               key = 30;
               break;
            case 2:
               key = 96;
               break;
            case 3:
               key = 31;
               break;
            default:
               key = 27;
            }

            chars[index] = (char)(chars[index] ^ key);
         }

         // Interning makes each decoded key the shared canonical String instance.
         keys[slot] = (new String(chars)).intern();
      }

      NBT_KEYS = keys;
   }

   /** The name the stronghold's piece table uses for createPiece. */
   public static StructureCrossingPiece create(List pieces, Random random, int x, int y, int z, Direction3 orientation, int depth) {
      return createPiece(pieces, random, x, y, z, orientation, depth);
   }
}
