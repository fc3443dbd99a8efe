/*
 * Turns a JSON object into a ModelTransform from an optional four-float array and an integer
 * angle. deserialize reads the vector first and the angle second. Either helper throws
 * JsonParseException on malformed input. Keys and message texts come from a static string table
 * that is filled when the class loads.
 */
package client;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class ModelTransformDeserializer implements JsonDeserializer<ModelTransform> {
   private static final String[] STRINGS;

   static {
      String[] strings = new String[6];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      strings[3] = decode("");
      strings[4] = decode("");
      strings[5] = decode("");
      STRINGS = strings;
   }

   // Reverses the XOR obfuscation of the string table, using a five-value rotating key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch (index % 5) {
            case 0:
               key = 45;
               break;
            case 1:
               key = 47;
               break;
            case 2:
               key = 116;
               break;
            case 3:
               key = 4;
               break;
            default:
               key = 50;
               break;
         }
         // Each char is XORed with the key chosen by its position modulo 5, so applying the same
         // function twice restores the input.
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }

   public ModelTransform deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      JsonObject jsonObject = element.getAsJsonObject();
      float[] values = this.getVector(jsonObject);
      int i = this.getAngle(jsonObject);
      return new ModelTransform(values, i);
   }

   protected int getAngle(JsonObject object) {
      // Defaults to 0 when the key is absent. For example, 180 passes because 180 / 90 = 2, while
      // 45 and 360 are rejected.
      int i = JsonUtils.getInt(object, STRINGS[0], 0);
      // Only non-negative multiples of 90 up to 270 are accepted.
      if (i >= 0 && i % 90 == 0 && i / 90 <= 3) {
         return i;
      }

      throw new JsonParseException(
            new StringBuilder(STRINGS[1]).append(i).append(STRINGS[2]).toString()
         );
   }

   /**
    * Returns null when the key is absent, so callers of ModelTransform must handle a missing
    * vector.
    */
   private float[] getVector(JsonObject object) {
      if (object.has(STRINGS[3])) {
         JsonArray jsonArray = JsonUtils.getJsonArray(object, STRINGS[3]);
         // Any size other than four is rejected, and the message includes the actual size.
         if (jsonArray.size() == 4) {
            float[] values = new float[jsonArray.size()];

            for (int i = 0; i < values.length; i += 1) {
               // Each element is read as a float under a name made from a table string followed by
               // the index.
               values[i] = JsonUtils.getFloat(jsonArray.get(i), new StringBuilder(STRINGS[5]).append(i).append("").toString());
            }

            return values;
         } else {
            throw new JsonParseException(
               new StringBuilder(STRINGS[4]).append(jsonArray.size()).toString()
            );
         }
      } else {
         return null;
      }
   }
}
