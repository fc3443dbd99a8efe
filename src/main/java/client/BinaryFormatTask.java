/*
 * Formats an int as a string through Callable, so it can run on an executor: negative values get a
 * prefix string followed by the number, and other values are shown with their binary digits. All
 * three format strings are decoded once, in the static initializer, before any instance exists.
 */
package client;

import java.util.concurrent.Callable;

class BinaryFormatTask implements Callable<String> {

   private static final String[] strings;
   private final int value;

   BinaryFormatTask(int value) {

      this.value = value;
   }

   @Override
   public String call() {

      return this.format();
   }

   public String format() {

      if (this.value < 0) {
         return new StringBuilder(BinaryFormatTask.strings[0]).append(this.value).append("").toString();
      } else {
         // The binary digits go through the third decoded pattern, and then every space is removed
         // from the result. That string is then passed with the original value to the second
         // pattern.
         String binaryString = String.format(BinaryFormatTask.strings[2], Integer.toBinaryString(this.value)).replace(" ", "");
         return String.format(BinaryFormatTask.strings[1], this.value, binaryString);
      }

   }

   static {

      // XOR-decodes the stored format strings with a five-step key
      String[] encoded = new String[]{"", "", ""};

      String[] strings2 = new String[3];

      for (int n = 0; n < encoded.length; n++) {

         char[] charArray = encoded[n].toCharArray();

         int n5 = 0;

         while (n5 < charArray.length) {
            int key;
            // The key cycles by position modulo 5, so characters 0 and 5 use the same key.
            switch (n5 % 5) {
               case 0:
                  key = 63;
                  break;
               case 1:
                  key = 19;
                  break;
               case 2:
                  key = 48;
                  break;
               case 3:
                  key = 96;
                  break;
               default:
                  key = 2;
                  break;
            }

            charArray[n5] = (char)(charArray[n5] ^ key);

            n5++;
         }

         // Interning makes each decoded string share the pool instance of any equal string
         // literal.
         strings2[n] = new String(charArray).intern();
      }

      strings = strings2;
   }
}
