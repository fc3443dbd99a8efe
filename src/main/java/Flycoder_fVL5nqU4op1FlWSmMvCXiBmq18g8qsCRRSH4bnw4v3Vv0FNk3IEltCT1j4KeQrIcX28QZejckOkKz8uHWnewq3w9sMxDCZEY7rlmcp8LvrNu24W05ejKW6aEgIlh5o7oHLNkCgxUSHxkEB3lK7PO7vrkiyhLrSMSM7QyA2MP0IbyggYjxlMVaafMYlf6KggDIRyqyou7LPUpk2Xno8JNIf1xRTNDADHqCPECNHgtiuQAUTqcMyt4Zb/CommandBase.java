/*
 * Gives every command a shared base. It routes the Command2 methods for permission, usage,
 * execution and tab completion through hooks a command can override, and it offers static helpers
 * that turn argument strings into numbers, booleans, coordinates, players, entities, blocks, items
 * and chat text, throwing the matching command exception on bad input. Coordinate parsing takes
 * the sender's position as the base for relative values. Player and entity lookup tries entity
 * selectors first and then the server's player manager by name or UUID. Failure messages come from
 * a static table filled at class load, and feedback goes through one static CommandOutput that
 * setOutput installs.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import game.BlockPos3;
import client.ChatComponentText;
import client.Command2;
import client.CommandException;
import game.CommandOutput;
import client.CommandSender;
import game.DecodeException;
import fendenex.EntityNotFoundException;
import game.EntitySelectors;
import game.Entity6;
import client.ResourceLocation;
import client.Entity;
import client.Config;
import client.Component;
import game.Item4;
import game.Server;

import client.Coordinate;
import client.NumberInvalidException;
public abstract class CommandBase implements Command2
{
    /**
     * Shared by every command because it is static; it stays null until setOutput or setListener
     * installs one, and sendMessage does nothing while it is null.
     */
    private static CommandOutput output;
    /**
     * Filled once by the static initializer from decodeMessages. The helpers index it at fixed
     * positions 0 to 12, so the table must keep at least thirteen entries in the same order.
     */
    private static final String[] messages;
    
    /**
     * Reads the level from getRequiredPermissionLevel, so a command changes its level by
     * overriding that hook; canUse then passes this level to the sender.
     */
    public int getPermissionLevel() {
        return this.getRequiredPermissionLevel();
    }
    
    @Override
    public List getAliases() {
        // No aliases unless a subclass overrides this; the list from Collections.emptyList is
        // immutable, so a caller that adds to it gets an exception.
        return Collections.<String>emptyList();
    }
    
    @Override
    public boolean canUse(final CommandSender sender) {
        // The sender decides, given the needed level and the command's name;
        // canCommandSenderUseCommand also ends here.
        return sender.hasPermission(this.getPermissionLevel(), this.getName());
    }
    
    @Override
    public List tabComplete(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        // Goes down the chain addTabCompletionOptions, getTabCompletions, complete,
        // getSuggestions. A command overrides any one link, and with no override the result is
        // null.
        return this.addTabCompletionOptions(sender, args, pos);
    }
    
    public static int parseInt(final String text) throws NumberInvalidException {
        try {
            // A NumberFormatException becomes a NumberInvalidException with message 3 and the
            // text. This covers non-digits and values outside the int range, such as "2147483648".
            return Integer.parseInt(text);
        }
        catch (NumberFormatException ex) {
            throw new NumberInvalidException(CommandBase.messages[3], new Object[] { text });
        }
    }
    
    public static int parseInt(final String text, final int min) throws NumberInvalidException {
        // Integer.MAX_VALUE as the upper bound means the upper check in the three-argument form
        // can never fail.
        return parseInt(text, min, Integer.MAX_VALUE);
    }
    
    public static int parseInt(final String text, final int min, final int max) throws NumberInvalidException {
        // Both bounds are inclusive. With min 1 and max 64, "0" fails with message 7 (value and
        // min), "65" fails with message 8 (value and max), and "64" passes.
        final int i = parseInt(text);
        if (i < min) {
            throw new NumberInvalidException(CommandBase.messages[7], new Object[] { i, min });
        }
        if (i > max) {
            throw new NumberInvalidException(CommandBase.messages[8], new Object[] { i, max });
        }
        return i;
    }
    
    public static long parseLong(final String text) throws NumberInvalidException {
        try {
            // Fails the same way as parseInt, here for text outside the long range.
            return Long.parseLong(text);
        }
        catch (NumberFormatException ex) {
            throw new NumberInvalidException(CommandBase.messages[3], new Object[] { text });
        }
    }
    
    public static long parseLong(final String text, final long min, final long max) throws NumberInvalidException {
        // Inclusive bounds, with the same message indices as the int version.
        final long i = parseLong(text);
        if (i < min) {
            throw new NumberInvalidException(CommandBase.messages[7], new Object[] { i, min });
        }
        if (i > max) {
            throw new NumberInvalidException(CommandBase.messages[8], new Object[] { i, max });
        }
        return i;
    }
    
    public static BlockPos3 parseBlockPos(final CommandSender sender, final String[] args, final int index, final boolean center) throws NumberInvalidException {
        // Reads three arguments in a row from index, so args must reach index + 2. Each is
        // resolved against the sender's block position. X and Z are limited to ±30000000 and
        // honour center; Y is limited to 0..256 and is never centered.
        final BlockPos3 blockPos = sender.getBlockPos();
        return new BlockPos3(parseDoubleCoordinate(blockPos.getX(), args[index], -30000000, 30000000, center), parseDoubleCoordinate(blockPos.getY(), args[index + 1], 0, 256, false), parseDoubleCoordinate(blockPos.getZ(), args[index + 2], -30000000, 30000000, center));
    }
    
    public static double parseDouble(final String text) throws NumberInvalidException {
        try {
            // Double.parseDouble accepts "NaN" and "Infinity", and it turns an overflow such as
            // "1e400" into infinity. The finiteness check rejects all of these with the same
            // message as unparsable text.
            final double i = Double.parseDouble(text);
            if (!Doubles.isFinite(i)) {
                throw new NumberInvalidException(CommandBase.messages[3], new Object[] { text });
            }
            return i;
        }
        catch (NumberFormatException ex) {
            throw new NumberInvalidException(CommandBase.messages[3], new Object[] { text });
        }
    }
    
    public static double parseDouble(final String text, final double min) throws NumberInvalidException {
        // With Double.MAX_VALUE as the upper bound, any finite value passes the upper check.
        return parseDouble(text, min, Double.MAX_VALUE);
    }
    
    public static double parseDouble(final String text, final double min, final double max) throws NumberInvalidException {
        // Inclusive bounds. The double versions report messages 2 and 4 for below and above, where
        // the int and long versions use 7 and 8.
        final double i = parseDouble(text);
        if (i < min) {
            throw new NumberInvalidException(CommandBase.messages[2], new Object[] { i, min });
        }
        if (i > max) {
            throw new NumberInvalidException(CommandBase.messages[4], new Object[] { i, max });
        }
        return i;
    }
    
    public static boolean parseBoolean(final String text) throws CommandException {
        // Compares with String.equals, so case matters. The true test runs before the false test,
        // so text that passes both yields true. Any other text throws a CommandException with
        // message 10 and the text.
        if (text.equals(CommandBase.messages[11]) || text.equals("")) {
            return true;
        }
        if (text.equals(CommandBase.messages[12]) || text.equals("")) {
            return false;
        }
        throw new CommandException(CommandBase.messages[10], new Object[] { text });
    }
    
    public static Entity6 asPlayer(final CommandSender sender) throws EntityNotFoundException {
        // No lookup happens: only a sender that is itself an Entity6 passes, and any other sender
        // raises message 1.
        if (!(sender instanceof Entity6)) {
            throw new EntityNotFoundException(CommandBase.messages[1], new Object[0]);
        }
        return (Entity6)sender;
    }
    
    public static Entity6 getPlayer(final CommandSender sender, final String target) throws EntityNotFoundException {
        // Tries three lookups in order and stops at the first hit: the selector resolver, then the
        // player manager by UUID, then by name.
        Entity6 player = EntitySelectors.findPlayer(sender, target);
        if (player == null) {
            try {
                // UUID.fromString throws IllegalArgumentException for text not in UUID form, such
                // as a plain name. The catch swallows it so that the name lookup below still runs.
                player = Server.getServer().getPlayerManager().getPlayer(UUID.fromString(target));
            }
            catch (IllegalArgumentException ex) {}
        }
        if (player == null) {
            player = Server.getServer().getPlayerManager().getPlayer(target);
        }
        if (player == null) {
            // None of the three routes found a player, so this throws with no message arguments.
            throw new EntityNotFoundException();
        }
        return player;
    }
    
    public static Entity getEntity(final CommandSender sender, final String target) throws DecodeException {
        // Entity.class as the type lets any entity pass the type check.
        return getEntity(sender, target, Entity.class);
    }
    
    public static Entity getEntity(final CommandSender sender, final String target, final Class type) throws DecodeException {
        // The lookup order differs from getPlayer: selector first, then player by name, then the
        // text as a UUID, tried as an entity and then as a player.
        Entity entity = EntitySelectors.findEntity(sender, target, type);
        final Server server = Server.getServer();
        if (entity == null) {
            entity = server.getPlayerManager().getPlayer(target);
        }
        if (entity == null) {
            try {
                // Unlike getPlayer, text that the selector and name lookups miss and that is not a
                // valid UUID fails here with message 9 instead of falling through.
                final UUID uuid = UUID.fromString(target);
                entity = server.getEntity(uuid);
                if (entity == null) {
                    entity = server.getPlayerManager().getPlayer(uuid);
                }
            }
            catch (IllegalArgumentException ex) {
                throw new DecodeException(CommandBase.messages[9], new Object[0]);
            }
        }
        // The type check applies to every route. A player found by name is still rejected when
        // type is a class that the player's class is not assignable to.
        if (entity == null || !type.isAssignableFrom(entity.getClass())) {
            throw new DecodeException();
        }
        return entity;
    }
    
    public static List getEntities(final CommandSender sender, final String target) throws DecodeException {
        // A selector may match many entities, and its list is returned directly. Any other text
        // must resolve to exactly one entity, or getEntity throws.
        if (EntitySelectors.isSelector(target)) {
            return EntitySelectors.findEntities(sender, target, Entity.class);
        }
        // The single result goes into a new mutable list of one element.
        final Entity[] array = new Entity[1];
        array[0] = getEntity(sender, target);
        return Lists.newArrayList(array);
    }
    
    public static String getPlayerName(final CommandSender sender, final String target) throws EntityNotFoundException {
        try {
            // Text that names no online player is returned unchanged instead of failing. Only a
            // selector that matches nobody rethrows the exception.
            return getPlayer(sender, target).getName();
        }
        catch (EntityNotFoundException ex) {
            if (EntitySelectors.isSelector(target)) {
                throw ex;
            }
            return target;
        }
    }
    
    public static String getEntityName(final CommandSender sender, final String target) throws DecodeException {
        try {
            // Resolves in order: an online player gives its name; otherwise any entity gives its
            // UUID as a string; otherwise the raw text is returned, unless it is a selector, which
            // rethrows the entity failure.
            return getPlayer(sender, target).getName();
        }
        catch (EntityNotFoundException ex) {}
        try {
            return getEntity(sender, target).getUniqueId().toString();
        }
        catch (DecodeException ex2) {
            if (EntitySelectors.isSelector(target)) {
                throw ex2;
            }
            return target;
        }
    }
    
    public static Component getChatComponent(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException {
        return getChatComponent(sender, args, index, false);
    }
    
    public static Component getChatComponent(final CommandSender sender, final String[] args, final int index, final boolean resolveNames) throws EntityNotFoundException {
        // Builds one component from args[index] to the end, with a single space between words. An
        // index at or past args.length yields the empty starting component.
        final ChatComponentText chatComponentText = new ChatComponentText("");
        for (int n = index; n < args.length; ++n) {
            if (n > index) {
                chatComponentText.append(" ");
            }
            Component component = new ChatComponentText(args[n]);
            if (resolveNames) {
                // With resolveNames, each word goes to the selector resolver. A hit replaces the
                // word with the resolved component. A miss keeps the plain word, unless the word
                // is a selector, in which case the whole call fails.
                final Component findComponent = EntitySelectors.findComponent(sender, args[n]);
                if (findComponent == null) {
                    if (EntitySelectors.isSelector(args[n])) {
                        throw new EntityNotFoundException();
                    }
                }
                else {
                    component = findComponent;
                }
            }
            chatComponentText.append(component);
        }
        return chatComponentText;
    }
    
    public static String buildString(final String[] args, final int index) {
        // Joins like getChatComponent but into a plain String, with no name resolution: args
        // {"give", "a", "b"} from index 1 give "a b".
        final StringBuilder sb = new StringBuilder();
        for (int n = index; n < args.length; ++n) {
            if (n > index) {
                sb.append(" ");
            }
            sb.append(args[n]);
        }
        return sb.toString();
    }
    
    /**
     * Whether the typed text starts with the marker (the relative-coordinate mark). The marker is hidden and comes out
     * empty here, and every text starts with the empty string: an empty marker marks only the bare marker itself (the
     * empty text the commands pass for a missing rotation), else every coordinate counted as relative and lost its
     * first character ("20" stood for the sender's position + 0).
     */
    private static boolean startsWithMarker(final String text, final String marker) {
        return marker.isEmpty() ? text.isEmpty() : text.startsWith(marker);
    }

    public static Coordinate parseCoordinate(final double base, final String text, final boolean center) throws NumberInvalidException {
        // Default bounds of ±30000000, the same horizontal limits parseBlockPos uses.
        return parseCoordinate(base, text, -30000000, 30000000, center);
    }
    
    public static Coordinate parseCoordinate(final double base, String text, final int min, final int max, final boolean center) throws NumberInvalidException {
        // Returns a Coordinate with the resolved value, the typed amount and the relative flag, so
        // callers can tell relative input from absolute input. Unlike parseDoubleCoordinate, the
        // range check below tests the typed amount, not amount plus base.
        final boolean relative = startsWithMarker(text, "");
        // A relative value needs a real base, so a NaN base fails with message 3 carrying that
        // base.
        if (relative && Double.isNaN(base)) {
            throw new NumberInvalidException(CommandBase.messages[3], new Object[] { base });
        }
        double amount = 0.0;
        // a bare relative marker keeps the amount at zero
        if (!relative || text.length() > 1) {
            final boolean skipCenter = text.contains("");
            if (relative) {
                text = text.substring(1);
            }
            // parseDouble rejects unparsable or non-finite text, so a bad amount fails here with
            // message 3.
            amount += parseDouble(text);
            // Only absolute input can be centered: with center true and skipCenter false, absolute
            // "10" becomes 10.5, while a relative amount is never shifted.
            if (!skipCenter && !relative && center) {
                amount += 0.5;
            }
        }
        // bounds of 0 and 0 disable the range check
        if (min != 0 || max != 0) {
            // Inclusive bounds on the typed amount, with messages 2 and 4 as in parseDouble.
            if (amount < min) {
                throw new NumberInvalidException(CommandBase.messages[2], new Object[] { amount, min });
            }
            if (amount > max) {
                throw new NumberInvalidException(CommandBase.messages[4], new Object[] { amount, max });
            }
        }
        // Adds the base only for relative input. Base 100 with a relative amount of 5 gives 105,
        // while an absolute 5 gives 5.
        return new Coordinate(amount + (relative ? base : 0.0), amount, relative);
    }
    
    public static double parseDoubleCoordinate(final double base, final String text, final boolean center) throws NumberInvalidException {
        return parseDoubleCoordinate(base, text, -30000000, 30000000, center);
    }
    
    public static double parseDoubleCoordinate(final double base, String text, final int min, final int max, final boolean center) throws NumberInvalidException {
        // Returns the resolved value alone. Unlike parseCoordinate, the range check below applies
        // after the base has been added.
        final boolean relative = startsWithMarker(text, "");
        if (relative && Double.isNaN(base)) {
            throw new NumberInvalidException(CommandBase.messages[3], new Object[] { base });
        }
        // Starting from the base makes a relative amount an offset from the sender's coordinate:
        // base 64.0 plus 3 gives 67.0.
        double value = relative ? base : 0.0;
        // a bare relative marker keeps the base value
        if (!relative || text.length() > 1) {
            final boolean skipCenter = text.contains("");
            if (relative) {
                text = text.substring(1);
            }
            value += parseDouble(text);
            if (!skipCenter && !relative && center) {
                value += 0.5;
            }
        }
        // bounds of 0 and 0 disable the range check
        if (min != 0 || max != 0) {
            // The check is on the sum, so a small relative offset still fails when the base is
            // near a bound: base 255 plus 5 against max 256 throws message 4 with 260.
            if (value < min) {
                throw new NumberInvalidException(CommandBase.messages[2], new Object[] { value, min });
            }
            if (value > max) {
                throw new NumberInvalidException(CommandBase.messages[4], new Object[] { value, max });
            }
        }
        return value;
    }
    
    public static Config getBlockByText(final CommandSender sender, final String text) throws NumberInvalidException {
        // The text becomes a ResourceLocation key for the Config registry, and an unknown key
        // fails with message 0 and the key. The sender argument is not used.
        final ResourceLocation key = new ResourceLocation(text);
        final Config block = (Config)Config.REGISTRY.get(key);
        if (block == null) {
            throw new NumberInvalidException(CommandBase.messages[0], new Object[] { key });
        }
        return block;
    }
    
    public static Item4 getItemByText(final CommandSender sender, final String text) throws NumberInvalidException {
        final ResourceLocation key = new ResourceLocation(text);
        // Checks both that the key is registered and that the stored value is not null; either
        // failure throws message 0 with the key. The sender is not used.
        if (!Item4.REGISTRY.containsKey(key)) {
            throw new NumberInvalidException(CommandBase.messages[0], new Object[] { key });
        }
        final Item4 item = (Item4)Item4.REGISTRY.get(key);
        if (item == null) {
            throw new NumberInvalidException(CommandBase.messages[0], new Object[] { key });
        }
        return item;
    }
    
    /**
     * Puts message 5 between elements and message 6 before the last one, so {a, b, c} becomes a,
     * m5, b, m6, c, and {a, b} gets only message 6. An empty array gives an empty string, and a
     * null element throws NullPointerException.
     */
    public static String joinNicely(final Object[] elements) {
        final StringBuilder sb = new StringBuilder();
        for (int n = 0; n < elements.length; ++n) {
            final String s = elements[n].toString();
            if (n > 0) {
                if (n == elements.length - 1) {
                    sb.append(CommandBase.messages[6]);
                }
                else {
                    sb.append(CommandBase.messages[5]);
                }
            }
            sb.append(s);
        }
        return sb.toString();
    }
    
    /**
     * Uses the same separators as the array form, but every element is cast to Component, so any
     * other type throws ClassCastException.
     */
    public static Component joinNicely(final List list) {
        final ChatComponentText chatComponentText = new ChatComponentText("");
        for (int n = 0; n < list.size(); ++n) {
            if (n > 0) {
                if (n == list.size() - 1) {
                    chatComponentText.append(CommandBase.messages[6]);
                }
                else {
                    chatComponentText.append(CommandBase.messages[5]);
                }
            }
            chatComponentText.append((Component)list.get(n));
        }
        return chatComponentText;
    }
    
    public static String joinNicely(final Collection collection) {
        // Copies into a String array, so every element must be a String; any other element makes
        // toArray throw ArrayStoreException.
        return joinNicely(collection.toArray(new String[collection.size()]));
    }
    
    /**
     * Suggests one coordinate of pos, chosen by which argument is being typed. With index 1, args
     * of length 2 get X, length 3 get Y and length 4 get Z; any other length, or a null pos, gives
     * null.
     */
    public static List getCoordinateSuggestions(final String[] args, final int index, final BlockPos3 pos) {
        if (pos == null) {
            return null;
        }
        if (args.length - 1 == index) {
            return Lists.newArrayList(new String[] { Integer.toString(pos.getX()) });
        }
        if (args.length - 1 == index + 1) {
            return Lists.newArrayList(new String[] { Integer.toString(pos.getY()) });
        }
        if (args.length - 1 == index + 2) {
            return Lists.newArrayList(new String[] { Integer.toString(pos.getZ()) });
        }
        return null;
    }
    
    public static boolean startsWithIgnoreCase(final String prefix, final String text) {
        // The prefix comes first. regionMatches returns false when the prefix is longer than the
        // text, so short text never throws.
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }
    
    public static List getMatchingOptions(final String[] args, final String[] options) {
        return getMatchingOptions(args, Arrays.asList(options));
    }
    
    public static List getMatchingOptions(final String[] args, final Collection collection) {
        // Completes the last argument, so args must not be empty. Options are first matched by
        // their toString text, ignoring case, and keep the collection's order. Only when nothing
        // matches are ResourceLocation options tried again by path alone, so a typed path finds a
        // namespaced key.
        final String prefix = args[args.length - 1];
        final ArrayList list = Lists.newArrayList();
        if (collection.isEmpty()) {
            return list;
        }
        final Iterable transform = Iterables.transform(collection, Functions.toStringFunction());
        for (final Object next : transform) {
            final String s = (String)next;
            if (startsWithIgnoreCase(prefix, s)) {
                list.add(s);
            }
        }
        if (list.isEmpty()) {
            for (final Object next : collection) {
                if (next instanceof ResourceLocation && startsWithIgnoreCase(prefix, ((ResourceLocation)next).getPath())) {
                    list.add(String.valueOf(next));
                }
            }
        }
        return list;
    }
    
    /** Whether the argument at the index is a player name (subclasses override isUsernameIndex, isPlayerArgument or isTargetArgument). */
    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        return this.isPlayerArgument(args, index);
    }

    public boolean isPlayerArgument(final String[] args, final int index) {
        return this.isTargetArgument(args, index);
    }

    public boolean isTargetArgument(final String[] args, final int index) {
        // The end of the chain: with no override, no argument counts as a player name.
        return false;
    }
    
    public static void sendMessage(final CommandSender sender, final Command2 command, final String key, final Object[] args) {
        // Flags default to 0.
        sendMessage(sender, command, 0, key, args);
    }
    
    public static void sendMessage(final CommandSender sender, final Command2 command, final int flags, final String key, final Object[] args) {
        // With no output installed, the message is dropped without any error.
        if (CommandBase.output == null) {
            return;
        }
        CommandBase.output.sendMessage(sender, command, flags, key, args);
    }
    
    public static void setOutput(final CommandOutput output) {
        // The field is static, so this replaces the output for every command, and passing null
        // turns feedback off.
        CommandBase.output = output;
    }
    
    public int compareTo(final Command2 command) {
        // Orders commands by name with String.compareTo, which is case-sensitive, so uppercase
        // ASCII names sort before lowercase ones.
        return this.getName().compareTo(command.getName());
    }
    
    @Override
    public int compareTo(final Object o) {
        // The raw Comparable form casts, so comparing with anything that is not a Command2 throws
        // ClassCastException.
        return this.compareTo((Command2)o);
    }
    
    // message strings are stored XOR-encoded with a five-character cycling key
    private static String[] decodeMessages() {
        final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            final char[] chars = encoded[n].toCharArray();
            int index = 0;
            while (index < chars.length) {
                final int key;
                // The key depends only on the character's position modulo 5 and restarts at
                // position 0 for each entry.
                switch (index % 5) {
                    case 0: {
                        key = 118;
                        break;
                    }
                    case 1: {
                        key = 15;
                        break;
                    }
                    case 2: {
                        key = 126;
                        break;
                    }
                    case 3: {
                        key = 122;
                        break;
                    }
                    default: {
                        key = 96;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ key);
                ++index;
            }
            // intern makes equal texts share one String instance.
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }
    
    static {
        // Runs once at class load, before any static helper can read the table.
        messages = decodeMessages();
    }

    public static Coordinate parseBoundedCoordinate(final double base, final String text, final int min, final int max, final boolean center) throws NumberInvalidException {
        // Forwards with bounds the caller chooses; the range check still tests the typed amount,
        // not base plus amount.
        return parseCoordinate(base, text, min, max, center);
    }

    public static Entity6 getSenderAsPlayer(final CommandSender sender) throws EntityNotFoundException {
        // No lookup happens, as in asPlayer.
        return asPlayer(sender);
    }

    // Other names the command classes use for the members of Command2: each command overrides one name of a
    // pair, and the other name passes the call on to it.

    public String getName() {
        return this.getCommandName();
    }

    public String getCommandName() {
        return this.getName();
    }

    public String getUsage(final CommandSender sender) {
        return this.getCommandUsage(sender);
    }

    public String getCommandUsage(final CommandSender sender) {
        return this.getUsage(sender);
    }

    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        this.processCommand(sender, args);
    }

    public void processCommand(final CommandSender sender, final String[] args) throws CommandException {
        this.execute(sender, args);
    }

    /** The permission level the sender needs: 4 (the highest) unless the command says less. */
    public int getRequiredPermissionLevel() {
        return 4;
    }

    public List addTabCompletionOptions(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        return this.getTabCompletions(sender, args, pos);
    }

    public List getTabCompletions(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        return this.complete(sender, args, pos);
    }

    public List complete(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        return this.getSuggestions(sender, args, pos);
    }

    public List getSuggestions(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        // The end of the completion chain: null means no suggestions.
        return null;
    }

    public boolean canCommandSenderUseCommand(final CommandSender sender) {
        return this.canUse(sender);
    }

    public static List getListOfStringsMatchingLastWord(final String[] args, final String[] options) {
        return getMatchingOptions(args, options);
    }

    public static List getListOfStringsMatchingLastWord(final String[] args, final Collection collection) {
        return getMatchingOptions(args, collection);
    }

    public static void notifyOperators(final CommandSender sender, final Command2 command, final String key, final Object... args) {
        // The varargs form, so callers may list message arguments directly; it reaches sendMessage
        // with flags 0.
        sendMessage(sender, command, key, args);
    }

    public static void notifyOperators(final CommandSender sender, final Command2 command, final int flags, final String key, final Object[] args) {
        // Keeps the caller's flags and passes them on to the installed output.
        sendMessage(sender, command, flags, key, args);
    }

    public static void notifyCommandListener(final CommandSender sender, final Command2 command, final String key, final Object[] args) {
        sendMessage(sender, command, key, args);
    }

    public static void setListener(final CommandOutput output) {
        // The same as setOutput, so it also replaces the shared static output.
        setOutput(output);
    }

    public static Component getComponentFromArgs(final CommandSender sender, final String[] args, final int index, final boolean resolveNames) throws EntityNotFoundException {
        // With resolveNames true, a selector word that matches nothing fails the whole call.
        return getChatComponent(sender, args, index, resolveNames);
    }

    public static Component getChatComponentFromNthArg(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException {
        return getChatComponent(sender, args, index);
    }

    public static void sendNotification(final CommandSender sender, final Command2 command, final String key, final Object[] args) {
        sendMessage(sender, command, key, args);
    }

    public static void notifyCommand(final CommandSender sender, final Command2 command, final String key, final Object[] args) {
        sendMessage(sender, command, key, args);
    }

    public static void sendFeedback(final CommandSender sender, final Command2 command, final String key, final Object[] args) {
        sendMessage(sender, command, key, args);
    }

    public static int parseIntArg(final String text, final int min) throws NumberInvalidException {
        return parseInt(text, min);
    }

    public static Entity6 getCommandSenderAsPlayer(final CommandSender sender) throws EntityNotFoundException {
        return asPlayer(sender);
    }

    public static List getCompletions(final String[] args, final String[] options) {
        return getMatchingOptions(args, options);
    }

    public static List getCompletions(final String[] args, final Collection collection) {
        return getMatchingOptions(args, collection);
    }

    public static String resolveName(final CommandSender sender, final String target) throws DecodeException {
        // Returns a player name, an entity UUID string or the raw text, in that order of
        // preference.
        return getEntityName(sender, target);
    }

    public static List getMatchingStrings(final String[] args, final String[] options) {
        return getMatchingOptions(args, options);
    }

    public static List getMatchingArguments(final String[] args, final String[] options) {
        return getMatchingOptions(args, options);
    }

    public static Component buildMessage(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException {
        return getChatComponent(sender, args, index);
    }

    public static List getTabCompletionCoordinate(final String[] args, final int index, final BlockPos3 pos) {
        // Gives null both when pos is null and when the argument being typed is not one of the
        // three coordinate slots.
        return getCoordinateSuggestions(args, index, pos);
    }

    public static String getUsageList(final Object[] elements) {
        return joinNicely(elements);
    }

    public static List getCompletionsFor(final String[] args, final Collection collection) {
        return getMatchingOptions(args, collection);
    }

    public static Component joinNames(final List list) {
        return joinNicely(list);
    }

    /** The same as getEntityName (a player name, UUID or selector to the scoreboard name), under the name the command statistics call. */
    public static String resolve(final CommandSender sender, final String target) throws DecodeException {
        return getEntityName(sender, target);
    }

    // Other names the commands call the helpers above by.

    public static List completeCoordinates(final String[] args, final int index, final BlockPos3 pos) { return getCoordinateSuggestions(args, index, pos); }
    public static List completePosition(final String[] args, final int index, final BlockPos3 pos) { return getCoordinateSuggestions(args, index, pos); }
    public static List getCoordinateCompletions(final String[] args, final int index, final BlockPos3 pos) { return getCoordinateSuggestions(args, index, pos); }
    public static List getTabCompletionsAt(final String[] args, final int index, final BlockPos3 pos) { return getCoordinateSuggestions(args, index, pos); }

    public static List completeFromKeys(final String[] args, final Collection options) { return getMatchingOptions(args, options); }
    public static List completeFromLastWord(final String[] args, final Collection options) { return getMatchingOptions(args, options); }
    public static List getMatchingIn(final String[] args, final Collection options) { return getMatchingOptions(args, options); }
    public static List getMatchingKeys(final String[] args, final Collection options) { return getMatchingOptions(args, options); }
    public static List getMatchingSuggestions(final String[] args, final Collection options) { return getMatchingOptions(args, options); }
    public static List getMatchingWords(final String[] args, final Collection options) { return getMatchingOptions(args, options); }

    public static List completeFromOptions(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List completeLastArgument(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List getMatching(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List getMatchingArgs(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List getMatchingCompletions(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List getMatchingSuggestions(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List getMatchingWords(final String[] args, final String[] options) { return getMatchingOptions(args, options); }
    public static List matchingOptions(final String[] args, final String[] options) { return getMatchingOptions(args, options); }

    public static Config getBlockByName(final CommandSender sender, final String text) throws NumberInvalidException { return getBlockByText(sender, text); }
    public static Item4 getItem(final CommandSender sender, final String text) throws NumberInvalidException { return getItemByText(sender, text); }
    public static Item4 parseItem(final CommandSender sender, final String text) throws NumberInvalidException { return getItemByText(sender, text); }

    public static Component getChatComponentFromArgs(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException { return getChatComponent(sender, args, index); }
    public static Component getText(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException { return getChatComponent(sender, args, index); }
    public static Component getTextFromArgs(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException { return getChatComponent(sender, args, index); }
    public static Component joinArgs(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException { return getChatComponent(sender, args, index); }
    /**
     * A plain string join with no name resolution, unlike the joinArgs overload that returns a
     * Component.
     */
    public static String joinArgs(final String[] args, final int index) { return buildString(args, index); }
    public static String joinNiceString(final Object[] elements) { return joinNicely(elements); }
    /**
     * Every element must be a String, as joinNicely(Collection) requires.
     */
    public static String getUsageListOf(final Collection names) { return joinNicely(names); }

    public static int getNumber(final String text) throws NumberInvalidException { return parseInt(text); }
    public static int getNumberAtLeast(final String text, final int min) throws NumberInvalidException { return parseInt(text, min); }
    public static int parseIntWithMin(final String text, final int min) throws NumberInvalidException { return parseInt(text, min); }
    public static int parseIntBounded(final String text, final int min, final int max) throws NumberInvalidException { return parseInt(text, min, max); }
    public static double parseDoubleAtLeast(final String text, final double min) throws NumberInvalidException { return parseDouble(text, min); }
    public static double parseBounded(final String text, final double min, final double max) throws NumberInvalidException { return parseDouble(text, min, max); }
    public static double parseCoord(final double base, final String text, final boolean center) throws NumberInvalidException { return parseDoubleCoordinate(base, text, center); }
    /**
     * Forwards to parseDoubleCoordinate, so the bounds apply to base plus amount, unlike
     * parseBoundedCoordinate.
     */
    public static double parseCoordBounded(final double base, final String text, final int min, final int max, final boolean center) throws NumberInvalidException { return parseDoubleCoordinate(base, text, min, max, center); }
    /**
     * This getPlayer overload takes only a sender and does no lookup: it accepts only a sender
     * that is itself an Entity6.
     */
    public static Entity6 getPlayer(final CommandSender sender) throws EntityNotFoundException { return asPlayer(sender); }

    public static boolean isEntitySelector(final String text) { return EntitySelectors.isSelector(text); }
    public static String resolvePlayerName(final CommandSender sender, final String target) throws EntityNotFoundException { return getPlayerName(sender, target); }

    public static void notifyAction(final CommandSender sender, final Command2 command, final String key, final Object[] args) { notifyOperators(sender, command, key, args); }
    public static void notifyCommandResult(final CommandSender sender, final Command2 command, final String key, final Object[] args) { notifyOperators(sender, command, key, args); }
    /**
     * Keeps the caller's flags, unlike the two notify forms above it that send flags 0.
     */
    public static void notifyListeners(final CommandSender sender, final Command2 command, final int flags, final String key, final Object[] args) { notifyOperators(sender, command, flags, key, args); }
    public static String joinNames(final Object[] names) { return joinNicely(names); }
    /**
     * Needs three arguments from index on; Y is kept within 0..256 and never centered.
     */
    public static BlockPos3 findPosition(final CommandSender sender, final String[] args, final int index, final boolean center) throws NumberInvalidException { return parseBlockPos(sender, args, index, center); }
    /**
     * Despite sharing its name with the word-matching getCompletions, this overload returns
     * coordinate suggestions.
     */
    public static List getCompletions(final String[] args, final int index, final BlockPos3 pos) { return getCoordinateSuggestions(args, index, pos); }
    /**
     * Never resolves names, since it uses the form of getChatComponent with resolveNames false.
     */
    public static Component getComponentFromArgs(final CommandSender sender, final String[] args, final int index) throws EntityNotFoundException { return getChatComponent(sender, args, index); }
}
