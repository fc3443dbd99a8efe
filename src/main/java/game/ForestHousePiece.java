/*
 * Describes one structure piece that fills a 5 by 11 by 5 local box, then lays a stepped block
 * pattern and two doors inside it. create tests a candidate box with findIntersecting and against
 * existing pieces before building a child; the main piece is built instead from a random
 * horizontal facing. addChildren records a start class in RegistryInitC for the main piece, then
 * asks the start piece to attach more children. Most of this runs only while Config.flags is 0,
 * and isMain survives a save through SAVE_KEY.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import core.RegistryInitC;
import client.Config;

public class ForestHousePiece extends StructurePiece
{

   private boolean isMain;
   /**
    * Key for storing and reading back isMain; both save methods must use this same key, or a
    * reloaded piece comes back with isMain false.
    */
   private static final String SAVE_KEY = decode("");

   // Undoes the XOR mask applied to stored strings, using a repeating five-value key.
   private static String decode(String masked)
   {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key repeats every five characters, so for example index 7 uses the case 2 value.
         switch (i % 5) {
         case 0:
            key = 57;
            break;
         case 1:
            key = 20;
            break;
         case 2:
            key = 119;
            break;
         case 3:
            key = 73;
            break;
         default:
            key = 58;
            break;
         }
         // XOR undoes itself, so applying the same key twice gives back the input.
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public ForestHousePiece()
   {
   }

   public ForestHousePiece(int pieceIndex, Random random, int x, int z)
   {
      super(pieceIndex);
      // Only this constructor marks a piece as main; doorType is set to DEFAULT here only when
      // Config.flags is 0.
      this.isMain = true;
      this.facing = Plane.HORIZONTAL.random(random);
      if (Config.flags == 0) {
         this.doorType = DoorType.DEFAULT;
         switch(HouseTypeMaps.facingMap[this.facing.ordinal()]) {
         case 1:
         case 2:
            // The box spans five columns from x, so x = 10 gives 10 to 14, and rises eleven levels
            // from 64 to 74.
            this.boundingBox = new BoundingBox2(x, 64, z, x + 5 - 1, 74, z + 5 - 1);
            return;
         default:
            break;
         }
      }

      this.boundingBox = new BoundingBox2(x, 64, z, x + 5 - 1, 74, z + 5 - 1);
   }

   public ForestHousePiece(int pieceIndex, Random random, BoundingBox2 box, Direction3 facing)
   {
      super(pieceIndex);
      this.isMain = false;
      this.facing = facing;
      // Child pieces draw their door type from random, so their first door can differ from the
      // main piece's.
      this.doorType = this.pickType(random);
      this.boundingBox = box;
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag)
   {
      super.addAdditionalSaveData(tag);
      tag.putBoolean(SAVE_KEY, this.isMain);
   }

   @Override
   protected void readAdditionalSaveData(CompoundTag tag)
   {
      super.readAdditionalSaveData(tag);
      this.isMain = tag.getBoolean(SAVE_KEY);
   }

   @Override
   public void addChildren(StructurePiece4 start, List pieces, Random random)
   {
      if (Config.flags == 0) {
         if (this.isMain) {
            // This shared static is set before addChildAt runs, while the main piece is adding its
            // children.
            RegistryInitC.startClass = ButcherPiece.class;
         }
         addChildAt((StartPiece2)start, pieces, random, 1, 1);
      }
   }

   public static ForestHousePiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int pieceIndex)
   {
      BoundingBox2 box = BoundingBox2.createBox(x, y, z, -1, -7, 0, 5, 11, 5, facing);
      // The result is null when findIntersecting fails or any existing piece collides with the
      // box, so callers must handle null.
      return findIntersecting(box) && StructurePiece4.findCollisionPiece(pieces, box) == null?new ForestHousePiece(pieceIndex, random, box, facing):null;
   }

   @Override
   public boolean postProcess(World world, Random random, BoundingBox2 box)
   {
      // If postProcessBase returns true while Config.flags is 0, nothing is placed and false is
      // returned.
      boolean blocked = this.postProcessBase(world, box);
      if (Config.flags == 0) {
         if (blocked) {
            return false;
         }
         // These local bounds, 0 to 4, 0 to 10 and 0 to 4, cover the whole 5 by 11 by 5 extent
         // that create requests.
         this.placeBox(world, box, 0, 0, 0, 4, 10, 4, true, random, RegistryInitC.pieceFactory);
         this.placeDoor(world, random, box, this.doorType, 1, 7, 0);
         this.placeDoor(world, random, box, DoorType.DEFAULT, 1, 1, 4);
         // Main blocks drop one level per step around the inner ring, from y 6 down to y 1. Every
         // variant block except the final one sits directly above the main block placed just
         // before it.
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 2, 6, 1, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 1, 5, 1, box);
         this.placeBlock(world, Blocks.variantBlock.withValue(BlockFacing.DEFAULT.getValue()), 1, 6, 1, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 1, 5, 2, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 1, 4, 3, box);
         this.placeBlock(world, Blocks.variantBlock.withValue(BlockFacing.DEFAULT.getValue()), 1, 5, 3, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 2, 4, 3, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 3, 3, 3, box);
         this.placeBlock(world, Blocks.variantBlock.withValue(BlockFacing.DEFAULT.getValue()), 3, 4, 3, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 3, 3, 2, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 3, 2, 1, box);
         this.placeBlock(world, Blocks.variantBlock.withValue(BlockFacing.DEFAULT.getValue()), 3, 3, 1, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 2, 2, 1, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 1, 1, 1, box);
         this.placeBlock(world, Blocks.variantBlock.withValue(BlockFacing.DEFAULT.getValue()), 1, 2, 1, box);
         this.placeBlock(world, Blocks.mainBlock.defaultState(), 1, 1, 2, box);
         this.placeBlock(world, Blocks.variantBlock.withValue(BlockFacing.DEFAULT.getValue()), 1, 1, 3, box);
         // Once the pattern is placed, the method reports true.
         blocked=true;
      }
      return blocked;
   }

   /** The stone slab's kinds under the name these stairs read them by; the default is the plain stone slab. */
   private static final class BlockFacing
   {
      static final SlabTypes DEFAULT = SlabTypes.STONE;
   }
}
