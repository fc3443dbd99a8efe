/*
 * Runs a single permission-level-2 command that manages the registry of world 0. It handles named
 * component sources, the slots they are shown in, per-name scores, and groups along with their
 * members and options. processCommand first lets expandSelector re-run the command once per
 * tracked name. Otherwise it dispatches on the first and then the second argument, checks the
 * argument count, and calls one handler with index 2. Each handler reads its arguments in order
 * from that index, queries or changes the registry through getRegistry, and then either reports
 * through notifyOperators or throws a CommandException variant. tabComplete follows the same
 * keyword tree, and every keyword and message key comes from the strings table built when the
 * class loads.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import client.ChatComponentText;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CompoundTag;
import client.Link2;
import registry.Registry;
import client.Entity;
import chat.ChatFormat;
import client.ChatMessage2;
import registry.HandleRegistry;
import registry.ComponentSource;
import registry.Group;
import registry.TeamVisibility;

import client.CommandSender;
import client.Messages2;
/**
 * Handlers call unqualified helpers such as notifyOperators, resolveName, getUsageList and
 * getCompletions, none of which is declared here, so they come from CommandBase or its supertypes.
 */
public class ActionHandler29 extends CommandBase {
    /**
     * Holds every keyword, option name and message key used in this class, read only by fixed
     * index. The static initializer fills it once, so inserting or reordering entries would shift
     * every index used below.
     */
    private static final String[] strings;

    static {
        // Encoded string table, decoded with a rotating XOR mask.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", ""
        };
        // The length 105 matches the encoded table's ten rows of ten plus five. Each slot reads
        // encoded[index], so a shorter table would throw ArrayIndexOutOfBoundsException during
        // class initialization.
        String[] decoded = new String[105];
        for (int index = 0; index < decoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            while (position < chars.length) {
                int mask;
                // The mask depends only on the character's position within its own string and
                // cycles through five values. For example, position 7 gives 7 % 5 = 2 and uses
                // mask 98, and position 10 starts the cycle again with 32.
                switch (position % 5) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 29;
                        break;
                    default:
                        mask = 4;
                        break;
                }
                // XOR is its own inverse, so running the same mask sequence over the result would
                // restore the encoded text. The char cast keeps all 16 bits of the XOR.
                chars[position] = (char) (chars[position] ^ mask);
                position++;
            }
            // Interning lets equal decoded strings share one instance. Every comparison below
            // still uses equals or equalsIgnoreCase, so nothing depends on that identity.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    @Override
    public String getName() {
        // The command's name is taken from the table like every other keyword.
        return strings[46];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender iCommandSender) {
        return strings[36];
    }

    @Override
    public void processCommand(CommandSender iCommandSender, String[] arrstring) throws CommandException {
        // When expandSelector returns true, the command has already run inside that call once per
        // tracked name. This outer call then stops, and the handlers below run only inside the
        // recursion with the substituted argument.
        if (expandSelector(iCommandSender, arrstring)) {
            return;
        }
        // With no arguments, the usage key itself is thrown as the error message.
        if (arrstring.length < 1) {
            throw new CommandException3(strings[36], new Object[0]);
        }
        // First dispatch level: strings[19] selects the source subcommands, strings[29] the score
        // subcommands and strings[25] the group subcommands, all compared ignoring case. Each
        // branch checks the argument count before calling its handler, so handlers can index their
        // required positions without further bounds checks.
        if (arrstring[0].equalsIgnoreCase(strings[19])) {
            if (arrstring.length == 1) {
                throw new CommandException3(strings[93], new Object[0]);
            }
            if (arrstring[1].equalsIgnoreCase(strings[16])) {
                listSources(iCommandSender);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[32])) {
                // Adding a source needs a name and a criterion name after the two keywords. Any
                // arguments from index 4 on become the display name inside addSource.
                if (arrstring.length < 4) {
                    throw new CommandException3(strings[78], new Object[0]);
                }
                addSource(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[33])) {
                if (arrstring.length != 3) {
                    throw new CommandException3(strings[95], new Object[0]);
                }
                removeSource(iCommandSender, arrstring[2]);
                return;
            }
            // An unknown second keyword falls through to the source-level usage message instead of
            // reaching a handler.
            if (!arrstring[1].equalsIgnoreCase(strings[24])) {
                throw new CommandException3(strings[93], new Object[0]);
            }
            // Three arguments name only a slot and so clear it, while four arguments also name the
            // source to assign.
            if (arrstring.length != 3 && arrstring.length != 4) {
                throw new CommandException3(strings[91], new Object[0]);
            }
            setSlot(iCommandSender, arrstring, 2);
            return;
        }
        if (arrstring[0].equalsIgnoreCase(strings[29])) {
            if (arrstring.length == 1) {
                throw new CommandException3(strings[90], new Object[0]);
            }
            if (arrstring[1].equalsIgnoreCase(strings[16])) {
                // At most one name may follow; without one, listScores lists every tracked name.
                if (arrstring.length > 3) {
                    throw new CommandException3(strings[85], new Object[0]);
                }
                listScores(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[32])) {
                if (arrstring.length < 5) {
                    throw new CommandException3(strings[94], new Object[0]);
                }
                // The three score-changing keywords all go to changeScore, which reads arrstring[n
                // - 1] (index 1 here) back to choose between set, add and subtract. Each needs a
                // name, a source and an amount, so at least five arguments.
                changeScore(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[33])) {
                if (arrstring.length < 5) {
                    throw new CommandException3(strings[82], new Object[0]);
                }
                changeScore(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[30])) {
                if (arrstring.length < 5) {
                    throw new CommandException3(strings[81], new Object[0]);
                }
                changeScore(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[21])) {
                // Resetting takes a name and an optional source.
                if (arrstring.length != 3 && arrstring.length != 4) {
                    throw new CommandException3(strings[80], new Object[0]);
                }
                resetScores(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[15])) {
                if (arrstring.length != 4) {
                    throw new CommandException3(strings[86], new Object[0]);
                }
                // Enabling takes exactly one name and one source.
                enableScore(iCommandSender, arrstring, 2);
                return;
            }
            if (arrstring[1].equalsIgnoreCase(strings[22])) {
                if (arrstring.length != 5 && arrstring.length != 6) {
                    throw new CommandException3(strings[92], new Object[0]);
                }
                // Testing takes a name, a source, a lower bound and an optional upper bound.
                testScore(iCommandSender, arrstring, 2);
                return;
            }
            if (!arrstring[1].equalsIgnoreCase(strings[18])) {
                throw new CommandException3(strings[90], new Object[0]);
            }
            // The operation form always has seven arguments: target name, target source, operator,
            // source name and source source.
            if (arrstring.length != 7) {
                throw new CommandException3(strings[88], new Object[0]);
            }
            operateScores(iCommandSender, arrstring, 2);
            return;
        }
        // An unrecognised first keyword returns without any message. Unknown second keywords
        // inside the three branches throw their branch's usage instead.
        if (!arrstring[0].equalsIgnoreCase(strings[25])) {
            return;
        }
        if (arrstring.length == 1) {
            throw new CommandException3(strings[84], new Object[0]);
        }
        if (arrstring[1].equalsIgnoreCase(strings[16])) {
            if (arrstring.length > 3) {
                throw new CommandException3(strings[96], new Object[0]);
            }
            listGroups(iCommandSender, arrstring, 2);
            return;
        }
        if (arrstring[1].equalsIgnoreCase(strings[32])) {
            if (arrstring.length < 3) {
                throw new CommandException3(strings[62], new Object[0]);
            }
            addGroup(iCommandSender, arrstring, 2);
            return;
        }
        if (arrstring[1].equalsIgnoreCase(strings[33])) {
            if (arrstring.length != 3) {
                throw new CommandException3(strings[83], new Object[0]);
            }
            removeGroup(iCommandSender, arrstring, 2);
            return;
        }
        if (arrstring[1].equalsIgnoreCase(strings[23])) {
            if (arrstring.length != 3) {
                throw new CommandException3(strings[79], new Object[0]);
            }
            emptyGroup(iCommandSender, arrstring, 2);
            return;
        }
        if (arrstring[1].equalsIgnoreCase(strings[14])) {
            // Joining needs a group and at least one member. A Player2 sender may give only the
            // group, and joinGroup then adds the sender itself.
            if (arrstring.length >= 4 || (arrstring.length == 3 && iCommandSender instanceof Player2)) {
                joinGroup(iCommandSender, arrstring, 2);
                return;
            }
            throw new CommandException3(strings[89], new Object[0]);
        }
        if (arrstring[1].equalsIgnoreCase(strings[20])) {
            // Leaving needs at least one name unless the sender is a Player2, in which case
            // leaveGroup uses the sender's own name.
            if (arrstring.length < 3 && !(iCommandSender instanceof Player2)) {
                throw new CommandException3(strings[87], new Object[0]);
            }
            leaveGroup(iCommandSender, arrstring, 2);
            return;
        }
        if (!arrstring[1].equalsIgnoreCase(strings[34])) {
            throw new CommandException3(strings[84], new Object[0]);
        }
        // Four arguments carry an option without a value. setGroupOption still runs and answers
        // with that option's accepted values, while five arguments apply the value.
        if (arrstring.length == 4) {
            setGroupOption(iCommandSender, arrstring, 2);
            return;
        }
        if (arrstring.length != 5) {
            throw new CommandException3(strings[45], new Object[0]);
        }
        setGroupOption(iCommandSender, arrstring, 2);
    }

    // Runs the command once for every tracked name when a username argument is empty.
    private boolean expandSelector(CommandSender iCommandSender, String[] arrstring) throws CommandException {
        // Holds the position of the one argument to substitute, with -1 meaning none was found.
        int selectorIndex = -1;
        for (int index = 0; index < arrstring.length; index++) {
            // A position qualifies only when isUsernameIndex accepts it for this argument layout
            // and the argument equals the literal tested here. A second qualifying position
            // throws, because only one argument can be replaced per run.
            if (isUsernameIndex(arrstring, index) && "".equals(arrstring[index])) {
                if (selectorIndex >= 0) {
                    throw new CommandException(strings[67], new Object[0]);
                }
                selectorIndex = index;
            }
        }
        if (selectorIndex < 0) {
            return false;
        }
        // The tracked names are copied into a new list first, so score changes made by the re-run
        // commands cannot alter the collection being iterated.
        ArrayList names = Lists.newArrayList(getRegistry().getTrackedNames());
        String original = arrstring[selectorIndex];
        ArrayList<String> succeeded = Lists.newArrayList();
        for (Object entry : names) {
            String name = (String) entry;
            // The array is changed in place and passed to the recursive call, so handlers find the
            // substituted name at the same index.
            arrstring[selectorIndex] = name;
            try {
                processCommand(iCommandSender, arrstring);
                succeeded.add(name);
            } catch (CommandException commandException) {
                ChatMessage2 message = new ChatMessage2(commandException.getMessage(), commandException.getArgs());
                message.getStyle().setColor(ChatFormat.ERROR);
                iCommandSender.sendMessage(message);
            }
        }
        // Restoring the argument hands the caller's array back unchanged after the loop.
        arrstring[selectorIndex] = original;
        // AFFECTED counts the names whose run did not throw. For example, with three tracked names
        // and one failure it is set to 2, and with no successes an overall error follows the
        // individual messages.
        iCommandSender.setStat(Messages2.AFFECTED, succeeded.size());
        if (succeeded.size() == 0) {
            throw new CommandException3(strings[66], new Object[0]);
        }
        return true;
    }

    protected Registry getRegistry() {
        // Every handler reaches the registry through this call, so all reads and writes target
        // world 0 of the Server instance. The registry is looked up again on each call rather than
        // cached.
        return Server.getInstance().getWorld(0).getRegistry();
    }

    /**
     * Throws with the name as argument when no source has that name. With requireWritable true it
     * also rejects a source whose criteria is read-only; changeScore and operateScores use this
     * for the score they write.
     */
    protected ComponentSource getComponentSource(String string, boolean requireWritable) throws CommandException {
        ComponentSource componentSource = getRegistry().getSource(string);
        if (componentSource == null) {
            throw new CommandException(strings[40], new Object[]{string});
        }
        if (!requireWritable) {
            return componentSource;
        }
        if (componentSource.getCriteria().isReadOnly()) {
            throw new CommandException(strings[41], new Object[]{string});
        }
        return componentSource;
    }

    /**
     * Throws with the name as argument when the registry has no group by that name.
     */
    protected Group getGroup(String string) throws CommandException {
        Group group = getRegistry().findGroup(string);
        if (group == null) {
            throw new CommandException(strings[37], new Object[]{string});
        }
        return group;
    }

    /**
     * Reads the source name from position n and the criterion name from n + 1. It then checks, in
     * this order, that the criterion exists, the name is unused, the name has at most 16
     * characters and the name is not empty, and the first failing check decides the error. For
     * example, a valid unused criterion with a 17-character name fails on length with 16 passed as
     * the limit.
     */
    protected void addSource(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        String string = arrstring[n++];
        String string2 = arrstring[n++];
        Registry registry = getRegistry();
        HandleRegistry handle = HandleRegistry.BY_NAME.get(string2);
        if (handle == null) {
            throw new CommandException3(strings[74], new Object[]{string2});
        }
        if (registry.getSource(string) != null) {
            throw new CommandException(strings[73], new Object[]{string});
        }
        if (string.length() > 16) {
            throw new CommandException2(strings[75], new Object[]{string, Integer.valueOf(16)});
        }
        if (string.length() == 0) {
            throw new CommandException3(strings[78], new Object[0]);
        }
        // Any further arguments are turned into one text through getText. Its unformatted form may
        // be at most 32 characters and is set as the display name only when it is not empty.
        if (arrstring.length > n) {
            String string3 = getText(iCommandSender, arrstring, n).getUnformattedText();
            if (string3.length() > 32) {
                throw new CommandException2(strings[77], new Object[]{string3, Integer.valueOf(32)});
            }
            if (string3.length() > 0) {
                registry.addSource(string, handle).setDisplayName(string3);
            } else {
                registry.addSource(string, handle);
            }
        } else {
            registry.addSource(string, handle);
        }
        // The announcement uses the source name; the display name is not repeated.
        notifyOperators(iCommandSender, this, strings[76], new Object[]{string});
    }

    /**
     * Follows the same order as addSource minus the criterion. The duplicate check runs before the
     * length checks, so an over-long name that already exists reports the duplicate.
     */
    protected void addGroup(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        String string = arrstring[n++];
        Registry registry = getRegistry();
        if (registry.findGroup(string) != null) {
            throw new CommandException(strings[63], new Object[]{string});
        }
        if (string.length() > 16) {
            throw new CommandException2(strings[64], new Object[]{string, Integer.valueOf(16)});
        }
        if (string.length() == 0) {
            throw new CommandException3(strings[62], new Object[0]);
        }
        // Trailing arguments form the display name, limited to 32 unformatted characters and
        // applied only when not empty.
        if (arrstring.length > n) {
            String string2 = getText(iCommandSender, arrstring, n).getUnformattedText();
            if (string2.length() > 32) {
                throw new CommandException2(strings[61], new Object[]{string2, Integer.valueOf(32)});
            }
            if (string2.length() > 0) {
                registry.createGroup(string).setDisplayName(string2);
            } else {
                registry.createGroup(string);
            }
        } else {
            registry.createGroup(string);
        }
        notifyOperators(iCommandSender, this, strings[65], new Object[]{string});
    }

    /**
     * Reads the group from position n and the option from n + 1, and the option must be one of the
     * five keywords strings[26], [17], [28], [35] or [13].
     */
    protected void setGroupOption(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Group group = getGroup(arrstring[n++]);
        if (group == null) {
            return;
        }
        // Because the option is lower-cased here, messages echo it in lower case whatever case was
        // typed.
        String option = arrstring[n++].toLowerCase();
        if (!option.equalsIgnoreCase(strings[26]) && !option.equalsIgnoreCase(strings[17])
                && !option.equalsIgnoreCase(strings[28]) && !option.equalsIgnoreCase(strings[35])
                && !option.equalsIgnoreCase(strings[13])) {
            throw new CommandException3(strings[45], new Object[0]);
        }
        // With four arguments there is no value. Each option then throws the shared message key
        // strings[43] with the option and its list of accepted values, so nothing is changed.
        if (arrstring.length == 4) {
            if (option.equalsIgnoreCase(strings[26])) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageListOf(ChatFormat.getValidNames(true, false))});
            }
            // Both of these options accept only the two keywords strings[31] and strings[27].
            if (option.equalsIgnoreCase(strings[17]) || option.equalsIgnoreCase(strings[28])) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageListOf(Arrays.asList(new String[]{strings[31], strings[27]}))});
            }
            if (option.equalsIgnoreCase(strings[35]) || option.equalsIgnoreCase(strings[13])) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageList(TeamVisibility.getNames())});
            }
            throw new CommandException3(strings[45], new Object[0]);
        }
        String value = arrstring[n];
        if (option.equalsIgnoreCase(strings[26])) {
            ChatFormat format = ChatFormat.getByName(value);
            // A name that resolves to a formatting entry rather than a color is rejected the same
            // way as an unknown name.
            if (format == null || format.isFormatting()) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageListOf(ChatFormat.getValidNames(true, false))});
            }
            // Besides storing the color, the group gets the color's text as prefix and the reset
            // code as suffix. Text wrapped in them is colored, and the color ends after it.
            group.setColor(format);
            group.setPrefix(format.toString());
            group.setSuffix(ChatFormat.RESET.toString());
        } else if (option.equalsIgnoreCase(strings[17])) {
            if (!value.equalsIgnoreCase(strings[31]) && !value.equalsIgnoreCase(strings[27])) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageListOf(Arrays.asList(new String[]{strings[31], strings[27]}))});
            }
            // The flag is true only for strings[31]; strings[27] stores false, and anything else
            // has already thrown above.
            group.setFriendlyFire(value.equalsIgnoreCase(strings[31]));
        } else if (option.equalsIgnoreCase(strings[28])) {
            if (!value.equalsIgnoreCase(strings[31]) && !value.equalsIgnoreCase(strings[27])) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageListOf(Arrays.asList(new String[]{strings[31], strings[27]}))});
            }
            group.setSeeInvisibles(value.equalsIgnoreCase(strings[31]));
        } else if (option.equalsIgnoreCase(strings[35])) {
            // Both visibility options parse through TeamVisibility.byName, where null means the
            // value is not among TeamVisibility.getNames().
            TeamVisibility visibility = TeamVisibility.byName(value);
            if (visibility == null) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageList(TeamVisibility.getNames())});
            }
            group.setNameTagVisibility(visibility);
        } else if (option.equalsIgnoreCase(strings[13])) {
            TeamVisibility visibility = TeamVisibility.byName(value);
            if (visibility == null) {
                throw new CommandException3(strings[43],
                        new Object[]{option, getUsageList(TeamVisibility.getNames())});
            }
            group.setDeathMessageVisibility(visibility);
        }
        // The announcement carries the lower-cased option, the group's name and the value exactly
        // as typed.
        notifyOperators(iCommandSender, this, strings[44], new Object[]{option, group.getName(), value});
    }

    /**
     * Looks the group up by name, removes it from the registry and announces its name.
     */
    protected void removeGroup(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        Group group = getGroup(arrstring[n]);
        if (group == null) {
            return;
        }
        registry.removeGroup(group);
        notifyOperators(iCommandSender, this, strings[42], new Object[]{group.getName()});
    }

    /**
     * With a group name, sends that group's members on one line. Without one, sends one line per
     * group with its name, display name and member count.
     */
    protected void listGroups(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        if (arrstring.length > n) {
            Group group = getGroup(arrstring[n]);
            if (group == null) {
                return;
            }
            Collection collection = group.getMembers();
            // QUERY_RESULT is set before the empty check, so an empty group still records 0 and
            // then throws.
            iCommandSender.setStat(Messages2.QUERY_RESULT, collection.size());
            if (collection.size() <= 0) {
                throw new CommandException(strings[100], new Object[]{group.getName()});
            }
            ChatMessage2 header = new ChatMessage2(strings[98], new Object[]{collection.size(), group.getName()});
            header.getStyle().setColor(ChatFormat.HEADER);
            iCommandSender.sendMessage(header);
            iCommandSender.sendMessage(new ChatComponentText(getUsageList(collection.toArray())));
            return;
        }
        Collection collection = registry.getGroups();
        // The group total is recorded the same way before the empty check.
        iCommandSender.setStat(Messages2.QUERY_RESULT, collection.size());
        if (collection.size() <= 0) {
            throw new CommandException(strings[97], new Object[0]);
        }
        ChatMessage2 header = new ChatMessage2(strings[101], new Object[]{collection.size()});
        header.getStyle().setColor(ChatFormat.HEADER);
        iCommandSender.sendMessage(header);
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Group group = (Group) iterator.next();
            iCommandSender.sendMessage(new ChatMessage2(strings[99],
                    new Object[]{group.getName(), group.getDisplayName(), Integer.valueOf(group.getMembers().size())}));
        }
    }

    /**
     * Adds members to the group named at position n and sorts each name into joined or failed by
     * the boolean addToGroup returns. Both are sets, so a name reached twice is counted once.
     * Successes are announced before failures are thrown, so a partly successful call both
     * notifies and errors.
     */
    protected void joinGroup(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        String groupName = arrstring[n++];
        HashSet<String> joined = Sets.newHashSet();
        HashSet<String> failed = Sets.newHashSet();
        // With nothing after the group name, a Player2 sender adds its own name.
        if (iCommandSender instanceof Player2 && n == arrstring.length) {
            String name = getPlayer(iCommandSender).getName();
            if (registry.addToGroup(name, groupName)) {
                joined.add(name);
            } else {
                failed.add(name);
            }
        } else {
            while (n < arrstring.length) {
                String argument = arrstring[n++];
                // Arguments passing this prefix test are expanded through getEntities, and each
                // entity's UUID string is turned into a name by resolveName. Other arguments go to
                // resolveName directly.
                if (argument.startsWith("")) {
                    Iterator iterator = getEntities(iCommandSender, argument).iterator();
                    while (iterator.hasNext()) {
                        String name = resolveName(iCommandSender, ((Entity) iterator.next()).getUniqueId().toString());
                        if (registry.addToGroup(name, groupName)) {
                            joined.add(name);
                        } else {
                            failed.add(name);
                        }
                    }
                } else {
                    String name = resolveName(iCommandSender, argument);
                    if (registry.addToGroup(name, groupName)) {
                        joined.add(name);
                    } else {
                        failed.add(name);
                    }
                }
            }
        }
        if (!joined.isEmpty()) {
            // AFFECTED is the number of distinct names added and is set only when at least one was
            // added.
            iCommandSender.setStat(Messages2.AFFECTED, joined.size());
            notifyOperators(iCommandSender, this, strings[39],
                    new Object[]{Integer.valueOf(joined.size()), groupName, getUsageList(joined.toArray(new String[0]))});
        }
        if (!failed.isEmpty()) {
            // The error lists the count, the group name and the names that could not be added.
            throw new CommandException(strings[38],
                    new Object[]{failed.size(), groupName, getUsageList(failed.toArray(new String[0]))});
        }
    }

    /**
     * Mirrors joinGroup, but no group argument is read: n already points at the first member, and
     * each name goes through removeFromGroups, whose boolean decides between left and failed.
     */
    protected void leaveGroup(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        HashSet<String> left = Sets.newHashSet();
        HashSet<String> failed = Sets.newHashSet();
        if (iCommandSender instanceof Player2 && n == arrstring.length) {
            String name = getPlayer(iCommandSender).getName();
            if (registry.removeFromGroups(name)) {
                left.add(name);
            } else {
                failed.add(name);
            }
        } else {
            while (n < arrstring.length) {
                String argument = arrstring[n++];
                if (argument.startsWith("")) {
                    Iterator iterator = getEntities(iCommandSender, argument).iterator();
                    while (iterator.hasNext()) {
                        String name = resolveName(iCommandSender, ((Entity) iterator.next()).getUniqueId().toString());
                        if (registry.removeFromGroups(name)) {
                            left.add(name);
                        } else {
                            failed.add(name);
                        }
                    }
                } else {
                    String name = resolveName(iCommandSender, argument);
                    if (registry.removeFromGroups(name)) {
                        left.add(name);
                    } else {
                        failed.add(name);
                    }
                }
            }
        }
        if (!left.isEmpty()) {
            // AFFECTED is set only when at least one name was removed, before any failure is
            // thrown.
            iCommandSender.setStat(Messages2.AFFECTED, left.size());
            notifyOperators(iCommandSender, this, strings[11],
                    new Object[]{Integer.valueOf(left.size()), getUsageList(left.toArray(new String[0]))});
        }
        if (!failed.isEmpty()) {
            throw new CommandException(strings[12],
                    new Object[]{failed.size(), getUsageList(failed.toArray(new String[0]))});
        }
    }

    /**
     * Removes every member of the named group while keeping the group itself.
     */
    protected void emptyGroup(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        Group group = getGroup(arrstring[n]);
        if (group == null) {
            return;
        }
        // Members are copied before removal, so the removeFromGroup calls in the loop do not
        // change the collection being iterated.
        ArrayList members = Lists.newArrayList(group.getMembers());
        // AFFECTED is set before the empty check, so an empty group records 0 and then throws.
        iCommandSender.setStat(Messages2.AFFECTED, members.size());
        if (members.isEmpty()) {
            throw new CommandException(strings[69], new Object[]{group.getName()});
        }
        Iterator iterator = members.iterator();
        while (iterator.hasNext()) {
            registry.removeFromGroup((String) iterator.next(), group);
        }
        notifyOperators(iCommandSender, this, strings[68],
                new Object[]{Integer.valueOf(members.size()), group.getName()});
    }

    protected void removeSource(CommandSender iCommandSender, String string) throws CommandException {
        // Read-only sources can be removed as well, since the lookup passes false for
        // requireWritable.
        getRegistry().removeSource(getComponentSource(string, false));
        notifyOperators(iCommandSender, this, strings[52], new Object[]{string});
    }

    /**
     * Sends a header with the count, then one line per source with its name, display name and
     * criterion name. Unlike the other listing handlers, it sets no QUERY_RESULT stat.
     */
    protected void listSources(CommandSender iCommandSender) throws CommandException {
        Collection collection = getRegistry().getSources();
        if (collection.size() <= 0) {
            throw new CommandException(strings[72], new Object[0]);
        }
        ChatMessage2 header = new ChatMessage2(strings[71], new Object[]{collection.size()});
        header.getStyle().setColor(ChatFormat.HEADER);
        iCommandSender.sendMessage(header);
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ComponentSource componentSource = (ComponentSource) iterator.next();
            iCommandSender.sendMessage(new ChatMessage2(strings[70], new Object[]{componentSource.getName(),
                    componentSource.getDisplayName(), componentSource.getCriteria().getName()}));
        }
    }

    /**
     * Reads the slot name at position n and, when four arguments were given, the source at n + 1.
     */
    protected void setSlot(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        String string = arrstring[n++];
        int slot = Registry.getSlotIndex(string);
        ComponentSource componentSource = null;
        if (arrstring.length == 4) {
            // The source is resolved before the slot index is checked, so a call with both a bad
            // slot and an unknown source reports the source.
            componentSource = getComponentSource(arrstring[n], false);
        }
        // getSlotIndex returning a negative value means the slot name is unknown.
        if (slot < 0) {
            throw new CommandException(strings[49], new Object[]{string});
        }
        registry.setSlot(slot, componentSource);
        // A null source clears the slot and uses the clearing message, which names only the slot.
        if (componentSource == null) {
            notifyOperators(iCommandSender, this, strings[50], new Object[]{Registry.getSlotName(slot)});
            return;
        }
        notifyOperators(iCommandSender, this, strings[51],
                new Object[]{Registry.getSlotName(slot), componentSource.getName()});
    }

    /**
     * With a name, sends each of that name's scores as value, source display name and source name.
     * Without one, sends every tracked name on one line.
     */
    protected void listScores(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        if (arrstring.length > n) {
            String string = resolveName(iCommandSender, arrstring[n]);
            Map map = registry.getScores(string);
            // As in listGroups, the count is recorded before an empty result throws.
            iCommandSender.setStat(Messages2.QUERY_RESULT, map.size());
            if (map.size() <= 0) {
                throw new CommandException(strings[58], new Object[]{string});
            }
            ChatMessage2 header = new ChatMessage2(strings[60], new Object[]{map.size(), string});
            header.getStyle().setColor(ChatFormat.HEADER);
            iCommandSender.sendMessage(header);
            Iterator iterator = map.values().iterator();
            while (iterator.hasNext()) {
                Link2 score = (Link2) iterator.next();
                iCommandSender.sendMessage(new ChatMessage2(strings[57], new Object[]{Integer.valueOf(score.getValue()),
                        score.getSource().getDisplayName(), score.getSource().getName()}));
            }
            return;
        }
        Collection collection = registry.getTrackedNames();
        iCommandSender.setStat(Messages2.QUERY_RESULT, collection.size());
        if (collection.size() <= 0) {
            throw new CommandException(strings[56], new Object[0]);
        }
        ChatMessage2 header = new ChatMessage2(strings[59], new Object[]{collection.size()});
        header.getStyle().setColor(ChatFormat.HEADER);
        iCommandSender.sendMessage(header);
        iCommandSender.sendMessage(new ChatComponentText(getUsageList(collection.toArray())));
    }

    /**
     * Chooses the operation from the keyword just before n. Only the set keyword, strings[30],
     * allows negative amounts through getNumber; the other two use getNumberAtLeast with 0 as the
     * floor.
     */
    protected void changeScore(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        String action = arrstring[n - 1];
        // Keeps the raw argument's index, because the entity lookup below needs the name or
        // selector as typed, not the resolved name.
        int entityIndex = n;
        String name = resolveName(iCommandSender, arrstring[n++]);
        ComponentSource componentSource = getComponentSource(arrstring[n++], true);
        int amount;
        if (action.equalsIgnoreCase(strings[30])) {
            amount = getNumber(arrstring[n++]);
        } else {
            amount = getNumberAtLeast(arrstring[n++], 0);
        }
        // Any arguments after the amount are joined and parsed as a compound tag, which must match
        // the tag written from the entity. A mismatch throws with the name before the score is
        // touched.
        if (arrstring.length > n) {
            Entity entity = getEntity(iCommandSender, arrstring[entityIndex]);
            try {
                CompoundTag expected = JsonToNBT.parse(joinArgs(arrstring, n));
                CompoundTag actual = new CompoundTag();
                entity.writeTo(actual);
                if (!ActionHandler39.matches(expected, actual, true)) {
                    throw new CommandException(strings[104], new Object[]{name});
                }
            } catch (ParseException2 parseEx) {
                throw new CommandException(strings[103], new Object[]{parseEx.getMessage()});
            }
        }
        // The score is fetched only after every check has passed.
        Link2 score = getRegistry().getScore(name, componentSource);
        // For example, with a score of 5 and amount 3, strings[30] gives 3, strings[32] gives 8,
        // and the remaining keyword subtracts to 2.
        if (action.equalsIgnoreCase(strings[30])) {
            score.setValue(amount);
        } else if (action.equalsIgnoreCase(strings[32])) {
            score.add(amount);
        } else {
            score.subtract(amount);
        }
        // The announcement reports the value after the change, not the amount.
        notifyOperators(iCommandSender, this, strings[102],
                new Object[]{componentSource.getName(), name, Integer.valueOf(score.getValue())});
    }

    /**
     * Resolves the name at position n and optionally a source at n + 1. The source may be
     * read-only because requireWritable is false.
     */
    protected void resetScores(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        String name = resolveName(iCommandSender, arrstring[n++]);
        if (arrstring.length > n) {
            ComponentSource componentSource = getComponentSource(arrstring[n++], false);
            registry.resetScores(name, componentSource);
            notifyOperators(iCommandSender, this, strings[48], new Object[]{componentSource.getName(), name});
            return;
        }
        // Passing null instead of a source is the no-source form, and it uses its own message
        // without a source name.
        registry.resetScores(name, null);
        notifyOperators(iCommandSender, this, strings[47], new Object[]{name});
    }

    /**
     * Unlike the other score handlers, resolves the name with resolvePlayerName. It accepts only
     * sources whose criteria is HandleRegistry.TRIGGER and then unlocks that name's score with
     * setLocked(false).
     */
    protected void enableScore(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        String name = resolvePlayerName(iCommandSender, arrstring[n++]);
        ComponentSource componentSource = getComponentSource(arrstring[n], false);
        if (componentSource.getCriteria() != HandleRegistry.TRIGGER) {
            throw new CommandException(strings[1], new Object[]{componentSource.getName()});
        }
        registry.getScore(name, componentSource).setLocked(false);
        notifyOperators(iCommandSender, this, strings[0], new Object[]{componentSource.getName(), name});
    }

    protected void testScore(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        String name = resolveName(iCommandSender, arrstring[n++]);
        ComponentSource componentSource = getComponentSource(arrstring[n++], false);
        // Throws unless the name already has a score for the source, so getScore below runs only
        // for an existing score.
        if (!registry.hasScore(name, componentSource)) {
            throw new CommandException(strings[54], new Object[]{componentSource.getName(), name});
        }
        // When the argument equals the literal tested here, the lower bound becomes
        // Integer.MIN_VALUE and so accepts any value.
        int min = arrstring[n].equals("") ? Integer.MIN_VALUE : getNumber(arrstring[n]);
        n++;
        int max;
        // With exactly five arguments there is no upper bound at all and n equals the length here,
        // so max falls back to Integer.MAX_VALUE.
        if (n >= arrstring.length) {
            max = Integer.MAX_VALUE;
        } else if (arrstring[n].equals("")) {
            max = Integer.MAX_VALUE;
        } else {
            // Using min as the floor makes an upper bound below the lower bound an error rather
            // than an empty range.
            max = getNumberAtLeast(arrstring[n], min);
        }
        Link2 score = registry.getScore(name, componentSource);
        // Both bounds are inclusive. For example, value 7 with min 5 and no max passes, while
        // value 4 throws with 4, 5 and Integer.MAX_VALUE as arguments.
        if (score.getValue() >= min && score.getValue() <= max) {
            notifyOperators(iCommandSender, this, strings[53],
                    new Object[]{Integer.valueOf(score.getValue()), Integer.valueOf(min), Integer.valueOf(max)});
            return;
        }
        throw new CommandException(strings[55], new Object[]{score.getValue(), min, max});
    }

    /**
     * Applies an operator from a source score to a target score. Only the target source must be
     * writable, and the operator is compared case-sensitively with equals, unlike the ignore-case
     * subcommand keywords.
     */
    protected void operateScores(CommandSender iCommandSender, String[] arrstring, int n) throws CommandException {
        Registry registry = getRegistry();
        String targetName = resolveName(iCommandSender, arrstring[n++]);
        ComponentSource target = getComponentSource(arrstring[n++], true);
        String operation = arrstring[n++];
        String sourceName = resolveName(iCommandSender, arrstring[n++]);
        ComponentSource source = getComponentSource(arrstring[n], false);
        // The target score is fetched unconditionally, before the source check. The source score
        // must already exist or the call throws with its source and name.
        Link2 targetScore = registry.getScore(targetName, target);
        if (!registry.hasScore(sourceName, source)) {
            throw new CommandException(strings[3], new Object[]{source.getName(), sourceName});
        }
        Link2 sourceScore = registry.getScore(sourceName, source);
        if (operation.equals(strings[10])) {
            // These three use plain int arithmetic, which wraps on overflow; for example,
            // Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE.
            targetScore.setValue(targetScore.getValue() + sourceScore.getValue());
        } else if (operation.equals(strings[9])) {
            targetScore.setValue(targetScore.getValue() - sourceScore.getValue());
        } else if (operation.equals(strings[8])) {
            targetScore.setValue(targetScore.getValue() * sourceScore.getValue());
        } else if (operation.equals(strings[4])) {
            // Division and remainder by zero are skipped, leaving the target unchanged instead of
            // throwing ArithmeticException. Java truncates toward zero, so -7 / 2 gives -3 and -7
            // % 2 gives -1.
            if (sourceScore.getValue() != 0) {
                targetScore.setValue(targetScore.getValue() / sourceScore.getValue());
            }
        } else if (operation.equals(strings[5])) {
            if (sourceScore.getValue() != 0) {
                targetScore.setValue(targetScore.getValue() % sourceScore.getValue());
            }
        } else if (operation.equals("")) {
            targetScore.setValue(sourceScore.getValue());
        } else if (operation.equals("")) {
            targetScore.setValue(Math.min(targetScore.getValue(), sourceScore.getValue()));
        } else if (operation.equals("")) {
            targetScore.setValue(Math.max(targetScore.getValue(), sourceScore.getValue()));
        } else if (operation.equals(strings[2])) {
            // The old target value is saved before the swap, and this is the only operation that
            // also writes the source score.
            int previous = targetScore.getValue();
            targetScore.setValue(sourceScore.getValue());
            sourceScore.setValue(previous);
        } else {
            // An operator matching none of the branches throws with the operator text as typed.
            throw new CommandException(strings[7], new Object[]{operation});
        }
        notifyOperators(iCommandSender, this, strings[6], new Object[0]);
    }

    @Override
    public List tabComplete(CommandSender iCommandSender, String[] arrstring, BlockPos3 blockPos) {
        // Offers keywords at each depth of the same tree processCommand uses, and null means no
        // suggestions. The array length includes the word being typed, so length 3 completes the
        // third argument.
        if (arrstring.length == 1) {
            return getCompletions(arrstring, new String[]{strings[19], strings[29], strings[25]});
        }
        if (arrstring[0].equalsIgnoreCase(strings[19])) {
            if (arrstring.length == 2) {
                return getCompletions(arrstring, new String[]{strings[16], strings[32], strings[33], strings[24]});
            }
            if (arrstring[1].equalsIgnoreCase(strings[32])) {
                if (arrstring.length == 4) {
                    // The fourth argument of source addition completes from the criterion names in
                    // HandleRegistry.BY_NAME.
                    return getCompletionsFor(arrstring, HandleRegistry.BY_NAME.keySet());
                }
                return null;
            }
            if (arrstring[1].equalsIgnoreCase(strings[33])) {
                if (arrstring.length != 3) {
                    return null;
                }
                return getCompletionsFor(arrstring, getNames(false));
            }
            if (!arrstring[1].equalsIgnoreCase(strings[24])) {
                return null;
            }
            if (arrstring.length == 3) {
                return getCompletions(arrstring, Registry.getSlotNames());
            }
            if (arrstring.length != 4) {
                return null;
            }
            return getCompletionsFor(arrstring, getNames(false));
        }
        if (arrstring[0].equalsIgnoreCase(strings[29])) {
            if (arrstring.length == 2) {
                return getCompletions(arrstring, new String[]{strings[30], strings[32], strings[33], strings[21],
                        strings[16], strings[15], strings[22], strings[18]});
            }
            if (arrstring[1].equalsIgnoreCase(strings[30]) || arrstring[1].equalsIgnoreCase(strings[32])
                    || arrstring[1].equalsIgnoreCase(strings[33]) || arrstring[1].equalsIgnoreCase(strings[21])) {
                if (arrstring.length == 3) {
                    return getCompletions(arrstring, Server.getInstance().getPlayerNames());
                }
                if (arrstring.length != 4) {
                    return null;
                }
                // getNames(true) leaves read-only sources out of the suggestions for these four
                // subcommands.
                return getCompletionsFor(arrstring, getNames(true));
            }
            if (arrstring[1].equalsIgnoreCase(strings[15])) {
                if (arrstring.length == 3) {
                    return getCompletions(arrstring, Server.getInstance().getPlayerNames());
                }
                if (arrstring.length != 4) {
                    return null;
                }
                // Enabling offers only sources accepted by enableScore's trigger check.
                return getCompletionsFor(arrstring, getNamesNotDefault());
            }
            if (arrstring[1].equalsIgnoreCase(strings[16]) || arrstring[1].equalsIgnoreCase(strings[22])) {
                if (arrstring.length == 3) {
                    return getCompletionsFor(arrstring, getRegistry().getTrackedNames());
                }
                if (arrstring.length != 4) {
                    return null;
                }
                // For listing, the fourth argument gets no completion; only testing offers sources
                // there.
                if (!arrstring[1].equalsIgnoreCase(strings[22])) {
                    return null;
                }
                return getCompletionsFor(arrstring, getNames(false));
            }
            if (!arrstring[1].equalsIgnoreCase(strings[18])) {
                return null;
            }
            if (arrstring.length == 3) {
                return getCompletionsFor(arrstring, getRegistry().getTrackedNames());
            }
            if (arrstring.length == 4) {
                return getCompletionsFor(arrstring, getNames(true));
            }
            if (arrstring.length == 5) {
                // The operator suggestions appear in the same order as the branches of
                // operateScores.
                return getCompletions(arrstring, new String[]{strings[10], strings[9], strings[8], strings[4],
                        strings[5], "", "", "", strings[2]});
            }
            if (arrstring.length == 6) {
                return getCompletions(arrstring, Server.getInstance().getPlayerNames());
            }
            if (arrstring.length != 7) {
                return null;
            }
            return getCompletionsFor(arrstring, getNames(false));
        }
        if (!arrstring[0].equalsIgnoreCase(strings[25])) {
            return null;
        }
        if (arrstring.length == 2) {
            return getCompletions(arrstring, new String[]{strings[32], strings[33], strings[14], strings[20],
                    strings[23], strings[16], strings[34]});
        }
        if (arrstring[1].equalsIgnoreCase(strings[14])) {
            if (arrstring.length == 3) {
                return getCompletionsFor(arrstring, getRegistry().getGroupNames());
            }
            if (arrstring.length < 4) {
                return null;
            }
            // From the fourth argument on, every position completes player names, since any number
            // of members may follow the group.
            return getCompletions(arrstring, Server.getInstance().getPlayerNames());
        }
        if (arrstring[1].equalsIgnoreCase(strings[20])) {
            return getCompletions(arrstring, Server.getInstance().getPlayerNames());
        }
        if (arrstring[1].equalsIgnoreCase(strings[23]) || arrstring[1].equalsIgnoreCase(strings[16])
                || arrstring[1].equalsIgnoreCase(strings[33])) {
            if (arrstring.length != 3) {
                return null;
            }
            return getCompletionsFor(arrstring, getRegistry().getGroupNames());
        }
        if (!arrstring[1].equalsIgnoreCase(strings[34])) {
            return null;
        }
        if (arrstring.length == 3) {
            return getCompletionsFor(arrstring, getRegistry().getGroupNames());
        }
        if (arrstring.length == 4) {
            return getCompletions(arrstring, new String[]{strings[26], strings[17], strings[28], strings[35], strings[13]});
        }
        if (arrstring.length != 5) {
            return null;
        }
        // arrstring[3] is the option typed before the value, and each option's suggestions match
        // the values setGroupOption accepts for it.
        if (arrstring[3].equalsIgnoreCase(strings[26])) {
            return getCompletionsFor(arrstring, ChatFormat.getValidNames(true, false));
        }
        if (arrstring[3].equalsIgnoreCase(strings[35])) {
            return getCompletions(arrstring, TeamVisibility.getNames());
        }
        if (arrstring[3].equalsIgnoreCase(strings[13])) {
            return getCompletions(arrstring, TeamVisibility.getNames());
        }
        if (arrstring[3].equalsIgnoreCase(strings[17]) || arrstring[3].equalsIgnoreCase(strings[28])) {
            return getCompletions(arrstring, new String[]{strings[31], strings[27]});
        }
        return null;
    }

    /**
     * With bl true, sources whose criteria is read-only are skipped. Otherwise every source name
     * is returned in the registry's iteration order.
     */
    protected List getNames(boolean bl) {
        Collection collection = getRegistry().getSources();
        ArrayList names = Lists.newArrayList();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ComponentSource componentSource = (ComponentSource) iterator.next();
            if (bl && componentSource.getCriteria().isReadOnly()) {
                continue;
            }
            names.add(componentSource.getName());
        }
        return names;
    }

    /**
     * Returns only sources whose criteria is HandleRegistry.TRIGGER, the same test enableScore
     * applies.
     */
    protected List getNamesNotDefault() {
        Collection collection = getRegistry().getSources();
        ArrayList names = Lists.newArrayList();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ComponentSource componentSource = (ComponentSource) iterator.next();
            if (componentSource.getCriteria() != HandleRegistry.TRIGGER) {
                continue;
            }
            names.add(componentSource.getName());
        }
        return names;
    }

    /**
     * Tells expandSelector which positions hold a name. Index 2 qualifies for the group and score
     * subcommands, the score operation with strings[18] also qualifies index 5, and any other
     * first keyword has no such positions.
     */
    @Override
    public boolean isUsernameIndex(String[] arrstring, int n) {
        if (!arrstring[0].equalsIgnoreCase(strings[29])) {
            if (arrstring[0].equalsIgnoreCase(strings[25])) {
                return n == 2;
            }
            return false;
        }
        if (arrstring.length > 1 && arrstring[1].equalsIgnoreCase(strings[18])) {
            return n == 2 || n == 5;
        }
        return n == 2;
    }
}
