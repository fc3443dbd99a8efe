/*
 * Classifies the running system into a GpuVendor by looking for substrings in a lowercased system
 * property. The property name and the six substrings live in a seven-entry table that the static
 * initializer decodes once. That initializer must complete before getVendor indexes the table.
 */
package game;

public class GpuCheck {
   private static final String[] STRINGS;

   // Decodes the XOR-encoded string table.
   static {
      // The outer loop decodes one entry per pass, and current chains the slots 0 through 6 in
      // order. Only after slot 6 is filled is the array published as STRINGS.
      String[] decoded = new String[7];
      String[] target = decoded;
      int slot = 0;
      String encoded = "";
      int next = -1;
      outer:
      while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         // A one-character entry goes straight to the XOR step. Other lengths first pass the
         // completion check, which sends an unfinished buffer to the XOR step one character at a
         // time.
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while (true) {
            if (state == 0) {
               char[] work = buffer;
               int at = pos;

               while (true) {
                  char c = work[at];
                  int key;
                  // Keys repeat every five positions, so position 6 uses 6 % 5 = 1 and key 111.
                  switch (pos % 5) {
                     case 0:
                        key = 46;
                        break;
                     case 1:
                        key = 111;
                        break;
                     case 2:
                        key = 88;
                        break;
                     case 3:
                        key = 71;
                        break;
                     default:
                        key = 109;
                        break;
                  }

                  work[at] = (char) (c ^ key);
                  pos++;
                  if ((end = end) != 0) {
                     break;
                  }

                  work = buffer;
                  at = end;
               }

               state = 1;
               continue;
            }

            // When pos reaches the length, the whole buffer has been XORed and becomes the slot's
            // interned value.
            if ((end = end) <= pos) {
               String value = new String(buffer).intern();
               int last = end;
               switch (current) {
                  case 0:
                     target[slot] = value;
                     target = decoded;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     target[slot] = value;
                     target = decoded;
                     slot = 3;
                     encoded = "";
                     next = 2;
                     continue outer;
                  case 2:
                     target[slot] = value;
                     target = decoded;
                     slot = 4;
                     encoded = "";
                     next = 3;
                     continue outer;
                  case 3:
                     target[slot] = value;
                     target = decoded;
                     slot = 5;
                     encoded = "";
                     next = 4;
                     continue outer;
                  case 4:
                     target[slot] = value;
                     target = decoded;
                     slot = 6;
                     encoded = "";
                     next = 5;
                     continue outer;
                  case 5:
                     target[slot] = value;
                     STRINGS = decoded;
                     break outer;
                  default:
                     target[slot] = value;
                     target = decoded;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }

            state = 0;
         }
      }
   }

   public static GpuVendor getVendor() {
      // System.getProperty returns null for an unset property, in which case toLowerCase throws
      // NullPointerException.
      String value = System.getProperty(STRINGS[1]).toLowerCase();
      // The tests run left to right and the first match wins, so a value containing both
      // STRINGS[3] and STRINGS[0] yields FIRST. THIRD and FOURTH each accept two substrings, and
      // no match gives OTHER.
      return value.contains(STRINGS[3]) ? GpuVendor.FIRST : (value.contains(STRINGS[0]) ? GpuVendor.SECOND : (value.contains(STRINGS[4]) ? GpuVendor.THIRD : (value.contains(STRINGS[6]) ? GpuVendor.THIRD : (value.contains(STRINGS[5]) ? GpuVendor.FOURTH : (value.contains(STRINGS[2]) ? GpuVendor.FOURTH : GpuVendor.OTHER)))));
   }
}
