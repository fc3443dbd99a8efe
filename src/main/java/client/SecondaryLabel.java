/*
 * A Label made from text and a position whose description and name come from a two-entry string
 * table decoded at class load, so they are the same for every instance whatever its text. Its
 * decode uses the same position-cycled XOR as BlendState with keys 117, 93, 126, 32 and 68.
 */
package client;

class SecondaryLabel extends Label {
   // Encoded string table, decoded once when the class is loaded.
   private static final String[] STRINGS;

   static {
      String[] encoded = new String[]{"", ""};
      STRINGS = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         STRINGS[index] = decode(encoded[index]);
      }
   }

   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 117;
               break;
            case 1:
               key = 93;
               break;
            case 2:
               key = 126;
               break;
            case 3:
               key = 32;
               break;
            default:
               key = 68;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * Passes text and coordinates to Label unchanged.
    */
   SecondaryLabel(String text, float x, float y) {
      super(text, x, y);
   }

   @Override
   public String getDescription() {
      // Returns the first table entry, independent of the label's text.
      return STRINGS[0];
   }

   @Override
   public String getName() {
      // Returns the second table entry, also fixed for all instances.
      return STRINGS[1];
   }
}
