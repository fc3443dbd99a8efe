/*
 * Implements a command at permission level 2 that assigns a ColorType to a player, either the
 * sender or a named player, and reports the change. execute parses the first argument through
 * parseColorType, resolves the target, sets its type, then messages the target and notifies
 * listeners. getTabCompletions and isUsernameIndex describe the argument positions for completion.
 * All user-visible text comes from the STRINGS table built once at class load, and most branches
 * test Config.controlFlag, taking the paths described below when it is zero.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandSender;
import fendenex.EntityNotFoundException;
import client.Config;
import client.ChatMessage2;

import client.NumberInvalidException;
public class ActionHandler02 extends CommandBase
{
    /**
     * Filled once in the static initializer; every index used below must stay within its twelve
     * entries, so a new message means extending this array.
     */
    private static final String[] STRINGS;

    static {
        STRINGS = new String[] {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
        };
    }

    // Undoes the rotating XOR mask on a string table entry; the first character is always processed.
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int mask;
            switch (index % 5) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 117;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 69;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        return new String(chars).intern();
    }

    @Override
    public String getName() {
        return STRINGS[6];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        // Returned to the base class as the permission level needed to run the command.
        return 2;
    }
    
    @Override
    public String getUsage(final CommandSender commandSender) {
        return STRINGS[1];
    }
    
    @Override
    public void execute(final CommandSender commandSender, final String[] array) throws CommandException3, NumberInvalidException, EntityNotFoundException {
        final int off = Config.controlFlag;
        // An empty argument array has no type to parse, so the usage text is thrown as the error.
        if (array.length <= 0) {
            throw new CommandException3(STRINGS[1], new Object[0]);
        }
        final ColorType colorType = this.parseColorType(commandSender, array[0]);
        // With two or more arguments the second names the target player; any arguments past the
        // second are ignored.
        final Entity6 target = (array.length >= 2) ? getPlayer(commandSender, array[1]) : getSenderAsPlayer(commandSender);
        target.setColorType(colorType);
        feedback: {
            // With the flag zero the target's fall distance is reset to zero, and its own message
            // is sent only if the world rule named by STRINGS[3] is true; with a nonzero flag the
            // message is always sent.
            if (off == 0) {
                target.fallDistance = 0.0f;
                if (!commandSender.getWorld().getRules().getBoolean(STRINGS[3])) {
                    break feedback;
                }
            }
            target.sendMessage(new ChatMessage2(STRINGS[2], new Object[0]));
        }
        // Built once and shared by both notification paths, so the sender and listeners see the
        // same type name.
        final ChatMessage2 message = new ChatMessage2(new StringBuilder(STRINGS[4]).append(colorType.getName()).toString(), new Object[0]);
        CommandSender receiver = target;
        if (off == 0) {
            // When the sender changed someone else's type, listeners get the target's name with
            // the message and the method returns. The single-argument notice below therefore runs
            // only for self-targeting, or for a nonzero flag, where it goes to the target.
            if (receiver != commandSender) {
                notifyListeners(commandSender, this, 1, STRINGS[5], new Object[] { target.getName(), message });
                if (off == 0) {
                    return;
                }
            }
            receiver = commandSender;
        }
        notifyListeners(receiver, this, 1, STRINGS[0], new Object[] { message });
    }
    
    protected ColorType parseColorType(final CommandSender commandSender, final String s) throws NumberInvalidException {
        final int off = Config.controlFlag;
        // Names are tried in a fixed order, each followed by an alias check, and the first
        // case-insensitive match wins.
        int b = s.equalsIgnoreCase(ColorType.SURVIVAL.getName()) ? 1 : 0;
        if (off == 0) {
            if (b != 0) {
                return ColorType.SURVIVAL;
            }
            b = s.equalsIgnoreCase("") ? 1 : 0;
        }
        if (off == 0) {
            if (b != 0) {
                return ColorType.SURVIVAL;
            }
            b = s.equalsIgnoreCase(ColorType.CREATIVE.getName()) ? 1 : 0;
        }
        if (off == 0) {
            if (b != 0) {
                return ColorType.CREATIVE;
            }
            b = s.equalsIgnoreCase("") ? 1 : 0;
        }
        if (off == 0) {
            if (b != 0) {
                return ColorType.CREATIVE;
            }
            b = s.equalsIgnoreCase(ColorType.ADVENTURE.getName()) ? 1 : 0;
        }
        if (off == 0) {
            if (b != 0) {
                return ColorType.ADVENTURE;
            }
            b = s.equalsIgnoreCase("") ? 1 : 0;
        }
        if (off == 0) {
            if (b != 0) {
                return ColorType.ADVENTURE;
            }
            b = s.equalsIgnoreCase(ColorType.SPECTATOR.getName()) ? 1 : 0;
        }
        if (off == 0) {
            if (b != 0) {
                return ColorType.SPECTATOR;
            }
            b = s.equalsIgnoreCase(STRINGS[7]) ? 1 : 0;
        }
        // With a nonzero flag no comparison after the first one runs, so b is 1 on a match and 0
        // otherwise and picks the type by id.
        if (off != 0) {
            return ColorType.byId(b);
        }
        // If nothing has matched, the argument is read as an id bounded from 0 to one less than
        // the last ordinal. With five constants, for example, it accepts 0 to 3, and other input
        // raises NumberInvalidException. A match on STRINGS[7] maps to SPECTATOR.
        if (b == 0) {
            // Not a known name: accept a numeric id instead
            b = parseInt(s, 0, ColorType.values().length - 2);
            return ColorType.byId(b);
        }
        return ColorType.SPECTATOR;
    }
    
    @Override
    public List getTabCompletions(final CommandSender commandSender, final String[] array, final BlockPos3 blockPos3) {
        final int off = Config.controlFlag;
        int n = array.length;
        int expected = 1;
        String[] array2;
        if (off == 0) {
            // One argument completes from four fixed type names, two arguments complete from
            // player names, and any other count yields null.
            if (n == expected) {
                return completeLastArgument(array, new String[] { STRINGS[11], STRINGS[9], STRINGS[8], STRINGS[10] });
            }
            array2 = array;
            if (off != 0) {
                return completeLastArgument(array2, this.getTargetNames());
            }
            n = array2.length;
            expected = 2;
        }
        // With a nonzero flag only the single-argument case gets past this check, and it completes
        // player names instead.
        if (n != expected) {
            return null;
        }
        array2 = array;
        return completeLastArgument(array2, this.getTargetNames());
    }
    
    protected String[] getTargetNames() {
        // Fetched from the server singleton on every completion request.
        return Server.getInstance().getPlayerNames();
    }
    
    @Override
    public boolean isUsernameIndex(final String[] array, final int i) {
        int n = i;
        // With the flag zero only index 1, the target argument, is a username; with it nonzero
        // every odd index counts, such as 1 and 3.
        if (Config.controlFlag == 0) {
            if (n == 1) {
                return true;
            }
            n = 0;
        }
        return (n & 0x1) != 0x0;
    }
}
