/*
 * Turns one JSON object into a BlockElement for Gson, which calls deserialize, and deserialize
 * hands off to parseBlockElement. The from and to corners are read as three-number arrays and must
 * lie in -16..32. The rotation is optional. The faces map must not be empty, and shade defaults to
 * true. Every JSON key and error message comes from the shared strings table by a fixed index, so
 * each index must stay paired with the method that reads it. The first check that fails throws a
 * JsonParseException, and the rest of the element is then not examined.
 */
package client;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import javax.vecmath.Vector3f;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;
import game.Axis;

class BlockElementDeserializer implements JsonDeserializer
{
     /**
      * Decoded text, one entry per slot. Each parse method reads its JSON key and its error
      * message from its own fixed slots.
      */
     private static final String[] strings;

     static
     {
          // Keys and messages are stored encoded and decoded once when the class loads
          String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
          strings = new String[encoded.length];

          for (int index = 0; index < encoded.length; ++index)
          {
               strings[index] = decode(encoded[index]);
          }
     }

     /**
      * Reverses the stored encoding by XORing each character with one of five keys, picked by the
      * character's position modulo 5. The result is interned so that equal keys share one String
      * instance.
      */
     private static String decode(String value)
     {
          char[] chars = value.toCharArray();

          for (int index = 0; index < chars.length; ++index)
          {
               int key;

               // The key cycle repeats every five characters: index 7 gives 7 % 5 = 2 and uses 23,
               // the same key as index 2.
               switch (index % 5)
               {
                    case 0:
                         key = 107;
                         break;
                    case 1:
                         key = 14;
                         break;
                    case 2:
                         key = 23;
                         break;
                    case 3:
                         key = 42;
                         break;
                    default:
                         key = 13;
                         break;
               }

               chars[index] = (char)(chars[index] ^ key);
          }

          return new String(chars).intern();
     }

     /**
      * Wraps parseFaceEntries and rejects an element whose faces object has no entries, so every
      * BlockElement built here has at least one face.
      */
     private Map<Direction3, BlockFace> parseFaces(JsonDeserializationContext context, JsonObject object)
     {
          Map<Direction3, BlockFace> faces = this.parseFaceEntries(context, object);
          if (faces.isEmpty()) {
               throw new JsonParseException(strings[14]);
          } else {
               return faces;
          }
     }

     /**
      * Walks the faces object stored under strings[15]. Each key must name a Direction3, and each
      * value is parsed as a BlockFace. The EnumMap holds at most one face per direction and
      * iterates in enum order.
      */
     private Map<Direction3, BlockFace> parseFaceEntries(JsonDeserializationContext context, JsonObject object)
     {
          EnumMap faces = Maps.newEnumMap(Direction3.class);
          Iterator iterator = JsonUtils.getJsonObject(object, strings[15]).entrySet().iterator();

          while (iterator.hasNext())
          {
               Map.Entry entry = (Map.Entry)iterator.next();
               Direction3 direction = this.parseDirection((String)entry.getKey());
               // The context sends each face value to whichever BlockFace deserializer is
               // registered in the same Gson instance.
               faces.put(direction, (BlockFace)context.deserialize((JsonElement)entry.getValue(), BlockFace.class));
          }

          return faces;
     }

     /**
      * Unknown names fail at once, and the offending name is appended to the message.
      */
     private Direction3 parseDirection(String name)
     {
          Direction3 direction = Direction3.byName(name);

          if (direction == null)
          {
               throw new JsonParseException(strings[13] + name);
          }
          else
          {
               return direction;
          }
     }

     /**
      * Each component must be inside -16..32 inclusive. For example, (0, 0, 33) is rejected and
      * its vector text is appended to the message.
      */
     private Vector3f parseTo(JsonObject object)
     {
          Vector3f to = this.parseVector(object, strings[7]);

          if (to.x >= -16.0F && to.y >= -16.0F && to.z >= -16.0F && to.x <= 32.0F && to.y <= 32.0F && to.z <= 32.0F)
          {
               return to;
          }
          else
          {
               throw new JsonParseException(strings[8] + to);
          }
     }

     /**
      * The fields are parsed in this order: from, to, rotation, faces, then shade. Changing the
      * order only changes which error is reported first when several are wrong.
      */
     public BlockElement parseBlockElement(JsonElement element, Type type, JsonDeserializationContext context)
          {
               JsonObject object = element.getAsJsonObject();
               Vector3f from = this.parseFrom(object);
               Vector3f to = this.parseTo(object);
               BlockElementRotation rotation = this.parseRotation(object);
               Map faces = this.parseFaces(context, object);

               // A shade value that is present but not a boolean is an error, not a silent
               // fallback. Only a missing value gets the default of true.
               if (object.has(strings[11]) && !JsonUtils.isBoolean(object, strings[11]))
               {
                    throw new JsonParseException(strings[12]);
               }

               boolean shade = JsonUtils.getBoolean(object, strings[11], true);
               return new BlockElement(from, to, faces, rotation, shade);
          }

     /**
      * Returns null when the rotation key is absent, so BlockElement must accept a null rotation.
      */
     private BlockElementRotation parseRotation(JsonObject object)
     {
          BlockElementRotation rotation = null;

          if (object.has(strings[5]))
          {
               JsonObject rotationObject = JsonUtils.getJsonObject(object, strings[5]);
               Vector3f origin = this.parseVector(rotationObject, strings[4]);
               // Converts the origin from sixteenths to whole units. For example, [8, 8, 8]
               // becomes (0.5, 0.5, 0.5). Unlike from and to, the origin has no range check.
               origin.scale(0.0625F);
               Axis axis = this.parseAxis(rotationObject);
               float angle = this.parseAngle(rotationObject);
               // The rescale flag is optional and defaults to false.
               boolean rescale = JsonUtils.getBoolean(rotationObject, strings[6], false);
               rotation = new BlockElementRotation(origin, axis, angle, rescale);
          }

          return rotation;
     }

     /**
      * Only 0, ±22.5 and ±45 are accepted. For example, -22.5 passes because its absolute value is
      * checked, while 30 throws with the angle inside the message.
      */
     private float parseAngle(JsonObject object)
     {
          float angle = JsonUtils.getFloat(object, strings[17]);

          if (angle != 0.0F && MathHelper.abs(angle) != 22.5F && MathHelper.abs(angle) != 45.0F)
          {
               throw new JsonParseException(strings[16] + angle + strings[18]);
          }
          else
          {
               return angle;
          }
     }

     /**
      * The name is lower-cased before lookup, so the upper- and lower-case forms of an axis name
      * are both accepted. The message shows the name as written.
      */
     private Axis parseAxis(JsonObject object)
     {
          String name = JsonUtils.getString(object, strings[1]);
          Axis axis = Axis.byName(name.toLowerCase());

          if (axis == null)
          {
               throw new JsonParseException(strings[0] + name);
          }
          else
          {
               return axis;
          }
     }

     private Vector3f parseFrom(JsonObject object)
     {
          Vector3f from = this.parseVector(object, strings[10]);

          if (from.x >= -16.0F && from.y >= -16.0F && from.z >= -16.0F && from.x <= 32.0F && from.y <= 32.0F && from.z <= 32.0F)
          {
               return from;
          }
          else
          {
               throw new JsonParseException(strings[9] + from);
          }
     }

     /**
      * The array must hold exactly three entries. The message reports the key and the actual size,
      * for example 2 for a short array.
      */
     private Vector3f parseVector(JsonObject object, String name)
     {
          JsonArray array = JsonUtils.getJsonArray(object, name);

          if (array.size() != 3)
          {
               throw new JsonParseException(strings[2] + name + strings[3] + array.size());
          }
          else
          {
               float[] values = new float[3];

               for (int index = 0; index < values.length; ++index)
               {
                    // Each entry is converted by JsonUtils.asFloat under a label made from the key
                    // and the entry's index, so a bad entry can be traced to its position.
                    values[index] = JsonUtils.asFloat(array.get(index), name + "" + index + "");
               }

               return new Vector3f(values);
          }
     }

     /**
      * Entry point used by Gson. The type argument is passed through but never read.
      */
     public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
     {
          return this.parseBlockElement(element, type, context);
     }
}
