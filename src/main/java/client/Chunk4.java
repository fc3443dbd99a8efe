/*
 * Keeps the blocks, light and per-column data of one chunk and the objects in it. setBlockState
 * writes into a section and then keeps the height map true, through relightBlock for one column or
 * generateSkyLightMap for all of them. The rain height is cached per column, and -999 marks a
 * column for getPrecipitationHeight to search again. Entities are filed into sixteen lists by
 * height, and block entities are kept in a map by position. onLoad and onUnload hand both to the
 * world, while load fills blocks, light and biomes from packet bytes.
 */
package client;

import java.util.Collection;
import game.WorldSource;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import game.Biome;
import game.BlockPos3;
import game.BoundingBox;
import game.LightType;
import game.Material;
import game.TileEntity;
import game.World;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeSource;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Lorvilix.Blocks;

/**
 * A 16×256×16 column of the world: sixteen sections of blocks and light, the biome of each column,
 * the height map, and the entities and block entities that stand in it.
 */
public class Chunk4 {
   /**
    * Index i covers y from i*16 to i*16+15; a null entry holds no blocks and is read as air by
    * getBlock and getBlockState.
    */
   private final ChunkSection[] sections = new ChunkSection[16];
   /**
    * One biome id per column at bz*16+bx; -1 reads as 255 in getBiome, which then asks the biome
    * source and caches its answer.
    */
   private final byte[] biomes = new byte[256];
   /**
    * Per column, the y where rain stops, as cached by getPrecipitationHeight.
    */
   private final int[] precipitationHeightMap = new int[256];
   private boolean loaded;
   private final World world;
   /**
    * Per column at bz*16+bx, one above the highest block that stops light, so every y at or above
    * it sees the sky; 0 when the column holds nothing opaque.
    */
   private final int[] heightMap = new int[256];
   public final int x;
   public final int z;
   private final Map<BlockPos3, TileEntity> tileEntities = Maps.newHashMap();
   /**
    * One list per section height, filled by addEntity.
    */
   private final WorldSource[] entityLists;
   private boolean terrainPopulated;
   private boolean lightPopulated;
   private boolean populated;
   private boolean modified;
   private boolean hasEntities;
   /**
    * needsSaving compares the world time to this to space out saves of chunks with entities.
    */
   private long lastSaveTime;
   /**
    * The lowest value in heightMap; reset to Integer.MAX_VALUE before each full rebuild.
    */
   private int heightMapMinimum;
   private long inhabitedTime;

   public Chunk4(World world, int x, int z) {
      this.entityLists = new WorldSource[16];
      this.world = world;
      this.x = x;
      this.z = z;
      for (int i = 0; i < this.entityLists.length; ++i) {
         this.entityLists[i] = new WorldSource(Entity.class);
      }
      // -999 marks every column as not yet searched for its rain height.
      Arrays.fill(this.precipitationHeightMap, -999);
      Arrays.fill(this.biomes, (byte) -1);
   }

   /** A chunk filled from the primer (x, z, y order), without the air. */
   public Chunk4(World world, ChunkPrimer primer, int x, int z) {
      this(world, x, z);
      // Sections keep sky light only when the world has no ceiling.
      boolean sky = !world.provider.hasCeiling();
      for (int bx = 0; bx < 16; ++bx) {
         for (int bz = 0; bz < 16; ++bz) {
            for (int y = 0; y < 256; ++y) {
               BlockState state = primer.getBlockState(bx, y, bz);
               if (state.getBlock().getMaterial() != Material.AIR) {
                  // For y = 70 this is section 4, and y & 15 gives local height 6.
                  int section = y >> 4;
                  if (this.sections[section] == null) {
                     // section << 4 is the section's bottom y, so section 4 starts at 64.
                     this.sections[section] = new ChunkSection(section << 4, sky);
                  }
                  this.sections[section].setState(bx, y & 15, bz, state);
               }
            }
         }
      }
   }

   public boolean isAt(int chunkX, int chunkZ) {
      return chunkX == this.x && chunkZ == this.z;
   }

   public int getHeight(BlockPos3 pos) {
      return this.getHeight(pos.getX() & 15, pos.getZ() & 15);
   }

   /** The lowest y above which the column lets all the sky light through. */
   public int getHeight(int x, int z) {
      // x and z must be 0..15; x = 3, z = 2 reads index 35.
      return this.heightMap[z << 4 | x];
   }

   /** The bottom y of the highest section that holds blocks, or 0. */
   public int getTopFilledSegment() {
      // Scanning from the top down, the first non-null section is the highest one.
      for (int i = this.sections.length - 1; i >= 0; --i) {
         if (this.sections[i] != null) {
            return this.sections[i].getYLocation();
         }
      }
      return 0;
   }

   public ChunkSection[] getSections() {
      return this.sections;
   }

   /** Height map only, for chunks built where light is not needed. */
   public void generateHeightMap() {
      int top = this.getTopFilledSegment();
      this.heightMapMinimum = Integer.MAX_VALUE;
      for (int bx = 0; bx < 16; ++bx) {
         for (int bz = 0; bz < 16; ++bz) {
            this.precipitationHeightMap[bx + (bz << 4)] = -999;
            // The scan starts at the top of the highest filled section, above which all is air,
            // and stores one above the first block with non-zero opacity; an opaque block at y 62
            // gives height 63. A column with nothing opaque keeps its old value.
            for (int y = top + 16; y > 0; --y) {
               if (this.getOpacity(bx, y - 1, bz) != 0) {
                  this.heightMap[bz << 4 | bx] = y;
                  if (y < this.heightMapMinimum) {
                     this.heightMapMinimum = y;
                  }
                  break;
               }
            }
         }
      }
      this.modified = true;
   }

   /**
    * Height map and sky light: full sky light above each column's height, then less by each block's
    * opacity on the way down.
    */
   public void generateSkyLightMap() {
      int top = this.getTopFilledSegment();
      this.heightMapMinimum = Integer.MAX_VALUE;
      for (int bx = 0; bx < 16; ++bx) {
         for (int bz = 0; bz < 16; ++bz) {
            this.precipitationHeightMap[bx + (bz << 4)] = -999;
            int y;
            // Unlike generateHeightMap, a column with nothing opaque ends with y = 0, and that is
            // stored.
            for (y = top + 16; y > 0; --y) {
               if (this.getOpacity(bx, y - 1, bz) != 0) {
                  break;
               }
            }
            this.heightMap[bz << 4 | bx] = y;
            if (y < this.heightMapMinimum) {
               this.heightMapMinimum = y;
            }
            if (!this.world.provider.hasCeiling()) {
               int light = 15;
               // The light walk starts at the topmost block of the highest filled section.
               int ly = top + 16 - 1;
               do {
                  int opacity = this.getOpacity(bx, ly, bz);
                  // While the light is still 15, clear blocks cost nothing; once it has dropped,
                  // even clear blocks cost one. Example: a block of opacity 3 gives 12, and the
                  // air below it gives 11, 10 and so on.
                  if (opacity == 0 && light != 15) {
                     opacity = 1;
                  }
                  light -= opacity;
                  // A level of 0 is not written, and the loop ends there.
                  if (light > 0) {
                     ChunkSection section = this.sections[ly >> 4];
                     // Missing sections hold only air, so there is nothing to store.
                     if (section != null) {
                        section.setSkyLight(bx, ly & 15, bz, light);
                        this.world.markBlockForUpdate(new BlockPos3((this.x << 4) + bx, ly, (this.z << 4) + bz));
                     }
                  }
                  --ly;
               } while (ly > 0 && light > 0);
            }
         }
      }
      this.modified = true;
   }

   private int getOpacity(int x, int y, int z) {
      return this.getBlock(x, y, z).getLightOpacity();
   }

   public int getOpacity(BlockPos3 pos) {
      return this.getBlock(pos).getLightOpacity();
   }

   public Config getBlock(int x, int y, int z) {
      // Out-of-range y reads as air; the y >= 0 test matters because y >> 4 of a negative y is
      // negative.
      if (y >= 0 && y >> 4 < this.sections.length) {
         ChunkSection section = this.sections[y >> 4];
         if (section != null) {
            return section.getBlock(x, y & 15, z);
         }
      }
      return Blocks.AIR;
   }

   public Config getBlock(BlockPos3 pos) {
      return this.getBlock(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
   }

   public BlockState getBlockState(BlockPos3 pos) {
      if (pos.getY() >= 0 && pos.getY() >> 4 < this.sections.length) {
         ChunkSection section = this.sections[pos.getY() >> 4];
         if (section != null) {
            return section.getState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
         }
      }
      return Blocks.AIR.getDefaultState();
   }

   public int getMetadata(BlockPos3 pos) {
      BlockState state = this.getBlockState(pos);
      return state.getBlock().getMetaFromState(state);
   }

   /**
    * Puts the state at the position and returns the old one, or null when nothing changed. The old block
    * is broken (breakBlock), the height map follows, and the new block is added (onBlockAdded) on the server.
    */
   public BlockState setBlockState(BlockPos3 pos, BlockState state) {
      int bx = pos.getX() & 15;
      int y = pos.getY();
      int bz = pos.getZ() & 15;
      int column = bz << 4 | bx;
      // A change at or above one below the cached rain height makes that column search again.
      if (y >= this.precipitationHeightMap[column] - 1) {
         this.precipitationHeightMap[column] = -999;
      }
      int height = this.heightMap[column];
      BlockState old = this.getBlockState(pos);
      // The states are compared by identity; setting the same state returns null and changes
      // nothing.
      if (old == state) {
         return null;
      }
      Config block = state.getBlock();
      Config oldBlock = old.getBlock();
      ChunkSection section = this.sections[y >> 4];
      boolean raised = false;
      if (section == null) {
         // Air placed where no section exists changes nothing, so no empty section is made.
         if (block == Blocks.AIR) {
            return null;
         }
         section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.hasCeiling());
         // A section made at or above the column height makes the whole light map rebuild further
         // down.
         raised = y >= height;
      }
      section.setState(bx, y & 15, bz, state);
      // Only the server runs breakBlock; a client just drops the old block entity.
      if (oldBlock != block) {
         if (!this.world.isRemote) {
            oldBlock.breakBlock(this.world, pos, old);
         } else if (oldBlock.hasTileEntity()) {
            this.world.removeTileEntity(pos);
         }
      }
      // If the block here is no longer the new one after breakBlock, null is returned, and the
      // height, onBlockAdded and block entity steps are skipped.
      if (section.getBlock(bx, y & 15, bz) != block) {
         return null;
      }
      if (raised) {
         this.generateSkyLightMap();
      } else {
         // An opaque block at or above the height raises it from y + 1. A clear block placed at
         // height - 1, where the top opaque block stood, makes relightBlock search down from y;
         // with height 64 and glass at y 63, the search starts at 63.
         int opacity = block.getLightOpacity();
         if (opacity > 0) {
            if (y >= height) {
               this.relightBlock(bx, y + 1, bz);
            }
         } else if (y == height - 1) {
            this.relightBlock(bx, y, bz);
         }
      }
      if (oldBlock != block && !this.world.isRemote) {
         block.onBlockAdded(this.world, pos, state);
      }
      if (block.hasTileEntity()) {
         // IMMEDIATE mode makes the block entity when none is stored yet.
         this.getTileEntity(pos, ChunkMode.IMMEDIATE);
      }
      this.modified = true;
      return old;
   }

   /** Moves the column's height to the first opaque block at or below y and relights the sky light between. */
   private void relightBlock(int bx, int y, int bz) {
      int column = bz << 4 | bx;
      // & 255 keeps the stored height in 0..255.
      int old = this.heightMap[column] & 255;
      int top = old;
      if (y > old) {
         top = y;
      }
      // Walks down while the block below is clear, so top ends just above the first opaque block,
      // or at 0.
      while (top > 0 && this.getOpacity(bx, top - 1, bz) == 0) {
         --top;
      }
      if (top != old) {
         // The world marks the blocks between the old and the new height in this column as dirty.
         this.world.markBlocksDirtyVertical(bx + this.x * 16, bz + this.z * 16, top, old);
         this.heightMap[column] = top;
         if (!this.world.provider.hasCeiling()) {
            int low = Math.min(top, old);
            int high = Math.max(top, old);
            for (int ly = low; ly < high; ++ly) {
               ChunkSection section = this.sections[ly >> 4];
               if (section != null) {
                  // Between the two heights, blocks at or above the new top get 15 and those below
                  // get 0, before the fade below rewrites the part under the top.
                  section.setSkyLight(bx, ly & 15, bz, ly >= top ? 15 : 0);
               }
            }
            int light = 15;
            for (int ly = top - 1; ly > 0 && light > 0; --ly) {
               // Each block costs at least one, so the light goes from 15 to 0 within 15 blocks
               // below the top.
               int opacity = Math.max(1, this.getOpacity(bx, ly, bz));
               light = Math.max(0, light - opacity);
               ChunkSection section = this.sections[ly >> 4];
               if (section != null) {
                  section.setSkyLight(bx, ly & 15, bz, light);
               }
            }
         }
         if (top < this.heightMapMinimum) {
            this.heightMapMinimum = top;
         }
         this.modified = true;
      }
   }

   public int getLight(LightType type, BlockPos3 pos) {
      int bx = pos.getX() & 15;
      int y = pos.getY();
      int bz = pos.getZ() & 15;
      ChunkSection section = this.sections[y >> 4];
      if (section == null) {
         // Without a section, the type's default applies where the column sees the sky, and 0
         // elsewhere.
         return this.canSeeSky(pos) ? type.defaultValue : 0;
      }
      if (type == LightType.SKY) {
         // Worlds with a ceiling report no sky light.
         return this.world.provider.hasCeiling() ? 0 : section.getSkyLight(bx, y & 15, bz);
      }
      return section.getBlockLight(bx, y & 15, bz);
   }

   public void setLight(LightType type, BlockPos3 pos, int value) {
      int bx = pos.getX() & 15;
      int y = pos.getY();
      int bz = pos.getZ() & 15;
      ChunkSection section = this.sections[y >> 4];
      if (section == null) {
         // A missing section is made and the whole sky light map recomputed before the value is
         // written.
         section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.hasCeiling());
         this.generateSkyLightMap();
      }
      this.modified = true;
      if (type == LightType.SKY) {
         // With a ceiling, sky light values are dropped, though the chunk is still marked
         // modified.
         if (!this.world.provider.hasCeiling()) {
            section.setSkyLight(bx, y & 15, bz, value);
         }
      } else {
         section.setBlockLight(bx, y & 15, bz, value);
      }
   }

   /** The brighter of the sky light (less the amount) and the block light. */
   public int getLightSubtracted(BlockPos3 pos, int amount) {
      int bx = pos.getX() & 15;
      int y = pos.getY();
      int bz = pos.getZ() & 15;
      ChunkSection section = this.sections[y >> 4];
      if (section == null) {
         // Without a section, the result is the sky default less the amount when that is positive
         // and the world has no ceiling, and 0 otherwise.
         return !this.world.provider.hasCeiling() && amount < LightType.SKY.defaultValue ? LightType.SKY.defaultValue - amount : 0;
      }
      // Example: sky light 12 with amount 4 gives 8, and block light 10 beats it, so the result is
      // 10; sky light pushed below zero always gives way to block light that is larger.
      int sky = this.world.provider.hasCeiling() ? 0 : section.getSkyLight(bx, y & 15, bz);
      sky -= amount;
      int block = section.getBlockLight(bx, y & 15, bz);
      if (block > sky) {
         sky = block;
      }
      return sky;
   }

   /** Puts the entity in the list of the section at its height (clamped to 0..15) and remembers where. */
   public void addEntity(Entity entity) {
      this.hasEntities = true;
      // Flooring pos / 16 gives the chunk coordinate, so x = -0.5 maps to chunk -1.
      int cx = MathHelper.floor(entity.posX / 16.0D);
      int cz = MathHelper.floor(entity.posZ / 16.0D);
      // An entity whose position maps to another chunk is marked dead.
      if (cx != this.x || cz != this.z) {
         entity.setDead();
      }
      // Example: posY 70 goes to list 4, posY -3 to list 0 and posY 300 to list 15.
      int index = MathHelper.floor(entity.posY / 16.0D);
      if (index < 0) {
         index = 0;
      }
      if (index >= this.entityLists.length) {
         index = this.entityLists.length - 1;
      }
      // The stored coordinates let removeEntity find the same list later.
      entity.addedToChunk = true;
      entity.chunkCoordX = this.x;
      entity.chunkCoordY = index;
      entity.chunkCoordZ = this.z;
      this.entityLists[index].add(entity);
   }

   public void removeEntity(Entity entity) {
      // It uses the stored chunkCoordY, so the entity leaves the list it was put in even if it has
      // moved since.
      this.removeEntityAt(entity, entity.chunkCoordY);
   }

   public void removeEntityAt(Entity entity, int index) {
      if (index < 0) {
         index = 0;
      }
      if (index >= this.entityLists.length) {
         index = this.entityLists.length - 1;
      }
      this.entityLists[index].remove(entity);
   }

   public boolean canSeeSky(BlockPos3 pos) {
      // Any y at or above the column height counts as seeing the sky.
      return pos.getY() >= this.heightMap[(pos.getZ() & 15) << 4 | pos.getX() & 15];
   }

   private TileEntity createNewTileEntity(BlockPos3 pos) {
      BlockState state = this.getBlockState(pos);
      Config block = state.getBlock();
      // A block that reports hasTileEntity must implement TileEntityProvider, or the cast throws.
      return !block.hasTileEntity() ? null : ((TileEntityProvider) block).createTileEntity(this.world, block.getMetaFromState(state));
   }

   /** The block entity here; a block that should have one gets it made now in IMMEDIATE mode. */
   public TileEntity getTileEntity(BlockPos3 pos, ChunkMode mode) {
      TileEntity tile = this.tileEntities.get(pos);
      if (tile == null) {
         if (mode == ChunkMode.IMMEDIATE) {
            tile = this.createNewTileEntity(pos);
            if (tile != null) {
               // The new block entity goes to the world's setTileEntity and is not put into the
               // map here.
               this.world.setTileEntity(pos, tile);
            }
         }
      } else if (tile.isRemoved()) {
         // Removed entries are dropped lazily and reported as absent.
         this.tileEntities.remove(pos);
         return null;
      }
      return tile;
   }

   public void addTileEntity(TileEntity tile) {
      this.setTileEntity(tile.getBlockPos(), tile);
      // An unloaded chunk only keeps it in its map, and onLoad hands it to the world later.
      if (this.loaded) {
         this.world.addTileEntity(tile);
      }
   }

   /** Keeps the block entity here when the block here has one; it joins this chunk's world. */
   public void setTileEntity(BlockPos3 pos, TileEntity tile) {
      tile.setWorld(this.world);
      tile.setPos(pos);
      // The block entity is kept only when the block here has one; otherwise its world and
      // position are still set, but it is not stored.
      if (this.getBlock(pos).hasTileEntity()) {
         TileEntity old = this.tileEntities.get(pos);
         if (old != null) {
            // The block entity it replaces is marked removed.
            old.setRemoved();
         }
         tile.clearRemoved();
         this.tileEntities.put(pos, tile);
      }
   }

   public void removeTileEntity(BlockPos3 pos) {
      // Removal happens only while the chunk is loaded.
      if (this.loaded) {
         TileEntity tile = this.tileEntities.remove(pos);
         if (tile != null) {
            tile.setRemoved();
         }
      }
   }

   /** The chunk joins the world: its block entities and entities are added. */
   public void onLoad() {
      this.loaded = true;
      // loaded is set first, so block entities added later by addTileEntity go straight to the
      // world.
      this.world.addTileEntities(this.tileEntities.values());
      for (Collection<Entity> list : this.entityLists) {
         this.world.loadEntities(list);
      }
   }

   public void onUnload() {
      this.loaded = false;
      for (TileEntity tile : this.tileEntities.values()) {
         // The map is kept, so a later onLoad can hand the same block entities back to the world.
         this.world.markTileEntityForRemoval(tile);
      }
      for (Collection<Entity> list : this.entityLists) {
         this.world.unloadEntities(list);
      }
   }

   public void markDirty() {
      this.modified = true;
   }

   public void setModified(boolean modified) {
      this.modified = modified;
   }

   /** Adds the entities (and their parts) in the box but the given one that pass the filter. */
   public void collectEntities(Entity except, BoundingBox box, List list, Predicate predicate) {
      // Two blocks of margin on each side catch entities filed by their position whose box reaches
      // into the next section; a box from y 30 to 33 scans lists 1 and 2.
      int low = MathHelper.floor((box.minY - 2.0D) / 16.0D);
      int high = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
      low = MathHelper.clamp(low, 0, this.entityLists.length - 1);
      high = MathHelper.clamp(high, 0, this.entityLists.length - 1);
      for (int i = low; i <= high; ++i) {
         for (Entity entity : (Collection<Entity>) this.entityLists[i]) {
            if (entity.getEntityBoundingBox().intersectsWith(box) && entity != except) {
               if (predicate == null || predicate.apply(entity)) {
                  list.add(entity);
               }
               // Parts are checked only when their parent meets the box, and they are added even
               // when the parent fails the filter.
               Entity[] parts = entity.getParts();
               if (parts != null) {
                  for (Entity part : parts) {
                     if (part != except && part.getEntityBoundingBox().intersectsWith(box) && (predicate == null || predicate.apply(part))) {
                        list.add(part);
                     }
                  }
               }
            }
         }
      }
   }

   /** Adds the entities of the class in the box that pass the filter. */
   public void collectEntitiesOfType(Class type, BoundingBox box, List list, Predicate predicate) {
      int low = MathHelper.floor((box.minY - 2.0D) / 16.0D);
      int high = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
      low = MathHelper.clamp(low, 0, this.entityLists.length - 1);
      high = MathHelper.clamp(high, 0, this.entityLists.length - 1);
      for (int i = low; i <= high; ++i) {
         // With a type, filtered(type) narrows the list, and the type is checked again for each
         // entity.
         for (Entity entity : (Iterable<Entity>) (type == null ? this.entityLists[i] : this.entityLists[i].filtered(type))) {
            if ((type == null || type.isAssignableFrom(entity.getClass())) && entity.getEntityBoundingBox().intersectsWith(box) && (predicate == null || predicate.apply(entity))) {
               list.add(entity);
            }
         }
      }
   }

   /** A chunk with entities is saved again after 600 ticks; any other once modified (or always when forced). */
   public boolean needsSaving(boolean force) {
      if (force) {
         // When forced, it saves if anything is modified, or if there are entities and the world
         // time has moved since the last save.
         if (this.hasEntities && this.world.getTotalWorldTime() != this.lastSaveTime || this.modified) {
            return true;
         }
      } else if (this.hasEntities && this.world.getTotalWorldTime() >= this.lastSaveTime + 600L) {
         return true;
      }
      return this.modified;
   }

   /** A random fixed by the world seed, this chunk's position and the salt. */
   public Random getRandom(long seed) {
      // The x terms are multiplied as ints before widening, so they can wrap, while z*z is widened
      // before the multiply by 4392871L. Since ^ binds after +, the salt is XORed with the whole
      // sum; x = 1, z = 0 and salt 0 give seed + 10934753.
      return new Random(this.world.getSeed() + (long) (this.x * this.x * 4987142) + (long) (this.x * 5947611) + (long) (this.z * this.z) * 4392871L + (long) (this.z * 389711) ^ seed);
   }

   public boolean isEmpty() {
      return false;
   }

   /** True when every section between the heights (clamped to 0..255) is missing or empty. */
   public boolean isEmptyBetween(int startY, int endY) {
      if (startY < 0) {
         startY = 0;
      }
      if (endY >= 256) {
         endY = 255;
      }
      // One check per section, stepping by 16; startY 10 and endY 40 check sections 0, 1 and 2.
      for (int y = startY; y <= endY; y += 16) {
         ChunkSection section = this.sections[y >> 4];
         if (section != null && !section.isEmpty()) {
            return false;
         }
      }
      return true;
   }

   /**
    * Decorates (populates) every chunk among this one and its west/north neighbours that has all of its
    * east, south and south-east neighbours loaded and is not decorated yet.
    */
   public void populate(ChunkGenerator provider, ChunkGenerator generator, int x, int z) {
      boolean north = provider.hasChunk(x, z - 1);
      boolean east = provider.hasChunk(x + 1, z);
      boolean south = provider.hasChunk(x, z + 1);
      boolean west = provider.hasChunk(x - 1, z);
      boolean northWest = provider.hasChunk(x - 1, z - 1);
      boolean southEast = provider.hasChunk(x + 1, z + 1);
      boolean southWest = provider.hasChunk(x - 1, z + 1);
      boolean northEast = provider.hasChunk(x + 1, z - 1);
      // A chunk is decorated once its east, south and south-east neighbours exist; if its terrain
      // is already decorated, saveChunk runs instead. The three blocks below apply the same test
      // to the west, north and north-west chunks, with this chunk as one of the needed neighbours.
      if (east && south && southEast) {
         if (!this.terrainPopulated) {
            provider.populate(generator, x, z);
         } else {
            provider.saveChunk(generator, this, x, z);
         }
      }
      if (west && south && southWest) {
         Chunk4 chunk = provider.getChunk(x - 1, z);
         if (!chunk.terrainPopulated) {
            provider.populate(generator, x - 1, z);
         } else {
            provider.saveChunk(generator, chunk, x - 1, z);
         }
      }
      if (north && east && northEast) {
         Chunk4 chunk = provider.getChunk(x, z - 1);
         if (!chunk.terrainPopulated) {
            provider.populate(generator, x, z - 1);
         } else {
            provider.saveChunk(generator, chunk, x, z - 1);
         }
      }
      if (northWest && north && west) {
         Chunk4 chunk = provider.getChunk(x - 1, z - 1);
         if (!chunk.terrainPopulated) {
            provider.populate(generator, x - 1, z - 1);
         } else {
            provider.saveChunk(generator, chunk, x - 1, z - 1);
         }
      }
   }

   /** The first y above the column's top that stops rain (a block that blocks movement or a liquid), cached. */
   public BlockPos3 getPrecipitationHeight(BlockPos3 pos) {
      int bx = pos.getX() & 15;
      int bz = pos.getZ() & 15;
      int column = bx | bz << 4;
      // A cached column is returned without searching.
      BlockPos3 result = new BlockPos3(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
      if (result.getY() == -999) {
         // The search starts at the top block of the highest filled section.
         int y = this.getTopFilledSegment() + 15;
         result = new BlockPos3(pos.getX(), y, pos.getZ());
         int height = -1;
         // Walks down past blocks that neither block movement nor are liquid, and stores one above
         // the first one that does. A column that reaches y 0 caches -1, not -999, so it is not
         // searched again.
         while (result.getY() > 0 && height == -1) {
            Material material = this.getBlock(result).getMaterial();
            if (!material.blocksMovement() && !material.isLiquid()) {
               result = result.down();
            } else {
               height = result.getY() + 1;
            }
         }
         this.precipitationHeightMap[column] = height;
      }
      return new BlockPos3(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
   }

   /** Ticks the chunk: it counts as populated once it has been ticked after its terrain was decorated. */
   public void tick() {
      this.populated = true;
   }

   public boolean isPopulated() {
      return this.populated && this.terrainPopulated && this.lightPopulated;
   }

   public World getWorld() {
      return this.world;
   }

   public Biome getBiome(BlockPos3 pos, BiomeSource source) {
      int bx = pos.getX() & 15;
      int bz = pos.getZ() & 15;
      // & 255 turns the stored byte -1 into 255, the mark for not yet known.
      int id = this.biomes[bz << 4 | bx] & 255;
      if (id == 255) {
         // BIOME_1 goes to the source as its fallback.
         Biome biome = source.getBiome(pos, Biome.BIOME_1);
         id = biome.id;
         this.biomes[bz << 4 | bx] = (byte) (id & 255);
      }
      Biome biome = Biome.getBiome(id);
      // An id with no biome gives BIOME_1.
      return biome == null ? Biome.BIOME_1 : biome;
   }

   public byte[] getBiomeArray() {
      return this.biomes;
   }

   public void setBiomeArray(byte[] biomes) {
      // At most 256 bytes are copied; a shorter array leaves the rest as it was.
      System.arraycopy(biomes, 0, this.biomes, 0, Math.min(biomes.length, this.biomes.length));
   }

   /**
    * Checks the light of the whole chunk once its terrain is decorated: the sky light of every column
    * (when the neighbours around are loaded) and then marks the light as done.
    */
   public void checkLight() {
      this.terrainPopulated = true;
      this.lightPopulated = true;
      BlockPos3 origin = new BlockPos3(this.x << 4, 0, this.z << 4);
      // Both flags are set even when the check is skipped. The check runs only with no ceiling and
      // with the area from one block outside the chunk to one beyond it, y 0 to 63, loaded; each
      // column is checked at its height.
      if (!this.world.provider.hasCeiling() && this.world.isAreaLoaded(origin.add(-1, 0, -1), origin.add(16, 63, 16))) {
         for (int bx = 0; bx < 16; ++bx) {
            for (int bz = 0; bz < 16; ++bz) {
               int height = this.getHeight(bx, bz);
               BlockPos3 pos = new BlockPos3((this.x << 4) + bx, height, (this.z << 4) + bz);
               this.world.checkLightFor(LightType.SKY, pos);
            }
         }
      }
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   public void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public int[] getHeightMap() {
      return this.heightMap;
   }

   public void setHeightMap(int[] map) {
      System.arraycopy(map, 0, this.heightMap, 0, Math.min(map.length, this.heightMap.length));
   }

   public Map<BlockPos3, TileEntity> getTileEntityMap() {
      return this.tileEntities;
   }

   public WorldSource[] getEntityLists() {
      return this.entityLists;
   }

   public boolean isTerrainPopulated() {
      return this.terrainPopulated;
   }

   public void setTerrainPopulated(boolean populated) {
      this.terrainPopulated = populated;
   }

   public boolean isLightPopulated() {
      return this.lightPopulated;
   }

   public void setLightPopulated(boolean populated) {
      this.lightPopulated = populated;
   }

   public void setHasEntities(boolean hasEntities) {
      this.hasEntities = hasEntities;
   }

   public void setLastSaveTime(long time) {
      this.lastSaveTime = time;
   }

   public long getInhabitedTime() {
      return this.inhabitedTime;
   }

   public void setInhabitedTime(long time) {
      this.inhabitedTime = time;
   }

   // Other names the callers use for the members above.

   public Random getSeededRandom(long seed) {
      return this.getRandom(seed);
   }

   public byte[] getBiomes() {
      return this.getBiomeArray();
   }

   public void generateSkylightMap() {
      this.generateSkyLightMap();
   }

   public int getLightFor(LightType type, BlockPos3 pos) {
      return this.getLight(type, pos);
   }

   /**
    * Fills the chunk from a chunk-data packet: the block ids (low byte first), block light and sky light of each
    * section in the mask, then the biomes when the packet holds the whole chunk (sections it leaves out are
    * dropped). The height map follows.
    */
   public void load(byte[] data, int mask, boolean full) {
      int offset = 0;
      boolean sky = !this.world.provider.hasCeiling();
      for (int i = 0; i < this.sections.length; ++i) {
         // Bit i of the mask says section i is in the data.
         if ((mask & 1 << i) != 0) {
            if (this.sections[i] == null) {
               this.sections[i] = new ChunkSection(i << 4, sky);
            }
            char[] ids = this.sections[i].getBlockIds();
            for (int k = 0; k < ids.length; ++k) {
               // Two bytes per id, low byte first: bytes 0x34, 0x12 give 0x1234.
               ids[k] = (char) ((data[offset + 1] & 255) << 8 | data[offset] & 255);
               offset += 2;
            }
         } else if (full && this.sections[i] != null) {
            this.sections[i] = null;
         }
      }
      // The data runs as all block ids, then all block light, then sky light only without a
      // ceiling, then 256 biome bytes only when full, with each run in section order.
      for (int i = 0; i < this.sections.length; ++i) {
         if ((mask & 1 << i) != 0 && this.sections[i] != null) {
            byte[] light = this.sections[i].getBlockLightStorage().getData();
            System.arraycopy(data, offset, light, 0, light.length);
            offset += light.length;
         }
      }
      if (sky) {
         for (int i = 0; i < this.sections.length; ++i) {
            if ((mask & 1 << i) != 0 && this.sections[i] != null) {
               byte[] light = this.sections[i].getSkyLightStorage().getData();
               System.arraycopy(data, offset, light, 0, light.length);
               offset += light.length;
            }
         }
      }
      if (full) {
         System.arraycopy(data, offset, this.biomes, 0, this.biomes.length);
      }
      for (ChunkSection section : this.sections) {
         if (section != null) {
            // Each section's recalculate runs after its raw arrays have been written.
            section.recalculate();
         }
      }
      this.lightPopulated = true;
      this.terrainPopulated = true;
      // Only the height map is rebuilt here; the sky light came from the packet.
      this.generateHeightMap();
      for (TileEntity tile : this.tileEntities.values()) {
         // Each block entity's clearCache runs, since the blocks under it may have changed.
         tile.clearCache();
      }
   }

   /** The light the server sent is complete: nothing is left to check here. */
   public void resetLightChecks() {
      this.lightPopulated = true;
   }

   public void finishGeneration() {
      this.generateSkyLightMap();
   }

   /** Whether the block position lies in this chunk. */
   public boolean contains(BlockPos3 pos) {
      // >> 4 floors, so x = -1 belongs to chunk -1.
      return pos.getX() >> 4 == this.x && pos.getZ() >> 4 == this.z;
   }
}
