/*
 * Implements a command at permission level 2 that lists, reads and writes named entries in the
 * save data of world 0. With no arguments it replies with all entry names. With one argument it
 * replies with that entry's value and records the entry's number as the query result. With more
 * arguments it stores a value built from the rest of the arguments, then calls sendState, which
 * acts only on the entry named strings[0] by sending a status packet to every player in the player
 * list.
 */
package client;

import java.util.Iterator;
import java.util.List;
import game.Entity6;
import game.Server;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.BlockPos3;
public class ActionHandler24 extends CommandBase
{
    /**
     * Texts used by index below: strings[4] is the command name, strings[1] the usage, strings[2]
     * and strings[3] the two boolean choices, and strings[0] the entry name that sendState reacts
     * to.
     */
    private static final String[] strings = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };

    @Override
    public String getName() {
        return strings[4];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final CommandSender commandSender) {
        return strings[1];
    }
    
    @Override
    public void execute(final CommandSender commandSender, final String[] args) throws CommandException {
        final FavoriteList favorites = this.getSaveData();
        final String name = (args.length > 0) ? args[0] : "";
        // Everything from the second argument on becomes the value, so a value can span several
        // arguments, e.g. args "x", "a", "b" store the join of "a" and "b" under "x".
        final String value = (args.length > 1) ? joinArgs(args, 1) : "";
        // Only argument counts 0 and 1 return inside the switch; any longer list falls through to
        // the write path below.
        switch (args.length) {
            case 0: {
                commandSender.sendMessage(new ChatComponentText(joinNames(favorites.getNames())));
                return;
            }
            case 1: {
                if (!favorites.contains(name)) {
                    throw new CommandException(strings[6], new Object[] { name });
                }
                final String current = favorites.getValue(name);
                commandSender.sendMessage(new ChatComponentText(name).appendText(strings[5]).appendText(current));
                // Besides the chat reply, the entry's number is stored on the sender as its
                // QUERY_RESULT.
                commandSender.setResult(Messages2.QUERY_RESULT, favorites.getNumber(name));
                return;
            }
        }
        // Flag entries only accept the two values offered by tab completion
        if (favorites.isType(name, Scope.BOOLEAN) && !strings[2].equals(value) && !strings[3].equals(value)) {
            throw new CommandException(strings[7], new Object[] { value });
        }
        // The value is written before sendState so that the broadcast reads the newly stored flag.
        favorites.setValue(name, value);
        sendState(favorites, name);
        sendFeedback(commandSender, this, strings[8], new Object[0]);
    }
    
    private FavoriteList getSaveData() {
        // Always reads world index 0, so execute and the tab completion work on the same list.
        return Server.getInstance().getWorld(0).getSaveData();
    }
    
    public static void sendState(final FavoriteList list, final String name) {
        // Writes to any other entry name return here without sending anything.
        if (!strings[0].equals(name)) {
            return;
        }
        // Status 22 when the flag is set, 23 when it is cleared
        final int status = list.getFlag(name) ? 22 : 23;
        final Iterator iterator = Server.getInstance().getPlayerList().players.iterator();
        while (iterator.hasNext()) {
            final Entity6 entity = (Entity6) iterator.next();
            // Each player is sent a packet about its own entity.
            entity.connection.sendPacket(new EntityStatusPacket(entity, (byte) status));
        }
    }

    @Override
    public List getTabCompletions(final CommandSender commandSender, final String[] args, final BlockPos3 pos) {
        if (args.length == 1) {
            // First argument: complete against the stored entry names.
            return getMatchingArgs(args, this.getSaveData().getNames());
        }
        // Second argument: offer the two choices only for boolean entries; every other case
        // returns null.
        if (args.length == 2 && this.getSaveData().isType(args[0], Scope.BOOLEAN)) {
            return getMatchingArgs(args, new String[] { strings[2], strings[3] });
        }
        return null;
    }

    // Undoes the XOR masking of the string constants
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // The key repeats every five characters, e.g. the character at position 7 uses 7 % 5 =
            // 2 and is XORed with 6.
            switch (index % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
