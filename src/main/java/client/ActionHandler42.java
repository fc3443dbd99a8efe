/*
 * Implements an operator command (permission level 2) that targets a player named by the first
 * argument and sends that player's connection one SlotState packet chosen by the second argument.
 * execute checks the argument count for the chosen action, builds the packet, sends it and then
 * notifies operators. All texts used here, including the name and usage, come from the strings
 * table, which the static initializer builds once at class load.
 */
package client;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.BlockPos3;
import game.Entity6;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.SlotState.ItemType;
import game.Server;
import game.CommandException3;

public class ActionHandler42 extends CommandBase {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Written only by the static initializer; callers pick entries by index, so reordering the
     * encoded table changes which text each caller gets.
     */
    private static final String[] strings;

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender icommandSender) {
        return strings[1];
    }

    @Override
    public void execute(CommandSender icommandSender, String[] astring) throws CommandException {
        // Both the player and the action are required; shorter input fails with the usage text
        // before any lookup.
        if (astring.length < 2)
            throw new CommandException3(strings[1], new Object[0]);

        // With exactly two arguments, the action is compared with three table entries so those
        // cases fail with a dedicated message instead of the usage text.
        if (astring.length < 3) {
            if (strings[0].equals(astring[1]) || strings[5].equals(astring[1]))
                throw new CommandException3(strings[6], new Object[0]);
            if (strings[7].equals(astring[1]))
                throw new CommandException3(strings[3], new Object[0]);
        }

        Entity6 entityplayermp = getPlayer(icommandSender, astring[0]);
        ItemType item = ItemType.byName(astring[1]);

        if (item != ItemType.CLEAR && item != ItemType.RESET) {
            // This action takes exactly three integers, e.g. arguments p, TIMES, 10, 70, 20 build
            // SlotState(10, 70, 20).
            if (item == ItemType.TIMES) {
                if (astring.length != 5)
                    throw new CommandException3(strings[1], new Object[0]);
                int i = parseInt(astring[2]);
                int j = parseInt(astring[3]);
                int k = parseInt(astring[4]);
                SlotState packetplayoutcustompayload = new SlotState(i, j, k);
                entityplayermp.connection.sendPacket(packetplayoutcustompayload);
                notifyOperators(icommandSender, this, strings[2], new Object[0]);
            } else {
                if (astring.length < 3)
                    throw new CommandException3(strings[1], new Object[0]);

                // Arguments from index 2 on are combined into one string, so JSON containing
                // spaces can span several arguments.
                String s = joinArgs(astring, 2);
                Component chatbasecomponent;

                try {
                    chatbasecomponent = ComponentAdapter.fromJson(s);
                } catch (JsonParseException jsonparseexception) {
                    // Only the root cause's message is reported, falling back to an empty string
                    // when getRootCause returns null.
                    Throwable throwable = ExceptionUtils.getRootCause(jsonparseexception);
                    throw new CommandException(strings[4], new Object[]{throwable == null ? "" : throwable.getMessage()});
                }

                // The parsed component is passed through ComponentParser.process with the sender
                // and target, and that result becomes the payload.
                SlotState packetplayoutcustompayload1 = new SlotState(item, ComponentParser.process(icommandSender, chatbasecomponent, entityplayermp));
                entityplayermp.connection.sendPacket(packetplayoutcustompayload1);
                notifyOperators(icommandSender, this, strings[2], new Object[0]);
            }
        } else {
            // these actions carry no payload and take no further arguments
            if (astring.length != 2)
                throw new CommandException3(strings[1], new Object[0]);

            SlotState packetplayoutcustompayload2 = new SlotState(item, null);
            entityplayermp.connection.sendPacket(packetplayoutcustompayload2);
            notifyOperators(icommandSender, this, strings[2], new Object[0]);
        }
    }

    @Override
    public List tabComplete(CommandSender icommandSender, String[] astring, BlockPos3 blockpos) {
        // First argument completes player names, second completes action names, later ones get
        // null.
        if (astring.length == 1)
            return matchingOptions(astring, Server.getInstance().getPlayerNames());
        else
            return astring.length == 2 ? matchingOptions(astring, ItemType.names()) : null;
    }

    @Override
    public boolean isUsernameIndex(String[] astring, int i) {
        return i == 0;
    }

    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        // The key cycle restarts at position 0 for every entry.
        for (int entry = 0; entry < encoded.length; entry++) {
            char[] chars = encoded[entry].toCharArray();
            int index = 0;
            // each character is XORed with a key that repeats every five positions
            while (index < chars.length) {
                // Position 7 uses 7 % 5 = 2, the third key; since XOR undoes itself, running this
                // loop on a decoded entry restores the encoded one.
                int key;
                switch (index % 5) {
                    case 0:
                        key = 29;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 125;
                        break;
                    default:
                        key = 84;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }
            decoded[entry] = new String(chars).intern();
        }
        strings = decoded;
    }
}
