/*
 * Defines a command that turns level saving back on in every loaded world of the server. It walks
 * srv.worlds, skips null slots, and clears disableLevelSaving wherever it is set, remembering
 * whether any world changed. Operators are notified only when at least one world changed. If
 * saving was already on everywhere, or there are no worlds, the command fails with strings[1].
 */
package fendenex;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import game.Server;

import client.World2;
public class ActionHandler49 extends CommandBase
{
    /**
     * Index 3 is the command name, 2 the usage text, 0 the success notice and 1 the failure
     * message.
     */
    private static final String[] strings;

    static
    {
        // String table is stored XOR-encoded and decoded once at class load
        String[] encoded = { "", "", "", "" };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 5)
                {
                    case 0:
                        mask = 96;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 25;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    default:
                        mask = 100;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }

    @Override
    public String getCommandName()
    {
        return strings[3];
    }

    @Override
    public String getCommandUsage(CommandSender sender)
    {
        return strings[2];
    }

    @Override
    public void processCommand(CommandSender sender, String[] param) throws CommandException
    {
        Server srv = Server.getServer();
        // This stays false unless some world really had saving disabled, so a repeated run fails
        // instead of reporting success again.
        boolean notify = false;
        for (int world = 0; world < srv.worlds.length; world++)
        {
            if (srv.worlds[world] == null) continue;
            World2 worldServer = srv.worlds[world];
            if (worldServer.disableLevelSaving)
            {
                worldServer.disableLevelSaving = false;
                notify = true;
            }
        }

        if (notify)
        {
            notifyOperators(sender, this, strings[0], new Object[0]);
        } else
        {
            throw new CommandException(strings[1], new Object[0]);
        }
    }
}
