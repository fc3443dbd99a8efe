/*
 * Builds a texture atlas. Sprites are registered by name through getOrCreateSprite. stitch then
 * reads each sprite's image and any listed mipmap images, and packs them together with a built-in
 * 16×16 missing sprite using a Stitcher. It then allocates and uploads the GL texture and records
 * the placed sprites for lookup. loadSprites sets the call order: clear the registry, let the
 * listener register sprites, rebuild the missing sprite, free the old GL texture, then stitch.
 * mipmapLevel is shared state that stitch may lower, and every later step uses the lowered value;
 * afterwards tick advances the animated sprites.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import render.BlockRemapper;
import core.LabelCallable3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ReportedException;
import game.Resource;
import game.SpriteLoadDetail;
import game.StitchException;
import game.Ticker;

public class BlockRenderState extends Texture2 implements ITickable {
   private static final String[] strings;
   private static final Logger logger;
   public static final ResourceLocation locationBlocks;
   public static final ResourceLocation locationMissing;
   // Other name callers use for locationMissing.
   public static final ResourceLocation MISSING_TEXTURE;
   public static final ResourceLocation BLOCKS;
   /**
    * Filled during stitch with each placed sprite whose isAnimated is true; updateAnimations walks
    * this list on every tick.
    */
   private final List animatedSprites = Lists.newArrayList();
   /**
    * Registry keyed by the ResourceLocation string, filled by getOrCreateSprite and cleared by
    * loadSprites; it keeps sprites whether or not they end up placed in the atlas.
    */
   private final Map sprites = Maps.newHashMap();
   /**
    * Name-to-sprite map of what the stitcher actually placed; getSprite reads only this map, so
    * lookups succeed only after a stitch.
    */
   private final Map loadedSprites = Maps.newHashMap();
   private final String basePath;
   private final TextureStitchListener listener;
   /**
    * Count of mipmap levels above the base image, set by setMipmapLevel; stitch lowers it when a
    * sprite is too small to support it.
    */
   private int mipmapLevel;
   private final TextureAtlasSprite missingSprite;
   private boolean isSpritePath(ResourceLocation location) {
      return isSpritePath(location.getPath());
   }

   public BlockRenderState(String path) {
      this(path, (TextureStitchListener)null);
   }

   public BlockRenderState(String path, TextureStitchListener textureStitchListener) {
      this.missingSprite = new TextureAtlasSprite(strings[0]);
      this.basePath = path;
      this.listener = textureStitchListener;
   }

   /**
    * The frame array has mipmapLevel + 1 slots, but only slot 0 is filled; with mipmapLevel 4 that
    * is five slots, and slots 1–4 stay null until generateMipmaps runs in stitch.
    */
   private void initMissingSprite() {
      int[] missingData = TextureUtil.missingTextureData;
      this.missingSprite.setWidth(16);
      this.missingSprite.setHeight(16);
      int[][] frames = new int[this.mipmapLevel + 1][];
      frames[0] = missingData;
      this.missingSprite.setFrameData(Lists.newArrayList(new int[][][]{frames}));
      this.missingSprite.setIndex(0);
   }

   @Override
   public void loadTexture(ResourceManager manager) {
      // With Config.mode at 0 and no listener, nothing is loaded, because loadSprites needs a
      // listener to register sprites.
      if(Config.mode != 0 || this.listener != null) {
         this.loadSprites(manager, this.listener);
      }

   }

   /**
    * The listener must not be null. The registry is cleared before registerSprites so it holds
    * only this round's sprites, and the missing sprite is rebuilt before stitching so its frame
    * array matches the current mipmapLevel.
    */
   public void loadSprites(ResourceManager contatiner, TextureStitchListener textureStitchListener) {
      this.sprites.clear();
      textureStitchListener.registerSprites(this);
      this.initMissingSprite();
      this.reset();
      BlockRemapper.register(this);
      this.stitch(contatiner);
   }

   // Frees the atlas's GL texture before the sprites are stitched into a new one.
   private void reset() {
      this.deleteGlTexture();
   }

   public void stitch(ResourceManager resourceManager) {
      int mode = Config.mode;
      int i = Minecraft2.getMaxTextureSize();
      // The atlas may grow to the largest texture size the GL reports in both width and height.
      Stitcher stitcher = new Stitcher(i, i, true, 0, this.mipmapLevel);
      this.loadedSprites.clear();
      this.animatedSprites.clear();
      // Tracks the smallest side of any loaded sprite, which later caps the mipmap level.
      int j = Integer.MAX_VALUE;
      ReflectionUtil.callVoid(ReflectionUtil.beforeStitch, new Object[]{this});
      // Starts as 2^mipmapLevel (16 for level 4) and shrinks to the largest power of two that
      // divides every sprite's width and height.
      int k = 1 << this.mipmapLevel;

      TextureAtlasSprite entry;
      ResourceLocation resourcelocation;
      Iterator iterator = this.sprites.entrySet().iterator();

      while(mode != 0 || iterator.hasNext()) {
         Map.Entry spriteEntry = (Map.Entry)iterator.next();
         entry = (TextureAtlasSprite)spriteEntry.getValue();
         resourcelocation = new ResourceLocation(entry.getName());
         ResourceLocation resourcelocation1 = this.makeLocation(resourcelocation, 0);
         // Sprites with a custom loader skip file reading and go to the else branch.
         if(mode != 0 || !entry.hasCustomLoader(resourceManager, resourcelocation)) {
            try {
               Resource resource = resourceManager.getResource(resourcelocation1);
               // Slot 0 holds the base image, and slot n holds mip level n when it is read from a
               // separate file.
               BufferedImage[] images = new BufferedImage[1 + this.mipmapLevel];
               images[0] = TextureUtil.readBufferedImage(resource.getInputStream());
               ListOptions animationmetadatasection = (ListOptions)resource.getMetadata(strings[12]);
               if(mode != 0 || animationmetadatasection != null) {
                  List levels = animationmetadatasection.entries();
                  if(!levels.isEmpty()) {
                     int width = images[0].getWidth();
                     int height = images[0].getHeight();
                     // Once the metadata lists levels, the base image must be a power of two on
                     // both sides. A width of 48 gives nextPowerOfTwo 64 ≠ 48, and the thrown
                     // RuntimeException is caught below, so that sprite is skipped.
                     if(MathHelper.nextPowerOfTwo(width) != width || MathHelper.nextPowerOfTwo(height) != height) {
                        throw new RuntimeException(strings[13]);
                     }
                  }

                  Iterator levelIterator = levels.iterator();

                  while(mode != 0 || levelIterator.hasNext()) {
                     int mipLevel = ((Integer)levelIterator.next()).intValue();
                     // Only levels from 1 up to images.length - 2 that are not yet loaded are
                     // read. With mipmapLevel 4 (length 5), that means levels 1–3. A failed read
                     // is logged, and its slot stays null.
                     if(mipLevel > 0 && mipLevel < images.length - 1 && images[mipLevel] == null) {
                        ResourceLocation resourcelocation2 = this.makeLocation(resourcelocation, mipLevel);

                        try {
                           Resource mipResource = resourceManager.getResource(resourcelocation2);
                           images[mipLevel] = TextureUtil.readBufferedImage(mipResource.getInputStream());
                        } catch (IOException e) {
                           logger.error(strings[11], new Object[]{Integer.valueOf(mipLevel), resourcelocation2, e});
                        }
                     }
                  }
               }

               entry.loadSprite(images, (AnimationMetadata)resource.getMetadata(strings[23]));
            } catch (RuntimeException e) {
               logger.error(strings[20] + resourcelocation1, e);
               // A sprite that fails to load is not added to the stitcher, so it stays in the
               // registry and is handled with the unplaced sprites at the end.
               continue;
            } catch (IOException e) {
               logger.error(strings[18] + resourcelocation1 + strings[10] + e.getClass().getName());
               continue;
            }

            j = Math.min(j, Math.min(entry.getWidth(), entry.getHeight()));
            // lowestOneBit gives the largest power of two that divides a side. For a 24×16 sprite
            // that is min(8, 16) = 8, so if k was 16 a warning is logged and k drops to 8.
            int minBit = Math.min(Integer.lowestOneBit(entry.getWidth()), Integer.lowestOneBit(entry.getHeight()));
            if(minBit < k) {
               logger.warn(strings[17], new Object[]{resourcelocation1, Integer.valueOf(entry.getWidth()), Integer.valueOf(entry.getHeight()), Integer.valueOf(MathHelper.log2(k)), Integer.valueOf(MathHelper.log2(minBit))});
               k = minBit;
            }

            stitcher.addSprite(entry);
         } else if(!entry.loadCustom(resourceManager, resourcelocation)) {
            // the custom loader did not take over, so the sprite is stitched as it is
            j = Math.min(j, Math.min(entry.getWidth(), entry.getHeight()));
            stitcher.addSprite(entry);
         }
      }

      // Example: smallest side 16 and k = 8 give minSize 8 and log2 3; if mipmapLevel was 4, it is
      // lowered to 3. A negative log is clamped to 0.
      int minSize = Math.min(j, k);
      int log = MathHelper.log2(minSize);
      int level = log;
      if(mode == 0 && log < 0) {
         level = 0;
      }

      if(level < this.mipmapLevel) {
         logger.info(strings[16], new Object[]{this.basePath, Integer.valueOf(this.mipmapLevel), Integer.valueOf(level), Integer.valueOf(minSize)});
         this.mipmapLevel = level;
      }

      Iterator spriteIterator = this.sprites.values().iterator();

      // Every registered sprite gets mipmaps at the final level. A failure becomes a crash report
      // that carries the atlas, the sprite and the level.
      while(spriteIterator.hasNext() || mode != 0) {
         entry = (TextureAtlasSprite)spriteIterator.next();

         try {
            entry.generateMipmaps(this.mipmapLevel);
         } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, strings[21]);
            CrashReportCategory category = crashreport.makeCategory(strings[22]);
            category.addDetail(strings[9], new SpriteLoadDetail(this, entry));
            category.addDetail(strings[15], new CompositeKeyTask(this, entry));
            category.addDetail(strings[8], new LabelCallable3(this, entry));
            category.addDetail(strings[27], Integer.valueOf(this.mipmapLevel));
            throw new ReportedException(crashreport);
         }
      }

      // The missing sprite is mipmapped at the same final level and packed like any other sprite,
      // so it has a place in the atlas.
      this.missingSprite.generateMipmaps(this.mipmapLevel);
      stitcher.addSprite(this.missingSprite);

      try {
         // A StitchException, thrown when the sprites cannot be packed, is passed on unchanged.
         stitcher.stitch();
      } catch (StitchException e) {
         throw e;
      }

      logger.info(strings[26], new Object[]{Integer.valueOf(stitcher.getWidth()), Integer.valueOf(stitcher.getHeight()), this.basePath});
      // GL storage is sized to the packed dimensions with mipmapLevel levels before any sprite is
      // uploaded into it.
      TextureUtil.allocateTexture(this.getGlTextureId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight());
      // Starts as a copy of the registry. Each placed sprite is removed from it by name, so what
      // is left are the registered sprites that were not placed.
      HashMap remaining = Maps.newHashMap(this.sprites);
      Iterator stitchedIterator = stitcher.getStitchedSprites().iterator();

      TextureAtlasSprite textureatlassprite;
      String s;
      while(stitchedIterator.hasNext() || mode != 0) {
         textureatlassprite = (TextureAtlasSprite)stitchedIterator.next();
         s = textureatlassprite.getName();
         remaining.remove(s);
         this.loadedSprites.put(s, textureatlassprite);

         try {
            // Each sprite's level-0 frame data is written at its packed origin inside the atlas.
            TextureUtil.uploadTextureMipmap(textureatlassprite.getFrameData(0), textureatlassprite.getWidth(), textureatlassprite.getHeight(), textureatlassprite.getOriginX(), textureatlassprite.getOriginY(), false, false);
         } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, strings[19]);
            CrashReportCategory category = crashreport.makeCategory(strings[24]);
            category.addDetail(strings[14], this.basePath);
            category.addDetail(strings[25], textureatlassprite);
            throw new ReportedException(crashreport);
         }

         if(textureatlassprite.isAnimated()) {
            this.animatedSprites.add(textureatlassprite);
         }
      }

      Iterator remainingIterator = remaining.values().iterator();

      // sprites that were not stitched take over the missing sprite
      while(true) {
         TextureAtlasSprite missing = this.missingSprite;
         // Once every unplaced sprite has been handled, the atlas is saved, the afterStitch hook
         // runs and stitch returns.
         if(mode == 0 && !remainingIterator.hasNext()) {
            TextureUtil.saveTexture(this.basePath.replaceAll("", ""), this.getGlTextureId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight());
            ReflectionUtil.callVoid(ReflectionUtil.afterStitch, new Object[]{this});
            return;
         }

         textureatlassprite = (TextureAtlasSprite)remainingIterator.next();
         // Unplaced sprites are not in loadedSprites, so getSprite by name returns missingSprite
         // itself, while code holding the registry object sees the copied state.
         textureatlassprite.copyFrom(missing);
      }
   }

   /**
    * Builds the file location for mip level i; level 0 carries no level number. Paths accepted by
    * isSpritePath are used as they are, with a suffix appended. Other paths are formatted together
    * with basePath.
    */
   private ResourceLocation makeLocation(ResourceLocation location, int i) {
      ResourceLocation rl;
      boolean flag = isSpritePath(location);
      if(Config.mode != 0 || flag) {
         if(i == 0) {
            rl = new ResourceLocation(location.getNamespace(), location.getPath() + strings[3]);
         } else {
            rl = new ResourceLocation(location.getNamespace(), location.getPath() + strings[6] + i + strings[3]);
         }

         return rl;
      } else {
         return i == 0?new ResourceLocation(location.getNamespace(), String.format(strings[4], this.basePath, location.getPath(), strings[3])):new ResourceLocation(location.getNamespace(), String.format(strings[5], this.basePath, location.getPath(), Integer.valueOf(i), strings[3]));
      }
   }

   public TextureAtlasSprite getSprite(String path) {
      TextureAtlasSprite tex = (TextureAtlasSprite)this.loadedSprites.get(path);
      // With Config.mode at 0 this never returns null: a name that was not placed yields the
      // missing sprite.
      return Config.mode == 0 && tex == null?this.missingSprite:tex;
   }

   public void updateAnimations() {
      int mode = Config.mode;
      // The atlas is bound first so that animation frame updates are written into it.
      TextureUtil.bindTexture(this.getGlTextureId());
      Iterator iterator = this.animatedSprites.iterator();

      while(iterator.hasNext() || mode != 0) {
         TextureAtlasSprite tas = (TextureAtlasSprite)iterator.next();
         if(isTickEnabled(tas)) {
            tas.updateAnimation();
         }
      }

   }

   /**
    * Returns the registered sprite for the location, creating and registering one if none exists;
    * a null location throws IllegalArgumentException.
    */
   public TextureAtlasSprite getOrCreateSprite(ResourceLocation location) {
      int mode = Config.mode;
      if(mode == 0 && location == null) {
         throw new IllegalArgumentException(strings[7]);
      }

      TextureAtlasSprite textureatlassprite = (TextureAtlasSprite)(mode != 0?location:this.sprites.get(location.toString()));
      if(mode != 0 || textureatlassprite == null) {
         // If the sprite factory hook exists, its result is used. A non-null result from it is
         // returned without being stored in the registry.
         textureatlassprite = !ReflectionUtil.spriteFactory.exists()?textureatlassprite:(TextureAtlasSprite)ReflectionUtil.call(ReflectionUtil.spriteFactory, new Object[]{location});
      }

      if(mode != 0 || textureatlassprite == null) {
         textureatlassprite = TextureAtlasSprite.create(location);
         this.sprites.put(location.toString(), textureatlassprite);
         // A new sprite with a negative index gets the registry size after insertion, so the first
         // sprite registered gets index 1.
         if(mode != 0 || textureatlassprite instanceof TextureAtlasSprite && textureatlassprite.getIndex() < 0) {
            textureatlassprite.setIndex(this.sprites.size());
         }
      }

      return textureatlassprite;
   }

   @Override
   public void tick() {
      this.updateAnimations();
   }

   public void setMipmapLevel(int mipmapLevel) {
      this.mipmapLevel = mipmapLevel;
   }

   public TextureAtlasSprite getMissingSprite() {
      return this.missingSprite;
   }

   /**
    * Case-insensitive check of whether the path starts with either of two fixed prefixes.
    */
   private boolean isSpritePath(String path) {
      int mode = Config.mode;
      String s = path.toLowerCase();
      boolean flag = s.startsWith(strings[2]);
      if(mode != 0 || !flag && !(flag = s.startsWith(strings[1]))) {
         flag = false;
      }

      return flag;
   }

   /**
    * Reads the registry only: it returns null for a name that was never registered, and it does
    * not create a sprite.
    */
   public TextureAtlasSprite getRegisteredSprite(String name) {
      ResourceLocation resourcelocation = new ResourceLocation(name);
      return (TextureAtlasSprite)this.sprites.get(resourcelocation.toString());
   }

   /**
    * Picks the animation setting for a sprite by reference identity against the special sprites in
    * PathUtil, using the default animation setting for all other sprites.
    */
   private boolean isTickEnabled(TextureAtlasSprite textureatlassprite) {
      int mode = Config.mode;
      if(mode != 0) {
         return textureatlassprite == PathUtil.colorSprite?Log.defaultRatio():Log.defaultAnimation();
      } else if(textureatlassprite == PathUtil.colorSprite || textureatlassprite == PathUtil.colorSpriteAlt) {
         return Log.defaultColor();
      } else if(textureatlassprite == PathUtil.toggleSprite || textureatlassprite == PathUtil.toggleSpriteAlt) {
         return Log.defaultToggle();
      } else if(textureatlassprite == PathUtil.levelSprite || textureatlassprite == PathUtil.levelSpriteAlt) {
         return Log.defaultLevel();
      } else {
         return textureatlassprite == PathUtil.ratioSprite?Log.defaultRatio():Log.defaultAnimation();
      }
   }

   /**
    * Counts registered sprites, including ones that were never placed; the missing sprite is not
    * included.
    */
   public int getSpriteCount() {
      return this.sprites.size();
   }

   static {
      // string table, each entry XOR-encoded with a five-character key
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
      String[] astring = new String[29];

      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int key;
            switch(j % 5) {
            case 0:
               key = 16;
               break;
            case 1:
               key = 57;
               break;
            case 2:
               key = 55;
               break;
            case 3:
               key = 49;
               break;
            default:
               key = 45;
            }

            chars[j] = (char)(chars[j] ^ key);
         }

         // Each decoded entry is stored at the same index it had in the encoded array, since the
         // rest of the class reads this table by index.
         astring[index] = (new String(chars)).intern();
      }

      strings = astring;
      logger = LogManager.getLogger();
      // These constants read the table, so they must be assigned after strings is filled.
      locationBlocks = new ResourceLocation(strings[0]);
      locationMissing = new ResourceLocation(strings[28]);
      MISSING_TEXTURE = locationMissing;
      BLOCKS = locationBlocks;
   }

   // Other name callers use for getSprite.
   public TextureAtlasSprite getAtlasSprite(String name) {
      return this.getSprite(name);
   }

   // Other name callers use for getOrCreateSprite.
   public TextureAtlasSprite registerSprite(ResourceLocation location) {
      return this.getOrCreateSprite(location);
   }

   // Other name the model bakery's sprite registrar (ResourceCollector) uses for getOrCreateSprite.
   public TextureAtlasSprite getSprite(ResourceLocation location) {
      return this.getOrCreateSprite(location);
   }
}
