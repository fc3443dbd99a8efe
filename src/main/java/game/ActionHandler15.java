package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.ParticleType;
import client.Vec3;
import client.World2;

/**
 * &lt;name&gt; &lt;x y z&gt; &lt;dx dy dz&gt; &lt;speed&gt; [count] [word]: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Spawns particles for the players
 * around. The particle kinds have no names in this program: the name is the kind's id or its constant's name
 * (case ignored), followed by "_n" numbers for the kinds that take arguments (as item_crack_&lt;id&gt;).
 */
public class ActionHandler15 extends CommandBase {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // Eight arguments are required: the name, x y z, dx dy dz and speed.
        if (args.length < 8) {
            throw new CommandException3("");
        }
        ParticleType type = null;
        String[] parts = args[0].split("_");
        int nameParts = parts.length;
        for (ParticleType candidate : ParticleType.values()) {
            int wanted = candidate.name().split("_").length;
            // A kind matches when the name's leading underscore parts equal its constant's name.
            // For example, item_crack_5 matches ITEM_CRACK, leaving "5" as an argument. Extra
            // parts are allowed only for kinds that take arguments. The first match in values()
            // order wins.
            if (wanted <= parts.length && String.join("_", java.util.Arrays.copyOfRange(parts, 0, wanted)).equalsIgnoreCase(candidate.name())
                    && (candidate.getArgumentCount() > 0 || wanted == parts.length)) {
                type = candidate;
                nameParts = wanted;
                break;
            }
        }
        if (type == null) {
            try {
                // Failing that, only the first part is read as an id and the rest as arguments. A
                // number with no kind leaves type null and ends in the error below.
                type = ParticleType.byId(Integer.parseInt(parts[0]));
                nameParts = 1;
            } catch (NumberFormatException e) {
                type = null;
            }
        }
        if (type == null) {
            throw new CommandException("", args[0]);
        }
        Vec3 origin = sender.getPositionVector();
        double x = parseDoubleCoordinate(origin.x, args[1], true);
        double y = parseDoubleCoordinate(origin.y, args[2], true);
        double z = parseDoubleCoordinate(origin.z, args[3], true);
        double dx = parseDouble(args[4]);
        double dy = parseDouble(args[5]);
        double dz = parseDouble(args[6]);
        double speed = parseDouble(args[7]);
        // The count defaults to 0. The message reports it as at least 1.
        int count = args.length > 8 ? parseInt(args[8], 0) : 0;
        boolean force = args.length > 9 && "".equals(args[9]);
        int[] params = new int[type.getArgumentCount()];
        // Missing argument numbers stay 0, and parts beyond the kind's argument count are ignored.
        // A part that is not a number is an error.
        for (int i = 0; i < params.length && nameParts + i < parts.length; ++i) {
            try {
                params[i] = Integer.parseInt(parts[nameParts + i]);
            } catch (NumberFormatException e) {
                throw new CommandException("", args[0]);
            }
        }
        World world = sender.getWorld();
        // Particles are spawned, and the message sent, only for a World2. Otherwise the command
        // does nothing.
        if (world instanceof World2) {
            ((World2) world).spawnParticle(type, force, x, y, z, count, dx, dy, dz, speed, params);
            notifyOperators(sender, this, "", args[0], Integer.valueOf(Math.max(count, 1)));
        }
    }
}
