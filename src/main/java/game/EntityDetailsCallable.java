/*
 * Builds a one-line description of an entity for use as a Callable. The text is the entity's name
 * from EntityUtil, a fixed prefix decoded at class load, the canonical class name and a closing
 * parenthesis. call just returns describe, so the text is rebuilt from the entity each time it is
 * asked for.
 */
package game;

import java.util.concurrent.Callable;
import client.Entity;

public class EntityDetailsCallable implements Callable {
   final Entity entity;
   private static final String CLASS_NAME_PREFIX;

   // Decodes the stored text with a rotating XOR key
   static {
      // Each character is XORed with 21, 38, 46, 13 or 33, picked by its index modulo 5.
      char[] chars = "".toCharArray();
      for (int index = 0; index < chars.length; ++index) {
         int key;
         switch (index % 5) {
         case 0:
            key = 21;
            break;
         case 1:
            key = 38;
            break;
         case 2:
            key = 46;
            break;
         case 3:
            key = 13;
            break;
         default:
            key = 33;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }
      CLASS_NAME_PREFIX = new String(chars).intern();
   }

   public EntityDetailsCallable(Entity entity) {
      this.entity = entity;
   }

   public String describe() {
      // getCanonicalName is null for anonymous and local classes, and string concatenation then
      // writes the word null.
      return EntityUtil.getName(this.entity) + CLASS_NAME_PREFIX + this.entity.getClass().getCanonicalName() + ")";
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
