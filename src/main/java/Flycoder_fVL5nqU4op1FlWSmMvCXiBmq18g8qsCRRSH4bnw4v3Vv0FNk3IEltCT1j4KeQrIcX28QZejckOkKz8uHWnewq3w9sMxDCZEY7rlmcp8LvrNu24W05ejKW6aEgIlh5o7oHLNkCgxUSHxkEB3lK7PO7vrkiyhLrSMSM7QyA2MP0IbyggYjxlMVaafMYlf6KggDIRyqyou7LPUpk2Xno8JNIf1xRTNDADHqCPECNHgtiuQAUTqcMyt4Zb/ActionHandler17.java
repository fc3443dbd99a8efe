/*
 * A command that replies to its sender with the time of a world, put into a chat message. The
 * static block fills three strings through decode: index 2 is returned as the command name, 0 as
 * the usage text and 1 as the message key, which takes the time as its only argument. canUse
 * decides who may run it from the single-player state and Config.mode, and execute picks the world
 * from the kind of sender.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.CommandSender;
import game.Player2;
import client.Config;
import client.ChatMessage2;
import game.World;
import game.Server;

public class ActionHandler17 extends CommandBase {

    private final static String[] strings;
    static {
        java.lang.String[] stringz = new java.lang.String[3];
        stringz[0] = decode("");
        stringz[2] = decode("");
        stringz[1] = decode("");
        strings = stringz;
    }

    // Decodes an XOR-encoded constant with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            char ch = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 18;
                    break;
            }
            // XOR with the same key gives the input back, so this one loop both encodes and
            // decodes; the key at position 7, for example, is the one for 7 % 5 = 2, which is 49.
            chars[index] = (char) (ch ^ key);
            index++;
        }
        // intern returns the pooled instance, so equal decoded constants share one String object.
        return new String(chars).intern();
    }

    @Override
    public boolean canUse(CommandSender par1ICommandSender)
    {
            int i = 0;

            // In single-player the command is always allowed. On a server, a nonzero Config.mode
            // returns false while i is still 0; only mode 0 asks the superclass.
            if (Server.getInstance().isSinglePlayer())
            {
                i = 1;
            }
            else
            {
                if(Config.mode != 0) return i != 0;
                i = super.canUse(par1ICommandSender) ? 1 : 0;
            }

            return i != 0;
    }

    @Override
    public String getName()
    {
        return strings[2];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender par1ICommandSender) {
        return strings[0];
    }

    @Override
    public void execute(CommandSender par1ICommandSender, String[] par2ArrayOfStr) {


        World world;

        // With a nonzero mode the sender's world is read as a player's world.
        if (Config.mode != 0) {
            world = ((Player2) par1ICommandSender).world;
        }

        else {


            // With mode 0 a player sender uses its own world, and any other sender uses world 0 of
            // the server.
            if (par1ICommandSender instanceof Player2) {
                world = ((Player2) par1ICommandSender).world;
            } else {
                world = Server.getInstance().getWorld(0);
            }
        }

        // The time is boxed as a Long because the message arguments are an Object array.
        par1ICommandSender.sendMessage(new ChatMessage2(strings[1], new Object[]{Long.valueOf(world.getTime())}));
    }
}
