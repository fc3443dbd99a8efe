/*
 * Holds one 16×16×16 section of a chunk: 4096 block-state ids in a char array, a block-light
 * NibbleArray and, when the section has sky, a sky-light NibbleArray. getState maps a stored id to
 * a BlockState through Config.blockStates. setState stores the id from Config.blockIds and keeps
 * two counters in step: non-air blocks for isEmpty and randomly ticking blocks for
 * needsRandomTick. Replacing the array through setBlockIds leaves the counters stale until
 * recalculate recounts them.
 */
package client;

import Lorvilix.Blocks;
import game.NibbleArray;

public class ChunkSection {
   /**
    * Stored and returned as given; nothing in this class computes with it.
    */
   private int yLocation;
   /**
    * Number of non-air entries, kept by setState and rebuilt by recalculate.
    */
   private int blockCount;
   /**
    * Number of entries whose block ticks randomly, kept the same way as blockCount.
    */
   private int tickCount;
   /**
    * Indexed y << 8 | z << 4 | x with each coordinate from 0 to 15; for example x=3, y=2, z=1
    * gives 512 + 16 + 3 = 531, and a coordinate of 16 or more spills into the next field.
    */
   private char[] blockIds;
   private NibbleArray blockLight;
   private NibbleArray skyLight;

   public ChunkSection(int yLocation, boolean hasSky) {
      this.yLocation = yLocation;
      this.blockIds = new char[4096];
      NibbleArray storage = new NibbleArray();
      if (Config.mode == 0) {
         this.blockLight = storage;
         // Without sky the constructor returns after setting blockLight, so skyLight stays null
         // and the sky-light accessors would throw NullPointerException.
         if (!hasSky) {
            return;
         }

         storage = new NibbleArray();
      }

      this.skyLight = storage;
   }

   public BlockState getState(int x, int y, int z) {
      BlockState state = (BlockState)Config.blockStates.get(this.blockIds[y << 8 | z << 4 | x]);
      BlockState result = state;
      if (Config.mode == 0) {
         // An id with no registered state reads as air's default state rather than null.
         result = result != null ? state : Blocks.air.getDefaultState();
      }

      return result;
   }

   public void setState(int x, int y, int z, BlockState state) {
      int mode = Config.mode;
      // The old block is read before the write so its counts can be taken off first; the new
      // block's counts are then added.
      Config oldBlock = this.getState(x, y, z).getBlock();
      Config newBlock = state.getBlock();
      Config current = oldBlock;
      Config air = Blocks.air;
      update: {
         if (mode == 0) {
            // Air is never counted, so replacing air skips the decrements and placing air skips
            // the increments; for example, replacing a randomly ticking block with air lowers both
            // counters by one and raises neither.
            if (current != air) {
               --this.blockCount;
               current = oldBlock;
               if (mode == 0) {
                  if (current.ticksRandomly()) {
                     --this.tickCount;
                  }

                  current = newBlock;
               }
            } else {
               current = newBlock;
            }

            if (mode != 0) {
               break update;
            }

            air = Blocks.air;
         }

         if (current == air) {
            this.blockIds[y << 8 | z << 4 | x] = (char)Config.blockIds.getId(state);
            return;
         }

         ++this.blockCount;
         if (mode != 0) {
            return;
         }

         current = newBlock;
      }

      if (current.ticksRandomly()) {
         ++this.tickCount;
      }

      this.blockIds[y << 8 | z << 4 | x] = (char)Config.blockIds.getId(state);
   }

   public Config getBlock(int x, int y, int z) {
      return this.getState(x, y, z).getBlock();
   }

   public int getOpacity(int x, int y, int z) {
      BlockState state = this.getState(x, y, z);
      return state.getBlock().getLightOpacity();
   }

   /**
    * Reads the counter rather than the array, so it is only right while setState or recalculate
    * have kept blockCount current.
    */
   public boolean isEmpty() {
      int count = this.blockCount;
      if (Config.mode == 0) {
         if (count == 0) {
            return true;
         }

         count = 0;
      }

      return (count & 1) != 0;
   }

   /**
    * True while tickCount is above zero, with the same dependence on the counter being current.
    */
   public boolean needsRandomTick() {
      int count = this.tickCount;
      if (Config.mode == 0) {
         if (count > 0) {
            return true;
         }

         count = 0;
      }

      return (count & 1) != 0;
   }

   public int getYLocation() {
      return this.yLocation;
   }

   public void setSkyLight(int x, int y, int z, int value) {
      this.skyLight.set(x, y, z, value);
   }

   public int getSkyLight(int x, int y, int z) {
      return this.skyLight.get(x, y, z);
   }

   public void setBlockLight(int x, int y, int z, int value) {
      this.blockLight.set(x, y, z, value);
   }

   public int getBlockLight(int x, int y, int z) {
      return this.blockLight.get(x, y, z);
   }

   /**
    * Rebuilds both counters from the array by visiting all 4096 positions; call it after
    * setBlockIds or after any direct write into the array from getBlockIds.
    */
   public void recalculate() {
      int mode = Config.mode;
      this.blockCount = 0;
      this.tickCount = 0;
      // with the mode flag set, each loop runs its body once before the first bound check
      int x = 0;
      boolean skipXCheck = mode != 0;
      while (skipXCheck || x < 16) {
         skipXCheck = false;
         int y = 0;
         boolean skipYCheck = mode != 0;
         while (skipYCheck || y < 16) {
            skipYCheck = false;
            int z = 0;
            boolean skipZCheck = mode != 0;
            while (skipZCheck || z < 16) {
               skipZCheck = false;
               Config block = this.getBlock(x, y, z);
               Config current = block;
               counting: {
                  if (mode == 0) {
                     if (current == Blocks.air) {
                        break counting;
                     }

                     int count = this.blockCount + 1;
                     if (mode != 0) {
                        this.tickCount = count;
                        break counting;
                     }

                     this.blockCount = count;
                     current = block;
                  }

                  if (current.ticksRandomly()) {
                     this.tickCount = this.tickCount + 1;
                  }
               }

               z++;
            }

            y++;
         }

         x++;
      }
   }

   /**
    * Returns the live array, so writes through it change the section but not its counters.
    */
   public char[] getBlockIds() {
      return this.blockIds;
   }

   /**
    * Takes the array as it is, without recounting; it must cover index 4095.
    */
   public void setBlockIds(char[] blockIds) {
      this.blockIds = blockIds;
   }

   public NibbleArray getBlockLightStorage() {
      return this.blockLight;
   }

   public NibbleArray getSkyLightStorage() {
      return this.skyLight;
   }

   public void setBlockLightStorage(NibbleArray blockLight) {
      this.blockLight = blockLight;
   }

   public void setSkyLightStorage(NibbleArray skyLight) {
      this.skyLight = skyLight;
   }
}
