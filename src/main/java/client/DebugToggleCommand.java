/*
 * Chat command that flips debug switches on the shared ClientState.settings object. execute tests
 * the first argument for two substrings. Each match inverts one boolean, primaryDebug or
 * secondaryDebug, and echoes its new state through FontRenderer.sendMessage. An argument
 * containing both substrings toggles both. A missing argument or any other exception prints the
 * stack trace and sends the usage text instead.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class DebugToggleCommand extends Command {
   private static final String[] STRINGS;

   public DebugToggleCommand() {
      super(STRINGS[10]);
   }

   @Override
   public void execute(String name, String[] args) {
      int flag = Config.flowState;

      try {
         // With no arguments, args[0] throws ArrayIndexOutOfBoundsException, which the catch turns
         // into the usage message.
         boolean matches = args[0].contains(STRINGS[7]);
         if (flag == 0) {
            if (matches) {
               // The instance returned here is unused; the setting is read and written through the
               // static ClientState.settings.
               FontRenderer.getInstance();
               DebugSettings settings = ClientState.settings;
               FontRenderer.getInstance();
               boolean enabled = ClientState.settings.primaryDebug;
               if (flag == 0) {
                  // With flag 0, the value read just above is inverted and stored back, so true
                  // becomes false and false becomes true.
                  enabled = !enabled;
               }

               settings.primaryDebug = enabled;
               StringBuilder builder = new StringBuilder(STRINGS[6]);
               FontRenderer.getInstance();
               // The message reports the value just stored, choosing one of two table entries for
               // on or off.
               FontRenderer.sendMessage(builder.append(ClientState.settings.primaryDebug ? STRINGS[3] : STRINGS[2]).append(STRINGS[1]).toString());
            }

            // matches is reused for the second switch, so both toggles run independently on the
            // same argument.
            matches = args[0].contains(STRINGS[5]);
         }

         if (matches) {
            FontRenderer.getInstance();
            DebugSettings settings = ClientState.settings;
            FontRenderer.getInstance();
            boolean enabled = ClientState.settings.secondaryDebug;
            if (flag == 0) {
               enabled = !enabled;
            }

            settings.secondaryDebug = enabled;
            StringBuilder builder = new StringBuilder(STRINGS[8]);
            FontRenderer.getInstance();
            FontRenderer.sendMessage(builder.append(ClientState.settings.secondaryDebug ? STRINGS[3] : STRINGS[2]).append(STRINGS[1]).toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
         // The usage text is appended after the fixed prefix so the user sees the expected syntax.
         FontRenderer.sendMessage(new StringBuilder(STRINGS[4]).append(this.getUsage()).toString());
      }

   }

   @Override
   public String getDescription() {
      return STRINGS[0];
   }

   @Override
   public String getUsage() {
      return STRINGS[9];
   }

   static {
      // Decodes the string table with a repeating five-value XOR key.
      String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
      String[] decoded = new String[encoded.length];
      for (int entry = 0; entry < encoded.length; entry++) {
         char[] chars = encoded[entry].toCharArray();
         int index = 0;
         while (index < chars.length) {
            int key;
            switch (index % 5) {
               case 0:
                  key = 107;
                  break;
               case 1:
                  key = 119;
                  break;
               case 2:
                  key = 54;
                  break;
               case 3:
                  key = 67;
                  break;
               default:
                  key = 87;
                  break;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
         }

         decoded[entry] = new String(chars).intern();
      }

      STRINGS = decoded;
   }
}
