/*
 * Models a chunk with no content: getBlock gives air for any position, the other queries return
 * fixed values (0, false, null, true for isEmpty, 255 opacity, the light type's default), and
 * every setter, entity, tile-entity and lifecycle method does nothing, so anything written to it
 * is dropped. Only isAt and getRandom use the chunk's x and z.
 */
package client;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.TileEntity;
import game.BoundingBox;

import game.LightType;
import game.World;
public class EmptyChunk extends Chunk4 {
   public EmptyChunk(final World world, final int x, final int z) {
      super(world, x, z);
   }
   
   @Override
   public boolean isAt(int chunkX, int chunkZ) {
      // With Config.flag at 0 this is true only when chunkX equals x and chunkZ equals z; any
      // mismatch sets value to 0, so the final low-bit test gives false.
      int flag = Config.flag;
      int value = chunkX;
      if (flag == 0) {
         if (value == this.x) {
            value = chunkZ;
            if (flag != 0) {
               return (value & 1) != 0;
            }
            if (value == this.z) {
               return true;
            }
         }
         value = 0;
      }
      return (value & 1) != 0;
   }

   @Override
   public int getHeight(final int x, final int z) {
      return 0;
   }

   @Override
   public void generateHeightMap() {
   }

   @Override
   public void generateSkyLightMap() {
   }

   @Override
   public Config getBlock(final BlockPos3 pos) {
      return Blocks.air;
   }
   
   @Override
	public int getOpacity(final BlockPos3 pos) {
	      return 255;
	   }

   @Override
   public int getMetadata(final BlockPos3 pos) {
      return 0;
   }

   @Override
   public int getLight(final LightType type, final BlockPos3 pos) {
	      // Nothing is ever stored, so each type simply reports its own default level.
	      return type.defaultValue;
	   }

   @Override
   public void setLight(final LightType type, final BlockPos3 pos, final int value) {
   }

   @Override
   public int getLightSubtracted(final BlockPos3 pos, final int amount) {
      return 0;
   }

   @Override
   public void addEntity(final Entity entity) {
   }

   @Override
   public void removeEntity(final Entity entity) {
   }

   @Override
   public void removeEntityAt(final Entity entity, final int index) {
   }

   @Override
   public boolean canSeeSky(final BlockPos3 pos) {
      return false;
   }

   @Override
   public TileEntity getTileEntity(final BlockPos3 pos, final ChunkMode mode) {
      return null;
   }

   @Override
   public void addTileEntity(final TileEntity tileEntity) {
   }

   @Override
   public void setTileEntity(final BlockPos3 pos, final TileEntity tileEntity) {
   }

   @Override
   public void removeTileEntity(final BlockPos3 pos) {
   }

   @Override
   public void onLoad() {
   }

   @Override
   public void onUnload() {
   }

   @Override
   public void markDirty() {
   }

   @Override
   public void collectEntities(final Entity entity, final BoundingBox box, final List list, final Predicate predicate) {
   }

   @Override
   public void collectEntitiesOfType(final Class type, final BoundingBox box, final List list, final Predicate predicate) {
   }

   @Override
   public boolean needsSaving(final boolean force) {
      // False whatever force is, so this chunk is never written out.
      return false;
   }

   @Override
   public Random getRandom(final long seed) {
      // Addition binds tighter than XOR, so the whole sum is built first and then XORed with the
      // caller's seed; the same chunk and seed always give the same sequence. The x products are
      // int arithmetic and can wrap before joining the long sum. Example x=1, z=0: world seed +
      // 4987142 + 5947611 = world seed + 10934753, then XOR seed.
      return new Random(this.getWorld().getSeed() + this.x * this.x * 4987142 + this.x * 5947611 + this.z * this.z * 4392871L + this.z * 389711 ^ seed);
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public boolean isEmptyBetween(final int startY, final int endY) {
      return true;
   }
}
