/*
 * Implements a server command, needing permission level 2, that changes a player's experience. The
 * first argument gives a magnitude and a sign: with the level suffix it adds or removes whole
 * levels, and without it it adds points and rejects negatives. The second argument names the
 * target player, or the sender is used. All user-facing text comes from the messages table, which
 * decode fills once when the class loads.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.Entity6;
import game.Server;

public class ExperienceCommand extends CommandBase
{
    /**
     * Indices used below: 0 is the command name, 5 the usage text, 1 and 4 the level add and
     * remove notices, 3 the points notice and 2 the negative-points error.
     */
    private static final String[] messages = {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    // Reverses the XOR applied to the string constants.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int index = 0;

        while (index < chars.length) {
            int key;

            // The key repeats every five characters, so index 7 uses 7 % 5 = 2 and gets 68; XOR is
            // its own inverse, so the same key restores each character.
            switch (index % 5)
            {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 8;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        return new String(chars).intern();
    }

    @Override
    public String getCommandName()
    {
        return messages[0];
    }

    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public String getCommandUsage(CommandSender sender)
    {
        return messages[5];
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) throws CommandException
    {
        if (args.length > 0)
        {
            String s = args[0];
            boolean levels = s.endsWith("") || s.endsWith("");

            // Strip the level suffix before parsing
            if (levels && s.length() > 1)
            {
                s = s.substring(0, s.length() - 1);
            }

            int amount = parseInt(s);
            boolean negative = amount < 0;

            if (negative)
            {
                amount *= -1;
            }

            Entity6 player = args.length > 1 ? getPlayer(sender, args[1]) : getCommandSenderAsPlayer(sender);

            if (levels)
            {
                // The stat records the level count as it was before this change.
                sender.setCommandStat(Messages2.QUERY_RESULT, player.experienceLevel);

                if (negative)
                {
                    // For input -3 with the level suffix, amount is now 3 and three levels are
                    // taken away.
                    player.addExperienceLevel(-amount);
                    notifyOperators(sender, this, messages[4], new Object[] {Integer.valueOf(amount), player.getDisplayName()});
                }
                else
                {
                    player.addExperienceLevel(amount);
                    notifyOperators(sender, this, messages[1], new Object[] {Integer.valueOf(amount), player.getDisplayName()});
                }
            }
            else
            {
                sender.setCommandStat(Messages2.QUERY_RESULT, player.experienceTotal);

                if (negative)
                {
                    // Points cannot be taken away, so a negative plain amount fails, after the
                    // stat has already been set.
                    throw new CommandException(messages[2], new Object[0]);
                }

                player.addExperience(amount);
                notifyOperators(sender, this, messages[3], new Object[] {Integer.valueOf(amount), player.getDisplayName()});
            }
        }
        else
        {
            throw new CommandException3(messages[5], new Object[0]);
        }
    }

    @Override
    public List addTabCompletionOptions(CommandSender sender, String[] args, BlockPos3 pos)
    {
        // Only the second argument, the target player, gets completions, drawn from every username
        // the server reports; other positions get null.
        return args.length != 2 ? null : getListOfStringsMatchingLastWord(args, getPlayerNames());
    }

    protected String[] getPlayerNames()
    {
        return Server.getServer().getAllUsernames();
    }

    @Override
    public boolean isUsernameIndex(String[] args, int index)
    {
        // Marks argument index 1 as the one holding a username.
        return index == 1;
    }

}
