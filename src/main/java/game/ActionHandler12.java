package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.Entity;
import client.Messages2;
import core.EnumStringStore;

/**
 * &lt;word&gt; &lt;target | x y z&gt; &lt;word&gt; &lt;stat&gt; [&lt;selector&gt; &lt;objective&gt;]: ties a command result statistic of an
 * entity, command block or sign to a scoreboard score, or clears it. Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out.
 * The first words choose entity or block, set or clear; being empty, the first of each is taken. The statistic is named
 * by its constant (SUCCESS_COUNT, AFFECTED_BLOCKS, …; case and underscores ignored).
 */
public class ActionHandler12 extends CommandBase {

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
        if (args.length < 1) {
            throw new CommandException3("");
        }
        boolean block;
        int index;
        if (args[0].equals("")) {
            block = false;
            // In the entity form the target is args[1], so the set-or-clear word is args[2].
            index = 2;
        } else if (args[0].equals("")) {
            block = true;
            // In the block form x y z fill args[1] to args[3], so the set-or-clear word is
            // args[4].
            index = 4;
        } else {
            throw new CommandException3("");
        }
        if (args.length < index + 1) {
            throw new CommandException3("");
        }
        String mode = args[index++];
        if ("".equals(mode)) {
            // Setting needs the statistic, selector and objective after the word: three more
            // arguments.
            if (args.length < index + 3) {
                throw new CommandException3("");
            }
        } else if ("".equals(mode)) {
            // Clearing needs only the statistic after the word.
            if (args.length < index + 1) {
                throw new CommandException3("");
            }
        } else {
            throw new CommandException3("");
        }
        // After this, index points at the selector when setting.
        Messages2 stat = statByName(args[index++]);
        if (stat == null) {
            throw new CommandException("");
        }
        World world = sender.getWorld();
        EnumStringStore store;
        TileEntity blockEntity = null;
        if (block) {
            // Coordinates are read from args[1]. Only command blocks and signs hold a store; any
            // other block entity, or none, is an error naming the position.
            BlockPos3 pos = parseBlockPos(sender, args, 1, false);
            blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof CommandBlockEntity) {
                store = ((CommandBlockEntity) blockEntity).getLastOutput();
            } else if (blockEntity instanceof SignTileEntity) {
                store = ((SignTileEntity) blockEntity).getStore();
            } else {
                throw new CommandException("", Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()));
            }
        } else {
            Entity entity = getEntity(sender, args[1]);
            store = entity.getCommandStats();
        }
        if ("".equals(mode)) {
            String selector = args[index++];
            String objective = args[index];
            // An empty selector or objective is rejected before the store is touched.
            if (selector.length() == 0 || objective.length() == 0) {
                throw new CommandException("");
            }
            EnumStringStore.set(store, stat, selector, objective);
            notifyOperators(sender, this, "", stat.label(), objective, selector);
        } else {
            // Null selector and objective remove the binding for this statistic.
            EnumStringStore.set(store, stat, null, null);
            notifyOperators(sender, this, "", stat.label());
        }
        // Block entities are marked dirty after the change; entities are not.
        if (blockEntity != null) {
            blockEntity.markDirty();
        }
    }

    /** The statistic whose constant's name matches, ignoring case and underscores; null when none does. */
    private static Messages2 statByName(String name) {
        // Underscores are stripped on both sides, so "successcount" and "Success_Count" both match
        // SUCCESS_COUNT.
        String wanted = name.replace("_", "");
        for (Messages2 stat : Messages2.values()) {
            if (stat.name().replace("_", "").equalsIgnoreCase(wanted)) {
                return stat;
            }
        }
        return null;
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        if (args.length == 1) {
            return getMatchingOptions(args, new String[] {"", ""});
        }
        if (args.length == 2 && args[0].equals("")) {
            return getMatchingOptions(args, Server.getInstance().getPlayerNames());
        }
        if (args.length >= 2 && args.length <= 4 && args[0].equals("")) {
            return getCoordinateSuggestions(args, 1, pos);
        }
        return null;
    }
}
