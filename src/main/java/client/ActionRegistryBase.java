package client;

import game.CommandResultSink;

/**
 * The command list of the server under the names the full command set uses (see ActionRegistry):
 * register adds a command, and each command's feedback goes through notifyCommand.
 */
public class ActionRegistryBase extends CommandResultSink {
	public Command2 register(Command2 command) {
		return this.registerCommand(command);
	}

	/** The feedback of a command a sender ran: by default to the sender alone. */
	public void notifyCommand(CommandSender sender, Command2 command, int flags, String message, Object[] args) {
		super.sendFeedback(sender, command, flags, message, args);
	}

	@Override
	public void sendFeedback(CommandSender sender, Command2 command, int flags, String message, Object[] args) {
		// Routes the base class's feedback through notifyCommand.
		this.notifyCommand(sender, command, flags, message, args);
	}
}
