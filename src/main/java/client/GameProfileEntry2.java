/*
 * Cache entry holding a GameProfile plus one integer, converted to and from a JSON object whose
 * three property names sit in keys and are built once in the static initializer. The JSON
 * constructor rebuilds the profile with profileFrom and then reads the integer; write puts the id
 * text under keys[1], the name under keys[0], then the parent's fields, then the integer under
 * keys[2].
 */
package client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;
import game.CacheEntry2;

public class GameProfileEntry2 extends CacheEntry2 {
   private final int value;

   public GameProfileEntry2(final GameProfile profile, final int value) {
      super(profile);
      this.value = value;
   }

   public GameProfileEntry2(final JsonObject object) {
      super(profileFrom(object), object);
      // A missing keys[2] leaves value at 0; when it is present and Config.flag is 0, getAsInt
      // reads it and throws if the element is not a number.
      int has = object.has(GameProfileEntry2.keys[2]) ? 1 : 0;
      if (Config.flag == 0) {
         has = has != 0 ? object.get(GameProfileEntry2.keys[2]).getAsInt() : 0;
      }
      this.value = has;
   }

   public int getValue() {
      return this.value;
   }

   @Override
   protected void write(final JsonObject object) {
      // With no profile held, nothing is written at all, neither the parent's fields nor the
      // integer.
      if (this.getObject() != null) {
         final String idKey = GameProfileEntry2.keys[1];
         UUID id = ((GameProfile) this.getObject()).getId();
         String idText;
         if (Config.flag == 0) {
            // A profile with a null id is written with an empty string rather than omitting the
            // property.
            idText = (id == null) ? "" : ((GameProfile) this.getObject()).getId().toString();
         } else {
            idText = id.toString();
         }
         object.addProperty(idKey, idText);
         object.addProperty(GameProfileEntry2.keys[0], ((GameProfile) this.getObject()).getName());
         super.write(object);
         object.addProperty(GameProfileEntry2.keys[2], Integer.valueOf(this.value));
      }
   }

   private static GameProfile profileFrom(final JsonObject object) {

	  // With Config.flag at 0, both the id key and the name key must be present, or the entry gets
	  // a null profile.
	  boolean exist = object.has(keys[1]);
	  int config = Config.flag;
      if (config == 0) {
         if (!exist) {
            return null;
         }
         exist = object.has(GameProfileEntry2.keys[0]);
      }
      
      if (!exist) {
         return null;
      }
      final String idText = object.get(GameProfileEntry2.keys[1]).getAsString();
      UUID uuid;
      // A malformed id makes UUID.fromString throw; any Throwable is caught and yields a null
      // profile instead of failing the load.
      try {
         uuid = UUID.fromString(idText);
      }
      catch (Throwable e) {
         return null;
      }
      return new GameProfile(uuid, object.get(GameProfileEntry2.keys[0]).getAsString());
   }

   private static final String[] keys;

   // decodes the property keys by XOR with a repeating five-value key
   static {
      // Stages chain in a fixed order: stage -1 stores into slot 0, stage 0 into slot 1, stage 1
      // into slot 2. Only the last stage assigns keys, so keys is set once, fully filled.
      final String[] destination = new String[3];
      String[] target = destination;
      int index = 0;
      String currentKey = "";
      int stage = -1;

      decode:
      while (true) {
         final int keyStage = stage;
         final char[] decoded = currentKey.toCharArray();
         final int length = decoded.length;
         int offset = 0;
         // The end test runs before each character, except for a one-character string, whose only
         // character is XORed before the first test.
         boolean checkEnd = length != 1;

         while (true) {
            if (!checkEnd) {
               final char decodedKey = decoded[offset];
               int key;
               switch (offset % 5) {
                  case 0:
                     key = 54;
                     break;
                  case 1:
                     key = 95;
                     break;
                  case 2:
                     key = 118;
                     break;
                  case 3:
                     key = 110;
                     break;
                  default:
                     key = 42;
                     break;
               }
               decoded[offset] = (char) (decodedKey ^ key);
               ++offset;
               checkEnd = true;
               continue;
            }

            if (length <= offset) {
               // Interned so that equal decoded names share one String instance.
               final String result = new String(decoded).intern();
               switch (keyStage) {
                  case 0:
                     target[index] = result;
                     target = destination;
                     index = 2;
                     currentKey = "";
                     stage = 1;
                     continue decode;
                  case 1:
                     target[index] = result;
                     keys = destination;
                     break decode;
                  default:
                     target[index] = result;
                     target = destination;
                     index = 1;
                     currentKey = "";
                     stage = 0;
                     continue decode;
               }
            }

            checkEnd = false;
         }
      }
   }
}
