/*
 * Turns block-state files and model files, read through a ResourceManager, into baked quad models
 * registered in a MapRegistry, one for each block variant and one for each item inventory name.
 * bakeAll runs fixed stages over shared maps: loading fills variantDefs, unbakedModels and
 * nameToLocation; parent resolution adds the parents those models name; texture collection feeds
 * sprite loading through blockRenderState; finalizeModels swaps item models built on the
 * generated, entity or block roots for generated ones; baking then reads all of it and looks
 * sprites up in the sprites map. A variant, model or parent that fails to load is logged and
 * skipped instead of stopping the bake. Lookup strings live in STRINGS, filled by a character-XOR
 * decoder in the static initializer, which also builds the four builtin root nodes and the inline
 * model table.
 */
package client;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Lorvilix.Blocks;
import Lanbelia.Corners;
import game.Item4;
import model.ItemModelGenerator;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MapRegistry;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Material2;
import game.Resource;
import game.Direction3;

public class ModelBakery {
   /**
    * Texture locations that collectTextures adds to the sprite request whether or not any model
    * refers to them; the static initializer builds these eighteen entries from STRINGS slots 248
    * to 267, skipping 254 and 262.
    */
   private static final Set<ResourceLocation> BUILTIN_LOCATIONS;
   private static final Logger LOGGER;
   /**
    * Variant key of the fallback model: loadBuiltins gives it a definition of its own, and
    * bakeMissingCube makes sure the registry ends up holding a model under it.
    */
   protected static final ModelResourceLocation MISSING_LOCATION;
   /**
    * Model text keyed by name; loadModel serves these for paths that start with STRINGS[5] instead
    * of opening a resource. The static initializer puts one entry here, keyed by STRINGS[262],
    * which is also the variant of MISSING_LOCATION.
    */
   private static final Map<String, String> INLINE_MODELS;
   /**
    * Joins the parent chain in the warning that loadParents logs when a parent cannot be loaded;
    * it is set in the static initializer before any instance can exist.
    */
   private static Joiner PATH_JOINER;
   private final ResourceManager resourceManager;
   /**
    * Atlas sprites keyed by texture location. It has package access, so ResourceCollector, which
    * loadSprites hands this bakery, can reach it; bakeModel reads it for particle and face
    * sprites, and finalizeModels clears frames of its non-animated entries.
    */
   final Map<ResourceLocation, TextureAtlasSprite> sprites = Maps.newHashMap();
   /**
    * Parsed models keyed by model location, in insertion order so iteration in resolveParents and
    * findChild follows load order. loadDependencies, loadItemModels and loadParents add entries;
    * finalizeModels can overwrite an item entry with null when generation returns nothing.
    */
   private final Map<ResourceLocation, ConfigNode> unbakedModels = Maps.newLinkedHashMap();
   /**
    * Variant definitions keyed by variant location, each listing the Material2 choices for that
    * variant; a later put for the same key replaces the earlier definition, and the linked map
    * keeps bake order equal to load order.
    */
   private final Map<ModelResourceLocation, Entry> variantDefs = Maps.newLinkedHashMap();
   private final BlockRenderState blockRenderState;
   private final Helper helper;
   private final QuadUtil quadUtil = new QuadUtil();
   private final ItemModelGenerator itemModelGenerator = new ItemModelGenerator();
   /**
    * The result of bakeAll: bakeVariants registers variant and inventory models here, and
    * bakeMissingCube may replace the fallback entry.
    */
   private MapRegistry bakedModels = new MapRegistry();
   /**
    * The four builtin roots are shared instances parsed once in the static initializer; loadModel
    * hands out these same objects, which is what lets isBuiltinRoot and isBuiltinItem compare
    * getRoot() results by identity.
    */
   private static ConfigNode BUILTIN_GENERATED;
   private static ConfigNode BUILTIN_ENTITY;
   private static ConfigNode BUILTIN_BLOCK;
   private static ConfigNode BUILTIN_ITEM;
   /**
    * Item model name to item model location, filled by loadItemModels even for names whose model
    * failed to load; it drives collectSpriteNames, finalizeModels and the inventory half of
    * bakeVariants.
    */
   private Map<String, ResourceLocation> nameToLocation = Maps.newLinkedHashMap();
   /**
    * Keyed by the blockstate file location rather than the variant, so every variant of one block
    * shares a single parse of its file.
    */
   private final Map<ResourceLocation, Blockstate> blockstateCache = Maps.newHashMap();
   /**
    * Identity map: an item is found here only when the lookup passes the very instance used as the
    * key, so entries made through Item4.fromBlock match registry items only if both yield the same
    * object.
    */
   private Map<Item4, List<String>> defaultTextures = Maps.newIdentityHashMap();
   /**
    * Holds 268 strings once the static initializer finishes; every path fragment, log prefix and
    * fixed location in this class is read from it by index.
    */
   private static final String[] STRINGS;

   /**
    * Only stores the collaborators; nothing is read or loaded until bakeAll runs.
    */
   public ModelBakery(ResourceManager resourceManager, BlockRenderState blockRenderState, Helper helper) {
      this.resourceManager = resourceManager;
      this.blockRenderState = blockRenderState;
      this.helper = helper;
   }


   /**
    * Same result as bakeAll; the work and the returned registry are identical.
    */
   public AdapterMap build() {
      return this.bakeAll();
   }

   /**
    * The stages share the instance's maps and must run in this order, since each reads what the
    * previous ones left there.
    */
   public AdapterMap bakeAll() {
      this.loadBuiltins();
      // Runs after all variant and item models are in unbakedModels, so parents are resolved
      // against the full set and only truly absent parents get loaded.
      this.resolveParents();
      // Needs resolved parents, because texture names are looked up through each model's inherited
      // texture entries.
      this.loadSprites();
      // Runs after the sprite load, so item models are generated from a blockRenderState that has
      // already been asked to load the item layer textures, and frames are cleared only after that
      // generation.
      this.finalizeModels();
      // Baking comes last among the model stages because it needs resolved models, loaded sprites
      // and the generated item models together.
      this.bakeVariants();
      // Runs after the regular bake so it can inspect whatever model, if any, that bake registered
      // under the missing location.
      this.bakeMissingCube();
      return this.bakedModels;
   }

   /**
    * Loading order matters: state-mapper variants first, then the missing definition so it
    * overrides any loaded entry with that key, then one extra block with two variants, and only
    * after every variant definition exists the models they refer to, followed by item models.
    */
   private void loadBuiltins() {
      // The state mapper supplies every variant location to load; each failure inside is logged
      // per variant.
      this.loadVariants(this.helper.getStateMapper().getModelLocations().values());
      // The fallback definition has a single Material2 whose model location is built from the
      // missing location's path, with Identifier.DEFAULT, false and 1 for its other arguments.
      this.variantDefs.put(MISSING_LOCATION, new Entry(MISSING_LOCATION.getVariant(), Lists.newArrayList(new Material2[]{new Material2(new ResourceLocation(MISSING_LOCATION.getPath()), Identifier.DEFAULT, false, 1)})));
      // Both extra variants below come from this one block's blockstate file, loaded once through
      // the cache.
      ResourceLocation blockLocation = new ResourceLocation(STRINGS[243]);
      try {
         Blockstate blockstate = this.loadBlockstate(blockLocation);
         this.putBlockstate(blockstate, new ModelResourceLocation(blockLocation, STRINGS[242]));
         this.putBlockstate(blockstate, new ModelResourceLocation(blockLocation, STRINGS[241]));
      } catch (Exception e) {
         // One warning covers both variants when the file itself fails to load, since
         // loadBlockstate throws before either put; if the second put throws instead, the first
         // variant stays registered.
         LOGGER.warn(new StringBuilder(STRINGS[12]).append(blockLocation).toString(), e);
      }
      // Must follow every put into variantDefs above, or the models of late-added variants would
      // never be loaded.
      this.loadDependencies();
      this.loadItemModels();
   }

   /**
    * Two levels of failure are told apart: the outer catch is for a blockstate file that cannot be
    * read or parsed and logs the exception, the inner one is for a variant name the parsed file
    * cannot supply and logs only the variant and location.
    */
   private void loadVariants(Collection<ModelResourceLocation> variantLocations) {
      Iterator iterator = variantLocations.iterator();

      // The outer loop runs once; the return ends the method as soon as the iterator is exhausted.
      while(true) {
         while(iterator.hasNext()) {
            ModelResourceLocation variantLocation = (ModelResourceLocation)iterator.next();

            try {
               // Repeated variants of the same block hit blockstateCache here, so the file is
               // parsed at most once per successful load.
               Blockstate blockstate = this.loadBlockstate(variantLocation);

               try {
                  // A failure here leaves this variant out of variantDefs, so no model is baked
                  // for it and later stages never see it.
                  this.putBlockstate(blockstate, variantLocation);
               } catch (Exception e) {
                  LOGGER.warn(new StringBuilder(STRINGS[11]).append(variantLocation.getVariant()).append(STRINGS[13]).append(variantLocation).toString());
               }
            } catch (Exception e) {
               // Uses STRINGS[12], the same prefix loadBuiltins logs for its extra block, followed
               // by the variant location.
               LOGGER.warn(new StringBuilder(STRINGS[12]).append(variantLocation).toString(), e);
            }
         }

         return;
      }
   }

   /**
    * Whatever getEntry throws for an unknown variant goes to the caller, which logs it; a
    * successful call replaces any earlier definition under the same key.
    */
   private void putBlockstate(Blockstate blockstate, ModelResourceLocation variantLocation) {
      this.variantDefs.put(variantLocation, blockstate.getEntry(variantLocation.getVariant()));
   }

   /**
    * Returns the cached Blockstate when present; otherwise it reads every resource stored under
    * the blockstate location, possibly one per resource pack, parses each in turn and combines
    * them into one Blockstate in the order getAllResources returns them.
    */
   private Blockstate loadBlockstate(ResourceLocation blockLocation) {
      ResourceLocation location = this.blockstateLocation(blockLocation);
      Blockstate blockstate = this.blockstateCache.get(location);
      // A location whose load failed earlier is not cached, so each later call tries the whole
      // read again.
      if (blockstate == null) {
         List definitions = Lists.newArrayList();

         try {
            // An IOException from the listing itself is wrapped below with the blockstate
            // location; a failure while parsing one resource is wrapped separately with that
            // resource's location and pack name.
            Iterator resources = this.resourceManager.getAllResources(location).iterator();

            while(resources.hasNext()) {
               Resource resource = (Resource)resources.next();
               InputStream stream = null;

               try {
                  stream = resource.getInputStream();
                  // Decodes as UTF-8 regardless of the platform default charset.
                  definitions.add(Blockstate.parse(new InputStreamReader(stream, Charsets.UTF_8)));
               } catch (Exception e) {
                  // Rethrowing aborts the whole load of this block, so one broken pack makes every
                  // variant of the block fail in loadVariants instead of being silently skipped.
                  throw new RuntimeException(new StringBuilder(STRINGS[17]).append(blockLocation).append(STRINGS[16]).append(resource.getLocation()).append(STRINGS[18]).append(resource.getPackName()).append("").toString(), e);
               } finally {
                  // Runs whether parsing succeeded or not; closeQuietly also accepts the null
                  // stream left when getInputStream itself throws.
                  IOUtils.closeQuietly(stream);
               }
            }
         } catch (IOException e) {
            // Carries the blockstate file location, not the block location the caller passed.
            throw new RuntimeException(new StringBuilder(STRINGS[15]).append(location.toString()).toString(), e);
         }

         // Cached only after every resource parsed, so a partly read block is never stored.
         blockstate = new Blockstate(definitions);
         this.blockstateCache.put(location, blockstate);
      }

      return blockstate;
   }

   /**
    * Keeps the namespace and wraps the path with STRINGS[10] in front and STRINGS[7] behind;
    * modelLocation uses the same suffix with STRINGS[8] in front.
    */
   private ResourceLocation blockstateLocation(ResourceLocation blockLocation) {
      return new ResourceLocation(blockLocation.getNamespace(), new StringBuilder(STRINGS[10]).append(blockLocation.getPath()).append(STRINGS[7]).toString());
   }

   /**
    * For every variant definition, loads each model one of its materials names, unless
    * unbakedModels already holds it. The labeled continue moves to the next variant once a
    * variant's materials run out; a model that fails is logged with the variant that wanted it and
    * left absent, so bakeVariants later warns about it.
    */
   private void loadDependencies() {
      Iterator variantIterator = this.variantDefs.keySet().iterator();

      variants:
      while(true) {
         while(true) {
            if (!variantIterator.hasNext()) {
               return;
            }

            ModelResourceLocation variantLocation = (ModelResourceLocation)variantIterator.next();
            // Materials of one variant are visited in the order its Entry lists them.
            Iterator materialIterator = this.variantDefs.get(variantLocation).getVariants().iterator();

            while(true) {
               ResourceLocation modelLocation;
               do {
                  if (!materialIterator.hasNext()) {
                     continue variants;
                  }

                  Material2 material = (Material2)materialIterator.next();
                  modelLocation = material.getModelLocation();
               } while(this.unbakedModels.get(modelLocation) != null);

               // A failure here keeps going with the next material of the same variant.
               try {
                  ConfigNode model = this.loadModel(modelLocation);
                  this.unbakedModels.put(modelLocation, model);
               } catch (Exception e) {
                  // The message carries both the model location and the variant that referred to
                  // it.
                  LOGGER.warn(new StringBuilder(STRINGS[1]).append(modelLocation).append(STRINGS[0]).append(variantLocation).append("").toString(), e);
               }
            }
         }
      }
   }

   /**
    * Four path names return the shared builtin root nodes; paths with the STRINGS[5] prefix are
    * read from INLINE_MODELS by the rest of the path; anything else is read as a model resource. A
    * parsed model gets the location's full string as its name.
    */
   private ConfigNode loadModel(ResourceLocation location) throws IOException {
      String path = location.getPath();
      // These comparisons use the location's path only, so the namespace does not matter for the
      // builtin names.
      if (STRINGS[4].equals(path)) {
         return BUILTIN_GENERATED;
      } else if (STRINGS[2].equals(path)) {
         return BUILTIN_ENTITY;
      } else if (STRINGS[3].equals(path)) {
         return BUILTIN_BLOCK;
      } else if (STRINGS[6].equals(path)) {
         return BUILTIN_ITEM;
      } else {
         Object reader;
         // For a prefix of length 6 and a path of length 10, substring(6) keeps the last four
         // characters as the key into INLINE_MODELS.
         if (path.startsWith(STRINGS[5])) {
            String inlineName = path.substring(STRINGS[5].length());
            String inlineModel = INLINE_MODELS.get(inlineName);
            // An unknown inline name is reported as FileNotFoundException carrying the full
            // location, which each caller logs like a missing resource.
            if (inlineModel == null) {
               throw new FileNotFoundException(location.toString());
            }

            reader = new StringReader(inlineModel);
         } else {
            // The location is first turned into the model file location through modelLocation
            // before the resource is requested.
            Resource resource = this.resourceManager.getResource(this.modelLocation(location));
            reader = new InputStreamReader(resource.getInputStream(), Charsets.UTF_8);
         }

         ConfigNode model;
         try {
            model = ConfigNode.parse((Reader)reader);
            // Only parsed nodes get a name here; the builtin roots returned above keep the names
            // given in the static initializer.
            model.name = location.toString();
         } finally {
            ((Reader)reader).close();
         }

         // The finally block has already closed the reader, including the underlying resource
         // stream, whether or not parsing threw.
         return model;
      }
   }

   /**
    * Keeps the namespace and wraps the path with STRINGS[8] and STRINGS[7], the same suffix
    * blockstateLocation uses.
    */
   private ResourceLocation modelLocation(ResourceLocation location) {
      return new ResourceLocation(location.getNamespace(), new StringBuilder(STRINGS[8]).append(location.getPath()).append(STRINGS[7]).toString());
   }

   /**
    * For every registered item, each of its model names is turned into an item model location,
    * recorded in nameToLocation and loaded unless already present; failures are logged with the
    * item's registry key.
    */
   private void loadItemModels() {
      // Must run first, so textureNames finds the multi-name lists instead of falling back to
      // registry keys.
      this.registerBlockTextures();
      Iterator itemIterator = Item4.REGISTRY.iterator();

      items:
      while(true) {
         Item4 item;
         while(true) {
            if (!itemIterator.hasNext()) {
               return;
            }

            item = (Item4)itemIterator.next();
            // An item listed in defaultTextures contributes one model per listed name; any other
            // item contributes one, named by its registry key.
            Iterator nameIterator = this.textureNames(item).iterator();

            while(true) {
               String name;
               ResourceLocation location;
               do {
                  if (!nameIterator.hasNext()) {
                     continue items;
                  }

                  name = (String)nameIterator.next();
                  location = this.itemLocation(name);
                  // The put runs before the already-loaded check, so a name is recorded even when
                  // its model is skipped here or fails below. STRINGS[101], listed for both tall
                  // grass and dead bush, maps to the same location twice, and the second visit
                  // skips loading.
                  this.nameToLocation.put(name, location);
               } while(this.unbakedModels.get(location) != null);

               // A failed load leaves the name in nameToLocation with no model, which bakeVariants
               // reports when it finds no model for that location.
               try {
                  ConfigNode model = this.loadModel(location);
                  this.unbakedModels.put(location, model);
               } catch (Exception e) {
                  LOGGER.warn(new StringBuilder(STRINGS[238]).append(location).append(STRINGS[237]).append(Item4.REGISTRY.getKey(item)).append("").toString(), e);
               }
            }
         }
      }
   }

   /**
    * Each entry lists the model names an item's variants use, replacing the default single name
    * taken from the registry key; the list order sets the order those names are added to
    * nameToLocation.
    */
   private void registerBlockTextures() {
      // Block items are keyed through Item4.fromBlock, so these entries take effect only for the
      // instance the registry iteration yields.
      this.defaultTextures.put(Item4.fromBlock(Blocks.STONE), Lists.newArrayList(STRINGS[197], STRINGS[231], STRINGS[230], STRINGS[210], STRINGS[61], STRINGS[174], STRINGS[53]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.DIRT), Lists.newArrayList(STRINGS[68], STRINGS[96], STRINGS[215]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.PLANKS), Lists.newArrayList(STRINGS[235], STRINGS[129], STRINGS[190], STRINGS[177], STRINGS[70], STRINGS[224]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.SAPLING), Lists.newArrayList(STRINGS[97], STRINGS[35], STRINGS[52], STRINGS[168], STRINGS[39], STRINGS[153]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.SAND), Lists.newArrayList(STRINGS[50], STRINGS[120]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.LOG), Lists.newArrayList(STRINGS[31], STRINGS[20], STRINGS[81], STRINGS[156]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.LEAVES), Lists.newArrayList(STRINGS[65], STRINGS[183], STRINGS[25], STRINGS[229]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.SPONGE), Lists.newArrayList(STRINGS[185], STRINGS[143]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.SANDSTONE), Lists.newArrayList(STRINGS[77], STRINGS[228], STRINGS[138]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.RED_SANDSTONE), Lists.newArrayList(STRINGS[209], STRINGS[217], STRINGS[116]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.TALLGRASS), Lists.newArrayList(STRINGS[101], STRINGS[146], STRINGS[223]));
      // Shares STRINGS[101] with the tall grass list, so both items refer to one model location.
      this.defaultTextures.put(Item4.fromBlock(Blocks.DEADBUSH), Lists.newArrayList(STRINGS[101]));
      // Sixteen names, so this one item leads to sixteen item model loads and sixteen inventory
      // registrations.
      this.defaultTextures.put(Item4.fromBlock(Blocks.WOOL), Lists.newArrayList(STRINGS[157], STRINGS[49], STRINGS[36], STRINGS[176], STRINGS[109], STRINGS[123], STRINGS[219], STRINGS[66], STRINGS[135], STRINGS[29], STRINGS[40], STRINGS[63], STRINGS[222], STRINGS[76], STRINGS[55], STRINGS[93]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.YELLOW_FLOWER), Lists.newArrayList(STRINGS[196]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.RED_FLOWER), Lists.newArrayList(STRINGS[201], STRINGS[234], STRINGS[92], STRINGS[125], STRINGS[82], STRINGS[57], STRINGS[83], STRINGS[171], STRINGS[142]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.STONE_SLAB), Lists.newArrayList(STRINGS[108], STRINGS[41], STRINGS[47], STRINGS[213], STRINGS[162], STRINGS[102], STRINGS[159]));
      // Even a one-name list replaces the registry-key default, so this item's model name can
      // differ from its registry name.
      this.defaultTextures.put(Item4.fromBlock(Blocks.STONE_SLAB2), Lists.newArrayList(STRINGS[42]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.STAINED_GLASS), Lists.newArrayList(STRINGS[60], STRINGS[166], STRINGS[105], STRINGS[118], STRINGS[84], STRINGS[69], STRINGS[225], STRINGS[161], STRINGS[205], STRINGS[212], STRINGS[127], STRINGS[122], STRINGS[187], STRINGS[114], STRINGS[216], STRINGS[64]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.MONSTER_EGG), Lists.newArrayList(STRINGS[28], STRINGS[26], STRINGS[214], STRINGS[149], STRINGS[73], STRINGS[131]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.STONEBRICK), Lists.newArrayList(STRINGS[23], STRINGS[107], STRINGS[170], STRINGS[221]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.WOODEN_SLAB), Lists.newArrayList(STRINGS[136], STRINGS[128], STRINGS[30], STRINGS[67], STRINGS[46], STRINGS[220]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.COBBLESTONE_WALL), Lists.newArrayList(STRINGS[32], STRINGS[79]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.ANVIL), Lists.newArrayList(STRINGS[89], STRINGS[43], STRINGS[110]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.QUARTZ_BLOCK), Lists.newArrayList(STRINGS[134], STRINGS[203], STRINGS[44]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.STAINED_HARDENED_CLAY), Lists.newArrayList(STRINGS[206], STRINGS[165], STRINGS[113], STRINGS[80], STRINGS[45], STRINGS[104], STRINGS[140], STRINGS[95], STRINGS[98], STRINGS[158], STRINGS[85], STRINGS[121], STRINGS[56], STRINGS[150], STRINGS[173], STRINGS[74]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.STAINED_GLASS_PANE), Lists.newArrayList(STRINGS[112], STRINGS[227], STRINGS[133], STRINGS[86], STRINGS[99], STRINGS[163], STRINGS[180], STRINGS[184], STRINGS[75], STRINGS[233], STRINGS[200], STRINGS[191], STRINGS[172], STRINGS[182], STRINGS[119], STRINGS[199]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.LEAVES2), Lists.newArrayList(STRINGS[141], STRINGS[193]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.LOG2), Lists.newArrayList(STRINGS[59], STRINGS[178]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.PRISMARINE), Lists.newArrayList(STRINGS[54], STRINGS[34], STRINGS[211]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.CARPET), Lists.newArrayList(STRINGS[78], STRINGS[87], STRINGS[164], STRINGS[62], STRINGS[22], STRINGS[194], STRINGS[48], STRINGS[155], STRINGS[51], STRINGS[148], STRINGS[103], STRINGS[152], STRINGS[160], STRINGS[37], STRINGS[179], STRINGS[218]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.DOUBLE_PLANT), Lists.newArrayList(STRINGS[167], STRINGS[226], STRINGS[106], STRINGS[88], STRINGS[147], STRINGS[151]));
      this.defaultTextures.put(Items.BOW, Lists.newArrayList(STRINGS[124], STRINGS[38], STRINGS[132], STRINGS[58]));
      this.defaultTextures.put(Items.COAL, Lists.newArrayList(STRINGS[33], STRINGS[186]));
      this.defaultTextures.put(Items.FISHING_ROD, Lists.newArrayList(STRINGS[19], STRINGS[195]));
      this.defaultTextures.put(Items.FISH, Lists.newArrayList(STRINGS[154], STRINGS[188], STRINGS[175], STRINGS[111]));
      this.defaultTextures.put(Items.COOKED_FISH, Lists.newArrayList(STRINGS[208], STRINGS[100]));
      this.defaultTextures.put(Items.DYE, Lists.newArrayList(STRINGS[169], STRINGS[24], STRINGS[137], STRINGS[21], STRINGS[126], STRINGS[94], STRINGS[192], STRINGS[115], STRINGS[207], STRINGS[144], STRINGS[181], STRINGS[139], STRINGS[198], STRINGS[91], STRINGS[72], STRINGS[90]));
      this.defaultTextures.put(Items.POTION, Lists.newArrayList(STRINGS[236], STRINGS[27]));
      this.defaultTextures.put(Items.SKULL, Lists.newArrayList(STRINGS[189], STRINGS[71], STRINGS[145], STRINGS[232], STRINGS[117]));
      // The last three entries each give a single name, which again overrides the registry key for
      // these items.
      this.defaultTextures.put(Item4.fromBlock(Blocks.OAK_FENCE_GATE), Lists.newArrayList(STRINGS[202]));
      this.defaultTextures.put(Item4.fromBlock(Blocks.OAK_FENCE), Lists.newArrayList(STRINGS[204]));
      this.defaultTextures.put(Items.OAK_DOOR, Lists.newArrayList(STRINGS[130]));
   }

   /**
    * Falls back to the item's registry key as a string; that singleton list cannot be changed, and
    * callers only iterate it.
    */
   private List<String> textureNames(Item4 item) {
      List names = (List)this.defaultTextures.get(item);
      if (names == null) {
         // The registry key's toString is later reparsed by itemLocation, so a name made here
         // round-trips through ResourceLocation.
         names = Collections.singletonList(((ResourceLocation)Item4.REGISTRY.getKey(item)).toString());
      }

      return names;
   }

   /**
    * Splits the name into namespace and path and prefixes the path with STRINGS[244], keeping the
    * namespace; the unprefixed name itself becomes the inventory key in bakeVariants.
    */
   private ResourceLocation itemLocation(String name) {
      ResourceLocation parsed = new ResourceLocation(name);
      // No suffix is added here; loadModel later wraps this path again through modelLocation when
      // it reads the resource.
      return new ResourceLocation(parsed.getNamespace(), new StringBuilder(STRINGS[244]).append(parsed.getPath()).toString());
   }

   /**
    * First bakes every variant definition, then, once that iterator runs out, every item inventory
    * name; a variant whose models all failed is warned about and left out of the registry.
    */
   private void bakeVariants() {
      Iterator iterator = this.variantDefs.keySet().iterator();

      while(true) {
         while(true) {
            if (!iterator.hasNext()) {
               // The same iterator variable is reused for the second pass over nameToLocation,
               // which starts only after the first pass is done.
               iterator = this.nameToLocation.entrySet().iterator();

               while(iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  ResourceLocation modelLocation = (ResourceLocation)entry.getValue();
                  // The inventory key is the item model name itself with variant STRINGS[246], not
                  // the model location it maps to.
                  ModelResourceLocation inventoryLocation = new ModelResourceLocation((String)entry.getKey(), STRINGS[246]);
                  ConfigNode model = this.unbakedModels.get(modelLocation);
                  // A null here covers a name whose model failed to load as well as one
                  // finalizeModels replaced with null because generation produced nothing.
                  if (model != null && model.isResolved()) {
                     // Models rooted in BUILTIN_ITEM carry no geometry to bake here; only their
                     // four display transforms are kept in an EmptyRenderer.
                     if (this.isBuiltinItem(model)) {
                        this.bakedModels.register(inventoryLocation, new EmptyRenderer(new Corners(model.getThirdPersonTransform(), model.getFirstPersonTransform(), model.getHeadTransform(), model.getGuiTransform())));
                     } else {
                        this.bakedModels.register(inventoryLocation, this.bakeModel(model, Identifier.DEFAULT, false));
                     }
                  } else {
                     LOGGER.warn(new StringBuilder(STRINGS[245]).append(modelLocation).toString());
                  }
               }

               return;
            }

            // A fresh builder per variant, so weights never mix between variants.
            ModelResourceLocation variantLocation = (ModelResourceLocation)iterator.next();
            CompositeSourceBuilder variants = new CompositeSourceBuilder();
            int count = 0;
            Iterator materialIterator = this.variantDefs.get(variantLocation).getVariants().iterator();

            while(materialIterator.hasNext()) {
               Material2 material = (Material2)materialIterator.next();
               ConfigNode model = this.unbakedModels.get(material.getModelLocation());
               // A missing or unresolved model drops only this material; the other materials of
               // the variant still bake.
               if (model == null || !model.isResolved()) {
                  LOGGER.warn(new StringBuilder(STRINGS[245]).append(variantLocation).toString());
               } else {
                  ++count;
                  variants.add(this.bakeModel(model, material.getRotation(), material.isUvLocked()), material.getWeight());
               }
            }

            // With three materials of which one model failed to load, count is 2 and a two-way
            // weighted model is built below, after one warning for the failed material.
            if (count == 0) {
               LOGGER.warn(new StringBuilder(STRINGS[247]).append(variantLocation).toString());
            } else if (count == 1) {
               // A single usable material registers its baked model directly, without the weighted
               // wrapper.
               this.bakedModels.register(variantLocation, variants.first());
            } else {
               // Two or more usable materials go through the builder, which received each baked
               // model with its material weight.
               this.bakedModels.register(variantLocation, variants.build());
            }
         }
      }
   }

   /**
    * Collects every texture the variant models refer to, plus BUILTIN_LOCATIONS. Variants are
    * visited in the order ModelResourceComparator gives, which sets the order of the warnings; the
    * returned hash set's contents do not depend on that order.
    */
   private Set<ResourceLocation> collectTextures() {
      Set textures = Sets.newHashSet();
      ArrayList variantLocations = Lists.newArrayList((Iterable)this.variantDefs.keySet());
      // Sorts a copy, so the key order of variantDefs that bakeVariants later follows is
      // unchanged.
      Collections.sort(variantLocations, new ModelResourceComparator(this));
      Iterator iterator = variantLocations.iterator();

      while(iterator.hasNext()) {
         ModelResourceLocation variantLocation = (ModelResourceLocation)iterator.next();
         Iterator materialIterator = this.variantDefs.get(variantLocation).getVariants().iterator();

         while(materialIterator.hasNext()) {
            Material2 material = (Material2)materialIterator.next();
            ConfigNode model = this.unbakedModels.get(material.getModelLocation());
            // Unlike bakeVariants, this does not test isResolved, so an unresolved model still
            // contributes whatever its textures resolve to.
            if (model == null) {
               LOGGER.warn(new StringBuilder(STRINGS[245]).append(variantLocation).toString());
            } else {
               textures.addAll(this.textureRefs(model));
            }
         }
      }

      // Added after the model textures, so these are requested even when no model names them.
      textures.addAll(BUILTIN_LOCATIONS);
      return textures;
   }

   /**
    * Gathers textures of item models only. Each gets its STRINGS[9] texture; builtin-root models
    * add every layer named in ItemModelGenerator.LAYERS; other models, except those rooted in
    * BUILTIN_ITEM, add the texture of every element face.
    */
   private Set<ResourceLocation> collectSpriteNames() {
      Set textures = Sets.newHashSet();
      Iterator iterator = this.nameToLocation.values().iterator();

      while(iterator.hasNext()) {
         ResourceLocation location = (ResourceLocation)iterator.next();
         ConfigNode model = this.unbakedModels.get(location);
         if (model == null) {
            continue;
         }

         // STRINGS[9] is the same key textureRefs and bakeModel use for the particle sprite.
         textures.add(new ResourceLocation(model.resolveTexture(STRINGS[9])));
         // Layer textures are needed for generated, entity and block roots because finalizeModels
         // later builds item geometry from these layers.
         if (this.isBuiltinRoot(model)) {
            Iterator layers = ItemModelGenerator.LAYERS.iterator();

            while(layers.hasNext()) {
               String layer = (String)layers.next();
               ResourceLocation texture = new ResourceLocation(model.resolveTexture(layer));
               // Entity and block roots also register each non-missing layer texture through the
               // static TextureAtlasSprite methods; a generated root only adds it to the returned
               // set.
               if (model.getRoot() == BUILTIN_ENTITY && !BlockRenderState.MISSING_TEXTURE.equals(texture)) {
                  TextureAtlasSprite.registerEntityLocation(texture.toString());
               }

               if (model.getRoot() == BUILTIN_BLOCK && !BlockRenderState.MISSING_TEXTURE.equals(texture)) {
                  TextureAtlasSprite.registerBlockLocation(texture.toString());
               }

               textures.add(texture);
            }
         } else if (!this.isBuiltinItem(model)) {
            Iterator elements = model.getElements().iterator();

            while(elements.hasNext()) {
               BlockElement element = (BlockElement)elements.next();
               Iterator faces = element.faces.values().iterator();

               while(faces.hasNext()) {
                  BlockFace face = (BlockFace)faces.next();
                  textures.add(new ResourceLocation(model.resolveTexture(face.texture)));
               }
            }
         }
      }

      return textures;
   }

   /**
    * A null model is allowed: its root is taken as null instead of calling getRoot. BUILTIN_ITEM
    * is not one of these three roots and has its own test below.
    */
   private boolean isBuiltinRoot(ConfigNode model) {
      ConfigNode root = model == null?null:model.getRoot();
      return root == BUILTIN_GENERATED || root == BUILTIN_ENTITY || root == BUILTIN_BLOCK;
   }

   /**
    * Same null handling as isBuiltinRoot; the check is identity, so only the very node loadModel
    * handed out counts.
    */
   private boolean isBuiltinItem(ConfigNode model) {
      ConfigNode root = model == null?null:model.getRoot();
      return root == BUILTIN_ITEM;
   }

   /**
    * Replaces each item model that rests on the generated, entity or block root with a model
    * generated from its layers, named after the item model location; then clears frames of every
    * sprite that has no animation.
    */
   private void finalizeModels() {
      Iterator iterator = this.nameToLocation.values().iterator();

      while(iterator.hasNext()) {
         ResourceLocation location = (ResourceLocation)iterator.next();
         ConfigNode model = this.unbakedModels.get(location);
         // Models that are neither builtin-root nor builtin-item keep the node loaded earlier.
         if (this.isBuiltinRoot(model)) {
            ConfigNode generated = this.itemModel(model);
            if (generated != null) {
               generated.name = location.toString();
            }

            // Stored even when generation returned null; bakeVariants and collectSpriteNames treat
            // that null as an absent model.
            this.unbakedModels.put(location, generated);
         } else if (this.isBuiltinItem(model)) {
            // Re-stores the same node under its key, leaving the entry as it was.
            this.unbakedModels.put(location, model);
         }
      }

      // Runs after the generation loop above, so any frame data is still present while item models
      // are generated.
      iterator = this.sprites.values().iterator();

      while(iterator.hasNext()) {
         TextureAtlasSprite sprite = (TextureAtlasSprite)iterator.next();
         // Animated sprites keep their frames; all others are cleared.
         if (!sprite.hasAnimation()) {
            sprite.clearFrames();
         }
      }

   }

   /**
    * Delegates to the generator with blockRenderState, whose sprites loadSprites has already
    * requested.
    */
   private ConfigNode itemModel(ConfigNode model) {
      return this.itemModelGenerator.generate(this.blockRenderState, model);
   }

   /**
    * Requests one set holding the variant textures and the item textures, minus the missing
    * texture, then stores the missing sprite in sprites under STRINGS[14] after the load.
    */
   private void loadSprites() {
      Set textures = this.collectTextures();
      // Merging into one set means a texture used by both blocks and items is requested once.
      textures.addAll(this.collectSpriteNames());
      // The missing texture is left out of the request; the sprite stored below stands for it in
      // the sprites map instead.
      textures.remove(BlockRenderState.MISSING_TEXTURE);
      // The collector is handed this bakery and the texture set, and is passed to blockRenderState
      // together with the resource manager.
      ResourceCollector collector = new ResourceCollector(this, textures);
      this.blockRenderState.loadSprites(this.resourceManager, collector);
      // Put after the load, so this entry is not overwritten by anything the load itself adds to
      // sprites.
      this.sprites.put(new ResourceLocation(STRINGS[14]), this.blockRenderState.getMissingSprite());
   }

   /**
    * Face textures of every element plus the STRINGS[9] texture; the hash set removes repeats when
    * many faces share one texture.
    */
   private Set<ResourceLocation> textureRefs(ConfigNode model) {
      HashSet textures = Sets.newHashSet();
      Iterator elements = model.getElements().iterator();

      while(elements.hasNext()) {
         BlockElement element = (BlockElement)elements.next();
         Iterator faces = element.faces.values().iterator();

         while(faces.hasNext()) {
            BlockFace face = (BlockFace)faces.next();
            textures.add(new ResourceLocation(model.resolveTexture(face.texture)));
         }
      }

      // Added even for a model with no elements, so bakeModel can always look up a particle sprite
      // name.
      textures.add(new ResourceLocation(model.resolveTexture(STRINGS[9])));
      return textures;
   }

   /**
    * Passes the element's bounds, rotation and shade flag with the face, its sprite and direction,
    * and the model-wide rotation and UV lock to quadUtil.makeQuad.
    */
   private BakedQuad bakeQuad(BlockElement part, BlockFace partface, TextureAtlasSprite sprite, Direction3 facing, Identifier modelRotation, boolean uvLocked) {
      return this.quadUtil.makeQuad(part.from, part.to, partface, sprite, facing, modelRotation, part.rotation, uvLocked, part.shade);
   }

   /**
    * Builds one baked model: the STRINGS[9] sprite becomes the particle texture, and every face of
    * every element becomes one quad, filed either among the general quads or under the side that
    * culls it.
    */
   private Renderer3 bakeModel(ConfigNode model, Identifier modelRotation, boolean uvLocked) {
      // Sprites are looked up by the resolved texture name, the same name collectTextures and
      // collectSpriteNames put in the sprite request.
      TextureAtlasSprite particle = (TextureAtlasSprite)this.sprites.get(new ResourceLocation(model.resolveTexture(STRINGS[9])));
      ModelAssembler assembler = (new ModelAssembler(model)).setTexture(particle);
      Iterator elements = model.getElements().iterator();

      while(elements.hasNext()) {
         BlockElement element = (BlockElement)elements.next();
         Iterator facings = element.faces.keySet().iterator();

         while(facings.hasNext()) {
            Direction3 facing = (Direction3)facings.next();
            BlockFace face = (BlockFace)element.faces.get(facing);
            TextureAtlasSprite sprite = this.sprites.get(new ResourceLocation(model.resolveTexture(face.texture)));
            // A face with no cull side stays visible whatever its neighbours are, so it goes in
            // the general list.
            if (face.cullFace == null) {
               assembler.addQuad(this.bakeQuad(element, face, sprite, facing, modelRotation, uvLocked));
            } else {
               // The cull side is passed through the model rotation first, so a rotated variant
               // files the quad under the side it faces after rotation rather than the side
               // written in the model file.
               assembler.addFaceQuad(modelRotation.rotateFace(face.cullFace), this.bakeQuad(element, face, sprite, facing, modelRotation, uvLocked));
            }
         }
      }

      return assembler.build();
   }

   /**
    * Loads parents that no loaded model covers, links every model to its parent, then checks the
    * parent links across the whole map.
    */
   private void resolveParents() {
      this.loadParents();

      ConfigNode model;
      // The update clause does the work: after the body takes the next model, resolveParent runs
      // on it with the full map, so each model is linked once.
      for(Iterator iterator = this.unbakedModels.values().iterator(); iterator.hasNext(); model.resolveParent(this.unbakedModels)) {
         model = (ConfigNode)iterator.next();
      }

      // Called after every model has been linked, so the check sees the final links.
      ConfigNode.checkParents(this.unbakedModels);
   }

   /**
    * Breadth-first load of parent models: every loaded key is marked visited and its parent
    * queued, then each dequeued parent not yet present is loaded and its own parent queued unless
    * already visited. For a loaded model X with parent P whose parent is Q, the queue runs [P],
    * then [Q], then ends.
    */
   private void loadParents() {
      ArrayDeque queue = Queues.newArrayDeque();
      HashSet visited = Sets.newHashSet();
      Iterator iterator = this.unbakedModels.keySet().iterator();

      // Parents are queued even when already loaded; the loop below skips those.
      while(iterator.hasNext()) {
         ResourceLocation location = (ResourceLocation)iterator.next();
         visited.add(location);
         ResourceLocation parent = this.unbakedModels.get(location).getParentLocation();
         if (parent != null) {
            // ArrayDeque add appends and pop takes from the front, so parents are handled in
            // first-in, first-out order.
            queue.add(parent);
         }
      }

      // Parents that point back at a visited model are never queued again, so a parent loop ends.
      while(!queue.isEmpty()) {
         ResourceLocation location = (ResourceLocation)queue.pop();

         try {
            // Already loaded models are skipped without being marked as visited.
            if (this.unbakedModels.get(location) != null) {
               continue;
            }

            ConfigNode model = this.loadModel(location);
            this.unbakedModels.put(location, model);
            ResourceLocation parent = model.getParentLocation();
            // A null parent ends that chain; a visited one is either loaded or already tried.
            if (parent != null && !visited.contains(parent)) {
               queue.add(parent);
            }
         } catch (Exception e) {
            // The chain of loaded children that lead to this parent is joined with PATH_JOINER,
            // and the failing location follows.
            LOGGER.warn(new StringBuilder(STRINGS[240]).append(PATH_JOINER.join(this.parentChain(location))).append(STRINGS[239]).append(location).append("").toString(), e);
         }

         // Reached on success and on failure; a failed parent is marked visited so later models
         // naming it do not queue it again.
         visited.add(location);
      }

   }

   /**
    * Walks from the given location to the model whose parent it is, then to that model's child,
    * and so on, prepending each, so the list reads from the furthest child to the given location.
    * With C's parent B and B's parent A, parentChain(A) gives [C, B, A].
    */
   private List<ResourceLocation> parentChain(ResourceLocation location) {
      ArrayList chain;
      // The body is empty; the condition finds the next child and the update inserts it at the
      // front.
      for(chain = Lists.newArrayList(new ResourceLocation[]{location}); (location = this.findChild(location)) != null; chain.add(0, location)) {
         ;
      }

      return chain;
   }

   /**
    * Linear scan in map order that returns the first key whose model names the given parent, or
    * null when none does; when two models share a parent, the one loaded first wins.
    */
   private ResourceLocation findChild(ResourceLocation parent) {
      Iterator iterator = this.unbakedModels.entrySet().iterator();

      while(true) {
         Map.Entry entry;
         ConfigNode model;
         do {
            // Reached only after every entry has been checked.
            if (!iterator.hasNext()) {
               return null;
            }

            entry = (Map.Entry)iterator.next();
            model = (ConfigNode)entry.getValue();
         } while(model == null);

         // equals is called on the argument, so a model with no parent location simply fails the
         // match.
         if (parent.equals(model.getParentLocation())) {
            return (ResourceLocation)entry.getKey();
         }
      }
   }

   // Single-character strings get their first character flipped here; longer ones pass through unchanged.
   private static char[] unmask(String text) {
      // For a one-character array whose code is 0x41, the XOR below gives 0x4E; the do-while body
      // runs once and its loop condition is always false.
      char[] chars = text.toCharArray();
      int length;
      do {
         length = chars.length;
         if (length != 1) {
            return chars;
         }
      } while(length == 0);

      // 0xf flips only the four lowest bits, so applying it twice gives the character back.
      chars[0] ^= 0xf;
      return chars;
   }

   // XORs every character with a repeating five-value key.
   private static String decode(char[] chars) {
      // Changes the array in place and returns a new String from it. For index 7, 7 % 5 is 2, so
      // key 82 is used; a character 0x61 at index 0 becomes 0x61 ^ 12 = 0x6D.
      int length = chars.length;
      int index = 0;
      while (index < length) {
         int key;
         // The key repeats every five characters, so indices 0, 5, 10 and so on share key 12.
         switch (index % 5) {
         case 0:
            key = 12;
            break;
         case 1:
            key = 121;
            break;
         case 2:
            key = 82;
            break;
         case 3:
            key = 11;
            break;
         default:
            key = 15;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      // Interned, so equal decoded strings share one instance.
      return new String(chars).intern();
   }

   static {
      // Fills the 268 STRINGS slots in order through a state machine: each value is decoded before
      // the next pass, the state -1 branch stores slot 0, case k stores slot k + 1, and case 266
      // stores the last slot and then builds the statics that read STRINGS.
      String[] strings = new String[268];
      char[] chars = unmask("");
      String[] target = strings;
      String value = decode(chars);
      // Starting at -1 sends the first decoded value to the default branch, which writes slot 0
      // and sets the state to 0.
      int state = -1;
      decoding:
      while(true) {
         while(true) {
            switch (state) {
            // target always refers to strings, so each case writes into the array that later
            // becomes STRINGS.
            case 0:
               target[1] = value;
               target = strings;
               chars = unmask("");
               state = 1;
               value = decode(chars);
               break;
            case 1:
               target[2] = value;
               target = strings;
               chars = unmask("");
               state = 2;
               value = decode(chars);
               break;
            case 2:
               target[3] = value;
               target = strings;
               chars = unmask("");
               state = 3;
               value = decode(chars);
               break;
            case 3:
               target[4] = value;
               target = strings;
               chars = unmask("");
               state = 4;
               value = decode(chars);
               break;
            case 4:
               target[5] = value;
               target = strings;
               chars = unmask("");
               state = 5;
               value = decode(chars);
               break;
            case 5:
               target[6] = value;
               target = strings;
               chars = unmask("");
               state = 6;
               value = decode(chars);
               break;
            case 6:
               target[7] = value;
               target = strings;
               chars = unmask("");
               state = 7;
               value = decode(chars);
               break;
            case 7:
               target[8] = value;
               target = strings;
               chars = unmask("");
               state = 8;
               value = decode(chars);
               break;
            case 8:
               target[9] = value;
               target = strings;
               chars = unmask("");
               state = 9;
               value = decode(chars);
               break;
            case 9:
               target[10] = value;
               target = strings;
               chars = unmask("");
               state = 10;
               value = decode(chars);
               break;
            case 10:
               target[11] = value;
               target = strings;
               chars = unmask("");
               state = 11;
               value = decode(chars);
               break;
            case 11:
               target[12] = value;
               target = strings;
               chars = unmask("");
               state = 12;
               value = decode(chars);
               break;
            case 12:
               target[13] = value;
               target = strings;
               chars = unmask("");
               state = 13;
               value = decode(chars);
               break;
            case 13:
               target[14] = value;
               target = strings;
               chars = unmask("");
               state = 14;
               value = decode(chars);
               break;
            case 14:
               target[15] = value;
               target = strings;
               chars = unmask("");
               state = 15;
               value = decode(chars);
               break;
            case 15:
               target[16] = value;
               target = strings;
               chars = unmask("");
               state = 16;
               value = decode(chars);
               break;
            case 16:
               target[17] = value;
               target = strings;
               chars = unmask("");
               state = 17;
               value = decode(chars);
               break;
            case 17:
               target[18] = value;
               target = strings;
               chars = unmask("");
               state = 18;
               value = decode(chars);
               break;
            case 18:
               target[19] = value;
               target = strings;
               chars = unmask("");
               state = 19;
               value = decode(chars);
               break;
            case 19:
               target[20] = value;
               target = strings;
               chars = unmask("");
               state = 20;
               value = decode(chars);
               break;
            case 20:
               target[21] = value;
               target = strings;
               chars = unmask("");
               state = 21;
               value = decode(chars);
               break;
            case 21:
               target[22] = value;
               target = strings;
               chars = unmask("");
               state = 22;
               value = decode(chars);
               break;
            case 22:
               target[23] = value;
               target = strings;
               chars = unmask("");
               state = 23;
               value = decode(chars);
               break;
            case 23:
               target[24] = value;
               target = strings;
               chars = unmask("");
               state = 24;
               value = decode(chars);
               break;
            case 24:
               target[25] = value;
               target = strings;
               chars = unmask("");
               state = 25;
               value = decode(chars);
               break;
            case 25:
               target[26] = value;
               target = strings;
               chars = unmask("");
               state = 26;
               value = decode(chars);
               break;
            case 26:
               target[27] = value;
               target = strings;
               chars = unmask("");
               state = 27;
               value = decode(chars);
               break;
            case 27:
               target[28] = value;
               target = strings;
               chars = unmask("");
               state = 28;
               value = decode(chars);
               break;
            case 28:
               target[29] = value;
               target = strings;
               chars = unmask("");
               state = 29;
               value = decode(chars);
               break;
            case 29:
               target[30] = value;
               target = strings;
               chars = unmask("");
               state = 30;
               value = decode(chars);
               break;
            case 30:
               target[31] = value;
               target = strings;
               chars = unmask("");
               state = 31;
               value = decode(chars);
               break;
            case 31:
               target[32] = value;
               target = strings;
               chars = unmask("");
               state = 32;
               value = decode(chars);
               break;
            case 32:
               target[33] = value;
               target = strings;
               chars = unmask("");
               state = 33;
               value = decode(chars);
               break;
            case 33:
               target[34] = value;
               target = strings;
               chars = unmask("");
               state = 34;
               value = decode(chars);
               break;
            case 34:
               target[35] = value;
               target = strings;
               chars = unmask("");
               state = 35;
               value = decode(chars);
               break;
            case 35:
               target[36] = value;
               target = strings;
               chars = unmask("");
               state = 36;
               value = decode(chars);
               break;
            case 36:
               target[37] = value;
               target = strings;
               chars = unmask("");
               state = 37;
               value = decode(chars);
               break;
            case 37:
               target[38] = value;
               target = strings;
               chars = unmask("");
               state = 38;
               value = decode(chars);
               break;
            case 38:
               target[39] = value;
               target = strings;
               chars = unmask("");
               state = 39;
               value = decode(chars);
               break;
            case 39:
               target[40] = value;
               target = strings;
               chars = unmask("");
               state = 40;
               value = decode(chars);
               break;
            case 40:
               target[41] = value;
               target = strings;
               chars = unmask("");
               state = 41;
               value = decode(chars);
               break;
            case 41:
               target[42] = value;
               target = strings;
               chars = unmask("");
               state = 42;
               value = decode(chars);
               break;
            case 42:
               target[43] = value;
               target = strings;
               chars = unmask("");
               state = 43;
               value = decode(chars);
               break;
            case 43:
               target[44] = value;
               target = strings;
               chars = unmask("");
               state = 44;
               value = decode(chars);
               break;
            case 44:
               target[45] = value;
               target = strings;
               chars = unmask("");
               state = 45;
               value = decode(chars);
               break;
            case 45:
               target[46] = value;
               target = strings;
               chars = unmask("");
               state = 46;
               value = decode(chars);
               break;
            case 46:
               target[47] = value;
               target = strings;
               chars = unmask("");
               state = 47;
               value = decode(chars);
               break;
            case 47:
               target[48] = value;
               target = strings;
               chars = unmask("");
               state = 48;
               value = decode(chars);
               break;
            case 48:
               target[49] = value;
               target = strings;
               chars = unmask("");
               state = 49;
               value = decode(chars);
               break;
            case 49:
               target[50] = value;
               target = strings;
               chars = unmask("");
               state = 50;
               value = decode(chars);
               break;
            case 50:
               target[51] = value;
               target = strings;
               chars = unmask("");
               state = 51;
               value = decode(chars);
               break;
            case 51:
               target[52] = value;
               target = strings;
               chars = unmask("");
               state = 52;
               value = decode(chars);
               break;
            case 52:
               target[53] = value;
               target = strings;
               chars = unmask("");
               state = 53;
               value = decode(chars);
               break;
            case 53:
               target[54] = value;
               target = strings;
               chars = unmask("");
               state = 54;
               value = decode(chars);
               break;
            case 54:
               target[55] = value;
               target = strings;
               chars = unmask("");
               state = 55;
               value = decode(chars);
               break;
            case 55:
               target[56] = value;
               target = strings;
               chars = unmask("");
               state = 56;
               value = decode(chars);
               break;
            case 56:
               target[57] = value;
               target = strings;
               chars = unmask("");
               state = 57;
               value = decode(chars);
               break;
            case 57:
               target[58] = value;
               target = strings;
               chars = unmask("");
               state = 58;
               value = decode(chars);
               break;
            case 58:
               target[59] = value;
               target = strings;
               chars = unmask("");
               state = 59;
               value = decode(chars);
               break;
            case 59:
               target[60] = value;
               target = strings;
               chars = unmask("");
               state = 60;
               value = decode(chars);
               break;
            case 60:
               target[61] = value;
               target = strings;
               chars = unmask("");
               state = 61;
               value = decode(chars);
               break;
            case 61:
               target[62] = value;
               target = strings;
               chars = unmask("");
               state = 62;
               value = decode(chars);
               break;
            case 62:
               target[63] = value;
               target = strings;
               chars = unmask("");
               state = 63;
               value = decode(chars);
               break;
            case 63:
               target[64] = value;
               target = strings;
               chars = unmask("");
               state = 64;
               value = decode(chars);
               break;
            case 64:
               target[65] = value;
               target = strings;
               chars = unmask("");
               state = 65;
               value = decode(chars);
               break;
            case 65:
               target[66] = value;
               target = strings;
               chars = unmask("");
               state = 66;
               value = decode(chars);
               break;
            case 66:
               target[67] = value;
               target = strings;
               chars = unmask("");
               state = 67;
               value = decode(chars);
               break;
            case 67:
               target[68] = value;
               target = strings;
               chars = unmask("");
               state = 68;
               value = decode(chars);
               break;
            case 68:
               target[69] = value;
               target = strings;
               chars = unmask("");
               state = 69;
               value = decode(chars);
               break;
            case 69:
               target[70] = value;
               target = strings;
               chars = unmask("");
               state = 70;
               value = decode(chars);
               break;
            case 70:
               target[71] = value;
               target = strings;
               chars = unmask("");
               state = 71;
               value = decode(chars);
               break;
            case 71:
               target[72] = value;
               target = strings;
               chars = unmask("");
               state = 72;
               value = decode(chars);
               break;
            case 72:
               target[73] = value;
               target = strings;
               chars = unmask("");
               state = 73;
               value = decode(chars);
               break;
            case 73:
               target[74] = value;
               target = strings;
               chars = unmask("");
               state = 74;
               value = decode(chars);
               break;
            case 74:
               target[75] = value;
               target = strings;
               chars = unmask("");
               state = 75;
               value = decode(chars);
               break;
            case 75:
               target[76] = value;
               target = strings;
               chars = unmask("");
               state = 76;
               value = decode(chars);
               break;
            case 76:
               target[77] = value;
               target = strings;
               chars = unmask("");
               state = 77;
               value = decode(chars);
               break;
            case 77:
               target[78] = value;
               target = strings;
               chars = unmask("");
               state = 78;
               value = decode(chars);
               break;
            case 78:
               target[79] = value;
               target = strings;
               chars = unmask("");
               state = 79;
               value = decode(chars);
               break;
            case 79:
               target[80] = value;
               target = strings;
               chars = unmask("");
               state = 80;
               value = decode(chars);
               break;
            case 80:
               target[81] = value;
               target = strings;
               chars = unmask("");
               state = 81;
               value = decode(chars);
               break;
            case 81:
               target[82] = value;
               target = strings;
               chars = unmask("");
               state = 82;
               value = decode(chars);
               break;
            case 82:
               target[83] = value;
               target = strings;
               chars = unmask("");
               state = 83;
               value = decode(chars);
               break;
            case 83:
               target[84] = value;
               target = strings;
               chars = unmask("");
               state = 84;
               value = decode(chars);
               break;
            case 84:
               target[85] = value;
               target = strings;
               chars = unmask("");
               state = 85;
               value = decode(chars);
               break;
            case 85:
               target[86] = value;
               target = strings;
               chars = unmask("");
               state = 86;
               value = decode(chars);
               break;
            case 86:
               target[87] = value;
               target = strings;
               chars = unmask("");
               state = 87;
               value = decode(chars);
               break;
            case 87:
               target[88] = value;
               target = strings;
               chars = unmask("");
               state = 88;
               value = decode(chars);
               break;
            case 88:
               target[89] = value;
               target = strings;
               chars = unmask("");
               state = 89;
               value = decode(chars);
               break;
            case 89:
               target[90] = value;
               target = strings;
               chars = unmask("");
               state = 90;
               value = decode(chars);
               break;
            case 90:
               target[91] = value;
               target = strings;
               chars = unmask("");
               state = 91;
               value = decode(chars);
               break;
            case 91:
               target[92] = value;
               target = strings;
               chars = unmask("");
               state = 92;
               value = decode(chars);
               break;
            case 92:
               target[93] = value;
               target = strings;
               chars = unmask("");
               state = 93;
               value = decode(chars);
               break;
            case 93:
               target[94] = value;
               target = strings;
               chars = unmask("");
               state = 94;
               value = decode(chars);
               break;
            case 94:
               target[95] = value;
               target = strings;
               chars = unmask("");
               state = 95;
               value = decode(chars);
               break;
            case 95:
               target[96] = value;
               target = strings;
               chars = unmask("");
               state = 96;
               value = decode(chars);
               break;
            case 96:
               target[97] = value;
               target = strings;
               chars = unmask("");
               state = 97;
               value = decode(chars);
               break;
            case 97:
               target[98] = value;
               target = strings;
               chars = unmask("");
               state = 98;
               value = decode(chars);
               break;
            case 98:
               target[99] = value;
               target = strings;
               chars = unmask("");
               state = 99;
               value = decode(chars);
               break;
            case 99:
               target[100] = value;
               target = strings;
               chars = unmask("");
               state = 100;
               value = decode(chars);
               break;
            case 100:
               target[101] = value;
               target = strings;
               chars = unmask("");
               state = 101;
               value = decode(chars);
               break;
            case 101:
               target[102] = value;
               target = strings;
               chars = unmask("");
               state = 102;
               value = decode(chars);
               break;
            case 102:
               target[103] = value;
               target = strings;
               chars = unmask("");
               state = 103;
               value = decode(chars);
               break;
            case 103:
               target[104] = value;
               target = strings;
               chars = unmask("");
               state = 104;
               value = decode(chars);
               break;
            case 104:
               target[105] = value;
               target = strings;
               chars = unmask("");
               state = 105;
               value = decode(chars);
               break;
            case 105:
               target[106] = value;
               target = strings;
               chars = unmask("");
               state = 106;
               value = decode(chars);
               break;
            case 106:
               target[107] = value;
               target = strings;
               chars = unmask("");
               state = 107;
               value = decode(chars);
               break;
            case 107:
               target[108] = value;
               target = strings;
               chars = unmask("");
               state = 108;
               value = decode(chars);
               break;
            case 108:
               target[109] = value;
               target = strings;
               chars = unmask("");
               state = 109;
               value = decode(chars);
               break;
            case 109:
               target[110] = value;
               target = strings;
               chars = unmask("");
               state = 110;
               value = decode(chars);
               break;
            case 110:
               target[111] = value;
               target = strings;
               chars = unmask("");
               state = 111;
               value = decode(chars);
               break;
            case 111:
               target[112] = value;
               target = strings;
               chars = unmask("");
               state = 112;
               value = decode(chars);
               break;
            case 112:
               target[113] = value;
               target = strings;
               chars = unmask("");
               state = 113;
               value = decode(chars);
               break;
            case 113:
               target[114] = value;
               target = strings;
               chars = unmask("");
               state = 114;
               value = decode(chars);
               break;
            case 114:
               target[115] = value;
               target = strings;
               chars = unmask("");
               state = 115;
               value = decode(chars);
               break;
            case 115:
               target[116] = value;
               target = strings;
               chars = unmask("");
               state = 116;
               value = decode(chars);
               break;
            case 116:
               target[117] = value;
               target = strings;
               chars = unmask("");
               state = 117;
               value = decode(chars);
               break;
            case 117:
               target[118] = value;
               target = strings;
               chars = unmask("");
               state = 118;
               value = decode(chars);
               break;
            case 118:
               target[119] = value;
               target = strings;
               chars = unmask("");
               state = 119;
               value = decode(chars);
               break;
            case 119:
               target[120] = value;
               target = strings;
               chars = unmask("");
               state = 120;
               value = decode(chars);
               break;
            case 120:
               target[121] = value;
               target = strings;
               chars = unmask("");
               state = 121;
               value = decode(chars);
               break;
            case 121:
               target[122] = value;
               target = strings;
               chars = unmask("");
               state = 122;
               value = decode(chars);
               break;
            case 122:
               target[123] = value;
               target = strings;
               chars = unmask("");
               state = 123;
               value = decode(chars);
               break;
            case 123:
               target[124] = value;
               target = strings;
               chars = unmask("");
               state = 124;
               value = decode(chars);
               break;
            case 124:
               target[125] = value;
               target = strings;
               chars = unmask("");
               state = 125;
               value = decode(chars);
               break;
            case 125:
               target[126] = value;
               target = strings;
               chars = unmask("");
               state = 126;
               value = decode(chars);
               break;
            case 126:
               target[127] = value;
               target = strings;
               chars = unmask("");
               state = 127;
               value = decode(chars);
               break;
            case 127:
               target[128] = value;
               target = strings;
               chars = unmask("");
               state = 128;
               value = decode(chars);
               break;
            case 128:
               target[129] = value;
               target = strings;
               chars = unmask("");
               state = 129;
               value = decode(chars);
               break;
            case 129:
               target[130] = value;
               target = strings;
               chars = unmask("");
               state = 130;
               value = decode(chars);
               break;
            case 130:
               target[131] = value;
               target = strings;
               chars = unmask("");
               state = 131;
               value = decode(chars);
               break;
            case 131:
               target[132] = value;
               target = strings;
               chars = unmask("");
               state = 132;
               value = decode(chars);
               break;
            case 132:
               target[133] = value;
               target = strings;
               chars = unmask("");
               state = 133;
               value = decode(chars);
               break;
            case 133:
               target[134] = value;
               target = strings;
               chars = unmask("");
               state = 134;
               value = decode(chars);
               break;
            case 134:
               target[135] = value;
               target = strings;
               chars = unmask("");
               state = 135;
               value = decode(chars);
               break;
            case 135:
               target[136] = value;
               target = strings;
               chars = unmask("");
               state = 136;
               value = decode(chars);
               break;
            case 136:
               target[137] = value;
               target = strings;
               chars = unmask("");
               state = 137;
               value = decode(chars);
               break;
            case 137:
               target[138] = value;
               target = strings;
               chars = unmask("");
               state = 138;
               value = decode(chars);
               break;
            case 138:
               target[139] = value;
               target = strings;
               chars = unmask("");
               state = 139;
               value = decode(chars);
               break;
            case 139:
               target[140] = value;
               target = strings;
               chars = unmask("");
               state = 140;
               value = decode(chars);
               break;
            case 140:
               target[141] = value;
               target = strings;
               chars = unmask("");
               state = 141;
               value = decode(chars);
               break;
            case 141:
               target[142] = value;
               target = strings;
               chars = unmask("");
               state = 142;
               value = decode(chars);
               break;
            case 142:
               target[143] = value;
               target = strings;
               chars = unmask("");
               state = 143;
               value = decode(chars);
               break;
            case 143:
               target[144] = value;
               target = strings;
               chars = unmask("");
               state = 144;
               value = decode(chars);
               break;
            case 144:
               target[145] = value;
               target = strings;
               chars = unmask("");
               state = 145;
               value = decode(chars);
               break;
            case 145:
               target[146] = value;
               target = strings;
               chars = unmask("");
               state = 146;
               value = decode(chars);
               break;
            case 146:
               target[147] = value;
               target = strings;
               chars = unmask("");
               state = 147;
               value = decode(chars);
               break;
            case 147:
               target[148] = value;
               target = strings;
               chars = unmask("");
               state = 148;
               value = decode(chars);
               break;
            case 148:
               target[149] = value;
               target = strings;
               chars = unmask("");
               state = 149;
               value = decode(chars);
               break;
            case 149:
               target[150] = value;
               target = strings;
               chars = unmask("");
               state = 150;
               value = decode(chars);
               break;
            case 150:
               target[151] = value;
               target = strings;
               chars = unmask("");
               state = 151;
               value = decode(chars);
               break;
            case 151:
               target[152] = value;
               target = strings;
               chars = unmask("");
               state = 152;
               value = decode(chars);
               break;
            case 152:
               target[153] = value;
               target = strings;
               chars = unmask("");
               state = 153;
               value = decode(chars);
               break;
            case 153:
               target[154] = value;
               target = strings;
               chars = unmask("");
               state = 154;
               value = decode(chars);
               break;
            case 154:
               target[155] = value;
               target = strings;
               chars = unmask("");
               state = 155;
               value = decode(chars);
               break;
            case 155:
               target[156] = value;
               target = strings;
               chars = unmask("");
               state = 156;
               value = decode(chars);
               break;
            case 156:
               target[157] = value;
               target = strings;
               chars = unmask("");
               state = 157;
               value = decode(chars);
               break;
            case 157:
               target[158] = value;
               target = strings;
               chars = unmask("");
               state = 158;
               value = decode(chars);
               break;
            case 158:
               target[159] = value;
               target = strings;
               chars = unmask("");
               state = 159;
               value = decode(chars);
               break;
            case 159:
               target[160] = value;
               target = strings;
               chars = unmask("");
               state = 160;
               value = decode(chars);
               break;
            case 160:
               target[161] = value;
               target = strings;
               chars = unmask("");
               state = 161;
               value = decode(chars);
               break;
            case 161:
               target[162] = value;
               target = strings;
               chars = unmask("");
               state = 162;
               value = decode(chars);
               break;
            case 162:
               target[163] = value;
               target = strings;
               chars = unmask("");
               state = 163;
               value = decode(chars);
               break;
            case 163:
               target[164] = value;
               target = strings;
               chars = unmask("");
               state = 164;
               value = decode(chars);
               break;
            case 164:
               target[165] = value;
               target = strings;
               chars = unmask("");
               state = 165;
               value = decode(chars);
               break;
            case 165:
               target[166] = value;
               target = strings;
               chars = unmask("");
               state = 166;
               value = decode(chars);
               break;
            case 166:
               target[167] = value;
               target = strings;
               chars = unmask("");
               state = 167;
               value = decode(chars);
               break;
            case 167:
               target[168] = value;
               target = strings;
               chars = unmask("");
               state = 168;
               value = decode(chars);
               break;
            case 168:
               target[169] = value;
               target = strings;
               chars = unmask("");
               state = 169;
               value = decode(chars);
               break;
            case 169:
               target[170] = value;
               target = strings;
               chars = unmask("");
               state = 170;
               value = decode(chars);
               break;
            case 170:
               target[171] = value;
               target = strings;
               chars = unmask("");
               state = 171;
               value = decode(chars);
               break;
            case 171:
               target[172] = value;
               target = strings;
               chars = unmask("");
               state = 172;
               value = decode(chars);
               break;
            case 172:
               target[173] = value;
               target = strings;
               chars = unmask("");
               state = 173;
               value = decode(chars);
               break;
            case 173:
               target[174] = value;
               target = strings;
               chars = unmask("");
               state = 174;
               value = decode(chars);
               break;
            case 174:
               target[175] = value;
               target = strings;
               chars = unmask("");
               state = 175;
               value = decode(chars);
               break;
            case 175:
               target[176] = value;
               target = strings;
               chars = unmask("");
               state = 176;
               value = decode(chars);
               break;
            case 176:
               target[177] = value;
               target = strings;
               chars = unmask("");
               state = 177;
               value = decode(chars);
               break;
            case 177:
               target[178] = value;
               target = strings;
               chars = unmask("");
               state = 178;
               value = decode(chars);
               break;
            case 178:
               target[179] = value;
               target = strings;
               chars = unmask("");
               state = 179;
               value = decode(chars);
               break;
            case 179:
               target[180] = value;
               target = strings;
               chars = unmask("");
               state = 180;
               value = decode(chars);
               break;
            case 180:
               target[181] = value;
               target = strings;
               chars = unmask("");
               state = 181;
               value = decode(chars);
               break;
            case 181:
               target[182] = value;
               target = strings;
               chars = unmask("");
               state = 182;
               value = decode(chars);
               break;
            case 182:
               target[183] = value;
               target = strings;
               chars = unmask("");
               state = 183;
               value = decode(chars);
               break;
            case 183:
               target[184] = value;
               target = strings;
               chars = unmask("");
               state = 184;
               value = decode(chars);
               break;
            case 184:
               target[185] = value;
               target = strings;
               chars = unmask("");
               state = 185;
               value = decode(chars);
               break;
            case 185:
               target[186] = value;
               target = strings;
               chars = unmask("");
               state = 186;
               value = decode(chars);
               break;
            case 186:
               target[187] = value;
               target = strings;
               chars = unmask("");
               state = 187;
               value = decode(chars);
               break;
            case 187:
               target[188] = value;
               target = strings;
               chars = unmask("");
               state = 188;
               value = decode(chars);
               break;
            case 188:
               target[189] = value;
               target = strings;
               chars = unmask("");
               state = 189;
               value = decode(chars);
               break;
            case 189:
               target[190] = value;
               target = strings;
               chars = unmask("");
               state = 190;
               value = decode(chars);
               break;
            case 190:
               target[191] = value;
               target = strings;
               chars = unmask("");
               state = 191;
               value = decode(chars);
               break;
            case 191:
               target[192] = value;
               target = strings;
               chars = unmask("");
               state = 192;
               value = decode(chars);
               break;
            case 192:
               target[193] = value;
               target = strings;
               chars = unmask("");
               state = 193;
               value = decode(chars);
               break;
            case 193:
               target[194] = value;
               target = strings;
               chars = unmask("");
               state = 194;
               value = decode(chars);
               break;
            case 194:
               target[195] = value;
               target = strings;
               chars = unmask("");
               state = 195;
               value = decode(chars);
               break;
            case 195:
               target[196] = value;
               target = strings;
               chars = unmask("");
               state = 196;
               value = decode(chars);
               break;
            case 196:
               target[197] = value;
               target = strings;
               chars = unmask("");
               state = 197;
               value = decode(chars);
               break;
            case 197:
               target[198] = value;
               target = strings;
               chars = unmask("");
               state = 198;
               value = decode(chars);
               break;
            case 198:
               target[199] = value;
               target = strings;
               chars = unmask("");
               state = 199;
               value = decode(chars);
               break;
            case 199:
               target[200] = value;
               target = strings;
               chars = unmask("");
               state = 200;
               value = decode(chars);
               break;
            case 200:
               target[201] = value;
               target = strings;
               chars = unmask("");
               state = 201;
               value = decode(chars);
               break;
            case 201:
               target[202] = value;
               target = strings;
               chars = unmask("");
               state = 202;
               value = decode(chars);
               break;
            case 202:
               target[203] = value;
               target = strings;
               chars = unmask("");
               state = 203;
               value = decode(chars);
               break;
            case 203:
               target[204] = value;
               target = strings;
               chars = unmask("");
               state = 204;
               value = decode(chars);
               break;
            case 204:
               target[205] = value;
               target = strings;
               chars = unmask("");
               state = 205;
               value = decode(chars);
               break;
            case 205:
               target[206] = value;
               target = strings;
               chars = unmask("");
               state = 206;
               value = decode(chars);
               break;
            case 206:
               target[207] = value;
               target = strings;
               chars = unmask("");
               state = 207;
               value = decode(chars);
               break;
            case 207:
               target[208] = value;
               target = strings;
               chars = unmask("");
               state = 208;
               value = decode(chars);
               break;
            case 208:
               target[209] = value;
               target = strings;
               chars = unmask("");
               state = 209;
               value = decode(chars);
               break;
            case 209:
               target[210] = value;
               target = strings;
               chars = unmask("");
               state = 210;
               value = decode(chars);
               break;
            case 210:
               target[211] = value;
               target = strings;
               chars = unmask("");
               state = 211;
               value = decode(chars);
               break;
            case 211:
               target[212] = value;
               target = strings;
               chars = unmask("");
               state = 212;
               value = decode(chars);
               break;
            case 212:
               target[213] = value;
               target = strings;
               chars = unmask("");
               state = 213;
               value = decode(chars);
               break;
            case 213:
               target[214] = value;
               target = strings;
               chars = unmask("");
               state = 214;
               value = decode(chars);
               break;
            case 214:
               target[215] = value;
               target = strings;
               chars = unmask("");
               state = 215;
               value = decode(chars);
               break;
            case 215:
               target[216] = value;
               target = strings;
               chars = unmask("");
               state = 216;
               value = decode(chars);
               break;
            case 216:
               target[217] = value;
               target = strings;
               chars = unmask("");
               state = 217;
               value = decode(chars);
               break;
            case 217:
               target[218] = value;
               target = strings;
               chars = unmask("");
               state = 218;
               value = decode(chars);
               break;
            case 218:
               target[219] = value;
               target = strings;
               chars = unmask("");
               state = 219;
               value = decode(chars);
               break;
            case 219:
               target[220] = value;
               target = strings;
               chars = unmask("");
               state = 220;
               value = decode(chars);
               break;
            case 220:
               target[221] = value;
               target = strings;
               chars = unmask("");
               state = 221;
               value = decode(chars);
               break;
            case 221:
               target[222] = value;
               target = strings;
               chars = unmask("");
               state = 222;
               value = decode(chars);
               break;
            case 222:
               target[223] = value;
               target = strings;
               chars = unmask("");
               state = 223;
               value = decode(chars);
               break;
            case 223:
               target[224] = value;
               target = strings;
               chars = unmask("");
               state = 224;
               value = decode(chars);
               break;
            case 224:
               target[225] = value;
               target = strings;
               chars = unmask("");
               state = 225;
               value = decode(chars);
               break;
            case 225:
               target[226] = value;
               target = strings;
               chars = unmask("");
               state = 226;
               value = decode(chars);
               break;
            case 226:
               target[227] = value;
               target = strings;
               chars = unmask("");
               state = 227;
               value = decode(chars);
               break;
            case 227:
               target[228] = value;
               target = strings;
               chars = unmask("");
               state = 228;
               value = decode(chars);
               break;
            case 228:
               target[229] = value;
               target = strings;
               chars = unmask("");
               state = 229;
               value = decode(chars);
               break;
            case 229:
               target[230] = value;
               target = strings;
               chars = unmask("");
               state = 230;
               value = decode(chars);
               break;
            case 230:
               target[231] = value;
               target = strings;
               chars = unmask("");
               state = 231;
               value = decode(chars);
               break;
            case 231:
               target[232] = value;
               target = strings;
               chars = unmask("");
               state = 232;
               value = decode(chars);
               break;
            case 232:
               target[233] = value;
               target = strings;
               chars = unmask("");
               state = 233;
               value = decode(chars);
               break;
            case 233:
               target[234] = value;
               target = strings;
               chars = unmask("");
               state = 234;
               value = decode(chars);
               break;
            case 234:
               target[235] = value;
               target = strings;
               chars = unmask("");
               state = 235;
               value = decode(chars);
               break;
            case 235:
               target[236] = value;
               target = strings;
               chars = unmask("");
               state = 236;
               value = decode(chars);
               break;
            case 236:
               target[237] = value;
               target = strings;
               chars = unmask("");
               state = 237;
               value = decode(chars);
               break;
            case 237:
               target[238] = value;
               target = strings;
               chars = unmask("");
               state = 238;
               value = decode(chars);
               break;
            case 238:
               target[239] = value;
               target = strings;
               chars = unmask("");
               state = 239;
               value = decode(chars);
               break;
            case 239:
               target[240] = value;
               target = strings;
               chars = unmask("");
               state = 240;
               value = decode(chars);
               break;
            case 240:
               target[241] = value;
               target = strings;
               chars = unmask("");
               state = 241;
               value = decode(chars);
               break;
            case 241:
               target[242] = value;
               target = strings;
               chars = unmask("");
               state = 242;
               value = decode(chars);
               break;
            case 242:
               target[243] = value;
               target = strings;
               chars = unmask("");
               state = 243;
               value = decode(chars);
               break;
            case 243:
               target[244] = value;
               target = strings;
               chars = unmask("");
               state = 244;
               value = decode(chars);
               break;
            case 244:
               target[245] = value;
               target = strings;
               chars = unmask("");
               state = 245;
               value = decode(chars);
               break;
            case 245:
               target[246] = value;
               target = strings;
               chars = unmask("");
               state = 246;
               value = decode(chars);
               break;
            case 246:
               target[247] = value;
               target = strings;
               chars = unmask("");
               state = 247;
               value = decode(chars);
               break;
            case 247:
               target[248] = value;
               target = strings;
               chars = unmask("");
               state = 248;
               value = decode(chars);
               break;
            case 248:
               target[249] = value;
               target = strings;
               chars = unmask("");
               state = 249;
               value = decode(chars);
               break;
            case 249:
               target[250] = value;
               target = strings;
               chars = unmask("");
               state = 250;
               value = decode(chars);
               break;
            case 250:
               target[251] = value;
               target = strings;
               chars = unmask("");
               state = 251;
               value = decode(chars);
               break;
            case 251:
               target[252] = value;
               target = strings;
               chars = unmask("");
               state = 252;
               value = decode(chars);
               break;
            case 252:
               target[253] = value;
               target = strings;
               chars = unmask("");
               state = 253;
               value = decode(chars);
               break;
            case 253:
               target[254] = value;
               target = strings;
               chars = unmask("");
               state = 254;
               value = decode(chars);
               break;
            case 254:
               target[255] = value;
               target = strings;
               chars = unmask("");
               state = 255;
               value = decode(chars);
               break;
            case 255:
               target[256] = value;
               target = strings;
               chars = unmask("");
               state = 256;
               value = decode(chars);
               break;
            case 256:
               target[257] = value;
               target = strings;
               chars = unmask("");
               state = 257;
               value = decode(chars);
               break;
            case 257:
               target[258] = value;
               target = strings;
               chars = unmask("");
               state = 258;
               value = decode(chars);
               break;
            case 258:
               target[259] = value;
               target = strings;
               chars = unmask("");
               state = 259;
               value = decode(chars);
               break;
            case 259:
               target[260] = value;
               target = strings;
               chars = unmask("");
               state = 260;
               value = decode(chars);
               break;
            case 260:
               target[261] = value;
               target = strings;
               chars = unmask("");
               state = 261;
               value = decode(chars);
               break;
            case 261:
               target[262] = value;
               target = strings;
               chars = unmask("");
               state = 262;
               value = decode(chars);
               break;
            case 262:
               target[263] = value;
               target = strings;
               chars = unmask("");
               state = 263;
               value = decode(chars);
               break;
            case 263:
               target[264] = value;
               target = strings;
               chars = unmask("");
               state = 264;
               value = decode(chars);
               break;
            case 264:
               target[265] = value;
               target = strings;
               chars = unmask("");
               state = 265;
               value = decode(chars);
               break;
            case 265:
               target[266] = value;
               target = strings;
               chars = unmask("");
               state = 266;
               value = decode(chars);
               break;
            // The last slot, 267; after it the array is complete, so every static below may index
            // it.
            case 266:
               target[267] = value;
               // Assigned before anything else in this branch, because the lines after it read
               // from STRINGS.
               STRINGS = strings;
               // Slots 254 and 262 are left out of this set; they name the missing model location
               // and its variant below.
               BUILTIN_LOCATIONS = Sets.newHashSet(new ResourceLocation[]{new ResourceLocation(STRINGS[253]), new ResourceLocation(STRINGS[249]), new ResourceLocation(STRINGS[265]), new ResourceLocation(STRINGS[256]), new ResourceLocation(STRINGS[250]), new ResourceLocation(STRINGS[257]), new ResourceLocation(STRINGS[260]), new ResourceLocation(STRINGS[258]), new ResourceLocation(STRINGS[264]), new ResourceLocation(STRINGS[251]), new ResourceLocation(STRINGS[263]), new ResourceLocation(STRINGS[259]), new ResourceLocation(STRINGS[261]), new ResourceLocation(STRINGS[266]), new ResourceLocation(STRINGS[255]), new ResourceLocation(STRINGS[267]), new ResourceLocation(STRINGS[252]), new ResourceLocation(STRINGS[248])});
               LOGGER = LogManager.getLogger();
               // The variant STRINGS[262] is also the key of the single INLINE_MODELS entry, so
               // the missing model can be served as inline text.
               MISSING_LOCATION = new ModelResourceLocation(STRINGS[254], STRINGS[262]);
               INLINE_MODELS = Maps.newHashMap();
               // This value is decoded directly rather than taken from STRINGS.
               INLINE_MODELS.put(STRINGS[262], decode(unmask("")));
               chars = unmask("");
               // A second state machine follows: its state -1 branch sets PATH_JOINER, and cases 0
               // to 3 parse the four builtin roots in turn from freshly decoded text.
               state = -1;
               value = decode(chars);

               while(true) {
                  // The order fixes which decoded text becomes which root: generated, entity,
                  // block, then item.
                  switch (state) {
                  case 0:
                     BUILTIN_GENERATED = ConfigNode.fromString(value);
                     chars = unmask("");
                     state = 1;
                     value = decode(chars);
                     break;
                  case 1:
                     BUILTIN_ENTITY = ConfigNode.fromString(value);
                     chars = unmask("");
                     state = 2;
                     value = decode(chars);
                     break;
                  case 2:
                     BUILTIN_BLOCK = ConfigNode.fromString(value);
                     chars = unmask("");
                     state = 3;
                     value = decode(chars);
                     break;
                  case 3:
                     // After the last root, a third state machine gives the four roots their
                     // names, starting again at state -1.
                     BUILTIN_ITEM = ConfigNode.fromString(value);
                     ConfigNode node = BUILTIN_GENERATED;
                     chars = unmask("");
                     state = -1;
                     value = decode(chars);

                     // Naming order: the default branch names BUILTIN_GENERATED, then case 0
                     // BUILTIN_ENTITY, case 1 BUILTIN_BLOCK and case 2 BUILTIN_ITEM.
                     while(true) {
                        while(true) {
                           switch (state) {
                           case 0:
                              node.name = value;
                              node = BUILTIN_BLOCK;
                              chars = unmask("");
                              state = 1;
                              value = decode(chars);
                              break;
                           case 1:
                              node.name = value;
                              node = BUILTIN_ITEM;
                              chars = unmask("");
                              state = 2;
                              value = decode(chars);
                              break;
                           // Names the last root and leaves the outer decoding loop, which ends
                           // the static initializer.
                           case 2:
                              node.name = value;
                              break decoding;
                           // Reached first, since the state starts at -1, and passes control to
                           // BUILTIN_ENTITY for the next value.
                           default:
                              node.name = value;
                              node = BUILTIN_ENTITY;
                              chars = unmask("");
                              state = 0;
                              value = decode(chars);
                           }
                        }
                     }
                  // First branch of the second machine, reached with state -1; it then moves to
                  // state 0 to parse the first root.
                  default:
                     PATH_JOINER = Joiner.on(value);
                     chars = unmask("");
                     state = 0;
                     value = decode(chars);
                  }
               }
            // First branch of the first machine, reached with state -1; later passes always carry
            // a state from 0 to 266.
            default:
               target[0] = value;
               target = strings;
               chars = unmask("");
               state = 0;
               value = decode(chars);
            }
         }
      }
   }

   // The missing model's file text is one of the hidden strings, so it bakes to nothing; blocks
   // without a model of their own are then drawn as a plain cube of the missing sprite.
   private void bakeMissingCube() {
      // Read from the registry the bake just filled; the missing location gets an entry there only
      // when bakeVariants baked its definition.
      Renderer3 missing = (Renderer3)this.bakedModels.get(MISSING_LOCATION);
      // && binds tighter than ||, so the cube replaces the model when it is absent, or when it has
      // no general quads and no quads on the UP face; other faces are not checked.
      if (missing == null || missing.getQuads().isEmpty() && missing.getQuads(Direction3.UP).isEmpty()) {
         this.bakedModels.put(MISSING_LOCATION, cube(this.blockRenderState.getMissingSprite()));
      }
   }

   // Corners of each face of the unit cube, counter-clockwise seen from outside, with the face's
   // shade: full light from above, half from below, the sides in between.
   private static final float[][] CUBE_CORNERS = {
      {0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1},
      {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
      {1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0},
      {0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1},
      {0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1},
      {1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0}};
   /**
    * One shade per side, used by position in Direction3.values() order; cube multiplies it by 255
    * and truncates, so 0.8 gives 204 and 0.5 gives 127.
    */
   private static final float[] CUBE_SHADES = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};

   /**
    * Untinted form of the cube, passing tint index -1.
    */
   static Renderer3 cube(TextureAtlasSprite sprite) {
      return cube(sprite, -1);
   }

   // A full cube with the sprite on every face; tintIndex -1 leaves it untinted.
   static Renderer3 cube(TextureAtlasSprite sprite, int tintIndex) {
      // One list per side, each holding a single quad, in Direction3.values() order; indexing
      // CUBE_SHADES and CUBE_CORNERS by position needs that enum to have no more than six
      // constants.
      List faceQuads = Lists.newArrayList();
      Direction3[] sides = Direction3.values();
      // Vertex k takes uvs[k], so the four corners of each face map to the four corners of the
      // sprite's area and every face shows the whole sprite.
      float[][] uvs = {{sprite.getU0(), sprite.getV0()}, {sprite.getU0(), sprite.getV1()}, {sprite.getU1(), sprite.getV1()}, {sprite.getU1(), sprite.getV0()}};

      for (int side = 0; side < sides.length; ++side) {
         // Seven ints per vertex for four vertices: position x, y and z as raw float bits in slots
         // 0 to 2, the packed colour in 3, u and v in 4 and 5; slot 6 stays 0.
         int[] vertexData = new int[28];
         // For 0.6, 0.6F * 255 is just above 153, so the shade byte is 153.
         int shade = (int)(CUBE_SHADES[side] * 255.0F);
         // Opaque grey: alpha 0xFF in the top byte and the same shade in the three lower bytes, so
         // shade 204 (0xCC) gives 0xFFCCCCCC.
         int color = 0xFF000000 | shade << 16 | shade << 8 | shade;

         for (int vertex = 0; vertex < 4; ++vertex) {
            int start = vertex * 7;
            // Each table row holds twelve floats, three per vertex, so vertex 2 reads entries 6, 7
            // and 8.
            vertexData[start] = Float.floatToRawIntBits(CUBE_CORNERS[side][vertex * 3]);
            vertexData[start + 1] = Float.floatToRawIntBits(CUBE_CORNERS[side][vertex * 3 + 1]);
            vertexData[start + 2] = Float.floatToRawIntBits(CUBE_CORNERS[side][vertex * 3 + 2]);
            vertexData[start + 3] = color;
            vertexData[start + 4] = Float.floatToRawIntBits(uvs[vertex][0]);
            vertexData[start + 5] = Float.floatToRawIntBits(uvs[vertex][1]);
         }

         // The quad carries the tint index passed in and the side it belongs to, with the same
         // sprite on all six sides.
         faceQuads.add(Lists.newArrayList(new BakedQuad(vertexData, tintIndex, sides[side], sprite)));
      }

      // No general quads, the six side lists, the sprite as particle texture and Corners.DEFAULT
      // for display; the two flags are false and true.
      return new ConfigSnapshot(Lists.newArrayList(), faceQuads, false, true, sprite, Corners.DEFAULT);
   }

   // Other names callers use: the location of the missing model, and the bake.
   public static final VariantResourceLocation DEFAULT_LOCATION = MISSING_LOCATION;
}
