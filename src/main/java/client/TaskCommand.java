/*
 * Chat command that toggles the task named by its first argument and prints the result. It builds
 * the output line from entries of STRINGS, adding the task's new on/off state only while
 * Config.enabled is zero.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class TaskCommand extends Command {
   // Strings are stored XOR-encoded and decoded when the class loads.
   private static final String[] STRINGS = {
      decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode("")
   };

   public TaskCommand() {
      super(STRINGS[2]);
   }

   /**
    * Each char is XORed with a key chosen by index % 5; index 6 gives 6 % 5 = 1 and key 72.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch (index % 5) {
            case 0:
               key = 125;
               break;
            case 1:
               key = 72;
               break;
            case 2:
               key = 119;
               break;
            case 3:
               key = 27;
               break;
            default:
               key = 42;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }
   
   @Override
   public void execute(String label, String[] args) {
      try {
         FontRenderer.beginOutput();
         // An empty args array throws here, which sends control to the catch block and prints the
         // usage text.
         BaseTask t = ClientState.find(args[0]);
         t.toggle();
         String s = STRINGS[5] + t.getLabel();
         String state = STRINGS[6];
         // The enabled state is read after toggle, so the message reports the state the task has
         // just switched to.
         if (Config.enabled == 0) {
            s += state;
            state = t.isEnabled() ? STRINGS[3] : STRINGS[7];
         }
         FontRenderer.printLine(s + state + "");
      } catch (Exception e) {
         e.printStackTrace();
         FontRenderer.printLine(STRINGS[4] + getUsage());
      }
   }

   @Override
   public String getUsage() {
      return STRINGS[1];
   }

   @Override
   public String getName() {
      return STRINGS[0];
   }
}
