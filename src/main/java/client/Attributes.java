/*
 * Converts an AttributeMap's instances to and from NBT lists, and holds the shared attribute
 * constants. Saving turns each instance into a compound with its name, base value and, when it has
 * modifiers, a list of modifier compounds holding name, amount, operation and the two halves of
 * the modifier's UUID. Loading looks each saved name up in the map, overwrites the base value,
 * then applies each stored modifier, removing any modifier with the same ID first. Every NBT key
 * and attribute name is read from the STRINGS table, so the static block must fill it before
 * building the constants.
 */
package client;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Attributes {
    private static final Logger LOGGER;
    public static final Attribute MAX_HEALTH;
    public static final Attribute FOLLOW_RANGE;
    public static final Attribute KNOCKBACK_RESISTANCE;
    public static final Attribute MOVEMENT_SPEED;
    public static final Attribute ATTACK_DAMAGE;
    private static final String[] STRINGS;

    /**
     * Appends one compound per instance in the map's iteration order, so an empty map yields an
     * empty list; with Config.mode 0 the loop ends once the iterator is drained.
     */
    public static NbtList saveAttributes(AttributeMap map) {
        int mode = Config.mode;
        NbtList list = new NbtList();
        Iterator iterator = map.getAllAttributes().iterator();

        do {
            if (mode != 0 || iterator.hasNext()) {
                AttributeInstance2 instance = (AttributeInstance2) iterator.next();
                list.appendTag(saveAttribute(instance));
                continue;
            }

            return list;
        } while (mode == 0);

        return list;
    }

    /**
     * The modifier list is written only when the collection is non-empty, and only modifiers whose
     * isSaved() is true go into it. For example, two modifiers with one saved give a list of one,
     * and none saved still gives an empty list under the key.
     */
    private static CompoundTag saveAttribute(AttributeInstance2 instance) {
        int mode = Config.mode;
        CompoundTag tag = new CompoundTag();
        Attribute attribute = instance.getAttribute();
        tag.setString(STRINGS[3], attribute.getAttributeName());
        tag.setDouble(STRINGS[0], instance.getBaseValue());
        Collection modifiers = instance.getModifiers();
        if (mode != 0 || modifiers != null) {
            if (!modifiers.isEmpty()) {
                NbtList modifierList = new NbtList();
                Iterator iterator = modifiers.iterator();

                do {
                    if (mode != 0 || iterator.hasNext()) {
                        AttributeModifier modifier = (AttributeModifier) iterator.next();
                        if (modifier.isSaved()) {
                            modifierList.appendTag(saveModifier(modifier));
                        }
                    } else {
                        // The list is attached only after the iterator has been drained.
                        tag.setTag(STRINGS[1], modifierList);
                        break;
                    }
                } while (mode == 0);
            }

            return tag;
        } else {
            return tag;
        }
    }

    /**
     * The UUID is stored as two longs, most significant half under STRINGS[5] and least under
     * STRINGS[2]; loadModifier rebuilds it from the same keys in the same order, so the two
     * methods must change together.
     */
    private static CompoundTag saveModifier(AttributeModifier modifier) {
        CompoundTag tag = new CompoundTag();
        tag.setString(STRINGS[3], modifier.getModifierName());
        tag.setDouble(STRINGS[4], modifier.getAmount());
        tag.setInteger(STRINGS[6], modifier.getOperation());
        tag.setLong(STRINGS[5], modifier.getID().getMostSignificantBits());
        tag.setLong(STRINGS[2], modifier.getID().getLeastSignificantBits());
        return tag;
    }

    /**
     * Walks the list by index. An entry whose name matches no instance in the map is logged and
     * skipped, never created, and the others go to loadAttribute.
     */
    public static void loadAttributes(AttributeMap map, NbtList list) {
        int mode = Config.mode;
        int index = 0;

        do {
            if (mode != 0 || index < list.tagCount()) {
                CompoundTag tag = list.getCompoundTagAt(index);
                AttributeInstance2 instance = map.getAttributeInstanceByName(tag.getString(STRINGS[3]));
                if (mode == 0 && instance == null) {
                    LOGGER.warn(STRINGS[7] + tag.getString(STRINGS[3]) + "");
                } else {
                    loadAttribute(instance, tag);
                }

                // The index advances on both branches, so an unknown name does not stall the loop.
                ++index;
                continue;
            }

            return;
        } while (mode == 0);

    }

    /**
     * The base value is always overwritten. Modifiers are read only when the key holds NBT type 9
     * (a list), and the list's elements are read as type 10 (compounds).
     */
    private static void loadAttribute(AttributeInstance2 instance, CompoundTag tag) {
        int mode = Config.mode;
        instance.setBaseValue(tag.getDouble(STRINGS[0]));
        if (mode != 0 || tag.hasKey(STRINGS[1], 9)) {
            NbtList modifierList = tag.getTagList(STRINGS[1], 10);
            int index = 0;

            do {
                if (mode != 0 || index < modifierList.tagCount()) {
                    // A null from loadModifier, meaning construction failed, is skipped rather
                    // than applied.
                    AttributeModifier modifier = loadModifier(modifierList.getCompoundTagAt(index));
                    if (mode == 0 && modifier == null) {
                        ++index;
                        continue;
                    }

                    // Removing a same-ID modifier first makes a reload replace it instead of
                    // applying a second modifier with that ID.
                    AttributeModifier existing = instance.getModifier(modifier.getID());
                    if (existing != null) {
                        instance.removeModifier(existing);
                    }

                    instance.applyModifier(modifier);
                    ++index;
                    continue;
                }

                return;
            } while (mode == 0);

        }
    }

    /**
     * Any exception from the AttributeModifier constructor is logged and turned into null, which
     * loadAttribute then skips.
     */
    public static AttributeModifier loadModifier(CompoundTag tag) {
        UUID id = new UUID(tag.getLong(STRINGS[5]), tag.getLong(STRINGS[2]));
        try {
            return new AttributeModifier(id, tag.getString(STRINGS[3]), tag.getDouble(STRINGS[4]), tag.getInteger(STRINGS[6]));
        } catch (Exception e) {
            LOGGER.warn(STRINGS[8] + e.getMessage());
            return null;
        }
    }

    static {
        // Decode the string table used for NBT keys and attribute names
        String[] strings = new String[14];
        // All 14 slots go through the same toXorChars then fromXorChars pair, and the constants
        // below read their names from this table.
        for (int i = 0; i < strings.length; i++) {
            strings[i] = fromXorChars(toXorChars(""));
        }
        STRINGS = strings;
        LOGGER = LogManager.getLogger();
        // Only MAX_HEALTH and MOVEMENT_SPEED get setShouldWatch(true), and ATTACK_DAMAGE alone
        // gets no description.
        MAX_HEALTH = (new RangedAttribute(null, STRINGS[9], 20.0D, 0.0D, Double.MAX_VALUE)).setDescription(fromXorChars(toXorChars(""))).setShouldWatch(true);
        FOLLOW_RANGE = (new RangedAttribute(null, STRINGS[11], 32.0D, 0.0D, 2048.0D)).setDescription(fromXorChars(toXorChars("")));
        KNOCKBACK_RESISTANCE = (new RangedAttribute(null, STRINGS[12], 0.0D, 0.0D, 1.0D)).setDescription(fromXorChars(toXorChars("")));
        // 0.699999988079071 is the float 0.7f widened to double.
        MOVEMENT_SPEED = (new RangedAttribute(null, STRINGS[13], 0.699999988079071D, 0.0D, Double.MAX_VALUE)).setDescription(fromXorChars(toXorChars(""))).setShouldWatch(true);
        ATTACK_DAMAGE = new RangedAttribute(null, STRINGS[10], 2.0D, 0.0D, Double.MAX_VALUE);
    }

    /**
     * The loop body runs once, because the length never changes. Arrays of any length other than
     * exactly 1 are returned untouched, and a single character is masked with 0x3c before
     * fromXorChars applies its key.
     */
    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);

        // a single character gets an extra mask on top of the cyclic key
        chars[0] ^= 0x3c;
        return chars;
    }

    /**
     * Each character is XORed with a five-character key picked by step % 5 (for example, step 7
     * gives 7 % 5 = 2 and key 'a'). The result is written back into the input array, since output
     * is the same array. Interning makes equal results share one String instance.
     */
    private static String fromXorChars(char[] chars) {
        int length = chars.length;
        char[] output = chars;

        for (int step = 0; step < length; ++step) {
            char value = chars[step];
            char key;
            switch (step % 5) {
                case 0:
                    key = '_';
                    break;
                case 1:
                    key = '|';
                    break;
                case 2:
                    key = 'a';
                    break;
                case 3:
                    key = '@';
                    break;
                default:
                    key = '<';
            }

            output[step] = (char) (value ^ key);
        }

        return (new String(output)).intern();
    }

    // Other names callers use for the attributes above.
    public static final Attribute maxHealth = MAX_HEALTH;
    /**
     * These aliases run after the static block because static initializers run in text order;
     * placed above it, they would copy null.
     */
    public static final Attribute followRange = FOLLOW_RANGE;
    public static final Attribute movementSpeed = MOVEMENT_SPEED;
    public static final Attribute attackDamage = ATTACK_DAMAGE;
    /**
     * strength and attackDamage both point at the same ATTACK_DAMAGE object.
     */
    public static final Attribute strength = ATTACK_DAMAGE;
}
