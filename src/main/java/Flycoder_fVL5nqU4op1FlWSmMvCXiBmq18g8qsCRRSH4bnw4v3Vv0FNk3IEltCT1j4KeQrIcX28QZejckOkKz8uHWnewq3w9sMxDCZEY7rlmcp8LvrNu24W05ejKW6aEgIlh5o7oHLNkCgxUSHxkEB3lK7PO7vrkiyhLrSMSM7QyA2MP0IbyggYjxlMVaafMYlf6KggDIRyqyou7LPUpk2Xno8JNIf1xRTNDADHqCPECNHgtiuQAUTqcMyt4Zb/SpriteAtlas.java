/*
 * Builds and runs a chain of render passes described by a JSON resource, drawing from and into
 * named off-screen framebuffers and the main framebuffer. The constructor captures the main
 * framebuffer's size, builds the projection and then calls load. load first creates the named
 * framebuffers through registerSprite, then creates each pass through loadLayer, which in turn
 * attaches extra sources and parameter values through loadSpriteUv. Afterwards update renders
 * every pass in list order with a time fraction, and resize pushes the new projection to each pass
 * and resizes the framebuffers that matched the main size. Most branches test the static
 * ControlFlow.mode, and the comments below describe both paths where they differ.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.JsonHelper;
import client.ControlFlow;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import render.Framebuffer;
import client.LoadException;
import client.ImageHeader;
import client.RenderLayer;
import client.ResourceLocation;
import client.ResourceManager;
import client.TextureManager;
import client.PostEffect;

public class SpriteAtlas implements PostEffect {
      /**
       * Built once in the static initializer; every JSON field name and message fragment used here
       * is taken from it by fixed index, so reordering entries changes which field each lookup
       * reads.
       */
      private static final String[] STRINGS;
      
      /**
       * Default source and target for passes: under mode 0, getFramebufferOrMain returns it for
       * the reserved name STRINGS[4], and its size drives width, height and the projection.
       */
      private Framebuffer mainFramebuffer;
      
      private ResourceManager resourceManager;
      
      private String atlasName;
      
      /**
       * Passes in the order they were added; update renders them in this order, and loadSpriteUv
       * writes to the last entry, so parameters must be read right after their pass is appended.
       */
      private final List layers;
      
      /**
       * Name-to-framebuffer map filled from the first JSON array; a later put under the same name
       * replaces the earlier entry.
       */
      private final Map framebufferMap;
      
      /**
       * Subset of the named framebuffers whose size matched the current size when they were
       * created; only these follow resize, and the others keep their fixed size.
       */
      private final List resizableFramebuffers;
      
      private Matrix4f projection;
      
      /**
       * Set from the main framebuffer's texture size in the constructor but from its width and
       * height fields in resize; used as the default size for named framebuffers.
       */
      private int width;
      
      private int height;
      
      /**
       * Accumulated time in the units passed to update; the loop in update subtracts 20 while it
       * is above 20, so it ends at most 20.
       */
      private float elapsed;
      
      /**
       * Previous argument to update; a smaller new value is treated as a wrap past 1.0.
       */
      private float lastTime;
      
      /**
       * Size and projection are set before load because registerSprite uses width and height as
       * default sizes; a load failure leaves the constructor as a LoadException.
       */
      public SpriteAtlas(TextureManager textureManager, ResourceManager resourceManager, Framebuffer mainFramebuffer, ResourceLocation resourceLocation) throws LoadException {
            this.layers = Lists.newArrayList();
            this.framebufferMap = Maps.newHashMap();
            this.resizableFramebuffers = Lists.newArrayList();
            this.resourceManager = resourceManager;
            this.mainFramebuffer = mainFramebuffer;
            // Both start at zero, so for a non-negative argument the first update adds its whole
            // argument to elapsed.
            this.lastTime = (this.elapsed = 0.0f);
            this.width = mainFramebuffer.textureWidth;
            this.height = mainFramebuffer.textureHeight;
            this.atlasName = resourceLocation.toString();
            this.updateProjection();
            this.load(textureManager, resourceLocation);
      }
      
      /**
       * Reads the resource as UTF-8 text and parses it as one JSON object, then handles two
       * optional arrays in order: framebuffers first, passes second, since passes look
       * framebuffers up by name. Any exception is wrapped into a LoadException, and the stream is
       * closed in every case.
       */
      public void load(TextureManager textureManager, ResourceLocation resourceLocation) throws LoadException {
            final JsonParser jsonParser = new JsonParser();
            InputStream inputStream = null;
            try {
                  inputStream = this.resourceManager.getResource(resourceLocation).getInputStream();
                  final JsonObject asJsonObject = jsonParser.parse(IOUtils.toString(inputStream, Charsets.UTF_8)).getAsJsonObject();
                  // This flag first tells whether the framebuffer array exists; under mode 0 it is
                  // reassigned below to tell whether the pass array exists.
                  boolean hasArray = JsonHelper.hasField(asJsonObject, SpriteAtlas.STRINGS[3]);
                  if (ControlFlow.mode == 0) {
                        if (hasArray) {
                              final JsonArray asJsonArray = asJsonObject.getAsJsonArray(SpriteAtlas.STRINGS[3]);
                              // Counts only elements that succeeded, so the detail holds the
                              // zero-based index of the failing element: if the third element
                              // throws, the detail ends in 2.
                              int n = 0;
                              final Iterator<JsonElement> iterator = asJsonArray.iterator();
                              while (iterator.hasNext()) {
                                    final JsonElement jsonElement = iterator.next();
                                    try {
                                          this.registerSprite(jsonElement);
                                          ++n;
                                    }
                                    catch (Exception innerException) {
                                          final LoadException wrapped = LoadException.wrap(innerException);
                                          wrapped.addDetail(new StringBuilder(SpriteAtlas.STRINGS[2]).append(n).append("").toString());
                                          throw wrapped;
                                    }
                              }
                        }
                        // Reassigned so the early return tests the pass array; a missing pass
                        // array ends loading without error.
                        hasArray = JsonHelper.hasField(asJsonObject, SpriteAtlas.STRINGS[1]);
                  }
                  if (!hasArray) {
                        return;
                  }
                  final JsonArray asJsonArray2 = asJsonObject.getAsJsonArray(SpriteAtlas.STRINGS[1]);
                  int n2 = 0;
                  final Iterator<JsonElement> iterator2 = asJsonArray2.iterator();
                  // with a non-zero mode the first element is taken without checking hasNext
                  boolean skipCheck = ControlFlow.mode != 0;
                  while (skipCheck || iterator2.hasNext()) {
                        skipCheck = false;
                        final JsonElement jsonElement2 = iterator2.next();
                        try {
                              this.loadLayer(textureManager, jsonElement2);
                              ++n2;
                        }
                        catch (Exception innerException2) {
                              final LoadException wrapped2 = LoadException.wrap(innerException2);
                              wrapped2.addDetail(new StringBuilder(SpriteAtlas.STRINGS[0]).append(n2).append("").toString());
                              throw wrapped2;
                        }
                  }
            }
            catch (Exception innerException3) {
                  final LoadException wrapped3 = LoadException.wrap(innerException3);
                  wrapped3.pushFrame(resourceLocation.getPath());
                  throw wrapped3;
            }
            finally {
                  // inputStream stays null if getResource throws; closeQuietly ignores null and
                  // any error while closing.
                  IOUtils.closeQuietly(inputStream);
            }
      }
      
      /**
       * Accepts either a plain string, giving a framebuffer of the current size under that name,
       * or an object with a required name and an optional width and height that default to the
       * current size. Under mode 0, only the object form rejects a name already in the map.
       */
      private void registerSprite(JsonElement jsonElement) throws LoadException {
            if (ControlFlow.mode == 0 && JsonHelper.isString(jsonElement)) {
                  this.addFramebuffer(jsonElement.getAsString(), this.width, this.height);
                  if (ControlFlow.mode == 0) {
                        return;
                  }
            }
            final JsonObject jsonObject = JsonHelper.getJsonObject(jsonElement, SpriteAtlas.STRINGS[25]);
            final String name = JsonHelper.getString(jsonObject, SpriteAtlas.STRINGS[18]);
            // Example: at a current size of 800x600, an object giving only a width of 256 yields a
            // 256x600 framebuffer, which stays out of the resize list because its width differs.
            final int targetWidth = JsonHelper.getIntOrDefault(jsonObject, SpriteAtlas.STRINGS[6], this.width);
            final int targetHeight = JsonHelper.getIntOrDefault(jsonObject, SpriteAtlas.STRINGS[10], this.height);
            if (ControlFlow.mode == 0 && this.framebufferMap.containsKey(name)) {
                  throw new LoadException(new StringBuilder(String.valueOf(name)).append(SpriteAtlas.STRINGS[24]).toString());
            }
            this.addFramebuffer(name, targetWidth, targetHeight);
      }
      
      /**
       * Builds one pass from an object with a name and the names of its input and output
       * framebuffers, appends it, then reads an optional list of extra sources and an optional
       * list of parameter entries for it.
       */
      private void loadLayer(TextureManager textureManager, JsonElement jsonElement) throws LoadException {
            final JsonObject jsonObject = JsonHelper.getJsonObject(jsonElement, SpriteAtlas.STRINGS[9]);
            final String name = JsonHelper.getString(jsonObject, SpriteAtlas.STRINGS[18]);
            final String inName = JsonHelper.getString(jsonObject, SpriteAtlas.STRINGS[15]);
            final String outName = JsonHelper.getString(jsonObject, SpriteAtlas.STRINGS[5]);
            final Framebuffer framebufferOrMain = this.getFramebufferOrMain(inName);
            final Framebuffer framebufferOrMain2 = this.getFramebufferOrMain(outName);
            if (ControlFlow.mode == 0 && framebufferOrMain == null) {
                  throw new LoadException(new StringBuilder(SpriteAtlas.STRINGS[22]).append(inName).append(SpriteAtlas.STRINGS[21]).toString());
            }
            // Under mode 0 this tests the output framebuffer; with a non-zero mode it tests the
            // input one.
            if ((ControlFlow.mode == 0 ? framebufferOrMain2 : framebufferOrMain) == null) {
                  throw new LoadException(new StringBuilder(SpriteAtlas.STRINGS[12]).append(outName).append(SpriteAtlas.STRINGS[21]).toString());
            }
            // Appended before the parameter list is read, because loadSpriteUv addresses the last
            // pass in the list.
            final RenderLayer addLayer = this.addLayer(name, framebufferOrMain, framebufferOrMain2);
            // The same variable holds the optional extra-source list first and, under mode 0, is
            // then replaced by the optional parameter list handled after this block.
            JsonArray array = JsonHelper.getJsonArrayOrDefault(jsonObject, SpriteAtlas.STRINGS[19], (JsonArray)null);
            if (ControlFlow.mode == 0) {
                  if (array != null) {
                        int n = 0;
                        final Iterator<JsonElement> iterator = array.iterator();
                        while (iterator.hasNext()) {
                              final JsonElement jsonElement2 = iterator.next();
                              try {
                                    final JsonObject targetObject = JsonHelper.getJsonObject(jsonElement2, SpriteAtlas.STRINGS[20]);
                                    final String targetName = JsonHelper.getString(targetObject, SpriteAtlas.STRINGS[18]);
                                    final String sourceName = JsonHelper.getString(targetObject, SpriteAtlas.STRINGS[8]);
                                    // A source name that matches no framebuffer is treated as a
                                    // texture, and its resource location is formed by putting the
                                    // name between two fixed text pieces.
                                    final Framebuffer framebufferOrMain3 = this.getFramebufferOrMain(sourceName);
                                    if (framebufferOrMain3 == null) {
                                          final ResourceLocation resourceLocation = new ResourceLocation(new StringBuilder(SpriteAtlas.STRINGS[11]).append(sourceName).append(SpriteAtlas.STRINGS[14]).toString());
                                          try {
                                                // Called only to check that the resource exists; the
                                                // returned value is not used.
                                                this.resourceManager.getResource(resourceLocation);
                                          }
                                          catch (Exception ex) {
                                                // the resource manager throws a missing file unchecked
                                                if (!(ex instanceof FileNotFoundException)) {
                                                      throw ex;
                                                }
                                                // A missing file becomes a LoadException naming the
                                                // source; any other exception is rethrown unchanged
                                                // and then gets the element index from the handler
                                                // below.
                                                throw new LoadException(new StringBuilder(SpriteAtlas.STRINGS[16]).append(sourceName).append(SpriteAtlas.STRINGS[21]).toString());
                                          }
                                          // Binding first matters because the two parameter calls
                                          // below act on the texture that is currently bound.
                                          textureManager.bindTexture(resourceLocation);
                                          final ImageHeader texture = textureManager.getTexture(resourceLocation);
                                          // The texture form requires an explicit width, height
                                          // and boolean flag; getInt and getBoolean take no
                                          // default here.
                                          final int textureWidth = JsonHelper.getInt(targetObject, SpriteAtlas.STRINGS[6]);
                                          final int textureHeight = JsonHelper.getInt(targetObject, SpriteAtlas.STRINGS[10]);
                                          final boolean bilinear = JsonHelper.getBoolean(targetObject, SpriteAtlas.STRINGS[17]);
                                          // The boolean picks one of two values, used for both
                                          // texture parameters.
                                          if (bilinear) {
                                                GL11.glTexParameteri(3553, 10241, 9729);
                                                GL11.glTexParameteri(3553, 10240, 9729);
                                          }
                                          else {
                                                GL11.glTexParameteri(3553, 10241, 9728);
                                                GL11.glTexParameteri(3553, 10240, 9728);
                                          }
                                          // The texture is attached by its GL id with the size
                                          // given in JSON, not the image's own size.
                                          addLayer.add(targetName, Integer.valueOf(texture.getGlTextureId()), textureWidth, textureHeight);
                                    }
                                    else {
                                          // A framebuffer source is attached with that
                                          // framebuffer's own width and height.
                                          addLayer.add(targetName, framebufferOrMain3, framebufferOrMain3.width, framebufferOrMain3.height);
                                    }
                              }
                              catch (Exception innerException) {
                                    final LoadException wrapped = LoadException.wrap(innerException);
                                    wrapped.addDetail(new StringBuilder(SpriteAtlas.STRINGS[23]).append(n).append("").toString());
                                    throw wrapped;
                              }
                              // Incremented after the try, so as above the detail holds the
                              // zero-based position of the failing entry.
                              ++n;
                        }
                  }
                  array = JsonHelper.getJsonArrayOrDefault(jsonObject, SpriteAtlas.STRINGS[13], (JsonArray)null);
            }
            // Each element is one parameter entry for the pass just appended; the detail index
            // counts entries that succeeded.
            if (array != null) {
                  int n2 = 0;
                  final Iterator<JsonElement> iterator2 = array.iterator();
                  boolean skipCheck = ControlFlow.mode != 0;
                  while (skipCheck || iterator2.hasNext()) {
                        skipCheck = false;
                        final JsonElement jsonElement3 = iterator2.next();
                        try {
                              this.loadSpriteUv(jsonElement3);
                              ++n2;
                        }
                        catch (Exception innerException2) {
                              final LoadException wrapped2 = LoadException.wrap(innerException2);
                              wrapped2.addDetail(new StringBuilder(SpriteAtlas.STRINGS[7]).append(n2).append("").toString());
                              throw wrapped2;
                        }
                  }
            }
      }
      
      /**
       * Reads one entry: a required name, looked up on the last pass added, and an array of float
       * values. Up to four values fit in the buffer; a fifth throws on the array write, and the
       * catch reports it as element 4.
       */
      private void loadSpriteUv(JsonElement jsonElement) throws LoadException {
            final JsonObject jsonObject = JsonHelper.getJsonObject(jsonElement, SpriteAtlas.STRINGS[28]);
            final String name = JsonHelper.getString(jsonObject, SpriteAtlas.STRINGS[18]);
            // get(size() - 1) is always valid here, since loadLayer appends its pass before
            // calling this.
            final Sprite sprite = ((RenderLayer)this.layers.get(this.layers.size() - 1)).getDirtyListener().getSprite(name);
            if (sprite == null) {
                  throw new LoadException(new StringBuilder(SpriteAtlas.STRINGS[26]).append(name).append(SpriteAtlas.STRINGS[21]).toString());
            }
            final float[] array = new float[4];
            int n = 0;
            final Iterator<JsonElement> iterator = JsonHelper.getJsonArray(jsonObject, SpriteAtlas.STRINGS[27]).iterator();
            boolean skipCheck = ControlFlow.mode != 0;
            // n ends as the number of floats read and selects the set overload below.
            while (skipCheck || iterator.hasNext()) {
                  skipCheck = false;
                  final JsonElement jsonElement2 = iterator.next();
                  try {
                        array[n] = JsonHelper.getFloat(jsonElement2, SpriteAtlas.STRINGS[30]);
                        ++n;
                  }
                  catch (Exception innerException) {
                        final LoadException wrapped = LoadException.wrap(innerException);
                        wrapped.addDetail(new StringBuilder(SpriteAtlas.STRINGS[29]).append(n).append("").toString());
                        throw wrapped;
                  }
            }
            // with a non-zero mode every following setter runs as well
            switch (n) {
                  // Example under mode 0: values [0.5, 1.0] give n = 2, so only set(0.5, 1.0)
                  // runs; n = 0 reaches default and returns without touching the sprite.
                  default: {
                        if (ControlFlow.mode == 0) {
                              return;
                        }
                  }
                  case 1: {
                        sprite.set(array[0]);
                        if (ControlFlow.mode == 0) {
                              return;
                        }
                  }
                  case 2: {
                        sprite.set(array[0], array[1]);
                        if (ControlFlow.mode == 0) {
                              return;
                        }
                  }
                  case 3: {
                        sprite.set(array[0], array[1], array[2]);
                        if (ControlFlow.mode == 0) {
                              return;
                        }
                  }
                  case 4: {
                        sprite.set(array[0], array[1], array[2], array[3]);
                  }
            }
      }
      
      /**
       * Plain map lookup: unlike getFramebufferOrMain it does not map the reserved name to the
       * main framebuffer, and it returns null for unknown names.
       */
      public Framebuffer getFramebuffer(String s) {
            return (Framebuffer)this.framebufferMap.get(s);
      }
      
      /**
       * Creates a framebuffer of the given size with a clear colour of fully transparent black and
       * stores it under the name, replacing any earlier entry.
       */
      public void addFramebuffer(final String s, final int framebufferWidth, final int framebufferHeight) {
            final Framebuffer framebuffer = new Framebuffer(framebufferWidth, framebufferHeight, true);
            framebuffer.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            this.framebufferMap.put(s, framebuffer);
            // Only buffers matching the current size follow resizes; with a non-zero mode, width
            // alone is compared. At 800x600, an 800x600 buffer joins the list and a 400x300 one
            // does not.
            if (framebufferWidth == this.width && (ControlFlow.mode != 0 || framebufferHeight == this.height)) {
                  this.resizableFramebuffers.add(framebuffer);
            }
      }
      
      /**
       * Deletes every framebuffer in the map and every pass's shader, then empties the pass list;
       * the map and the resize list are left as they are.
       */
      public void close() {
            final Iterator<Framebuffer> iterator = this.framebufferMap.values().iterator();
            while (iterator.hasNext()) {
                  iterator.next().delete();
            }
            final Iterator<RenderLayer> iterator2 = this.layers.iterator();
            while (iterator2.hasNext()) {
                  iterator2.next().deleteShader();
            }
            this.layers.clear();
      }
      
      /**
       * Inserting at index size() appends, so passes run in definition order; the pass is returned
       * so loadLayer can attach sources to it.
       */
      public RenderLayer addLayer(final String s, final Framebuffer framebuffer, final Framebuffer framebuffer2) {
            final RenderLayer renderLayer = new RenderLayer(this.resourceManager, s, framebuffer, framebuffer2);
            this.layers.add(this.layers.size(), renderLayer);
            return renderLayer;
      }
      
      /**
       * x from 0 to the main width maps to -1..1, and y from 0 to the height maps to 1..-1, so y
       * grows downward. For width 800, m00 = 0.0025 and x = 800 gives 800 * 0.0025 - 1 = 1.
       */
      private void updateProjection() {
            (this.projection = new Matrix4f()).setIdentity();
            this.projection.m00 = 2.0f / this.mainFramebuffer.width;
            this.projection.m11 = 2.0f / -this.mainFramebuffer.height;
            this.projection.m22 = -0.0020001999f;
            this.projection.m33 = 1.0f;
            this.projection.m03 = -1.0f;
            this.projection.m13 = 1.0f;
            this.projection.m23 = -1.0001999f;
      }
      
      /**
       * The arguments resize only the framebuffers in resizableFramebuffers, while width, height
       * and the projection are read from the main framebuffer, so that buffer must already have
       * its new size when this runs.
       */
      @Override
      public void resize(final int n, final int n2) {
            this.width = this.mainFramebuffer.width;
            this.height = this.mainFramebuffer.height;
            this.updateProjection();
            final Iterator<RenderLayer> iterator = this.layers.iterator();
            while (iterator.hasNext()) {
                  iterator.next().setMatrix(this.projection);
            }
            final Iterator<Framebuffer> iterator2 = this.resizableFramebuffers.iterator();
            while (iterator2.hasNext()) {
                  iterator2.next().resize(n, n2);
            }
      }
      
      /**
       * A value below the previous one counts as a wrap past 1.0: with previous 0.9 and new 0.1,
       * elapsed grows by (1 - 0.9) + 0.1 = 0.2. Every pass then gets elapsed / 20; for example
       * 25.0 is reduced to 5.0, and the passes receive 0.25.
       */
      public void update(final float lastTime) {
            if (lastTime < this.lastTime) {
                  this.elapsed += 1.0f - this.lastTime;
                  this.elapsed += lastTime;
                  if (ControlFlow.mode != 0) {
                        // With a non-zero mode the raw difference, which is negative in this
                        // branch, is added as well.
                        this.elapsed += lastTime - this.lastTime;
                  }
            }
            else {
                  this.elapsed += lastTime - this.lastTime;
            }
            this.lastTime = lastTime;
            while (this.elapsed > 20.0f) {
                  this.elapsed -= 20.0f;
            }
            final Iterator<RenderLayer> iterator = this.layers.iterator();
            while (iterator.hasNext()) {
                  iterator.next().render(this.elapsed / 20.0f);
            }
      }
      
      /**
       * The resource location's string form, captured once in the constructor.
       */
      public final String getName() {
            return this.atlasName;
      }
      
      /**
       * Under mode 0, a null name yields null and the reserved name yields the main framebuffer;
       * any other name is looked up in the map, giving null when unknown.
       */
      private Framebuffer getFramebufferOrMain(final String s) {
            if (ControlFlow.mode == 0 && s == null) {
                  return null;
            }
            if (ControlFlow.mode == 0 && s.equals(SpriteAtlas.STRINGS[4])) {
                  return this.mainFramebuffer;
            }
            return (Framebuffer)this.framebufferMap.get(s);
      }
      
      // XOR-decodes an embedded string with a five-character rolling key
      private static String decode(final String encoded) {
            final char[] charArray = encoded.toCharArray();
            int n = 0;
            while (n < charArray.length) {
                  final char c;
                  // The key character depends only on the position modulo 5; since XOR undoes
                  // itself, decoding a result again with the same key gives back the input.
                  switch (n % 5) {
                        case 0: {
                              c = '.';
                              break;
                        }
                        case 1: {
                              c = 'J';
                              break;
                        }
                        case 2: {
                              c = '\'';
                              break;
                        }
                        case 3: {
                              c = '1';
                              break;
                        }
                        default: {
                              c = '<';
                              break;
                        }
                  }
                  charArray[n] = (char)(charArray[n] ^ c);
                  ++n;
            }
            // Interned so equal decoded strings share one instance.
            return new String(charArray).intern();
      }
      
      static {
            // Filled once when the class is initialized, before any instance exists; its 31
            // entries are read by index 0 to 30 in the code above.
            STRINGS = new String[] {
                  decode(""), decode(""), decode(""), decode(""), decode(""),
                  decode(""), decode(""), decode(""), decode(""), decode(""),
                  decode(""), decode(""), decode(""), decode(""), decode(""),
                  decode(""), decode(""), decode(""), decode(""), decode(""),
                  decode(""), decode(""), decode(""), decode(""), decode(""),
                  decode(""), decode(""), decode(""), decode(""), decode(""),
                  decode("")
            };
      }
}
