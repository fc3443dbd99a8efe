/*
 * Implements a server command that disconnects a named online player, optionally with a reason,
 * and reports the result to whoever issued it. execute looks the player up by the first argument,
 * kicks them with either the default reason or a reason built from the remaining arguments, then
 * sends one of two feedback messages depending on whether a reason was given. getTabCompletions
 * offers online player names. All text comes from the strings table, which the static initializer
 * fills once when the class loads.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import fendenex.EntityNotFoundException;
import game.Entity6;
import game.Server;

public class ActionHandler55 extends CommandBase
{
    /**
     * Filled once by the static block and used by position: 0 is the command name, 1 the usage
     * text (also the usage error), 2 and 3 the feedback messages without and with a reason, 4 the
     * default kick reason.
     */
    private static final String[] strings;
    
    @Override
    public String getName() {
        return ActionHandler55.strings[0];
    }
    
    @Override
    public int getPermissionLevel() {
        return 3;
    }
    
    @Override
    public String getUsage(final CommandSender commandSender) {
        return ActionHandler55.strings[1];
    }
    
    @Override
    public void execute(final CommandSender commandSender, final String[] args) throws CommandException3, EntityNotFoundException {
        // Read once so every branch in this call sees the same value; the normal path below is the
        // one taken when it is 0.
        final int flag = Config.flag;
        int length = args.length;
        usage: {
            if (flag == 0) {
                // With no arguments at all, control breaks out to the usage exception at the end.
                if (length <= 0) {
                    break usage;
                }
                length = args[0].length();
            }
            // Here length holds the character length of args[0], so a first argument of exactly
            // one character also ends in the usage exception.
            if (length != 1) {
                final Entity6 target = Server.getInstance().getPlayerList().getPlayerByName(args[0]);
                String s = ActionHandler55.strings[4];
                boolean changed = false;
                // An unknown name fails before anything is kicked or reported.
                if (target == null) {
                    throw new EntityNotFoundException();
                }
                int count = args.length;
                feedback: {
                    if (flag == 0) {
                        // With two or more arguments, the text built from args starting at index 1
                        // replaces the default reason, e.g. args ["Alex", "too", "loud"] give a
                        // reason built from "too" and "loud".
                        if (count >= 2) {
                            s = buildMessage(commandSender, args, 1).getText();
                            changed = true;
                        }
                        // The kick is sent before any feedback, so feedback always describes a
                        // disconnect that has already been issued.
                        target.connection.kickPlayer(s);
                        if (flag != 0) {
                            break feedback;
                        }
                        // count is reused as a yes/no flag: 1 when a custom reason was given, 0
                        // otherwise.
                        count = changed ? 1 : 0;
                    }
                    // A custom reason selects message 3 with name and reason; otherwise message 2
                    // with only the name.
                    if (count != 0) {
                        sendFeedback(commandSender, this, ActionHandler55.strings[3], new Object[] { target.getDisplayName(), s });
                        if (flag == 0) {
                            return;
                        }
                    }
                    sendFeedback(commandSender, this, ActionHandler55.strings[2], new Object[] { target.getDisplayName() });
                }
                if (flag == 0) {
                    return;
                }
            }
        }
        throw new CommandException3(ActionHandler55.strings[1], new Object[0]);
    }
    
    @Override
    public List getTabCompletions(final CommandSender commandSender, final String[] args, final BlockPos3 blockPos3) {
        String[] source = args;
        if (Config.flag == 0) {
            // With no arguments typed yet there is nothing to complete, so null is returned
            // instead of a list.
            if (source.length < 1) {
                return null;
            }
            source = args;
        }
        return getMatchingArguments(source, Server.getInstance().getPlayerNames());
    }
    
    static {
        // Decodes the string table, one entry per pass of the outer loop
        final String[] decoded = new String[5];
        int index = 0;
        String encoded = "";
        int step = -1;
    outer:
        while (true) {
            final int current = step;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int i = 0;
            // A one-character string is XORed before its end check, longer ones are checked first;
            // either way each character is XORed exactly once.
            boolean checkEnd = length != 1;
            while (true) {
                if (!checkEnd) {
                    int key;
                    // The key repeats every five characters, e.g. character 7 gives 7 % 5 = 2 and
                    // so key 109.
                    switch (i % 5) {
                        case 0: {
                            key = 94;
                            break;
                        }
                        case 1: {
                            key = 101;
                            break;
                        }
                        case 2: {
                            key = 109;
                            break;
                        }
                        case 3: {
                            key = 49;
                            break;
                        }
                        default: {
                            key = 98;
                            break;
                        }
                    }
                    chars[i] = (char)(chars[i] ^ key);
                    ++i;
                    checkEnd = true;
                    continue;
                }
                if (length <= i) {
                    decoded[index] = new String(chars).intern();
                    // current starts at -1, so entries are filled in order 0, 1, 2, 3, 4 and the
                    // loop stops after index 4.
                    switch (current) {
                        case 0: {
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        }
                        case 1: {
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        }
                        case 2: {
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        }
                        case 3: {
                            break outer;
                        }
                        default: {
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                        }
                    }
                }
                checkEnd = false;
            }
        }
        strings = decoded;
    }
}
