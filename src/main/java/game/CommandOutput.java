/*
 * Commands report results through sendFeedback; sendMessage is a default that forwards all its
 * arguments to it unchanged.
 */
package game;

import client.Command2;
import client.CommandSender;

public interface CommandOutput {
   void sendFeedback(CommandSender sender, Command2 command, int flags, String message, Object[] args);

   default void sendMessage(CommandSender sender, Command2 command, int flags, String message, Object[] args) {
      this.sendFeedback(sender, command, flags, message, args);
   }
}
