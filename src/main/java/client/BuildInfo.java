package client;

public class BuildInfo {
   private static final String value;

   static {
      // Decodes the XOR-obfuscated string constant.
      char[] chars = "".toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
            case 0:
               key = 95;
               break;
            case 1:
               key = 30;
               break;
            case 2:
               key = 44;
               break;
            case 3:
               key = 56;
               break;
            default:
               key = 43;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      value = new String(chars).intern();
   }

   public static String getValue() {
      return value;
   }

   /** The same as getValue() (the integrated server's crash report compares it). */
   public static String getVersion() {
      return value;
   }

   /** The same as getValue() (the debug screen shows it after the version). */
   public static String getClientBrand() {
      return value;
   }
}
