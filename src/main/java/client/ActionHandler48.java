/*
 * Implements a server command that turns off level saving on the server's worlds. processCommand
 * walks the world array, sets disableLevelSaving on each non-null world that still has it cleared,
 * and records whether any world changed. The command name, usage text and both result messages
 * come from the STRINGS table, which is built once at class load.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.Server;

public class ActionHandler48 extends CommandBase
{
    /**
     * Index 0 is the command name and 3 the usage text; 2 is sent to operators on success and 1 is
     * the failure message.
     */
    private static final String[] STRINGS;

    static
    {
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode("") };
    }

    // Reverses the XOR applied to the obfuscated string constants
    private static String decode(String encoded)
    {
        // Each character is combined with a key picked by its position modulo 5, so the five keys
        // repeat in that cycle; interning lets equal results share one instance.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    @Override
    public String getCommandName()
    {
        return STRINGS[0];
    }

    @Override
    public String getCommandUsage(CommandSender sender)
    {
        return STRINGS[3];
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) throws CommandException {
        int flag = Config.FLAG;
        Server server = Server.getServer();

        // On the normal path this is only ever set to true, so it ends true if any single world
        // was changed.
        boolean changed = false;

        boolean skipCheck = flag != 0;
        for (int index = 0; skipCheck || index < server.worlds.length; ++index)
        {
            skipCheck = false;
            World2 world = server.worlds[index];

            if (flag != 0)
            {
                changed = world.disableLevelSaving;
            }
            else if (world != null && !world.disableLevelSaving)
            {
                world.disableLevelSaving = true;
                changed = true;
            }
        }

        // If every world already had saving disabled, operators are not notified and the
        // CommandException is thrown instead, which reports failure to the sender.
        if (changed)
        {
            notifyOperators(sender, this, STRINGS[2], new Object[0]);
            if (flag == 0)
            {
                return;
            }
        }

        throw new CommandException(STRINGS[1], new Object[0]);
    }
}
