/*
 * Merges a JSON NBT tag into an existing entity that is not a player. The entity is found from the
 * first word and its data is written to a compound. The parsed tag, with its two UUID keys
 * removed, is merged in, and the result is read back only if it differs from the copy taken
 * beforehand. A player is refused, and the error carries the player's display name.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.CompoundTag;
import client.Entity;

/** &lt;entity&gt; &lt;dataTag&gt;: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Merges the tag into the entity's data (not for players). */
public class ActionHandler43 extends CommandBase {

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
        if (args.length < 2) {
            throw new CommandException3("");
        }
        Entity entity = getEntity(sender, args[0]);
        // Players are refused before any data is read.
        if (entity instanceof Player2) {
            throw new CommandException("", entity.getDisplayName());
        }
        CompoundTag current = new CompoundTag();
        entity.writeToNBT(current);
        CompoundTag before = (CompoundTag) current.copy();
        CompoundTag given;
        try {
            // Everything from the second word on is the tag.
            given = JsonToNBT.getTagFromJson(getChatComponent(sender, args, 1).getUnformattedText());
        } catch (ParseException2 e) {
            throw new CommandException("", e.getMessage());
        }
        // the entity keeps its identity
        given.removeTag("UUIDMost");
        // The keys are removed from the given tag, not from current, so the entity's own UUID
        // values stay in the merged data.
        given.removeTag("UUIDLeast");
        current.merge(given);
        // No change is an error that reports the data, and the entity is left untouched.
        if (current.equals(before)) {
            throw new CommandException("", current.toString());
        }
        entity.readFromNBT(current);
        notifyOperators(sender, this, "", current.toString());
    }

    /**
     * Only the first argument is flagged as a user name.
     */
    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        return index == 0;
    }
}
