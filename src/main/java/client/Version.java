/*
 * Parses a string into a level, default 1, and a flag, default false, by comparing it with five
 * fixed strings in turn and stopping at the first match. Unmatched input is logged through
 * Log.warn and keeps both defaults. Every match sets level 2 or 4 or the flag, so for a freshly
 * built Version isLevelSet is true exactly when some string matched. STRINGS, built by the static
 * block, supplies the last two comparison strings and the warning prefix.
 */
package client;

public class Version {
   public int level = 1;
   public boolean flag = false;

   /**
    * value must not be null, since each test calls value.equals on it.
    */
   public Version(String value) {
      int mode = Config.mode;
      boolean matches = value.equals("");
      if (mode == 0) {
         if (matches) {
            this.level = 4;
            if (mode == 0) {
               return;
            }
         }

         matches = value.equals("");
      }

      if (mode == 0) {
         if (matches) {
            this.level = 2;
            if (mode == 0) {
               return;
            }
         }

         matches = value.equals("");
      }

      if (mode == 0) {
         if (matches) {
            this.flag = true;
            if (mode == 0) {
               return;
            }
         }

         // The last two tests set both fields: STRINGS[2] gives level 4 with the flag, and
         // STRINGS[1] gives level 2 with it.
         matches = value.equals(STRINGS[2]);
      }

      String message;
      if (mode == 0) {
         if (matches) {
            this.level = 4;
            this.flag = true;
            if (mode == 0) {
               return;
            }
         }

         message = value;
         if (mode != 0) {
            Log.warn(message);
            return;
         }

         matches = message.equals(STRINGS[1]);
      }

      if (matches) {
         this.level = 2;
         this.flag = true;
         if (mode == 0) {
            return;
         }
      }

      // Reached only when nothing matched, so level stays 1 and flag stays false; the warning is
      // STRINGS[0] followed by the input.
      message = new StringBuilder(STRINGS[0]).append(value).toString();
      Log.warn(message);
   }

   /**
    * Level 2 or 4 returns true at once, and any other level, including the default 1, defers to
    * flag; for example, a Version that matched only the third string has level 1 and flag true, so
    * this returns true.
    */
   public boolean isLevelSet() {
      int mode = Config.mode;
      int current = this.level;
      int expected = 2;
      if (mode == 0) {
         if (current == expected) {
            return true;
         }

         current = this.level;
         if (mode != 0) {
            return current != 0;
         }

         expected = 4;
      }

      if (current != expected) {
         return this.flag;
      }

      return true;
   }

   private static final String[] STRINGS;

   static {
      // Each of the three entries is decoded with the same five-value XOR cycle by position and
      // interned into STRINGS at the same index.
      String[] encoded = new String[]{"", "", ""};
      String[] strings = new String[3];
      for (int index = 0; index < 3; index++) {
         char[] chars = encoded[index].toCharArray();
         int length = chars.length;
         int pos = 0;
         // the first character is decoded before the length is checked
         while (pos < length) {
            int key;
            switch (pos % 5) {
               case 0:
                  key = 31;
                  break;
               case 1:
                  key = 78;
                  break;
               case 2:
                  key = 125;
                  break;
               case 3:
                  key = 122;
                  break;
               default:
                  key = 28;
                  break;
            }

            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
         }

         strings[index] = new String(chars).intern();
      }

      STRINGS = strings;
   }
}
