/*
 * Holds a flat-world generator description made of an ordered stack of block layers, a biome id
 * and named features with string options, and converts it to and from a text form.
 * createFromString splits the text into a version, a layer list, a biome and a feature list, and
 * passes the layers through parseLayers and parseLayer. It falls back to getDefault when the
 * version is out of range or no layer parses. After layers are added, updateLayers must run so
 * that each layer's lowest height follows from the layers below it. toString writes the same parts
 * back out, always tagged with version 3.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import game.Biome;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Segment;

public class GeneratorLookup {
   /**
    * Layers ordered bottom to top; each layer's minimum height depends on its position in this
    * list.
    */
   private final List layers = Lists.newArrayList();
   /**
    * Maps a lower-cased feature name to its own map of option keys and values.
    */
   private final Map worldFeatures = Maps.newHashMap();
   private int biomeId;
   private static final String[] STRINGS;

   static {
      String[] encoded = new String[]{"", "", ""};
      String[] decoded = new String[encoded.length];

      // each entry is XOR-decoded with a repeating five-value key
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();

         for (int position = 0; position < chars.length; position++) {
            int key;
            switch (position % 5) {
            case 0:
               key = 52;
               break;
            case 1:
               key = 50;
               break;
            case 2:
               key = 125;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 66;
            }

            chars[position] = (char)(chars[position] ^ key);
         }

         // Entry 0 is the layer separator used by parseLayer from version 3; entries 1 and 2 are
         // the default feature name and the name-options separator used by createFromString and
         // getDefault.
         decoded[index] = new String(chars).intern();
      }

      STRINGS = decoded;
   }

   public int getBiomeId() {
      return this.biomeId;
   }

   public void setBiomeId(int biomeId) {
      this.biomeId = biomeId;
   }

   public Map getWorldFeatures() {
      return this.worldFeatures;
   }

   public List getLayers() {
      return this.layers;
   }

   /**
    * Gives each layer, bottom first, a minimum height equal to the summed layer counts below it,
    * so layers of 1, 2 and 1 get 0, 1 and 3; it must rerun after the list changes or the heights
    * go stale.
    */
   public void updateLayers() {
      int minY = 0;

      for (Segment segment : (List<Segment>) this.layers) {
         segment.setMinY(minY);
         minY += segment.getLayerCount();
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Writes the format version first; 3 is the newest version createFromString accepts, so the
      // output is read back with name-based block lookup.
      builder.append(3);
      builder.append("");

      for (int index = 0; index < this.layers.size(); ++index) {
         if (index > 0) {
            builder.append("");
         }

         builder.append(((Segment) this.layers.get(index)).toString());
      }

      builder.append("");
      builder.append(this.biomeId);
      if (!this.worldFeatures.isEmpty()) {
         builder.append("");
         int featureCount = 0;

         for (Map.Entry feature : (Set<Map.Entry>) this.worldFeatures.entrySet()) {
            // The post-increment test puts a separator before every feature except the first.
            if (featureCount++ > 0) {
               builder.append("");
            }

            // Names are lower-cased, which matches createFromString lower-casing the whole feature
            // part before storing it.
            builder.append(((String) feature.getKey()).toLowerCase());
            Map options = (Map) feature.getValue();
            if (!options.isEmpty()) {
               builder.append("");
               int optionCount = 0;

               for (Map.Entry option : (Set<Map.Entry>) options.entrySet()) {
                  // Options within one feature are joined by single spaces, the same character
                  // createFromString splits pairs on.
                  if (optionCount++ > 0) {
                     builder.append(" ");
                  }

                  builder.append((String) option.getKey());
                  builder.append("");
                  builder.append((String) option.getValue());
               }

               builder.append("");
            }
         }
      } else {
         builder.append("");
      }

      return builder.toString();
   }

   /**
    * Parses one layer entry into a Segment based at minY, and returns null when a number fails to
    * parse or, from version 3 in mode 0, no block matches, so that the caller can reject the whole
    * list.
    */
   private static Segment parseLayer(int version, String text, int minY) {
      int mode = Config.mode;
      // The limit of 2 keeps the last part as the block text, and a single part means no count was
      // given, so the count stays 1.
      String[] parts = version >= 3 ? text.split(STRINGS[0], 2) : text.split("", 2);
      int count = 1;
      int metadata = 0;
      if (mode == 0) {
         if (parts.length == 2) {
            try {
               count = Integer.parseInt(parts[0]);
               // the layer may not reach beyond the top of the world
               if (minY + count >= 256) {
                  count = 256 - minY;
               }

               // With minY 250, a count of 10 becomes 6 by the check above, and a count of -3
               // becomes 0 here.
               if (count < 0) {
                  count = 0;
               }
            } catch (Throwable e) {
               return null;
            }
         }
      } else if (parts.length >= 2) {
         // Outside mode 0, an entry that carries a count fills the rest of the world height from
         // minY.
         count = 256 - minY;
      }

      Config block;
      try {
         String blockText = parts[parts.length - 1];
         if (mode == 0) {
            // Older versions name blocks by numeric id, with optional metadata after it.
            if (version < 3) {
               String[] idParts = blockText.split("", 2);
               if (idParts.length > 1) {
                  metadata = Integer.parseInt(idParts[1]);
               }

               block = Config.getById(Integer.parseInt(idParts[0]));
            } else {
               // The first two pieces are first joined and looked up as one name; if none matches,
               // the first piece alone is tried, which shifts the piece that holds the metadata.
               parts = blockText.split("", 3);
               block = parts.length > 1 ? Config.getByName(parts[0] + "" + parts[1]) : null;
               if (block != null) {
                  metadata = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
               } else {
                  block = Config.getByName(parts[0]);
                  if (block != null) {
                     metadata = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                  }
               }

               if (block == null) {
                  return null;
               }
            }
         } else {
            block = version > 3 ? Config.getByName(parts[0] + "" + parts[1]) : null;
         }

         // Air ignores metadata, so it is forced to 0.
         if (block == Blocks.air) {
            metadata = 0;
         }

         // Metadata outside 0 to 15 is reset to 0 rather than rejected.
         if (mode == 0 && (metadata < 0 || metadata > 15)) {
            metadata = 0;
         }
      } catch (Throwable e) {
         return null;
      }

      Segment segment = new Segment(version, count, block, metadata);
      segment.setMinY(minY);
      return segment;
   }

   /**
    * Splits the layer text into entries and parses them bottom-up, passing each its running base
    * height; in mode 0 a single bad entry discards the whole list, and empty text also gives null.
    */
   private static List parseLayers(int version, String text) {
      int mode = Config.mode;
      if (mode == 0 && text == null) {
         return null;
      }

      if (text.length() >= 1) {
         ArrayList layers = Lists.newArrayList();
         String[] parts = text.split("");
         int minY = 0;

         for (String part : parts) {
            Segment segment = parseLayer(version, part, minY);
            if (mode == 0) {
               if (segment == null) {
                  return null;
               }

               layers.add(segment);
               minY += segment.getLayerCount();
            }
         }

         return layers;
      }

      return null;
   }

   public static GeneratorLookup createFromString(String text) {
      int mode = Config.mode;
      if (mode == 0 && text == null) {
         return getDefault();
      }

      String[] parts = text.split("", -1);
      int version;
      // Text with only one part is a bare version-0 layer list, so the layers sit at index 0;
      // otherwise the version leads and the layers follow at index 1.
      if (mode == 0 && parts.length == 1) {
         version = 0;
      } else {
         // A version that fails to parse becomes 0.
         version = MathHelper.parseIntOrDefault(parts[0], 0);
      }

      // Negative versions, and versions above 3 in the check below, fall back to the default.
      if (mode == 0 && version < 0) {
         return getDefault();
      }

      if (version <= 3) {
         GeneratorLookup lookup = new GeneratorLookup();
         int index = parts.length;
         if (mode == 0) {
            index = index == 1 ? 0 : 1;
         }

         List layers = parseLayers(version, parts[index++]);
         // An empty or rejected layer list makes the whole string fall back to the default.
         if (layers == null || layers.isEmpty()) {
            return getDefault();
         }

         lookup.getLayers().addAll(layers);
         lookup.updateLayers();
         int biomeId = Biome.plains.biomeId;
         // Biome and features exist only from version 1, and a biome number that fails to parse
         // keeps plains.
         if (version > 0 && parts.length > index) {
            biomeId = MathHelper.parseIntOrDefault(parts[index++], biomeId);
         }

         lookup.setBiomeId(biomeId);
         if (version > 0 && parts.length > index) {
            // The feature part is lower-cased before splitting, so the stored names and option
            // values are lower case.
            String[] features = parts[index++].toLowerCase().split("");

            for (String feature : features) {
               String[] nameAndOptions = feature.split(STRINGS[2], 2);
               HashMap options = Maps.newHashMap();
               if (nameAndOptions[0].length() > 0) {
                  lookup.getWorldFeatures().put(nameAndOptions[0], options);
                  // Options are read only when the text after the name passes the ending check and
                  // is longer than one character; its last character is dropped before the pairs
                  // are split on spaces.
                  if (nameAndOptions.length > 1 && nameAndOptions[1].endsWith("") && nameAndOptions[1].length() > 1) {
                     String optionText = nameAndOptions[1].substring(0, nameAndOptions[1].length() - 1);

                     for (String pair : optionText.split(" ")) {
                        String[] keyValue = pair.split("", 2);
                        // Pairs that do not split in two are skipped, and the limit of 2 keeps any
                        // further separators inside the value.
                        if (keyValue.length == 2) {
                           options.put(keyValue[0], keyValue[1]);
                        }
                     }
                  }
               }
            }

            return lookup;
         }

         // With no feature part, the same single default feature that getDefault adds is stored
         // with empty options.
         lookup.getWorldFeatures().put(STRINGS[1], Maps.newHashMap());
         return lookup;
      }

      return getDefault();
   }

   /** The same as createFromString, under the name the world provider calls. */
   public static GeneratorLookup fromString(String text) {
      return createFromString(text);
   }

   /**
    * Builds the fallback generator with the plains biome, bedrock, dirt and grass layers from the
    * bottom up, and the single default feature; updateLayers then sets the layer heights.
    */
   public static GeneratorLookup getDefault() {
      GeneratorLookup lookup = new GeneratorLookup();
      lookup.setBiomeId(Biome.plains.biomeId);
      lookup.getLayers().add(new Segment(1, Blocks.bedrock));
      lookup.getLayers().add(new Segment(2, Blocks.dirt));
      lookup.getLayers().add(new Segment(1, Blocks.grass));
      lookup.updateLayers();
      lookup.getWorldFeatures().put(STRINGS[1], Maps.newHashMap());
      return lookup;
   }

   /** The same as updateLayers (each layer's lowest height from the ones below), under the name the flat-world screen calls. */
   public void sync() {
      this.updateLayers();
   }

   /** The same as getDefault and createFromString, under the names the flat-world screen calls. */
   public static GeneratorLookup create() {
      return getDefault();
   }

   public static GeneratorLookup parse(String text) {
      return createFromString(text);
   }
}
