/*
 * Lists the commands a sender may use as a chat help page of seven entries, or reports one
 * command's usage. execute takes the sorted list from getPages, picks the page from the first
 * argument, then sends a header, one clickable line per command and sometimes a footer.
 * getCommands backs both the usage lookup and tab completion. Config.mode changes how the entry
 * loop starts and when the footer appears.
 */
package client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import chat.ChatFormat;
import game.Server;

import game.CommandNotFoundException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
public class ActionHandler18 extends CommandBase {

    /**
     * Decoded once at class load: index 2 is the name, 3 the usage, 1 the header format and 0 the
     * footer text.
     */
    private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode("") };

    @Override
    public String getName() {
        return STRINGS[2];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return STRINGS[3];
    }

    @Override
    public List getAliases() {
        return Arrays.asList(new String[] { "" });
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandNotFoundException, CommandException3, NumberInvalidException {
        int inclusiveOp = Config.mode;
        List list = getPages(sender);
        // Zero-based index of the last page: 15 commands give (15 - 1) / 7 = 2, so three pages; an
        // empty list gives -1 / 7 = 0 in integer division, which is still one page.
        int i = (list.size() - 1) / 7;
        int j;
        try {
            if (args.length == 0) {
                j = 0;
            } else {
                // The page number is checked against 1..i+1 and shifted to zero-based, so "3"
                // selects j = 2.
                j = parseInt(args[0], 1, i + 1) - 1;
            }
        } catch (NumberInvalidException numberException) {
            // A page argument that fails is next looked up as a command name, and a match is
            // reported by throwing that command's usage text.
            Command2 icommand = (Command2) getCommands().get(args[0]);
            if (icommand != null) {
                throw new CommandException3(icommand.getUsage(sender), new Object[0]);
            }
            // Otherwise a value that parses as an integer was an out-of-range page and keeps the
            // number error; anything else becomes an unknown command.
            if (MathHelper.parseIntWithDefault(args[0], -1) != -1) {
                throw numberException;
            }
            throw new CommandNotFoundException();
        }
        // Exclusive end of the page slice, capped at the list size: page j = 2 of 15 commands
        // starts at 14 and ends at min(21, 15) = 15, one entry.
        int k = Math.min((j + 1) * 7, list.size());
        ChatMessage2 chatcomponenttranslation = new ChatMessage2(STRINGS[1], new Object[] { Integer.valueOf(j + 1), Integer.valueOf(i + 1) });
        chatcomponenttranslation.getStyle().setColor(ChatFormat.DARK_GREEN);
        sender.sendMessage(chatcomponenttranslation);
        // With a non-zero mode the first entry is sent before the bound is checked.
        boolean checkBound = inclusiveOp == 0;
        for (int l = j * 7; !checkBound || l < k; ++l) {
            checkBound = true;
            Command2 icommand1 = (Command2) list.get(l);
            ChatMessage2 chatcomponenttranslation1 = new ChatMessage2(icommand1.getUsage(sender), new Object[0]);
            // Clicking the line suggests the command name plus a trailing space in the chat input.
            chatcomponenttranslation1.getStyle().setClickEvent(new KeyedAttribute(AttributeKeys.SUGGEST_COMMAND, new StringBuilder("").append(icommand1.getName()).append(" ").toString()));
            sender.sendMessage(chatcomponenttranslation1);
        }
        // In mode 0 the footer goes only on the first page and only to a Player2; in any other
        // mode it goes on every page after the first.
        boolean showFooter = inclusiveOp == 0 ? j == 0 && sender instanceof Player2 : j != 0;
        if (showFooter) {
            ChatMessage2 chatcomponenttranslation2 = new ChatMessage2(STRINGS[0], new Object[0]);
            chatcomponenttranslation2.getStyle().setColor(ChatFormat.DARK_GREEN);
            sender.sendMessage(chatcomponenttranslation2);
        }
    }

    /**
     * Only the commands this sender may use, sorted in place so a page holds the same entries
     * between calls; sorting needs mutually comparable elements.
     */
    protected List getPages(CommandSender sender) {
        List l = Server.getInstance().getCommandManager().getPossibleCommands(sender);
        Collections.sort(l);
        return l;
    }

    protected Map getCommands() {
        return Server.getInstance().getCommandManager().getCommands();
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 targetPos) {
        if (args.length == 1) {
            // Completes the first argument against every registered command name, not just the
            // ones this sender may use; other positions get null.
            Set<String> set = getCommands().keySet();
            return getMatchingOptions(args, set.toArray(new String[set.size()]));
        }
        return null;
    }

    // XOR-decodes an embedded string.
    private static String decode(String s) {
        // Each char is XORed with one of five keys picked by its position modulo 5, and the result
        // is interned so equal decodings share one instance.
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
