/*
 * Builds the command registry and reports executed commands. The constructor registers a fixed
 * list of handlers, and adds a larger group only when the server reports extended commands. It
 * then installs itself through CommandBase.setListener. notifyCommand builds a styled notice and
 * sends it to qualifying operators and to the server. It also echoes the plain message to the
 * sender, depending on a world rule, a per-source setting and a flag bit. Three interned strings
 * from the static block serve as the notice format and as two rule names read from the first
 * world.
 */
package client;

import java.util.Iterator;
import game.ActionHandler02;
import game.ActionHandler06;
import game.ActionHandler10;
import game.ActionHandler14;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler17;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler22;
import game.ActionHandler25;
import game.ActionHandler27;
import fendenex.ActionHandler28;
import game.ActionHandler29;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler32;
import game.ActionHandler39;
import Lanbelia.ActionHandler41;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler45;
import fendenex.ActionHandler49;
import game.ActionHandler52;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandOutput;
import game.CommandSource;
import game.Player2;
import game.Server;
import chat.ChatFormat;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.WeatherCommand;
import game.CloneCommand;
import game.AddressBanCommand;
import game.ActionHandler03;
import game.ActionHandler04;
import game.ActionHandler16;
import game.ActionHandler23;
import game.ActionHandler44;
import game.ActionHandler46;
import game.ActionHandler47;
import game.ActionHandler57;
import game.ActionHandler12;
import game.ActionHandler13;
import game.ActionHandler15;
import game.ActionHandler19;
import game.ActionHandler33;
import game.ActionHandler38;
import game.ActionHandler40;
import game.ActionHandler43;
public class ActionRegistry extends ActionRegistryBase implements CommandOutput {
	/**
	 * Filled once at class load; index 1 is the notice format key, and indexes 0 and 2 are looked
	 * up as boolean rules on the first world.
	 */
	private static final String[] strings;

	// Decodes the string table
	static {
		String[] encoded = new String[] { "", "", "" };
		String[] decoded = new String[encoded.length];

		for (int entry = 0; entry < encoded.length; entry++) {
			char[] chars = encoded[entry].toCharArray();

			// Each character is XORed with a key picked by its position modulo 5, so positions 0,
			// 5, 10 share one key; applying the same key twice restores the character.
			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 5) {
					case 0:
						key = 66;
						break;
					case 1:
						key = 4;
						break;
					case 2:
						key = 38;
						break;
					case 3:
						key = 87;
						break;
					default:
						key = 124;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
			}

			// intern() lets equal strings share one instance, so later identity or table lookups
			// on these keys see the canonical copy.
			decoded[entry] = new String(chars).intern();
		}

		strings = decoded;
	}

	public ActionRegistry() {
		// Handlers are registered in this order; all of these are added whether or not extended
		// commands are on.
		this.register(new ActionHandler01());
		this.register(new ActionHandler02());
		this.register(new ActionHandler03());
		this.register(new ActionHandler04());
		this.register(new EntityCommand());
		this.register(new ActionHandler06());
		this.register(new WeatherCommand());
		this.register(new ExperienceCommand());
		this.register(new CommandTeleport());
		this.register(new ActionHandler10());
		this.register(new ReplaceItemCommand());
		this.register(new ActionHandler12());
		this.register(new ActionHandler13());
		this.register(new ActionHandler14());
		this.register(new ActionHandler15());
		this.register(new ActionHandler16());
		this.register(new ActionHandler17());
		this.register(new ActionHandler18());
		this.register(new ActionHandler19());
		this.register(new ActionHandler20());
		this.register(new ActionHandler21());
		this.register(new ActionHandler22());
		this.register(new ActionHandler23());
		this.register(new ActionHandler24());
		this.register(new ActionHandler25());
		this.register(new ActionHandler26());
		this.register(new ActionHandler27());
		this.register(new ActionHandler28());
		this.register(new ActionHandler29());
		this.register(new ActionHandler30());
		this.register(new ScoreboardCommand());
		this.register(new ActionHandler32());
		this.register(new ActionHandler33());
		this.register(new SetBlockCommand());
		this.register(new ActionHandler35());
		this.register(new CloneCommand());
		this.register(new ActionHandler37());
		this.register(new ActionHandler38());
		this.register(new ActionHandler39());
		this.register(new ActionHandler40());
		this.register(new ActionHandler41());
		this.register(new ActionHandler42());
		this.register(new ActionHandler43());
		// The block below is registered only when the server reports extended commands; otherwise
		// ActionHandler59 is registered alone in its place.
		if (Server.getInstance().hasExtendedCommands()) {
			this.register(new ActionHandler44());
			this.register(new ActionHandler45());
			this.register(new ActionHandler46());
			this.register(new ActionHandler47());
			this.register(new ActionHandler48());
			this.register(new ActionHandler49());
			this.register(new AddressBanCommand());
			this.register(new ActionCommand());
			this.register(new ActionHandler52());
			this.register(new ActionHandler53());
			this.register(new RemoveListedPlayerCommand());
			this.register(new ActionHandler55());
			this.register(new ActionHandler56());
			this.register(new ActionHandler57());
			this.register(new ActionHandler58());
		} else {
			this.register(new ActionHandler59());
		}

		// Set last, after every handler is registered, so the listener is installed on a fully
		// built registry.
		CommandBase.setListener(this);
	}

	@Override
	public void notifyCommand(CommandSender sender, Command2 command, int flags, String message, Object[] args) {
		Server server = Server.getInstance();
		boolean notifyOthers = sender.shouldNotifyOthers();
		// The notice nests the command's own message inside the format from strings[1], with the
		// sender's display name as its first argument.
		ChatMessage2 notice = new ChatMessage2(strings[1], new Object[] { sender.getDisplayName(), new ChatMessage2(message, args) });
		notice.getStyle().setColor(ChatFormat.NOTICE);
		notice.getStyle().setItalic(true);
		// Operators other than the sender are told only when the sender allows notifying others.
		// The canUse check is made on the sender, so it gives the same answer for every recipient.
		if (notifyOthers) {
			Iterator iterator = server.getPlayerList().players.iterator();

			while (iterator.hasNext()) {
				Player2 player = (Player2) iterator.next();
				if (player != sender && server.getPlayerList().isOperator(player.getProfile()) && command.canUse(sender)) {
					player.sendMessage(notice);
				}
			}
		}

		// The server receives the notice when it did not issue the command itself and the first
		// world's rule named by strings[0] is true.
		if (sender != server && server.worlds[0].getRules().getBoolean(strings[0])) {
			server.sendMessage(notice);
		}

		// The first world's rule is only the default; a CommandSource replaces it with its own
		// setting, so the rule has no effect for such senders.
		boolean sendFeedback = server.worlds[0].getRules().getBoolean(strings[2]);
		if (sender instanceof CommandSource) {
			sendFeedback = ((CommandSource) sender).shouldSendFeedback();
		}

		// Bit 0 of the flags suppresses the message to the sender
		if ((flags & 1) != 1 && sendFeedback) {
			// Example: flags 2 gives 2 & 1 = 0, so the message is sent when feedback is on; flags
			// 3 gives 1, and nothing is sent.
			sender.sendMessage(new ChatMessage2(message, args));
		}
	}
}
