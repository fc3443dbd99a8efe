/*
 * Task in the GENERAL category whose two label strings are built once, when the class loads, and
 * passed to BaseTask together with 0.
 */
package client;

public class DefaultTask extends BaseTask {
   private static final String[] STRINGS;

   static {
      String[] encoded = new String[]{"", ""};
      String[] strings = new String[2];

      for(int index = 0; index < strings.length; ++index) {
         char[] chars = encoded[index].toCharArray();
         int position = 0;

         // each character is xor-ed with a five-value cycling key
         while (position < chars.length) {
            int key;
            // The key is chosen by position % 5, so position 7 falls to case 2 and uses 66.
            switch(position % 5) {
            case 0:
               key = 20;
               break;
            case 1:
               key = 92;
               break;
            case 2:
               key = 66;
               break;
            case 3:
               key = 97;
               break;
            default:
               key = 88;
            }

            chars[position] = (char)(chars[position] ^ key);
            ++position;
         }

         // intern makes equal results share one String instance.
         strings[index] = (new String(chars)).intern();
      }

      STRINGS = strings;
   }

   public DefaultTask() {
      // The static block fills STRINGS before any constructor can run, so both indexes exist here.
      super(STRINGS[0], STRINGS[1], Category.GENERAL, 0);
   }
}
