package game;

import client.Command2;
import client.CommandSender;

public interface CommandOutput {
   void sendFeedback(CommandSender sender, Command2 command, int flags, String message, Object[] args);
}
