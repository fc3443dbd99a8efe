/*
 * Defines a chat command that calls applyCommandEffect on an entity and reports it to the sender
 * with the entity's display name. getName, getUsage and the notification message all read the
 * static strings array, which the static initializer fills once at class load, so every other
 * member depends on that block finishing first. execute picks the sender itself when there are no
 * arguments and otherwise resolves the first argument to an entity. isTargetArgument tells the
 * command framework which argument positions name targets.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import fendenex.EntityNotFoundException;
import game.Entity6;

public class EntityCommand extends CommandBase
{
    /**
     * Three entries, all built by the static initializer: index 0 is returned as the name, index 1
     * is the notification format and index 2 is the usage text.
     */
    private static final String[] strings;
    
    @Override
    public String getName() {
        return EntityCommand.strings[0];
    }
    
    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final CommandSender commandsender) {
        return EntityCommand.strings[2];
    }
    
    @Override
    public void execute(final CommandSender commandsender, final String[] astring) throws CommandException {
        // With no arguments and Config.flag at 0, the sender itself must be a player;
        // getSenderAsPlayer supplies it, and the method returns after notifying.
        if (astring.length == 0) {
            final Entity6 player = this.getSenderAsPlayer(commandsender);
            player.applyCommandEffect();
            sendNotification(commandsender, this, EntityCommand.strings[1], new Object[] { player.getDisplayName() });
            if (Config.flag == 0) {
                return;
            }
        }
        // Otherwise the first argument names the target, resolved by getEntity relative to the
        // sender; any further arguments are ignored.
        final Entity entity = this.getEntity(commandsender, astring[0]);
        entity.applyCommandEffect();
        sendNotification(commandsender, this, EntityCommand.strings[1], new Object[] { entity.getDisplayName() });
    }
    
    @Override
    public boolean isTargetArgument(final String[] astring, final int n) {
        // With Config.flag at 0 only position 0 is a target; otherwise every odd position is, e.g.
        // n = 3 gives 3 & 1 = 1, true, while n = 2 gives false.
        return Config.flag == 0 ? n == 0 : (n & 0x1) != 0x0;
    }
    
    // Decodes the string table.
    static {
        // Each pass of the outer loop turns one encoded string into a table entry: its characters
        // are XORed in place one by one with a key chosen by position modulo 5, so position 7 uses
        // the key of case 2, and the result is interned and stored. step starts at -1, whose
        // default case fills index 0; case 0 fills index 1; case 1 fills index 2, publishes the
        // array to strings and ends the loop.
        final String[] values = new String[3];
        String[] target = values;
        int index = 0;
        String encoded = "";
        int next = -1;
    decode:
        while (true) {
            final int step = next;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            int limit = length;
            int phase;
            if (length == 1) {
                phase = 0;
            }
            else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] buffer = chars;
                    int at = pos;
                    while (true) {
                        final char c = buffer[at];
                        int key;
                        switch (pos % 5) {
                            case 0: {
                                key = 50;
                                break;
                            }
                            case 1: {
                                key = 41;
                                break;
                            }
                            case 2: {
                                key = 114;
                                break;
                            }
                            case 3: {
                                key = 13;
                                break;
                            }
                            default: {
                                key = 89;
                                break;
                            }
                        }
                        buffer[at] = (char)(c ^ key);
                        ++pos;
                        if (limit != 0) {
                            break;
                        }
                        buffer = chars;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= pos) {
                    final String value = new String(chars).intern();
                    switch (step) {
                        case 0: {
                            target[index] = value;
                            target = values;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        }
                        case 1: {
                            target[index] = value;
                            strings = values;
                            break decode;
                        }
                        default: {
                            target[index] = value;
                            target = values;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                        }
                    }
                }
                phase = 0;
            }
        }
    }
}
