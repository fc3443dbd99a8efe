/*
 * A BaseTask in Category.STATUS whose two text arguments come from a two-entry table built at
 * class load. The table is filled by XORing each encoded character with a key from a five-key
 * cycle and interning the result.
 */
package client;

public class StatusQuery extends BaseTask {
   private static final String[] strings;

   public StatusQuery() {
      // The static initializer runs at class initialization, before any constructor call, so
      // strings is already filled here; note that strings[1] is passed before strings[0].
      super(strings[1], strings[0], Category.STATUS, 34);
   }

   static {
      // step starts at -1, so the default case fills slot 0 first; case 0 then fills slot 1 and
      // leaves the outer loop.
      String[] result = new String[2];
      String[] target = result;
      int slot = 0;
      String encoded = "";
      int step = -1;

      decode:
      while(true) {
         int current = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while(true) {
            if (state == 0) {
               char[] work = buffer;
               int at = pos;

               while(true) {
                  char ch = work[at];
                  int key;
                  // The key depends on the character's position modulo 5, with its own five values
                  // distinct from those of other tables.
                  switch(pos % 5) {
                  case 0:
                     key = 20;
                     break;
                  case 1:
                     key = 102;
                     break;
                  case 2:
                     key = 64;
                     break;
                  case 3:
                     key = 42;
                     break;
                  default:
                     key = 69;
                     break;
                  }

                  work[at] = (char)(ch ^ key);
                  pos++;
                  if (limit != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               state = 1;
               continue;
            }

            if (limit <= pos) {
               String value = new String(buffer).intern();
               // Slot 1 is the final slot, so breaking out of decode after storing it leaves both
               // entries set before strings is assigned.
               switch(current) {
               case 0:
                  target[slot] = value;
                  break decode;
               default:
                  target[slot] = value;
                  target = result;
                  slot = 1;
                  encoded = "";
                  step = 0;
                  continue decode;
               }
            }

            state = 0;
         }
      }

      strings = result;
   }
}
