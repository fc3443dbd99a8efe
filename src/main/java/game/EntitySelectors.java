/*
 * Resolves a selector string into the entities it names for a command sender. selectEntities
 * matches the whole string against SELECTOR_PATTERN, turns the argument group into a key-to-string
 * map with parseArguments and checks the name argument. It then works out a centre block and the
 * worlds to search, builds predicate filters from the map, collects matches per world in
 * selectFromWorld and finally orders and trims them in limitResults. The single-result,
 * name-joining and plural helpers all sit on top of that path. Each method reads
 * Config.isLimitedCommands afresh, and a non-zero value switches it to a separate branch.
 */
package game;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import client.ArgumentMarker;
import client.BoundingBoxPredicate;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandSender;
import core.DistanceComparator;
import client.DistanceFilter;
import client.LevelRange;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NameArgument;
import client.NameFilter;
import client.RotationRange;
import client.Entity;
import client.Config;
import chat.ChatFormat;
import client.Component;
import client.ChatMessage2;
import client.Vec3;

public class EntitySelectors {

    /**
     * Must match the entire selector; group 1 is the selector type and group 2 the argument text,
     * which parseArguments accepts as null.
     */
    private static final Pattern SELECTOR_PATTERN;
    /**
     * Searched repeatedly over the argument text; each match's group 1 is stored under the next
     * positional key in parseArguments' switch.
     */
    private static final Pattern ARGUMENT_PATTERN;
    /**
     * Applied to whatever follows the positional values; group 1 is taken as a key and group 2 as
     * its value.
     */
    private static final Pattern TAIL_ARGUMENT_PATTERN;
    /**
     * Any of these keys in the argument map confines the search to the sender's own world; it
     * includes the three box-size keys and the STRINGS[7] distance key.
     */
    private static final Set RELATIVE_KEYS;
    /**
     * Argument keys and one message key, read by index throughout the class and filled once in the
     * static block.
     */
    private static final String[] STRINGS;

    static {
        // encoded constants, decoded once at class load
        String[] strings = new String[14];
        // Each entry is passed through xorChars and then decodeString, which returns an interned
        // string.
        strings[0] = decodeString(xorChars(""));
        strings[1] = decodeString(xorChars(""));
        strings[2] = decodeString(xorChars(""));
        strings[3] = decodeString(xorChars(""));
        strings[4] = decodeString(xorChars(""));
        strings[5] = decodeString(xorChars(""));
        strings[6] = decodeString(xorChars(""));
        strings[7] = decodeString(xorChars(""));
        strings[8] = decodeString(xorChars(""));
        strings[9] = decodeString(xorChars(""));
        strings[10] = decodeString(xorChars(""));
        strings[11] = decodeString(xorChars(""));
        strings[12] = decodeString(xorChars(""));
        strings[13] = decodeString(xorChars(""));
        // Assigned before RELATIVE_KEYS is built below, because that set reads STRINGS entries;
        // swapping the order would read a null array.
        STRINGS = strings;
        SELECTOR_PATTERN = Pattern.compile(decodeString(xorChars("")));
        ARGUMENT_PATTERN = Pattern.compile(decodeString(xorChars("")));
        TAIL_ARGUMENT_PATTERN = Pattern.compile(decodeString(xorChars("")));
        RELATIVE_KEYS = Sets.newHashSet(new String[]{"", "", "", EntitySelectors.STRINGS[13], EntitySelectors.STRINGS[12], EntitySelectors.STRINGS[11], EntitySelectors.STRINGS[7], ""});
    }

    /**
     * Casts whatever findOne returns to Entity6, so a null from findOne is passed straight
     * through.
     */
    public static Entity6 getEntity(CommandSender sender, String selector) {
        return (Entity6) findOne(sender, selector, Entity6.class);
    }

    public static Entity6 findPlayer(CommandSender sender, String selector) {
        return getEntity(sender, selector);
    }

    public static Entity findEntity(CommandSender sender, String selector, Class entityClass) {
        return findOne(sender, selector, entityClass);
    }

    public static boolean isSelector(String selector) {
        return isValidSelector(selector);
    }

    public static List findEntities(CommandSender sender, String selector, Class entityClass) {
        return selectEntities(sender, selector, entityClass);
    }

    public static Component findComponent(CommandSender sender, String selector) {
        return findNames(sender, selector);
    }

    /**
     * Gives the entity only when selectEntities yields exactly one; zero matches and two or more
     * matches both give null, so a selector hitting several entities is reported the same way as
     * one hitting none.
     */
    public static Entity findOne(CommandSender sender, String selector, Class entityClass) {
        List list = selectEntities(sender, selector, entityClass);
        if (Config.isLimitedCommands != 0) {
            return (Entity) (Object) list;
        }
        return list.size() != 1 ? null : (Entity) list.get(0);
    }

    /**
     * Joins the display names of the selected entities with CommandBase.joinNames, in the order
     * limitResults left them; an empty selection gives null rather than an empty component.
     */
    public static Component findNames(CommandSender sender, String selector) {
        boolean flag = Config.isLimitedCommands != 0;
        List list = selectEntities(sender, selector, Entity.class);

        if (list.isEmpty()) {
            return null;
        } else {
            ArrayList arraylist = Lists.newArrayList();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Entity entity = (Entity) iterator.next();
                arraylist.add(entity.getDisplayName());
            }

            Component component = CommandBase.joinNames(arraylist);

            // with the guard flag set the joined result is read back as an entity
            while (flag) {
                arraylist.add(((Entity) (Object) component).getDisplayName());
                component = CommandBase.joinNames(arraylist);
            }

            return component;
        }
    }

    public static List selectEntities(CommandSender sender, String selector, Class entityClass) {
        boolean flag = Config.isLimitedCommands != 0;
        Matcher matcher = EntitySelectors.SELECTOR_PATTERN.matcher(selector);
        boolean matches = matcher.matches();

        if (!flag) {
            if (!matches) {
                return Collections.emptyList();
            }

            // A sender that fails this permission check falls to the final else and gets an empty
            // list, just like a string that did not match.
            matches = sender.canUseCommand(1, "");
        }

        if (matches) {
            // With no argument group the map is empty and every filter below falls back to its
            // default.
            Map map = parseArguments(matcher.group(2));

            // isValidName has already sent the error message to the sender by the time this
            // returns empty.
            if (!isValidName(sender, map)) {
                return Collections.emptyList();
            } else {
                String s1 = matcher.group(1);
                // getCenter always builds a new position, starting from the sender's own and
                // overriding each axis that has an argument, so the centre is never null on this
                // path.
                BlockPos3 blockpos = getCenter(map, sender.getPosition());
                // Either just the sender's world, when a relative key is present, or every world
                // the server holds.
                List list = getDefaultTargets(sender, map);
                ArrayList arraylist = Lists.newArrayList();
                Iterator iterator = list.iterator();
                // with the guard flag set the first world is taken without checking
                boolean skipCheck = flag;

                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    World world = (World) iterator.next();

                    if (world == null) {
                        continue;
                    }

                    // The filter list is rebuilt for each world, although its contents depend only
                    // on the map, centre and type.
                    ArrayList arraylist1 = Lists.newArrayList();

                    arraylist1.addAll(getNameArguments(map, s1));
                    arraylist1.addAll(getLevelRange(map));
                    arraylist1.addAll(getScoreRange(map));
                    arraylist1.addAll(getNameFilters(map));
                    arraylist1.addAll(getTagFilters(map));
                    arraylist1.addAll(getNameMatchers(map));
                    arraylist1.addAll(getDistanceFilters(map, blockpos));
                    arraylist1.addAll(getRotationFilters(map));
                    if (flag) {
                        world = (World) (Object) arraylist;
                    }
                    // Matches from all worlds are gathered into one list before trimming, so the
                    // count limit applies across worlds, not per world.
                    arraylist.addAll(selectFromWorld(map, entityClass, arraylist1, s1, world, blockpos));
                }

                return limitResults(arraylist, map, sender, entityClass, s1, blockpos);
            }
        } else {
            return Collections.emptyList();
        }
    }

    private static List getDefaultTargets(CommandSender sender, Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        boolean flag1 = hasRelativeKey(map);

        if (!flag) {
            if (flag1) {
                arraylist.add(sender.getWorld());
                return arraylist;
            }

            Collections.addAll(arraylist, Server.getInstance().worlds);
        }

        return arraylist;
    }

    /**
     * Drops one leading character when the value starts with the marker prefix, then validates the
     * rest; a map without the name key counts as valid.
     */
    private static boolean isValidName(CommandSender sender, Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        String s = getString(map, EntitySelectors.STRINGS[0]);

        if (flag) {
            return EntityUtil.isValidName(s);
        }

        String s1 = s != null && s.startsWith("") ? s.substring(1) : s;

        if (s1 != null && !EntityUtil.isValidName(s1)) {
            // The error message carries the stripped name as its argument and is coloured with
            // ChatFormat.ERROR before it is sent.
            ChatMessage2 chatmessage = new ChatMessage2(EntitySelectors.STRINGS[1], new Object[]{s1});

            chatmessage.getStyle().setColor(ChatFormat.ERROR);
            sender.sendMessage(chatmessage);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Yields at most one element: a NameArgument recording whether the prefix was present, or,
     * depending on the selector type, an ArgumentMarker or nothing.
     */
    private static List getNameArguments(Map map, String type) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        String s1 = getString(map, EntitySelectors.STRINGS[0]);

        if (flag) {
            arraylist.add(new NameArgument(s1, s1.startsWith("")));
            return arraylist;
        }

        boolean flag1 = s1 != null && s1.startsWith("");

        if (flag1) {
            s1 = s1.substring(1);
        }

        boolean flag2 = !type.equals("");
        boolean flag3 = type.equals("") && s1 != null;

        if ((s1 == null || !type.equals("")) && !flag3) {
            if (flag2) {
                arraylist.add(new ArgumentMarker());
            }
        } else {
            arraylist.add(new NameArgument(s1, flag1));
        }

        return arraylist;
    }

    /**
     * Each bound defaults to -1, and the filter is added when at least one is set; for example
     * only a minimum of 5 gives LevelRange(5, -1).
     */
    private static List getLevelRange(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        int i = getInt(map, EntitySelectors.STRINGS[8], -1);
        int j = getInt(map, "", -1);

        if (!flag && (i > -1 || !flag && j > -1)) {
            arraylist.add(new LevelRange(i, j));
        }

        return arraylist;
    }

    /**
     * The id of ColorType.NOT_SET is both the default and the value that means no filter, so only
     * an explicit, different id adds a ScoreRange.
     */
    private static List getScoreRange(Map map) {
        ArrayList arraylist = Lists.newArrayList();

        int i = getInt(map, "", ColorType.NOT_SET.getId());

        if (Config.isLimitedCommands == 0 && i != ColorType.NOT_SET.getId()) {
            arraylist.add(new ScoreRange(i));
        }

        return arraylist;
    }

    /**
     * Same prefix handling as the name argument: the marker is stripped and its presence is passed
     * to NameFilter.
     */
    private static List getNameFilters(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        String s = getString(map, EntitySelectors.STRINGS[9]);
        boolean flag1 = (flag || s != null) && s.startsWith("");

        if (flag1) {
            s = s.substring(1);
        }

        if (flag || s != null) {
            arraylist.add(new NameFilter(s, flag1));
        }

        return arraylist;
    }

    /**
     * getScores always returns a new map, so the filter is decided by whether it holds at least
     * one entry.
     */
    private static List getTagFilters(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        Map scores = getScores(map);

        if (flag || scores != null) {
            int i = scores.size();

            if (!flag && i > 0) {
                arraylist.add(new TagFilter(scores));
            }
        }

        return arraylist;
    }

    /**
     * Reads STRINGS[2] with the same prefix stripping and hands the flag to NameMatcher.
     */
    private static List getNameMatchers(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        String s = getString(map, EntitySelectors.STRINGS[2]);
        boolean flag1 = (flag || s != null) && s.startsWith("");

        if (flag1) {
            s = s.substring(1);
        }

        if (flag || s != null) {
            arraylist.add(new NameMatcher(s, flag1));
        }

        return arraylist;
    }

    /**
     * Passes each bound together with its square so distance can be tested without a square root;
     * bounds 2 and 10 give DistanceFilter(center, 2, 4, 10, 100). A bound that is not given
     * arrives as -1 with square 1. The squares are int products and stay exact only for bounds up
     * to 46340.
     */
    private static List getDistanceFilters(Map map, BlockPos3 center) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        int i = getInt(map, EntitySelectors.STRINGS[7], -1);
        int j = getInt(map, "", -1);

        if (center != null) {
            if (!flag && i < 0 && j < 0) {
                return arraylist;
            }

            arraylist.add(new DistanceFilter(center, i, flag ? i : i * i, j, j * j));
        }

        return arraylist;
    }

    /**
     * Two independent key pairs each give a range when either key of the pair is present: a
     * missing lower bound defaults to 0 and a missing upper to 359, both wrapped. For example only
     * the STRINGS[6] key set to 400 gives RotationRange(0, 40).
     */
    private static List getRotationFilters(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        boolean flag1 = map.containsKey(EntitySelectors.STRINGS[4]);

        if (flag) {
            // with the guard flag set the presence of the lower key stands in for its value
            int i = wrapDegrees(getInt(map, EntitySelectors.STRINGS[6], 359));

            arraylist.add(new RotationRange(flag1 ? 1 : 0, i));

            boolean flag2 = map.containsKey(EntitySelectors.STRINGS[5]);
            int j = wrapDegrees(getInt(map, EntitySelectors.STRINGS[3], 359));

            arraylist.add(new IntRangeFilter(flag2 ? 1 : 0, j));
            return arraylist;
        }

        if (flag1 || map.containsKey(EntitySelectors.STRINGS[6])) {
            int k = wrapDegrees(getInt(map, EntitySelectors.STRINGS[4], 0));
            int i = wrapDegrees(getInt(map, EntitySelectors.STRINGS[6], 359));

            arraylist.add(new RotationRange(k, i));
        }

        if (map.containsKey(EntitySelectors.STRINGS[5]) || map.containsKey(EntitySelectors.STRINGS[3])) {
            int l = wrapDegrees(getInt(map, EntitySelectors.STRINGS[5], 0));
            int j = wrapDegrees(getInt(map, EntitySelectors.STRINGS[3], 359));

            arraylist.add(new IntRangeFilter(l, j));
        }

        return arraylist;
    }

    /**
     * predicate requires every filter; predicate1 additionally requires EntityPredicate2.SELECTOR,
     * and most branches use predicate1.
     */
    private static List selectFromWorld(Map map, Class entityClass, List filters, String type, World world, BlockPos3 center) {
        boolean flag = Config.isLimitedCommands != 0;
        ArrayList arraylist = Lists.newArrayList();
        String s = getString(map, EntitySelectors.STRINGS[0]);
        String s1 = s != null && s.startsWith("") ? s.substring(1) : s;
        boolean flag1 = !type.equals("");
        boolean flag2 = type.equals("") && s1 != null;
        int i = getInt(map, EntitySelectors.STRINGS[13], 0);
        int j = getInt(map, EntitySelectors.STRINGS[12], 0);
        int k = getInt(map, EntitySelectors.STRINGS[11], 0);
        int l = getInt(map, "", -1);
        Predicate predicate = Predicates.and(filters);
        Predicate predicate1 = Predicates.and(EntityPredicate2.SELECTOR, predicate);

        // with the guard flag set nothing is selected
        if (flag) {
            return arraylist;
        }

        if (center != null) {
            // True when players are fewer than a sixteenth of loaded entities, with integer
            // division: 10 players against 320 entities gives 10 < 20, while any world under 16
            // entities gives a limit of 0 and so false.
            boolean flag3 = world.players.size() < world.loadedEntityList.size() / 16;

            // Any box-size key wins over the radius key; expandBox turns the three sizes into a
            // box anchored at the centre.
            if (map.containsKey(EntitySelectors.STRINGS[13]) || map.containsKey(EntitySelectors.STRINGS[12]) || map.containsKey(EntitySelectors.STRINGS[11])) {
                BoundingBox axisalignedbb1 = expandBox(center, i, j, k);

                // In this case the tracked list is searched with the box applied as an extra
                // BoundingBoxPredicate instead of querying the box directly.
                if (flag1 && flag3 && !flag2) {
                    arraylist.addAll(world.getTrackedEntities(entityClass, Predicates.and(predicate1, (new BoundingBoxPredicate(axisalignedbb1)))));
                } else {
                    arraylist.addAll(world.getEntitiesWithin(entityClass, axisalignedbb1, predicate1));
                }

                return arraylist;
            } else if (l >= 0) {
                // A cube of radius l around the centre block; l = 3 at (10, 64, 10) spans (7, 61,
                // 7) to (14, 68, 14), the +1 covering the far face of the block.
                BoundingBox axisalignedbb = new BoundingBox(center.getX() - l, center.getY() - l, center.getZ() - l, center.getX() + l + 1, center.getY() + l + 1, center.getZ() + l + 1);

                if (flag1 && flag3 && !flag2) {
                    arraylist.addAll(world.getTrackedEntities(entityClass, predicate1));
                } else {
                    arraylist.addAll(world.getEntitiesWithin(entityClass, axisalignedbb, predicate1));
                }

                return arraylist;
            } else if (type.equals("")) {
                arraylist.addAll(world.getTrackedEntities(entityClass, predicate));
            } else if (type.equals("") || type.equals("") && !flag2) {
                arraylist.addAll(world.getTrackedEntities(entityClass, predicate1));
            } else {
                arraylist.addAll(world.getLoadedEntities(entityClass, predicate1));
            }

            return arraylist;
        } else if (type.equals("")) {
            arraylist.addAll(world.getTrackedEntities(entityClass, predicate));
            return arraylist;
        } else {
            if (type.equals("") || type.equals("") && !flag2) {
                arraylist.addAll(world.getTrackedEntities(entityClass, predicate1));
            } else {
                arraylist.addAll(world.getLoadedEntities(entityClass, predicate1));
            }

            return arraylist;
        }
    }

    /**
     * Resolves the count argument, orders the list according to the selector type and keeps the
     * first |count| entries; a count of 0 returns every match.
     */
    private static List limitResults(List entities, Map map, CommandSender sender, Class entityClass, String type, BlockPos3 center) {
        boolean flag = Config.isLimitedCommands != 0;
        int defaultCount;

        if (flag) {
            defaultCount = type.equals("") ? 1 : 0;
        } else {
            defaultCount = !type.equals("") && !type.equals("") ? 1 : 0;
        }

        // The default count is 1 or 0 depending on the selector type, and an explicit count
        // argument replaces it.
        int i = getInt(map, "", defaultCount);

        if (flag) {
            if (type.equals("")) {
                Collections.shuffle(entities);

                if (center != null) {
                    Collections.sort(entities, new DistanceComparator(center));
                }
            }
        } else if (type.equals("") || type.equals("") || type.equals("")) {
            if (center != null) {
                Collections.sort(entities, new DistanceComparator(center));
            }
        } else if (type.equals("")) {
            Collections.shuffle(entities);
        }

        Entity entity = sender.getEntity();
        int j = i;

        if (entity != null) {
            boolean flag2 = entityClass.isAssignableFrom(entity.getClass());

            if (flag) {
                j = flag2 ? 1 : 0;
            } else if (flag2 && i == 1 && entities.contains(entity) && !"".equals(type)) {
                entities = Lists.newArrayList(new Entity[]{entity});
            }
        }

        if (!flag && i == 0) {
            return entities;
        }

        // A negative count reverses the order so the far end is taken: count -2 over [a at 1, b at
        // 3, c at 5] becomes [c, b, a], then [c, b].
        if (j < 0) {
            Collections.reverse(entities);
        }

        // The result is a subList view over the ordered list, cut to the smaller of |count| and
        // the list size.
        entities = entities.subList(0, Math.min(Math.abs(i), entities.size()));
        return entities;
    }

    /**
     * On each axis a negative size stretches the box below the position and a positive one above
     * it, with +1 reaching the far face of the block; at x = 10, dx = -3 spans 7 to 11 and dx = 3
     * spans 10 to 14.
     */
    private static BoundingBox expandBox(BlockPos3 pos, int dx, int dy, int dz) {
        boolean flag = Config.isLimitedCommands != 0;
        boolean flag1 = dx < 0;
        boolean flag2 = dy < 0;
        boolean flag3 = dz < 0;
        int l = pos.getX() + (flag || flag1 ? dx : 0);
        int i1 = pos.getY() + (flag || flag2 ? dy : 0);
        int j1 = pos.getZ() + (flag || flag3 ? dz : 0);
        int k1 = pos.getX() + (!flag && flag1 ? 0 : dx) + 1;
        int l1 = pos.getY() + (!flag && flag2 ? 0 : dy) + 1;
        int i2 = pos.getZ() + (!flag && flag3 ? 0 : dz) + 1;

        return new BoundingBox(l, i1, j1, k1, l1, i2);
    }

    public static int wrapAngle(int angle) {
        return wrapDegrees(angle);
    }

    /**
     * Outside the flag branch the result always lies in 0..359: 400 gives 40, -90 gives 270, and
     * 200 is first lowered to -160 and then raised back to 200.
     */
    public static int wrapDegrees(int angle) {
        boolean flag = Config.isLimitedCommands != 0;

        angle = angle % 360;
        if (!flag && angle >= 160) {
            angle -= 360;
        }

        if (!flag && angle < 0) {
            angle += 360;
        }

        return angle;
    }

    private static BlockPos3 getCenter(Map map, Vec3 pos) {
        return getCenter(map, new BlockPos3(pos.x, pos.y, pos.z));
    }

    /**
     * Each axis uses its own argument when present; getInt receives the sender's coordinate as the
     * default, so an absent axis keeps the sender's value.
     */
    private static BlockPos3 getCenter(Map map, BlockPos3 pos) {
        return new BlockPos3(getInt(map, "", pos.getX()), getInt(map, "", pos.getY()), getInt(map, "", pos.getZ()));
    }

    /**
     * Returns true on the first RELATIVE_KEYS entry found in the map and false when none is
     * present.
     */
    private static boolean hasRelativeKey(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        Iterator iterator = EntitySelectors.RELATIVE_KEYS.iterator();

        while (iterator.hasNext()) {
            String s = (String) iterator.next();

            if (map.containsKey(s)) {
                // with the guard flag set this never returns
                while (flag) {
                }

                return true;
            }
        }

        return false;
    }

    /**
     * The default is used both when the key is missing and as the fallback handed to
     * MathHelper.parseInt for the stored text.
     */
    private static int getInt(Map map, String key, int defaultValue) {
        boolean flag = Config.isLimitedCommands != 0;
        boolean containsKey = map.containsKey(key);

        if (flag) {
            return containsKey ? 1 : 0;
        }

        return containsKey ? MathHelper.parseInt((String) map.get(key), defaultValue) : defaultValue;
    }

    private static String getString(Map map, String key) {
        return (String) map.get(key);
    }

    /**
     * Collects every key that begins with the STRINGS[10] prefix and is longer than it, stores it
     * without the prefix and parses its value with 1 as the default; a key equal to the prefix
     * alone is skipped.
     */
    public static Map getScores(Map map) {
        boolean flag = Config.isLimitedCommands != 0;
        HashMap hashmap = Maps.newHashMap();
        Iterator iterator = map.keySet().iterator();
        // with the guard flag set the first key is taken without checking
        boolean skipCheck = flag;

        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            String s = (String) iterator.next();

            if (s.startsWith(EntitySelectors.STRINGS[10])) {
                if (flag) {
                    // spins forever on a non-empty key while the guard flag is set
                    while (s.length() != 0) {
                    }

                    continue;
                }

                if (s.length() > EntitySelectors.STRINGS[10].length()) {
                    hashmap.put(s.substring(EntitySelectors.STRINGS[10].length()), MathHelper.parseInt((String) map.get(s), 1));
                }
            }
        }

        return hashmap;
    }

    /**
     * Uses the same default-count rule as limitResults, so a selector counts as plural whenever
     * its count resolves to anything other than 1; a string that does not match is never plural.
     */
    public static boolean isPlural(String selector) {
        boolean flag = Config.isLimitedCommands != 0;
        Matcher matcher = EntitySelectors.SELECTOR_PATTERN.matcher(selector);

        if (!flag && !matcher.matches()) {
            return false;
        }

        Map map = parseArguments(matcher.group(2));
        String s1 = matcher.group(1);
        int defaultCount;

        if (flag) {
            defaultCount = "".equals(s1) ? 1 : 0;
        } else {
            defaultCount = !"".equals(s1) && !"".equals(s1) ? 1 : 0;
        }

        int i = getInt(map, "", defaultCount);

        if (!flag) {
            return i != 1;
        }

        return (i & 1) != 0;
    }

    /**
     * Needs a full match of the whole string; a valid prefix followed by other text returns false.
     */
    public static boolean isValidSelector(String selector) {
        return EntitySelectors.SELECTOR_PATTERN.matcher(selector).matches();
    }

    /**
     * Positional values come first: each ARGUMENT_PATTERN match fills the next of four fixed keys,
     * an empty value still uses up its position, and matches past the fourth are dropped. The
     * key=value pairs after the last positional match are then added, and a repeated key
     * overwrites the earlier value.
     */
    private static Map parseArguments(String args) {
        boolean flag = Config.isLimitedCommands != 0;
        HashMap hashmap = Maps.newHashMap();

        if (args == null) {
            return hashmap;
        } else {
            int i = 0;
            int j = -1;
            Matcher matcher = EntitySelectors.ARGUMENT_PATTERN.matcher(args);
            // with the guard flag set the first step runs before any match
            boolean skipFind = flag;

            while (skipFind || matcher.find()) {
                skipFind = false;
                String s = null;

                switch (i++) {
                    case 0:
                        s = "";
                        break;
                    case 1:
                        s = "";
                        break;
                    case 2:
                        s = "";
                        break;
                    case 3:
                        s = "";
                        break;
                    default:
                        break;
                }

                if (flag) {
                    j = s.length();
                } else {
                    if (s != null && matcher.group(1).length() > 0) {
                        hashmap.put(s, matcher.group(1));
                    }

                    // Records where the last positional match ended so the key=value scan starts
                    // after it; -1 means no match and the whole text is scanned.
                    j = matcher.end();
                }
            }

            if (j < args.length()) {
                matcher = EntitySelectors.TAIL_ARGUMENT_PATTERN.matcher(j == -1 ? args : args.substring(j));
                if (flag) {
                    hashmap.put(matcher.group(1), matcher.group(2));
                }

                while (matcher.find()) {
                    hashmap.put(matcher.group(1), matcher.group(2));
                }
            }

            // with the guard flag set the matcher is searched again forever
            while (flag) {
                if (matcher.find()) {
                    hashmap.put(matcher.group(1), matcher.group(2));
                }
            }

            return hashmap;
        }
    }

    /**
     * Text whose length is anything other than one comes back as its own characters; a single
     * character is XORed with 0x52.
     */
    private static char[] xorChars(String s) {
        char[] achar = s.toCharArray();
        int length;

        // an empty input never leaves this loop
        do {
            length = achar.length;

            if (length != 1) {
                return achar;
            }
        } while (length == 0);

        achar[0] ^= 0x52;
        return achar;
    }

    /**
     * XORs each character in place with a key that cycles through five values by index, so index 7
     * uses 7 % 5 = 2 and key 104, then interns the result.
     */
    private static String decodeString(char[] chars) {
        int i = 0;

        while (i < chars.length) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 82;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
            ++i;
        }

        return (new String(chars)).intern();
    }
}
