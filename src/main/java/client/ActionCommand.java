/*
 * Removes an entry from the server's banned-address list through a command that needs permission
 * level 3. The command is offered only while that list is enabled and the sender passes the base
 * check. It takes exactly one argument, which must match AddressBanCommand.PATTERN; on success
 * every operator is notified with the removed value. Tab completion offers the list's current keys
 * for the first argument. The command name, usage and message keys all come from the strings table
 * filled once at class load.
 */
package client;

import java.util.List;
import java.util.regex.Matcher;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.BlockPos3;
import game.Server;

import game.CommandException3;
import game.AddressBanCommand;
public class ActionCommand extends CommandBase {
    @Override
    public String getName() {
        return strings[3];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public boolean canCommandSenderUseCommand(CommandSender sender) {
        // The list's enabled flag is tested first, and && stops there when it is off, so a
        // disabled list hides the command whatever the sender's permission.
        return Server.getInstance().getPlayerList().getBannedIps().isEnabled() && super.canCommandSenderUseCommand(sender);
    }

    @Override
    public String getUsage(CommandSender sender) {
        return strings[0];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // Exactly one argument longer than one character is required; no arguments, two arguments
        // or a one-character argument all reach the usage exception below.
        if (args.length == 1 && args[0].length() > 1) {
            Matcher matcher = AddressBanCommand.PATTERN.matcher(args[0]);

            if (matcher.matches()) {
                Server.getInstance().getPlayerList().getBannedIps().removeEntry(args[0]);
                notifyOperators(sender, this, strings[1], new Object[]{args[0]});
            } else {
                // A malformed value throws the plain CommandException with strings[2], while a
                // wrong argument count throws CommandException3 with the usage text.
                throw new CommandException(strings[2], new Object[0]);
            }
        } else {
            throw new CommandException3(strings[0], new Object[0]);
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // Completion applies only while the first argument is typed; at any other position null is
        // returned.
        return args.length != 1 ? null : getListOfStringsMatchingLastWord(args, Server.getInstance().getPlayerList().getBannedIps().getKeys());
    }

    private static final String[] strings;

    static {
        strings = new String[4];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
    }

    // Unmasks an encrypted string literal with a repeating five-character XOR key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 104;
                    break;
            }
            // XOR with the same key restores the input, so decoding is its own inverse; index 7
            // uses key 105 because 7 % 5 = 2.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
