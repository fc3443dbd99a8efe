/*
 * Command at permission level 2 that adds, removes or clears potion effects on one living entity,
 * named by the first argument. The effect is read as a number, or by name through
 * EffectType.fromName when the number fails to parse, and is then checked against
 * EffectType.BY_ID. Optional seconds, amplifier and a particle flag follow. A positive duration
 * adds the effect, zero removes it if active, and each outcome either notifies operators or
 * throws.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.EffectType;
import client.LivingEntity2;
import client.NumberInvalidException;

/**
 * &lt;entity&gt; &lt;effect&gt; [seconds] [amplifier] [hideParticles]: gives (or, with 0 seconds, takes away) a potion
 * effect; an empty word in place of the effect clears them all. Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out.
 */
public class ActionHandler13 extends CommandBase {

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
        LivingEntity2 entity = (LivingEntity2) getEntity(sender, args[0], LivingEntity2.class);
        // This branch clears every active effect. It throws when the entity has none, so an empty
        // clear is reported as a failure.
        if (args[1].equals("")) {
            if (entity.getActivePotionEffects().isEmpty()) {
                throw new CommandException("", entity.getName());
            }
            entity.clearActivePotions();
            notifyOperators(sender, this, "", entity.getName());
            return;
        }
        int id;
        // Numbers below 1 are rejected here. Any number error falls back to a lookup by name, and
        // if the name is unknown too, the original number error is rethrown.
        try {
            id = parseInt(args[1], 1);
        } catch (NumberInvalidException e) {
            EffectType named = EffectType.fromName(args[1]);
            if (named == null) {
                throw e;
            }
            id = named.id;
        }
        // Both numeric and named ids pass this check, since BY_ID can be shorter than the id or
        // hold null at that slot.
        if (id < 0 || id >= EffectType.BY_ID.length || EffectType.BY_ID[id] == null) {
            throw new NumberInvalidException("", new Object[] {Integer.valueOf(id)});
        }
        EffectType type = EffectType.BY_ID[id];
        // The defaults are 30 seconds, kept as 600 ticks at 20 ticks per second, with amplifier 0.
        // An instant effect given no seconds gets a duration of 1.
        int seconds = 30;
        int duration = 600;
        int amplifier = 0;
        if (args.length >= 3) {
            seconds = parseInt(args[2], 0, 1000000);
            // For example, 15 seconds become 300 ticks. Instant effects use the seconds value
            // unscaled as their duration.
            duration = type.isInstant() ? seconds : seconds * 20;
        } else if (type.isInstant()) {
            duration = 1;
        }
        if (args.length >= 4) {
            amplifier = parseInt(args[3], 0, 255);
        }
        // Particles are hidden only when a fifth argument equals "true" in any case. "TRUE" hides
        // them, while "false", any other word or no fifth argument shows them.
        boolean showParticles = !(args.length >= 5 && "true".equalsIgnoreCase(args[4]));
        // Seconds can only be 0 when given explicitly, because the default is 30. Zero then means
        // removal, which succeeds only if the effect is active and otherwise throws.
        if (seconds > 0) {
            EffectEntry effect = new EffectEntry(id, duration, amplifier, false, showParticles);
            entity.addPotionEffect(effect);
            notifyOperators(sender, this, "", new ChatMessage2(effect.getName(), new Object[0]),
                    Integer.valueOf(id), Integer.valueOf(amplifier), entity.getName(), Integer.valueOf(seconds));
        } else if (entity.isPotionActive(id)) {
            entity.removePotionEffect(id);
            notifyOperators(sender, this, "", new ChatMessage2(type.getName(), new Object[0]), entity.getName());
        } else {
            throw new CommandException("", new ChatMessage2(type.getName(), new Object[0]), entity.getName());
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        if (args.length == 1) {
            return getMatchingOptions(args, Server.getInstance().getPlayerNames());
        }
        if (args.length == 5) {
            return getMatchingOptions(args, new String[] {"true", "false"});
        }
        return null;
    }

    /**
     * Marks the first argument as a player name for the command system.
     */
    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        return index == 0;
    }
}
