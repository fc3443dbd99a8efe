/*
 * Edits a block entity in place. After the position is parsed and checked to be loaded and to hold
 * a block entity, its current data is written to a compound, the parsed JSON tag is merged in and
 * the coordinates are pinned back. Only if something changed is the result read back into the
 * block entity, flagged for saving and sent as a block update. The affected-blocks stat is set to
 * 0 first and to 1 only at the end, so any error leaves it at 0.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.CompoundTag;
import client.Messages2;

/** &lt;x y z&gt; &lt;dataTag&gt;: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Merges the tag into the data of the block entity there. */
public class ActionHandler38 extends CommandBase {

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
        // Three coordinates plus at least one word of tag are needed.
        if (args.length < 4) {
            throw new CommandException3("");
        }
        sender.setCommandStat(Messages2.AFFECTED_BLOCKS, 0);
        BlockPos3 pos = parseBlockPos(sender, args, 0, false);
        World world = sender.getWorld();
        if (!world.isBlockLoaded(pos)) {
            throw new CommandException("");
        }
        TileEntity blockEntity = world.getTileEntity(pos);
        if (blockEntity == null) {
            throw new CommandException("");
        }
        CompoundTag current = new CompoundTag();
        blockEntity.writeToNBT(current);
        // This copy is kept so the code can tell afterwards whether the merge changed anything.
        CompoundTag before = (CompoundTag) current.copy();
        CompoundTag given;
        try {
            // Everything from the fourth word on forms the tag, so JSON containing spaces stays
            // whole.
            given = JsonToNBT.getTagFromJson(getChatComponent(sender, args, 3).getUnformattedText());
        } catch (ParseException2 e) {
            throw new CommandException("", e.getMessage());
        }
        current.merge(given);
        // the block entity stays where it is
        current.setInteger("x", pos.getX());
        current.setInteger("y", pos.getY());
        current.setInteger("z", pos.getZ());
        // An unchanged result is an error that shows the data, and nothing is written back.
        if (current.equals(before)) {
            throw new CommandException("", current.toString());
        }
        // readFromNBT loads the merged data, markDirty flags it for saving, and the block update
        // makes the change visible.
        blockEntity.readFromNBT(current);
        blockEntity.markDirty();
        world.markBlockForUpdate(pos);
        sender.setCommandStat(Messages2.AFFECTED_BLOCKS, 1);
        notifyOperators(sender, this, "", current.toString());
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // Only the three coordinate words get completions.
        return args.length > 0 && args.length <= 3 ? getCoordinateSuggestions(args, 0, pos) : null;
    }
}
