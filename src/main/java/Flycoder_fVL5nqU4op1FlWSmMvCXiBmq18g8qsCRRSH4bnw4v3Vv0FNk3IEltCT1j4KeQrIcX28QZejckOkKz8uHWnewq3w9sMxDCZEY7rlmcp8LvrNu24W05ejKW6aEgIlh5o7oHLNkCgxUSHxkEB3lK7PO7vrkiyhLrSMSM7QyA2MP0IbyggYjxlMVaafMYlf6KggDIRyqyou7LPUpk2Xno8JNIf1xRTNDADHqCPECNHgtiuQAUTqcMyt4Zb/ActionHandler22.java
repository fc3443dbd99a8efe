package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.List;
import game.BlockPos3;
import game.CommandException3;
import client.CommandSender;
import fendenex.EntityNotFoundException;
import game.Entity6;
import client.Config;
import game.Server;

import client.NumberInvalidException;
/**
 * This command sets a player's spawn position.
 */
public class ActionHandler22 extends CommandBase {

	// Strings decoded at class loading time
	private static final String string_1;
	private static final String string_2;
	private static final String string_3;
    
	static {
		string_1 = decode("");
		string_2 = decode("");
		string_3 = decode("");
    }

	// XOR-decodes a string constant with this class's five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 61;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 38;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public String getName() {
		// Returns the command name.
		return string_1;
	}

	@Override
	public int getPermissionLevel() {
		// Returns the permission level needed to use this command.
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender) {
		// Returns the command usage string.
		return string_2;
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandException3, NumberInvalidException, EntityNotFoundException {
		int length = args.length;
		if (Config.mode == 0) {
			if (length <= 1) {
				length = args.length;
			} else {
				// A position needs all three coordinates after the player name.
				if (Config.mode == 0 && (length = args.length) < 4) {
					throw new CommandException3(string_2, new Object[0]);
				}
				length = args.length;
			}
		}
		// Determines the target player. If no player is specified in the command,
		// it defaults to the command sender.
		Entity6 player = length > 0 ? getPlayer(sender, args[0]) : getSenderAsPlayer(sender);
		// Determines the block position to use.
		// If no coordinates are given, it defaults to the player's current position.
		BlockPos3 pos = args.length > 3 ? parseBlockPos(sender, args, 1, true) : player.getPosition();
		CommandSender notified = player;
		if (Config.mode == 0) {
			if (player.world == null) {
				return;
			}
			// Sets the spawn position of the target player.
			player.setSpawnPoint(pos, true);
			notified = sender;
		}
		// Notifies that the player's position has been set.
		notifyOperators(notified, this, string_3, new Object[]{player.getName(), Integer.valueOf(pos.getX()),
				Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
	}

	@Override
	public List tabComplete(CommandSender sender, String[] args, BlockPos3 pos) {
		int length = args.length;
		int limit = 1;
		if (Config.mode == 0) {
			if (length == 1) {
				// If there is only one argument, it's for player name autocompletion.
				return getMatchingStrings(args, Server.getInstance().getOnlinePlayerNames());
			}
			if (length == 1) {
				return null;
			}
			limit = 4;
		}
		// Beyond the coordinates, no autocompletion is suggested.
		if (length > limit) {
			return null;
		}
		return completeCoordinates(args, 1, pos);
	}

    @Override
	public boolean isUsernameIndex(String[] args, int index) {
		int value = index;
		if (Config.mode == 0) {
			if (value == 0) {
				return true;
			}
			value = 0;
		}
		return (value & 1) != 0;
	}
}
