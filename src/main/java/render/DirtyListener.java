/*
 * Loads a rendering program description from a JSON resource and applies it to GL state. The
 * constructor parses sampler entries, attribute names and uniform (sprite) definitions, loads two
 * texture references, gets a program id from AtlasRegistry, then resolves uniform and attribute
 * locations against that program. apply() binds the program, sets culling, binds each sampler's
 * value to consecutive texture units and uploads sprites; reset() undoes the texture bindings and
 * clears shared state. The static fields current, boundFramebuffer and resetNeeded are shared by
 * every instance, and values written through set() are read by the next apply().
 */
package render;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.LoadException;
import client.ResourceLocation;
import client.ResourceManager;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Sprite;
import client.Config;
import client.JsonUtils;
import client.ImageHeader;
import client.GlStateManager2;
import client.GlStateManager3;
import client.BlendState;

public class DirtyListener {
   /**
    * Holds 30 text keys used as resource path parts, JSON field names and log or error text; each
    * index is fixed by the static block below.
    */
   private static final String[] STRINGS = new String[30];

   // Strings are stored XOR-encoded and decoded once when the class loads.
   static {
      String[] encoded = new String[] {
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", ""
      };
      // STRINGS[i] is decoded from encoded[i], so the encoded array can hold no more than 30
      // entries or this loop overruns STRINGS.
      for (int index = 0; index < encoded.length; index++) {
         STRINGS[index] = decode(encoded[index]);
      }
   }

   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Returned by getSpriteOrDefault when a name has no resolved sprite.
    */
   private static final DefaultSprite DEFAULT_SPRITE = new DefaultSprite();
   /**
    * Set by apply() and cleared by reset().
    */
   private static DirtyListener current = null;
   /**
    * Last program id passed to useProgram; -1 means none, which forces the next apply() to bind
    * again.
    */
   private static int boundFramebuffer = -1;
   private static boolean resetNeeded = true;
   /**
    * Maps a sampler name to its bound object (Framebuffer, ImageHeader, Integer or null); names
    * keeps declaration order, and a name's index is its texture unit offset.
    */
   private final Map values = Maps.newHashMap();
   private final List names = Lists.newArrayList();
   /**
    * Uniform locations of the samplers that resolved; resolveIds keeps this the same length as
    * names.
    */
   private final List ids = Lists.newArrayList();
   private final List sprites = Lists.newArrayList();
   private final List spriteIds = Lists.newArrayList();
   /**
    * Holds only sprites whose uniform location was found, keyed by sprite name.
    */
   private final Map spriteMap = Maps.newHashMap();
   private final int programId;
   private final String name;
   private final boolean enabled;
   private boolean dirty;
   private final BlendState settings;
   /**
    * Null when the JSON has no attribute array; otherwise index i holds the location for
    * locationNames[i].
    */
   private final List locations;
   private final List locationNames;
   private final TextureRef primaryTexture;
   private final TextureRef secondaryTexture;

   public DirtyListener(ResourceManager resourceManager, String name) {
      try {
         int Configure = Config.flag;
         JsonParser parser = new JsonParser();
         // The resource path is a fixed prefix, the program name and a fixed suffix.
         ResourceLocation resourcePointer = new ResourceLocation(STRINGS[23] + name + STRINGS[22]);
         this.name = name;
         InputStream inputStream = null;

         try {
            inputStream = resourceManager.getResource(resourcePointer).getInputStream();
            // The whole stream is read as UTF-8 and must parse to a JSON object; anything else
            // fails and is wrapped with the path below.
            JsonObject root = parser.parse(IOUtils.toString(inputStream, Charsets.UTF_8)).getAsJsonObject();
            String primaryTexturePath = JsonUtils.getString(root, STRINGS[27]);
            String secondaryTexturePath = JsonUtils.getString(root, STRINGS[19]);
            // Optional sampler array; null when the field is absent.
            JsonArray attributeArray = JsonUtils.getJsonArrayOrDefault(root, STRINGS[20], null);
            if (Configure == 0) {
               if (attributeArray != null) {
                  int index = 0;

                  // index counts entries so a failure names its position, e.g. a failing third
                  // entry adds detail index 2.
                  for(Iterator iterator = attributeArray.iterator(); Configure != 0 || iterator.hasNext(); ++index) {
                     JsonElement element = (JsonElement)iterator.next();

                     try {
                        this.readEntry(element);
                     } catch (Exception ex) {
                        LoadException exception = LoadException.wrap(ex);
                        exception.addDetail(STRINGS[24] + index + "");
                        throw exception;
                     }
                  }
               }

               // The same variable is reused for the optional attribute-name array.
               attributeArray = JsonUtils.getJsonArrayOrDefault(root, STRINGS[25], null);
            }

            if (Configure == 0 && attributeArray != null) {
               int index = 0;
               // Only names are filled here; locations can be queried only after the program
               // exists further down.
               this.locations = Lists.newArrayListWithCapacity(attributeArray.size());
               this.locationNames = Lists.newArrayListWithCapacity(attributeArray.size());

               for(Iterator iterator = attributeArray.iterator(); Configure != 0 || iterator.hasNext(); ++index) {
                  JsonElement element = (JsonElement)iterator.next();

                  try {
                     // Each attribute entry must be a JSON string.
                     this.locationNames.add(JsonUtils.asString(element, STRINGS[29]));
                  } catch (Exception ex) {
                     LoadException exception = LoadException.wrap(ex);
                     exception.addDetail(STRINGS[21] + index + "");
                     throw exception;
                  }
               }
            } else {
               // Both stay null so the location loop after program creation is skipped.
               this.locations = null;
               this.locationNames = null;
            }

            // Optional uniform array; each entry becomes a Sprite through readSprite.
            attributeArray = JsonUtils.getJsonArrayOrDefault(root, STRINGS[26], null);
            if (Configure == 0 && attributeArray != null) {
               int index = 0;

               for(Iterator iterator = attributeArray.iterator(); Configure != 0 || iterator.hasNext(); ++index) {
                  JsonElement element = (JsonElement)iterator.next();

                  try {
                     this.readSprite(element);
                  } catch (Exception ex) {
                     LoadException exception = LoadException.wrap(ex);
                     exception.addDetail(STRINGS[18] + index + "");
                     throw exception;
                  }
               }
            }

            this.settings = BlendState.fromJson(JsonUtils.getJsonObjectOrDefault(root, STRINGS[28], null));
            // Defaults to true; apply() enables face culling when this is true and disables it
            // otherwise.
            this.enabled = JsonUtils.getBooleanOrDefault(root, STRINGS[17], true);
            this.primaryTexture = TextureRef.load(
               resourceManager, TextureKind.PRIMARY, primaryTexturePath
            );
            this.secondaryTexture = TextureRef.load(
               resourceManager, TextureKind.SECONDARY, secondaryTexturePath
            );
            // The program is created only after all JSON parsing succeeds, and resolveIds needs
            // this id for its location lookups.
            this.programId = AtlasRegistry.getInstance().createProgram();
            AtlasRegistry.getInstance().register(this);
            // Must run after readEntry and readSprite have filled names and sprites.
            this.resolveIds();

            if (Configure == 0 && this.locationNames != null) {
               for(Iterator iterator = this.locationNames.iterator(); Configure != 0 || iterator.hasNext(); ) {
                  String locationName = (String)iterator.next();
                  // Locations are appended in locationNames order, keeping both lists
                  // index-aligned.
                  this.locations.add(GlStateManager2.getAttribLocation(this.programId, locationName));
               }
            }
         } catch (Exception ex) {
            // Any failure is rethrown as a LoadException carrying the resource path as a frame.
            LoadException exception = LoadException.wrap(ex);
            exception.pushFrame(resourcePointer.getPath());
            throw exception;
         } finally {
            // Runs on success and failure; inputStream is still null if getResource threw.
            IOUtils.closeQuietly(inputStream);
         }

         // A new instance starts marked dirty.
         this.markDirty();
      } catch (Throwable thrown) {
         // Rethrows checked exceptions unchanged without the constructor declaring them.
         throw sneakyThrow(thrown);
      }
   }

   public void unregister() {
      AtlasRegistry.getInstance().unregister(this);
   }

   /**
    * Unbinds the program and resets the shared static state, so the next apply() of any instance
    * calls useProgram again.
    */
   public void reset() {
      int Configure = Config.flag;
      GlStateManager2.useProgram(0);
      boundFramebuffer = -1;
      current = null;
      resetNeeded = true;
      int aint = 0;
      boolean skipCheck = Configure != 0;

      // Iterates ids but indexes names; this relies on resolveIds keeping both lists the same
      // length.
      while (skipCheck || aint < this.ids.size()) {
         skipCheck = false;
         // Only units whose sampler has a non-null value were bound by apply(), so only those are
         // unbound, each at unit texture0Unit plus the index.
         if (this.values.get(this.names.get(aint)) != null) {
            GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit + aint);
            GlStateManager3.bindTexture(0);
         }

         aint++;
      }
   }

   public void apply() {
      int Configure = Config.flag;
      this.dirty = false;
      current = this;
      this.settings.apply();
      // Skips a redundant useProgram: applying the same instance twice binds once until reset()
      // sets boundFramebuffer back to -1.
      if (Configure == 0 && this.programId != boundFramebuffer) {
         GlStateManager2.useProgram(this.programId);
         boundFramebuffer = this.programId;
      }

      // When Config.flag is zero, the enabled flag alone decides whether culling is on.
      boolean isPostTexture = Configure == 0 ? this.enabled : this.programId != 0;
      if (isPostTexture) {
         GlStateManager3.enableCull();
         if (Configure != 0) {
            GlStateManager3.disableCull();
         }
      } else {
         GlStateManager3.disableCull();
      }

      int aint = 0;
      boolean skipCheck = Configure != 0;

      while (skipCheck || aint < this.ids.size()) {
         skipCheck = false;
         Object value = this.values.get(this.names.get(aint));
         // Null values are skipped, leaving that texture unit untouched.
         if (Configure != 0 || value != null) {
            if (Configure == 0) {
               GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit + aint);
               GlStateManager3.enableTexture();
            }

            // -1 marks an unrecognised value type such as a String, in which case nothing is bound
            // and no uniform is set.
            int texId = -1;
            if (Configure == 0) {
               if (value instanceof Framebuffer) {
                  texId = ((Framebuffer)value).textureId;
               } else if (value instanceof ImageHeader) {
                  texId = ((ImageHeader)value).getGlTextureId();
               } else if (value instanceof Integer) {
                  texId = (Integer)value;
               }
            }

            if (Configure == 0) {
               if (texId != -1) {
                  GlStateManager3.bindTexture(texId);
                  // The sampler uniform is set to the index, so sampler i reads texture unit
                  // texture0Unit + i.
                  int loc = GlStateManager2.getUniformLocation(this.programId, (CharSequence)this.names.get(aint));
                  GlStateManager2.uniform1i(loc, aint);
               }
            } else {
               GlStateManager2.uniform1i(value instanceof Framebuffer ? 1 : 0, -1);
            }
         }

         aint++;
      }

      // Every parsed sprite is uploaded, in declaration order, after the textures are bound.
      Iterator iterator = this.sprites.iterator();

      while (iterator.hasNext()) {
         Sprite sprite = (Sprite)iterator.next();
         sprite.upload();
      }
   }

   public void markDirty() {
      this.dirty = true;
   }

   /**
    * Returns null for a name absent from spriteMap, which includes sprites whose uniform was not
    * found.
    */
   public Sprite getSprite(String name) {
      return Config.flag == 0 && !this.spriteMap.containsKey(name) ? null : (Sprite)this.spriteMap.get(name);
   }

   public Sprite getSpriteOrDefault(String name) {
      return Config.flag == 0 && !this.spriteMap.containsKey(name) ? DEFAULT_SPRITE : (Sprite)this.spriteMap.get(name);
   }

   /**
    * Looks up each sampler's uniform; unresolved names are dropped from values and names with a
    * warning, so names and ids stay aligned.
    */
   private void resolveIds() {
      int Configure = Config.flag;
      int aint = 0;
      int cint = 0;
      boolean skipCheck = Configure != 0;

      while (skipCheck || aint < this.names.size()) {
         skipCheck = false;
         String samplerName = (String)this.names.get(aint);
         int location = GlStateManager2.getUniformLocation(this.programId, samplerName);
         if (Configure == 0) {
            if (location == -1) {
               LOGGER.warn(STRINGS[3] + this.name + STRINGS[0] + samplerName + STRINGS[5]);
               this.values.remove(samplerName);
               // The index is decremented so the name that shifts into this slot is still checked;
               // e.g. names [a,b,c] with b missing gives names [a,c] and ids [loc(a), loc(c)].
               this.names.remove(aint--);
            } else {
               this.ids.add(location);
            }
         }

         aint++;
         cint++;
      }

      // Unresolved sprites are warned about and skipped, so they get no location and no spriteMap
      // or spriteIds entry.
      for(Iterator iterator = this.sprites.iterator(); iterator.hasNext(); ) {
         Sprite sprite = (Sprite)iterator.next();
         String spriteName = sprite.getName();
         int location = GlStateManager2.getUniformLocation(this.programId, spriteName);
         if (Configure == 0) {
            if (location == -1) {
               LOGGER.warn(STRINGS[2] + spriteName + STRINGS[1] + STRINGS[4]);
               if (Configure == 0) {
                  continue;
               }
            }

            this.spriteIds.add(location);
         }

         sprite.setLocation(location);
         this.spriteMap.put(spriteName, sprite);
      }
   }

   /**
    * Registers a sampler name; when the JSON entry lacks the field read into bl, a null
    * placeholder is also put in values, otherwise only names grows.
    */
   private void readEntry(JsonElement element) {
      int Configure = Config.flag;
      JsonObject root = JsonUtils.asJsonObject(element, STRINGS[16]);
      String name = JsonUtils.getString(root, STRINGS[10]);
      boolean bl = JsonUtils.hasField(root, STRINGS[15]);
      if (Configure == 0) {
         if (!bl) {
            this.values.put(name, null);
            this.names.add(name);
            if (Configure == 0) {
               return;
            }
         }

         this.names.add(name);
      }
   }

   /**
    * Stores a sampler value and marks the instance dirty; apply() reads only keys that appear in
    * names.
    */
   public void set(String key, Object val) {
      if (Config.flag == 0 && this.values.containsKey(key)) {
         this.values.remove(key);
      }

      this.values.put(key, val);
      this.markDirty();
   }

   /**
    * Parses one uniform entry with a name, a type string, a component count and a value array,
    * producing a Sprite with int or float values.
    */
   private void readSprite(JsonElement element) {
      try {
         int Configure = Config.flag;
         JsonObject root = JsonUtils.asJsonObject(element, STRINGS[13]);
         String sampler = JsonUtils.getString(root, STRINGS[10]);
         int type = Sprite.parseType(JsonUtils.getString(root, STRINGS[6]));
         int size = JsonUtils.getInt(root, STRINGS[7]);
         // At least 16 slots, so the fixed reads of indices 0 to 3 below stay in range even when
         // size is 1.
         float[] array = new float[Math.max(size, 16)];
         JsonArray bounds = JsonUtils.getJsonArray(root, STRINGS[12]);
         int rel = bounds.size();
         if (Configure == 0) {
            // The value count must equal size unless it is 0 or 1; e.g. size 3 with two values
            // throws, while size 3 with one value is accepted.
            if (bounds.size() != size && bounds.size() > 1) {
               throw new LoadException(STRINGS[9] + size + STRINGS[14] + bounds.size() + "");
            }

            // From here rel is the write index into array.
            rel = 0;
         }

         Iterator iterator = bounds.iterator();
         boolean skipCheck = Configure != 0;

         while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            JsonElement value = (JsonElement)iterator.next();

            try {
               // Each value must be numeric; on failure the detail gives the index being written.
               array[rel] = JsonUtils.asFloat(value, STRINGS[11]);
               rel++;
            } catch (Exception ex) {
               LoadException exception = LoadException.wrap(ex);
               exception.addDetail(STRINGS[8] + rel + "");
               throw exception;
            }
         }

         // A single value is repeated to fill every component.
         if (Configure == 0 && size > 1 && bounds.size() == 1) {
            // e.g. size 3 with the single value 0.5 gives [0.5, 0.5, 0.5].
            while (rel < size) {
               array[rel] = array[0];
               rel++;
            }
         }

         // For types below 8 with 2 to 4 components, the type is shifted by size - 1; e.g. type 4
         // with size 3 becomes 6, while size 1 adds nothing.
         int constant = Configure != 0 || (size > 1 && size <= 4 && type < 8) ? size - 1 : 0;
         Sprite sprite = new Sprite(sampler, type + constant, size, this);
         // Types 0 to 3 take the first four entries truncated to ints.
         if (Configure == 0 && type <= 3) {
            sprite.setIntValues((int)array[0], (int)array[1], (int)array[2], (int)array[3]);
            this.sprites.add(sprite);
            return;
         }

         // Types 4 to 7 take the first four entries as floats; higher types get the whole array.
         if (type <= (Configure == 0 ? 7 : 3)) {
            sprite.setFloatValues(array[0], array[1], array[2], array[3]);
            if (Configure != 0) {
               sprite.setValues(array);
            }
         } else {
            sprite.setValues(array);
         }

         this.sprites.add(sprite);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public TextureRef getPrimaryTexture() {
      return this.primaryTexture;
   }

   public TextureRef getSecondaryTexture() {
      return this.secondaryTexture;
   }

   public int getProgramId() {
      return this.programId;
   }

   /**
    * XORs each character with a key chosen by its position mod 5, so the key pattern repeats every
    * five characters and applying it twice returns the input.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int position = 0; position < chars.length; position++) {
         int key;
         switch (position % 5) {
            case 0:
               key = 18;
               break;
            case 1:
               key = 52;
               break;
            case 2:
               key = 6;
               break;
            case 3:
               key = 75;
               break;
            default:
               key = 80;
               break;
         }
         chars[position] = (char)(chars[position] ^ key);
      }
      // intern() returns the canonical shared instance of equal strings.
      return new String(chars).intern();
   }

   // Rethrows any throwable, including checked ones, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(...) to end a path.
      throw (T)thrown;
   }
}
