/*
 * Gson deserializer that builds a Blockstate from a JSON object. deserialize hands off to parse,
 * which reads the nested object under KEY. Each member of that object becomes an Entry holding the
 * member's name and a list of Material2 values. Each Material2 is decoded by the Gson context, so
 * its form follows whatever that Gson instance does for the class.
 */
package client;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Material2;

public class EntryAdapter implements JsonDeserializer {
   /**
    * Name of the member whose object holds the entries, passed to JsonHelper.getObject.
    */
   private static final String KEY = "".intern();

   public Blockstate parse(JsonElement element, Type type, JsonDeserializationContext context) {
      List entries = this.parseEntries(context, element.getAsJsonObject());
      return new Blockstate(entries);
   }

   protected List parseEntries(JsonDeserializationContext context, JsonObject object) {
      JsonObject section = JsonHelper.getObject(object, KEY);
      ArrayList entries = Lists.newArrayList();

      // Gson's JsonObject keeps insertion order, so the entries come out in the order they appear
      // in the JSON.
      for(Map.Entry entry : section.entrySet()) {
         entries.add(this.parseEntry(context, entry));
      }

      return entries;
   }

   /**
    * The member name becomes the Entry name. An empty array yields an Entry with an empty material
    * list.
    */
   protected Entry parseEntry(JsonDeserializationContext context, Map.Entry entry) {
      String name = (String)entry.getKey();
      ArrayList materials = Lists.newArrayList();
      JsonElement value = (JsonElement)entry.getValue();
      // a single value is accepted as well as an array of values
      if(value.isJsonArray()) {
         // Array elements are decoded in order, so the material list matches the array's order.
         for(JsonElement element : value.getAsJsonArray()) {
            materials.add((Material2)context.deserialize(element, Material2.class));
         }
      } else {
         materials.add((Material2)context.deserialize(value, Material2.class));
      }

      return new Entry(name, materials);
   }

   /**
    * Gson calls this raw-typed method, and it returns parse's Blockstate as an Object.
    */
   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.parse(element, type, context);
   }
}
