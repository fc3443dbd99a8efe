/*
 * Builds an IllegalArgumentException whose message comes from a static table of format patterns,
 * filled in once when the class loads. Each constructor picks one pattern and fills it with the
 * message object plus a detail string, an int or just the message; the third constructor also
 * keeps the cause. No instance state is held beyond what the superclass stores.
 */
package client;

public class ArgumentFormatException extends IllegalArgumentException {
   private static final String[] STRINGS;

   public ArgumentFormatException(ChatMessage2 message, String detail) {
      super(String.format(STRINGS[0], message, detail));
   }

   public ArgumentFormatException(ChatMessage2 message, int value) {
      // The int is passed before the message here, the reverse of the other constructors, so this
      // pattern's placeholders must expect the value first.
      super(String.format(STRINGS[2], value, message));
   }

   public ArgumentFormatException(ChatMessage2 message, Throwable cause) {
      super(String.format(STRINGS[1], message), cause);
   }

   static {
      // Decodes the string table with a repeating five-value XOR key.
      String[] encoded = {"", "", ""};
      String[] decoded = new String[encoded.length];
      for (int entry = 0; entry < encoded.length; entry++) {
         char[] chars = encoded[entry].toCharArray();
         int index = 0;
         while (index < chars.length) {
            int key;
            // The key cycles with position, e.g. index 7 gives 7 % 5 = 2 and key 90.
            switch (index % 5) {
               case 0:
                  key = 120;
                  break;
               case 1:
                  key = 89;
                  break;
               case 2:
                  key = 90;
                  break;
               case 3:
                  key = 116;
                  break;
               default:
                  key = 96;
                  break;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
         }

         // Interning makes each entry share the instance of any equal string constant.
         decoded[entry] = new String(chars).intern();
      }

      STRINGS = decoded;
   }
}
