/*
 * Removes a named player's profile from the server's profile list, as an operator command that
 * needs permission level 3. execute reads a single name argument and looks it up as a GameProfile
 * through the server's player list. It then removes that profile and notifies operators.
 * tabComplete offers names taken from the same profile list.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.mojang.authlib.GameProfile;

import java.util.List;
import game.BlockPos3;
import client.CommandException;
import game.CommandException3;
import client.CommandSender;
import client.Config;
import game.Server;

/**
 * This command removes a player's profile from a profile list of the server.
 */

public class ActionHandler45 extends CommandBase {

	private static final String string_1;
	private static final String string_2;
	private static final String string_3;
	private static final String string_4;

    static {
        string_1 = decode("");
        string_2 = decode("");
        string_3 = decode("");
        string_4 = decode("");
    }

	/**
	 * Decodes a string constant with a XOR cipher using this class's five-value key.
	 * @param encoded The encoded string.
	 * @return The decoded string.
	 */
	private static String decode(String encoded) {
		// Each character is XORed with a key chosen by its index modulo 5. For example, index 7
		// uses key 33, and index 5 starts the cycle again at 69. The result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 69;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 33;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 39;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public String getName() {
        return string_4;
    }

	@Override
	public int getPermissionLevel() {
        return 3;
    }

	@Override
	public String getUsage(CommandSender sender) {
        return string_1;
    }

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandException {
		// The mode is read once, so both checks below see the same value.
		int mode = Config.mode;
		int length = args.length;
		if (mode == 0) {
			if (length != 1) {
				throw new CommandException3(string_1, new Object[0]);
			}
			// Reusing length as the name's character count means an empty name skips the lookup
			// and reaches the usage exception at the end.
			length = args[0].length();
		}
		if (length > 0) {
			Server server = Server.getInstance();
			// Look up the player's GameProfile by name.
			GameProfile profile = server.getPlayerList().getProfileList().getProfileByName(args[0]);
			if (mode == 0) {
				if (profile == null) {
					// An unknown name is reported with the name itself as the message argument.
					throw new CommandException(string_3, new Object[]{args[0]});
				}
				// Remove the player's profile.
				server.getPlayerList().removeProfile(profile);
				notifyOperators(sender, this, string_2, new Object[]{args[0]});
				return;
            }
		}
		throw new CommandException3(string_1, new Object[0]);
    }

	@Override
	public List tabComplete(CommandSender sender, String[] args, BlockPos3 pos) {
        // In mode 0, only a lone first argument is completed, from the stored profile names; any
        // other argument count gives null.
        return Config.mode == 0 && args.length != 1 ? null : getMatchingStrings(args, Server.getInstance().getPlayerList().getProfileNames());
    }
}
