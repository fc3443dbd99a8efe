package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import java.util.List;

/** [x y z]: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Sets the world spawn to the position (the sender's by default). */
public class ActionHandler23 extends CommandBase {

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
        BlockPos3 pos;
        // With no arguments the sender must be a player, and that player's own block position
        // becomes the spawn.
        if (args.length == 0) {
            pos = getSenderAsPlayer(sender).getPosition();
        } else {
            // Only zero or three arguments are accepted. A sender without a world is refused here,
            // before the world is used below.
            if (args.length != 3 || sender.getWorld() == null) {
                throw new CommandException3("");
            }
            pos = parseBlockPos(sender, args, 0, true);
        }
        sender.getWorld().setSpawnPoint(pos);
        notifyOperators(sender, this, "", Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()));
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // Coordinates are suggested only while one of the three is being typed.
        return args.length > 0 && args.length <= 3 ? getCoordinateSuggestions(args, 0, pos) : null;
    }
}
