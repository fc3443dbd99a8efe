/*
 * Implements a chat command that sends a private message from the sender to one named player.
 * processCommand needs at least two arguments and resolves the target from the first. It refuses a
 * sender who names themself, then builds the message from the remaining arguments. It sends a gray
 * italic line to each side: the target sees the sender's name and the sender sees the target's
 * name. Tab completion offers online player names, and permission level 0 lets any sender use the
 * command.
 */
package client;

import java.util.Arrays;
import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import fendenex.EntityNotFoundException;
import game.Player2;
import game.Entity6;
import chat.ChatFormat;
import game.Server;

public class ActionHandler20 extends CommandBase
{
    /**
     * Text constants filled once in the static block; index 1 serves both as the usage text and as
     * the error raised when too few arguments are given.
     */
    private static final String[] strings;
    
    @Override
    public List getAliases() {
        return Arrays.asList("", ActionHandler20.strings[5]);
    }
    
    @Override
    public String getName() {
        return ActionHandler20.strings[0];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }
    
    @Override
    public String getUsage(final CommandSender commandSender) {
        return ActionHandler20.strings[1];
    }
    
    @Override
    public void processCommand(final CommandSender commandSender, final String[] args) throws CommandException3, EntityNotFoundException {
        // A target name plus at least one word of message are required; anything shorter throws
        // with the usage text.
        if (args.length < 2) {
            throw new CommandException3(ActionHandler20.strings[1], new Object[0]);
        }
        final Entity6 target = getPlayer(commandSender, args[0]);
        CommandSender source = target;
        // Compares by reference: getPlayer returned the very object that issued the command, so
        // the sender named themself.
        if (source == commandSender) {
            throw new EntityNotFoundException(ActionHandler20.strings[3], new Object[0]);
        }
        source = commandSender;
        // True only when the sender is not a Player2; passed through to getComponentFromArgs,
        // which builds the message from args[1] onward.
        boolean componentFlag = !(commandSender instanceof Player2);
        final Component message = getComponentFromArgs(source, args, 1, componentFlag);
        // Each line receives its own copy() of the message rather than the one shared component.
        final ChatMessage2 chatMessage2 = new ChatMessage2(ActionHandler20.strings[4], new Object[] { commandSender.getDisplayName(), message.copy() });
        final ChatMessage2 chatMessage3 = new ChatMessage2(ActionHandler20.strings[2], new Object[] { target.getDisplayName(), message.copy() });
        chatMessage2.getStyle().setColor(ChatFormat.GRAY).setItalic(true);
        chatMessage3.getStyle().setColor(ChatFormat.GRAY).setItalic(true);
        target.sendMessage(chatMessage2);
        commandSender.sendMessage(chatMessage3);
    }
    
    @Override
    public List getTabCompletions(final CommandSender commandSender, final String[] args, final BlockPos3 blockPos3) {
        return getMatchingCompletions(args, Server.getInstance().getPlayerNames());
    }
    
    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        // In mode 0 only the first argument is a player name; otherwise every odd index counts,
        // e.g. indices 1 and 3 but not 2.
        if (Config.mode == 0) {
            return index == 0;
        }
        return (index & 1) != 0;
    }
    
    static {
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    }
    
    // XOR-decodes an obfuscated string constant with a repeating five-value key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // The key repeats every five characters by index % 5; for example the character at index 7
        // takes case 2 and is XORed with 93.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 112;
                    break;
                }
                case 2: {
                    key = 93;
                    break;
                }
                case 3: {
                    key = 118;
                    break;
                }
                default: {
                    key = 45;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        // intern() makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }
}
