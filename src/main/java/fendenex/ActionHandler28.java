/*
 * Defines an operator command, needing permission level 2, that sends a BlockBounds packet to one
 * named player. Arguments are read in a fixed order through argOffset: an id, the player, then
 * optional x, y and z parsed relative to the sender's position, a width, a height and a last value
 * bounded to 0..1. When the player is farther from the point than the allowed range, the command
 * either fails or pulls the point toward the player and sends the last value in place of the
 * width. Operators are then told the id and the player's name.
 */
package fendenex;

import java.util.List;
import client.BlockBounds;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import game.CommandException3;
import client.CommandSender;
import game.Entity6;
import client.Vec3;
import game.Server;

public class ActionHandler28 extends CommandBase
{
    /**
     * Index 0 is the out-of-range error message, 1 the operator notice, 2 the command name and 3
     * the usage text.
     */
    private static final String[] strings;

    static
    {
        // String table is stored XOR-encoded and decoded once at class load
        String[] encoded = { "", "", "", "" };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 5)
                {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 19;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }

    @Override
    public String getCommandName()
    {
        return strings[2];
    }

    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public String getCommandUsage(CommandSender sender)
    {
        return strings[3];
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) throws CommandException
    {
        // The id and the player are required, so fewer than two arguments fail with the usage
        // text.
        if (args.length < 2) throw new CommandException3(getCommandUsage(sender), new Object[0]);
        int argOffset = 0;

        String id = args[argOffset++];
        Entity6 entity = getPlayer(sender, args[argOffset++]);

        Vec3 vec = sender.getPositionVector();
        double x = vec.x;
        if (args.length > argOffset) x = parseCoord(x, args[argOffset++], true);
        double y = vec.y;
        if (args.length > argOffset) y = parseCoordBounded(y, args[argOffset++], 0, 0, false);
        double z = vec.z;
        if (args.length > argOffset) z = parseCoord(z, args[argOffset++], true);

        double width = 1.0D;
        // The upper bound is Float.MAX_VALUE, so the later cast to float stays finite.
        if (args.length > argOffset) width = parseBounded(args[argOffset++], 0.0D, 3.4028234663852886E38D);

        double height = 1.0D;
        if (args.length > argOffset) height = parseBounded(args[argOffset++], 0.0D, 2.0D);

        double timeout = 0.0;
        // No argument after this one is ever read.
        if (args.length > argOffset) timeout = parseBounded(args[argOffset], 0.0D, 1.0D);

        // The range grows with a width above 1: width 2 allows 32 blocks, and any width up to 1
        // allows 16.
        double maxDistance = (width > 1.0D) ? width * 16.0D : 16.0D;
        double dist = entity.distanceTo(x, y, z);

        if (dist > maxDistance)
        {
            // With the last value left at its default of 0, an out-of-range target fails and names
            // the player.
            if (timeout <= 0.0D) throw new CommandException(strings[0], new Object[] { entity.getName() });

            // Too far away: place the point 2 units from the entity, towards the requested position
            double dx = x - entity.posX;
            double dy = y - entity.posY;
            double dz = z - entity.posZ;
            double dd = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // If the target is at the player's own position, dd is 0 and the point is left
            // unchanged instead of dividing by zero. Example: a player at (0, 64, 0), a target at
            // (100, 64, 0) and a last value of 0.5 give dist 100 > 16, so the point becomes (2,
            // 64, 0) and the width 0.5.
            if (dd > 0.0D)
            {
                x = entity.posX + dx / dd * 2.0D;
                y = entity.posY + dy / dd * 2.0D;
                z = entity.posZ + dz / dd * 2.0D;
            }

            width = timeout;
        }

        entity.connection.sendPacket(new BlockBounds(id, x, y, z, (float) width, (float) height));
        notifyOperators(sender, this, strings[1], new Object[] { id, entity.getName() });
    }

    @Override
    public List addTabCompletionOptions(CommandSender sender, String[] args, BlockPos3 pos)
    {
        // The second argument completes to online player names, the third to fifth use position
        // completions from index 2, and every other length gets null.
        if (args.length == 2)
            return getListOfStringsMatchingLastWord(args, Server.getServer().getPlayerNames());
        else
            return (args.length <= 2) || (args.length > 5) ? null : getTabCompletionsAt(args, 2, pos);
    }

    @Override
    public boolean isUsernameIndex(String[] args, int index)
    {
        return index == 1;
    }
}
