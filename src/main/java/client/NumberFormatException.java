/*
 * Command error with a fixed default message and no format arguments; the two-argument constructor
 * passes a caller's message and arguments to CommandException. Within package client, this class
 * shadows java.lang.NumberFormatException for the simple name.
 */
package client;

public class NumberFormatException extends CommandException {
   private static final String message = decode("");

   public NumberFormatException() {
      // An empty argument array gives the message nothing to format.
      this(message, new Object[0]);
   }

   public NumberFormatException(String string, Object[] objects) {
      super(string, objects);
   }

   // Strings are stored XOR-encoded with a five-value repeating key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // Each character is XORed with the key for its position modulo 5, so applying the same
         // keys again restores the input.
         switch (i % 5) {
            case 0:
               key = 15;
               break;
            case 1:
               key = 93;
               break;
            case 2:
               key = 34;
               break;
            case 3:
               key = 74;
               break;
            default:
               key = 104;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
