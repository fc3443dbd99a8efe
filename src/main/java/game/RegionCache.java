/*
 * Snapshots the chunks around a box into a grid, so block, light, tile-entity and power queries
 * become chunk lookups; only biome and world type go back to the world. The constructor fills the
 * grid and computes the empty flag. Every lookup turns block coordinates into grid indices by
 * shifting right by 4 and subtracting the grid origin. Light queries go through the private
 * getLight, which may read neighbouring positions through getChunkLight.
 */
package game;

import client.BiomeType;
import client.BlockState;
import Lorvilix.Blocks;

import client.ChunkMode;
import client.Chunk4;
public class RegionCache implements BlockAccess {
   protected int chunkX;
   protected int chunkZ;
   /**
    * Indexed [x][z] relative to chunkX and chunkZ; the constructor and getBlockState treat a null
    * entry as a chunk that isn't there.
    */
   protected Chunk4[][] chunks;
   /**
    * Stays true unless some chunk under the unpadded box has content between the box's minimum and
    * maximum Y.
    */
   protected boolean empty;
   protected World world;

   public RegionCache(World world, BlockPos3 min, BlockPos3 max, int margin) {
      this.world = world;
      // The arithmetic shift floors negative values: min x -5 with margin 8 gives -13 >> 4 = -1,
      // and max x 20 gives 28 >> 4 = 1, so the grid is three columns wide.
      this.chunkX = (min.getX() - margin) >> 4;
      this.chunkZ = (min.getZ() - margin) >> 4;
      int ex = (max.getX() + margin) >> 4;
      int ez = (max.getZ() + margin) >> 4;
      this.chunks = new Chunk4[ex - this.chunkX + 1][ez - this.chunkZ + 1];
      this.empty = true;

      for(int cx = this.chunkX; cx <= ex; ++cx) {
         for(int cz = this.chunkZ; cz <= ez; ++cz) {
            this.chunks[cx - this.chunkX][cz - this.chunkZ] = world.getChunk(cx, cz);
         }
      }

      // Only the chunks that cover the box without the margin decide emptiness; the padding chunks
      // are cached but never checked here.
      for(int cx = min.getX() >> 4; cx <= max.getX() >> 4; ++cx) {
         for(int cz = min.getZ() >> 4; cz <= max.getZ() >> 4; ++cz) {
            Chunk4 chunk = this.chunks[cx - this.chunkX][cz - this.chunkZ];
            if (chunk != null && !chunk.isEmptyBetween(min.getY(), max.getY())) {
               this.empty = false;
            }
         }
      }
   }

   public boolean isLoaded() {
      return this.empty;
   }

   @Override
   public TileEntity getTileEntity(BlockPos3 pos) {
      int i = (pos.getX() >> 4) - this.chunkX;
      int k = (pos.getZ() >> 4) - this.chunkZ;
      return this.chunks[i][k].getTileEntity(pos, ChunkMode.CHECK);
   }

   @Override
   public int getLight(BlockPos3 pos, int minBlockLight) {
      int sky = this.getLight(LightType.SKY, pos);
      int block = this.getLight(LightType.BLOCK, pos);
      // Example: sky 15, block 3 and minimum 5 give (15 << 20) | (5 << 4) = 15728640 | 80 =
      // 15728720.
      int clamped = block < minBlockLight ? minBlockLight : block;
      // Sky light goes into the bits from 20 up, block light into the bits from 4 up
      int high = sky << 20;
      int low = clamped << 4;
      return high | low;
   }

   @Override
   public BlockState getBlockState(BlockPos3 pos) {
      // Heights outside 0..255, columns outside the grid and null chunks all read as air.
      if (pos.getY() >= 0 && pos.getY() < 256) {
         int i = (pos.getX() >> 4) - this.chunkX;
         int k = (pos.getZ() >> 4) - this.chunkZ;
         if (i >= 0 && i < this.chunks.length && k >= 0 && k < this.chunks[i].length) {
            Chunk4 chunk = this.chunks[i][k];
            if (chunk != null) {
               return chunk.getBlockState(pos);
            }
         }

         return Blocks.AIR.getDefaultState();
      } else {
         return Blocks.AIR.getDefaultState();
      }
   }

   @Override
   public Biome getBiome(BlockPos3 pos) {
      return this.world.getBiome(pos);
   }

   private int getLight(LightType dir, BlockPos3 pos) {
      if (dir == LightType.SKY && this.world.provider.hasNoSky()) {
         return 0;
      } else if (pos.getY() >= 0 && pos.getY() < 256) {
         // A block that uses neighbour light takes the brightest of its adjacent positions instead
         // of its own stored value, and stops as soon as it reaches 15.
         if (this.getBlockState(pos).getBlock().usesNeighborLight()) {
            int max = 0;

            for(Direction3 face : Direction3.values()) {
               int power = this.getChunkLight(dir, pos.offset(face));
               if (power > max) {
                  max = power;
               }

               if (max >= 15) {
                  return max;
               }
            }

            return max;
         } else {
            int i = (pos.getX() >> 4) - this.chunkX;
            int k = (pos.getZ() >> 4) - this.chunkZ;
            return this.chunks[i][k].getLight(dir, pos);
         }
      } else {
         return dir.defaultValue;
      }
   }

   @Override
   public boolean isAir(BlockPos3 pos) {
      return this.getBlockState(pos).getBlock().getMaterial() == Material.AIR;
   }

   /**
    * Reads the stored value straight from the chunk, without the neighbour rule or the no-sky
    * check that getLight applies.
    */
   public int getChunkLight(LightType dir, BlockPos3 pos) {
      if (pos.getY() >= 0 && pos.getY() < 256) {
         int i = (pos.getX() >> 4) - this.chunkX;
         int k = (pos.getZ() >> 4) - this.chunkZ;
         return this.chunks[i][k].getLight(dir, pos);
      } else {
         return dir.defaultValue;
      }
   }

   @Override
   public int getStrongPower(BlockPos3 pos, Direction3 dir) {
      BlockState state = this.getBlockState(pos);
      return state.getBlock().getStrongPower(this, pos, state, dir);
   }

   @Override
   public BiomeType getWorldType() {
      return this.world.getWorldType();
   }
}
