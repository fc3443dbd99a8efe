/*
 * Caches GL textures by ResourceLocation, loading each one on first bind and storing a shared
 * missing texture for any that fails with an IOException. ITickable textures registered through
 * loadTexture are advanced by tick, and dynamic images get numbered locations from a per-name
 * counter. A resource reload deletes the cached textures whose path starts with a fixed prefix,
 * then reloads every remaining entry.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import game.ReloadListener;
import game.ReportedException;

import game.Ticker;
public class TextureManager implements ReloadListener, Ticker {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final String[] STRINGS;
   /**
    * Maps each location to its ImageHeader. A failed load leaves TextureUtil.missingTexture here,
    * so the location is not retried until a reload.
    */
   private final Map textures = Maps.newHashMap();
   private final List tickableTextures = Lists.newArrayList();
   /**
    * Last number handed out for each dynamic texture name.
    */
   private final Map counters = Maps.newHashMap();
   private ResourceManager resourceManager;

   public TextureManager(ResourceManager resourceManager) {
      this.resourceManager = resourceManager;
   }

   /** The same as bindTexture(location). */
   public void bind(ResourceLocation location) {
      this.bindTexture(location);
   }

   public void bindTexture(ResourceLocation location) {
      // Remapping happens before the lookup, so the cache is keyed by the remapped location.
      if(Log.isRemapEnabled()) {
         location = TextureRemapper.remap(location);
      }

      Object texture = (ImageHeader)this.textures.get(location);
      // The first bind of a location builds a TextureLoader2 and loads it, which stores it, or the
      // missing texture after an IOException, under that location.
      if(texture == null) {
         texture = new TextureLoader2(location);
         this.loadTexture(location, (ImageHeader)texture);
      }

      TextureUtil.bindTexture(((ImageHeader)texture).getGlTextureId());
   }

   public boolean loadTexture(ResourceLocation location, ITickable texture) {
      boolean loaded = this.loadTexture(location, (ImageHeader)texture);
      // With mode 0 the texture joins the tick list only when its load succeeded.
      if(Config.mode == 0) {
         if(loaded) {
            this.tickableTextures.add(texture);
            return true;
         }

         loaded = false;
      }

      return loaded;
   }

   public boolean loadTexture(ResourceLocation location, ImageHeader texture) {
      boolean loaded = true;
      ImageHeader stored = texture;

      try {
         texture.loadTexture(this.resourceManager);
      } catch (IOException exception) {
         LOGGER.warn(STRINGS[0] + location, exception);
         stored = TextureUtil.missingTexture;
         this.textures.put(location, stored);
         loaded = false;
      } catch (Throwable throwable) {
         CrashReport report = CrashReport.create(throwable, STRINGS[4]);
         CrashReportCategory category = report.makeCategory(STRINGS[2]);
         category.addDetail(STRINGS[3], location);
         category.addDetail(STRINGS[1], new NamedCallable(this, texture));
         throw new ReportedException(report);
      }

      this.textures.put(location, stored);
      return loaded;
   }

   /** Frees the GL texture kept under this name and forgets the name (the banner cache drops textures it no longer uses). */
   public void deleteTexture(ResourceLocation location) {
      ImageHeader texture = (ImageHeader)this.textures.remove(location);

      if(texture != null) {
         TextureUtil.deleteTexture(texture.getGlTextureId());
      }
   }

   public ImageHeader getTexture(ResourceLocation location) {
      return (ImageHeader)this.textures.get(location);
   }

   /** The same as getDynamicTextureLocation (the name the pack list uses). */
   public ResourceLocation createDynamicTexture(String name, PixelImage image) {
      return this.getDynamicTextureLocation(name, image);
   }

   public ResourceLocation getDynamicTextureLocation(String name, PixelImage image) {
      int mode = Config.mode;
      // With mode 0 the counter starts at 1 and rises by one on each call, so three calls with
      // "sky" use 1, 2 and 3, giving distinct locations.
      Integer count = (Integer)this.counters.get(name);
      if(mode == 0) {
         if(count == null) {
            count = Integer.valueOf(1);
            if(mode != 0) {
               count = Integer.valueOf(count.intValue() + 1);
            }
         } else {
            count = Integer.valueOf(count.intValue() + 1);
         }
      }

      this.counters.put(name, count);
      ResourceLocation location = new ResourceLocation(String.format(STRINGS[8], new Object[]{name, count}));
      this.loadTexture(location, image);
      return location;
   }

   @Override
   public void tick() {
      int mode = Config.mode;
      // Each registered texture is ticked once per call, in the order it was added.
      Iterator iterator = this.tickableTextures.iterator();
      // with a non-zero mode the first element is ticked without checking that one exists
      if(mode != 0) {
         ((IComponent)iterator.next()).tick();
      }

      while(iterator.hasNext()) {
         ((IComponent)iterator.next()).tick();
      }
   }

   public void releaseTexture(ResourceLocation location) {
      ImageHeader texture = this.getTexture(location);
      // With mode 0 an unknown location is ignored. Unlike deleteTexture, this keeps the map
      // entry.
      if(Config.mode == 0) {
         if(texture == null) {
            return;
         }
      }

      TextureUtil.deleteTexture(texture.getGlTextureId());
   }

   @Override
   public void onResourceManagerReload(ResourceManager manager) {
      int mode = Config.mode;
      Log.info(STRINGS[7]);
      Log.log(STRINGS[5] + Log.getResourcePackNames());
      // Removal goes through the iterator, which avoids a ConcurrentModificationException from the
      // key set.
      Iterator locations = this.textures.keySet().iterator();
      boolean checkNext = mode == 0;

      // drop the textures whose path has the prefix, freeing their GL ids
      while(!checkNext || locations.hasNext()) {
         checkNext = true;
         ResourceLocation location = (ResourceLocation)locations.next();
         int prefixed = location.getPath().startsWith(STRINGS[6]) ? 1 : 0;

         // With mode 0 this body runs once for each prefixed path, and ids of 0 or less are not
         // passed to glDeleteTextures.
         while(prefixed != 0) {
            int textureId = ((ImageHeader)this.textures.get(location)).getGlTextureId();
            prefixed = textureId;
            if(mode == 0) {
               if(textureId > 0) {
                  GL11.glDeleteTextures(textureId);
               }

               locations.remove();
               break;
            }
         }
      }

      // reload every remaining texture
      Iterator entries = this.textures.entrySet().iterator();
      // loadTexture only replaces values under keys already present, which a HashMap does not
      // count as a structural change, so the iteration continues. A non-IO load failure stops the
      // reload by throwing.
      boolean checkEntry = mode == 0;

      while(!checkEntry || entries.hasNext()) {
         checkEntry = true;
         Map.Entry entry = (Map.Entry)entries.next();
         this.loadTexture((ResourceLocation)entry.getKey(), (ImageHeader)entry.getValue());
      }
   }

   static {
      // Nine entries are used by index: 0 prefixes the load warning, 1 to 4 label the crash
      // report, 5 and 7 are reload log text, 6 is the reload prefix and 8 formats dynamic names.
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", ""};
      String[] strings = new String[9];

      for(int index = 0; index < strings.length; ++index) {
         char[] chars = encoded[index].toCharArray();
         int position = 0;

         // each character is xor-ed with a five-value cycling key
         while (position < chars.length) {
            int key;
            switch(position % 5) {
            case 0:
               key = 92;
               break;
            case 1:
               key = 99;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 101;
               break;
            default:
               key = 91;
            }

            chars[position] = (char)(chars[position] ^ key);
            ++position;
         }

         strings[index] = (new String(chars)).intern();
      }

      STRINGS = strings;
   }

   // Other name the map renderer uses for getDynamicTextureLocation.
   public ResourceLocation registerDynamicTexture(String name, PixelImage image) {
      // It shares the per-name counter, so mixing this with getDynamicTextureLocation for one name
      // still gives each call a new number.
      return this.getDynamicTextureLocation(name, image);
   }
}
