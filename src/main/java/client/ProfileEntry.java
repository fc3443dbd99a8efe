/*
 * Wraps a GameProfile as a cache entry that can be saved to and rebuilt from a JsonObject. The id
 * goes under keys[1] and the name under keys[0], and super.write then adds the base entry's own
 * fields. Rebuilding goes through profileFrom, which yields null when a key is missing or the id
 * is not a valid UUID.
 */
package client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;
import game.CacheEntry2;

public class ProfileEntry extends CacheEntry2 {
   // JSON property keys
   private static final String[] keys;

   static {
      keys = new String[]{decode(""), decode("")};
   }

   // XOR-decodes an obfuscated literal; the first character is always processed
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int position = 0;

      while (position < chars.length) {
         int key;
         // The XOR key cycles through five values by position, so position 7 uses 7 % 5 = 2, key
         // 44, and running the same pass twice gives back the input.
         switch(position % 5) {
         case 0:
            key = 14;
            break;
         case 1:
            key = 98;
            break;
         case 2:
            key = 44;
            break;
         case 3:
            key = 48;
            break;
         default:
            key = 91;
         }

         chars[position] = (char)(chars[position] ^ key);
         ++position;
      }

      return new String(chars).intern();
   }

   public ProfileEntry(GameProfile profile) {
      super(profile);
   }

   public ProfileEntry(JsonObject object) {
      super(profileFrom(object), object);
   }

   @Override
   protected void write(JsonObject object) {
      if(this.getObject() != null) {
         UUID id = ((GameProfile)this.getObject()).getId();
         String idText;
         if (FlowGuard.state == 0) {
            idText = id == null ? "" : ((GameProfile)this.getObject()).getId().toString();
         } else {
            idText = id.toString();
         }

         object.addProperty(keys[1], idText);
         object.addProperty(keys[0], ((GameProfile)this.getObject()).getName());
         super.write(object);
      }

   }

   private static GameProfile profileFrom(JsonObject object) {
      boolean checkName = FlowGuard.state == 0;
      // The id key is always required, and the name key too when FlowGuard.state is 0; otherwise
      // no profile is built.
      if(object.has(keys[1]) && (!checkName || object.has(keys[0]))) {
         String idText = object.get(keys[1]).getAsString();
         UUID id;
         try {
            id = UUID.fromString(idText);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(id, object.get(keys[0]).getAsString());
      } else {
         return null;
      }
   }
}
