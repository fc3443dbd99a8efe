/*
 * Server command that takes one player name, looks up its profile in the server's profile list,
 * removes it and notifies operators. It needs permission level 3 and is unavailable whenever that
 * list is disabled. Its name, usage and messages come from a string table built once at class
 * load.
 */
package client;

import com.mojang.authlib.GameProfile;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.Server;

public class RemoveListedPlayerCommand extends CommandBase {

    @Override
    public String getName() {
        return RemoveListedPlayerCommand.strings[3];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return RemoveListedPlayerCommand.strings[2];
    }

    @Override
    public boolean canUse(CommandSender sender) {
        // A disabled list blocks everyone; only when it is enabled does the base permission check
        // decide.
        return Server.getServer().getPlayerList().getProfileList().isEnabled() ? super.canUse(sender) : false;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // Exactly one non-empty argument is accepted; none, an empty one or extra words lead to
        // the usage error below.
        if (args.length == 1 && args[0].length() > 0) {
            Server minecraftserver = Server.getServer();
            GameProfile gameprofile = minecraftserver.getPlayerList().getProfileList().getProfileByName(args[0]);

            // An unknown name aborts with the name as the message argument, removing nothing.
            if (gameprofile == null) {
                throw new CommandException(RemoveListedPlayerCommand.strings[1], new Object[]{args[0]});
            } else {
                minecraftserver.getPlayerList().getProfileList().removeEntry((Object) gameprofile);
                notifyOperators(sender, this, RemoveListedPlayerCommand.strings[0], new Object[] { args[0]});
            }
        } else {
            throw new CommandException3(RemoveListedPlayerCommand.strings[2], new Object[0]);
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // Completes from the list's keys for the first argument only, and otherwise returns null.
        return args.length == 1 ? getMatchingCompletions(args, Server.getServer().getPlayerList().getProfileList().getKeys()) : null;
    }

    /**
     * By use: index 3 is the command name, 2 the usage text, 1 the not-found message and 0 the
     * operator notice.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        int index = 0;
        String data = "";
        int caseId = -1;

        // Each pass decodes data, stores it at index, then the caseId switch sets the next slot:
        // from -1 the slots fill 0, 1, 2, 3 and the fourth pass exits the loop.
        L0:
        while (true) {
            char[] chars = data.toCharArray();
            int len = chars.length;

            for (int i = 0; i < len; i++) {
                int key;
                // Keys cycle by position modulo 5, so character 5 reuses the key of character 0.
                switch (i % 5) {
                    case 0: {
                        key = 35;
                        break;
                    }
                    case 1: {
                        key = 108;
                        break;
                    }
                    case 2: {
                        key = 101;
                        break;
                    }
                    case 3: {
                        key = 15;
                        break;
                    }
                    default: {
                        key = 3;
                        break;
                    }
                }
                chars[i] = (char) (chars[i] ^ key);
            }

            String s = new String(chars).intern();
            switch (caseId) {
                case 0:

                    decoded[index] = s;
                    index = 2;
                    data = "";
                    caseId = 1;
                    continue L0;
                case 1:

                    decoded[index] = s;
                    index = 3;
                    data = "";
                    caseId = 2;
                    continue L0;
                case 2:

                    decoded[index] = s;
                    break L0;
                default:

                    decoded[index] = s;
                    index = 1;
                    data = "";
                    caseId = 0;
                    continue L0;
            }
        }
        strings = decoded;
    }

}
