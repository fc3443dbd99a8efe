/*
 * Sets the weather of the first loaded world. It checks for one or two arguments, picks a
 * duration, and matches the first argument against three keywords ignoring case. It then sets the
 * world info's clear, rain and thunder timers and flags and notifies operators. Tab completion
 * offers the same three keywords.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.List;
import java.util.Random;
import game.BlockPos3;
import game.CommandException3;
import client.CommandSender;
import game.WorldInfo;
import client.Config;
import game.Server;

import client.NumberInvalidException;
public class WeatherCommand extends CommandBase
{
    /**
     * Eight constants built by decode: entry 0 is the name, 1 the usage, 2, 4 and 5 the keywords,
     * and 3, 6 and 7 the feedback messages.
     */
    private static final String[] strings;

    static
    {
        strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
    }

    /**
     * Reverses the XOR obfuscation applied to the string constants.
     */
    private static String decode(String encoded)
    {
        // Same XOR scheme as the other decode, but with keys 16, 8, 56, 41 and 57 by index mod 5.
        char[] chars = encoded.toCharArray();
        int i = 0;

        while (i < chars.length) {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 57;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
            i++;
        }

        return new String(chars).intern();
    }

    @Override
    public String getCommandName()
    {
        return strings[0];
    }

    /**
     * Return the required permission level for this command.
     */
    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    /**
     * Gets the usage string for the command.
     */
    @Override
    public String getCommandUsage(CommandSender sender)
    {
        return strings[1];
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) throws CommandException3, NumberInvalidException
    {
        int flag = Config.flag;

        // Zero arguments, or more than two, throws the usage message.
        if (flag == 0 && (args.length < 1 || args.length > 2))
        {
            throw new CommandException3(strings[1], new Object[0]);
        }

        int i;

        if (flag == 0)
        {
            // By default this is 300-899 seconds times 20, giving 6000 to 17980. A second argument
            // such as "60" gives 1200, and values outside 1-1000000 make parseInt throw.
            i = (300 + (new Random()).nextInt(600)) * 20;

            if (args.length >= 2)
            {
                i = parseInt(args[1], 1, 1000000) * 20;
            }
        }
        else
        {
            i = args.length * 2;
        }

        // Only worlds[0] is changed.
        WorldInfo worldinfo = Server.getServer().worlds[0].getWorldInfo();

        boolean matches = strings[5].equalsIgnoreCase(args[0]);

        if (flag == 0)
        {
            // Keyword 5 sets the clear time to i, zeroes the rain and thunder timers, and clears
            // both flags.
            if (matches) { worldinfo.setCleanWeatherTime(i); worldinfo.setRainTime(0); worldinfo.setThunderTime(0); worldinfo.setRaining(false); worldinfo.setThundering(false); notifyOperators(sender, this, strings[3], new Object[0]); return; }

            matches = strings[2].equalsIgnoreCase(args[0]);

            // Keyword 2 sets rain on for i; the thunder timer is also set to i, but thundering
            // stays false.
            if (matches) { worldinfo.setCleanWeatherTime(0); worldinfo.setRainTime(i); worldinfo.setThunderTime(i); worldinfo.setRaining(true); worldinfo.setThundering(false); notifyOperators(sender, this, strings[7], new Object[0]); return; }

            matches = strings[4].equalsIgnoreCase(args[0]);
        }

        if (!matches)
        {
            // Any other keyword throws the usage message.
            throw new CommandException3(strings[1], new Object[0]);
        }

        // Keyword 4 turns on both rain and thunder for i.
        worldinfo.setCleanWeatherTime(0); worldinfo.setRainTime(i); worldinfo.setThunderTime(i); worldinfo.setRaining(true); worldinfo.setThundering(true); notifyOperators(sender, this, strings[6], new Object[0]);

        if (flag != 0)
        {
            throw new CommandException3(strings[1], new Object[0]);
        }
    }

    /**
     * Adds the strings available in this command to the given list of tab completion options.
     */
    @Override
    public List addTabCompletionOptions(CommandSender sender, String[] args, BlockPos3 pos)
    {
        // When Config.flag is 0, completions are offered only for the first argument; otherwise
        // null is returned.
        return Config.flag == 0 && args.length != 1 ? null : getListOfStringsMatchingLastWord(args, new String[] {strings[5], strings[2], strings[4]});
    }
}
