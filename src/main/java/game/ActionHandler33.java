/*
 * Spawns one entity for a sender at permission level 2. It takes a position from the sender or
 * from the arguments, builds an NBT compound from an optional JSON tag, writes the entity id into
 * it, has EntityUtil create the entity, then places it and adds it to the world. Tab completion
 * offers entity names for the first word and coordinates for the next three.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.CompoundTag;
import client.Entity;
import client.Entity3;
import client.Vec3;

/** &lt;entity&gt; [x y z] [dataTag]: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Creates an entity of the named kind at the position. */
public class ActionHandler33 extends CommandBase {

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
        String name = args[0];
        Vec3 origin = sender.getPositionVector();
        double x = origin.x;
        double y = origin.y;
        double z = origin.z;
        // Coordinates are read only when all three are given. With one to three extra words they
        // are ignored and the sender's position stays; for example, 'name 1 2' has length 3, so
        // the entity spawns at the sender.
        if (args.length >= 4) {
            x = parseDoubleCoordinate(x, args[1], true);
            y = parseDoubleCoordinate(y, args[2], false);
            z = parseDoubleCoordinate(z, args[3], true);
        }
        BlockPos3 pos = new BlockPos3(x, y, z);
        World world = sender.getWorld();
        // An unloaded block is refused before any tag is parsed, so nothing is created there.
        if (!world.isBlockLoaded(pos)) {
            throw new CommandException("");
        }
        CompoundTag tag = new CompoundTag();
        boolean tagGiven = false;
        // Words from the fifth on are joined as chat text and parsed as JSON NBT, and a parse
        // failure is reported with the parser's message. tagGiven records that the caller supplied
        // data.
        if (args.length >= 5) {
            String json = getChatComponent(sender, args, 4).getUnformattedText();
            try {
                tag = JsonToNBT.getTagFromJson(json);
                tagGiven = true;
            } catch (ParseException2 e) {
                throw new CommandException("", e.getMessage());
            }
        }
        // The id key is written after parsing, so the first word overrides any id inside the given
        // tag.
        tag.putString(EntityUtil.getIdKey(), name);
        Entity entity;
        // A thrown failure and a null result (for example, an unknown name) both end as a command
        // error.
        try {
            entity = EntityUtil.create(tag, world);
        } catch (RuntimeException e) {
            throw new CommandException("");
        }
        if (entity == null) {
            throw new CommandException("");
        }
        // The position is set after creation, so these coordinates win over any position in the
        // tag. The entity keeps its own yaw and pitch.
        entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);
        // Default spawn setup runs only when no tag was given, so it does not overwrite supplied
        // data.
        if (!tagGiven && entity instanceof Entity3) {
            ((Entity3) entity).onInitialSpawn(world.getDifficultyForLocation(pos), null);
        }
        world.spawnEntity(entity);
        notifyOperators(sender, this, "");
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // The first word completes against entity names. Words two to four complete coordinates
        // counted from index 1, and the tag words get no suggestions.
        if (args.length == 1) {
            return getMatchingOptions(args, EntityUtil.getNames());
        }
        return args.length > 1 && args.length <= 4 ? getCoordinateSuggestions(args, 1, pos) : null;
    }
}
