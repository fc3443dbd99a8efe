/*
 * A BiomeProvider that hands its superclass the config twice and three decoded names in reverse
 * table order, and reports metadata as the input shifted left by two.
 */
package game;

import client.BiomeProvider;
import client.Config;

public class WordLayout extends BiomeProvider {
   private static final String[] STRINGS;

   // XOR-decodes the string table; the first character is always read
   static {
      String[] encoded = new String[]{"", "", ""};
      String[] decoded = new String[encoded.length];
      for(int n = 0; n < encoded.length; ++n) {
         char[] chars = encoded[n].toCharArray();
         int pos = 0;
         // The XOR key repeats every five characters, chosen by pos % 5.
         while (pos < chars.length) {
            int key;
            switch (pos % 5) {
               case 0:
                  key = 27;
                  break;
               case 1:
                  key = 115;
                  break;
               case 2:
                  key = 28;
                  break;
               case 3:
                  key = 31;
                  break;
               default:
                  key = 25;
                  break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
         }
         decoded[n] = new String(chars).intern();
      }
      STRINGS = decoded;
   }

   public WordLayout(Config config) {
      // The order is STRINGS[2], [1], [0], so reordering changes which name the superclass gets at
      // each position.
      super(config, config, new String[]{STRINGS[2], STRINGS[1], STRINGS[0]});
   }

   @Override
   public int getMetadata(int value) {
      // Multiplies by four, so 3 gives 12, and inputs of 2^29 or more overflow and wrap.
      return value << 2;
   }
}
