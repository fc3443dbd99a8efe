/*
 * Supplies fixed names for a WorldSettings subtype. getName returns a constant decoded once at
 * class load, and the description is empty. The dimension name and internal suffix call getName
 * and getDescription, so they always match those two methods.
 */
package client;

public class NamedSource extends WorldSettings {
   /**
    * Computed once during class initialization, so every getName call returns the same interned
    * string.
    */
   private static final String NAME = decode("");

   // XORs each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 41;
            break;
         case 1:
            key = 6;
            break;
         case 2:
            key = 78;
            break;
         case 3:
            key = 20;
            break;
         default:
            key = 116;
            break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public String getName() {
      return NAME;
   }

   @Override
   public String getDescription() {
      return "";
   }

   @Override
   public String getDimensionName() {
      return this.getName();
   }

   @Override
   public String getInternalNameSuffix() {
      return this.getDescription();
   }
}
