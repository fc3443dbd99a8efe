/*
 * Builds a text listing the lengths of a set of int arrays, joined by a separator, with a
 * placeholder for null arrays, and returns it through Callable so the text is produced each time
 * call() runs. describe() walks the arrays in order and uses two strings that the static
 * initializer unmasks once.
 */
package game;

import java.util.concurrent.Callable;
import client.TextureAtlasSprite;
import client.Config;

public class ArrayLengthsTask implements Callable {
   /**
    * Holds the outer array as the caller gave it, so later changes to those arrays show up in the
    * next description.
    */
   private final int[][] lengths;
   final TextureAtlasSprite sprite;

   public ArrayLengthsTask(TextureAtlasSprite sprite, int[][] lengths) {
      this.sprite = sprite;
      this.lengths = lengths;
   }

   /**
    * When Config.mode is 0 the loop checks the index before each element, so an empty outer array
    * gives an empty string. The separator is added only once the builder already holds text, so
    * lengths 3, null and 5 give 3, strings[1], strings[0], strings[1], 5.
    */
   public String describe() {
      int mode = Config.mode;
      StringBuilder builder = new StringBuilder();
      int[][] arrays = this.lengths;
      int count = arrays.length;
      int index = 0;
      boolean checkEnd;
      if(mode != 0) {
         checkEnd = false;
      } else {
         checkEnd = true;
      }

      while(true) {
         if(checkEnd) {
            if(index >= count) {
               return builder.toString();
            }

            checkEnd = false;
            continue;
         }

         int[] array = arrays[index];
         StringBuilder target = builder;
         if(mode == 0) {
            if(builder.length() > 0) {
               builder.append(strings[1]);
            }

            target = builder;
         }

         Object value;
         if(mode != 0) {
            value = array.length;
         } else if(array == null) {
            value = strings[0];
         } else {
            value = array.length;
         }

         target.append(value);
         ++index;
         checkEnd = true;
      }
   }

   @Override
   public Object call() {
      return this.describe();
   }

   private static final String[] strings;

   static {
      // Runs before describe() can be called, so both entries are in place; index 0 is the null
      // placeholder and index 1 the separator.
      String[] values = new String[2];
      values[0] = unmask("".toCharArray());
      values[1] = unmask("".toCharArray());
      strings = values;
   }

   // Unmasks every character with a repeating five-value key.
   private static String unmask(char[] chars) {
      int length = chars.length;
      int index = 0;
      boolean checkEnd = length != 1;

      while(true) {
         if(checkEnd) {
            if(length <= index) {
               return (new String(chars)).intern();
            }

            checkEnd = false;
            continue;
         }

         int key;
         // The key is picked by position mod 5, so index 7 uses 68. The char array is changed in
         // place and the resulting string is interned.
         switch(index % 5) {
         case 0:
            key = 113;
            break;
         case 1:
            key = 87;
            break;
         case 2:
            key = 68;
            break;
         case 3:
            key = 41;
            break;
         default:
            key = 84;
            break;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
         checkEnd = true;
      }
   }
}
