/*
 * Chat command that sends the rest of the typed line to the server as a chat message through the
 * current player's packet sender. On any exception it prints the stack trace and shows a chat line
 * made of a prefix text followed by the usage string.
 */
package client;

import game.ChatMessagePacket;

public class SayCommand extends Command {
   /**
    * Slot 0 is the name, slot 1 goes to the Command constructor, slot 2 is the error prefix and
    * slot 3 is the usage.
    */
   private static final String[] texts = {decode(""), decode(""), decode(""), decode("")};

   public SayCommand() {
      super(texts[1]);
   }

   @Override
   public void execute(String string, String[] strings) {
      try {
         // Drops the first four characters, so a line "abc hello" sends "hello". A line shorter
         // than four characters throws StringIndexOutOfBoundsException, which the catch handles.
         String message = string.substring(4);
         // A null player or packet sender throws here and also ends in the usage message.
         Minecraft2.getInstance().player.packetSender.send(new ChatMessagePacket(message));
      } catch (Exception exception) {
         exception.printStackTrace();
         StringBuilder builder = new StringBuilder(texts[2]);
         FontRenderer.addChatMessage(builder.append(this.getUsage()).toString());
      }
   }

   @Override
   public String getName() {
      return texts[0];
   }

   @Override
   public String getUsage() {
      return texts[3];
   }

   // Strings are stored XOR-encoded with a five-value repeating key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // Position 12, for example, takes the key for 12 % 5 = 2.
         switch (i % 5) {
            case 0:
               key = 122;
               break;
            case 1:
               key = 110;
               break;
            case 2:
               key = 68;
               break;
            case 3:
               key = 109;
               break;
            default:
               key = 83;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
