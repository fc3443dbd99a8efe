package game;

import client.CreatureAttribute;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

import client.DamageSource;
import client.Entity;
import client.LivingEntity2;
import client.ResourceLocation;

/**
 * An enchantment: its id and name, how often it comes up (weight), which items it suits, its levels and the
 * enchantability an item needs for each level. Every enchantment made is kept by id and by name.
 */
public abstract class Enchantment {
    /**
     * These four fields must stay above the enchantments, because static fields initialize in text
     * order and the constructor needs them set. Ids must lie in 0..255; any other id throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final Enchantment[] BY_ID = new Enchantment[256];
    /** All enchantments made so far, in the order they were made. */
    public static Enchantment[] ALL = new Enchantment[0];
    /**
     * Reassigned on every construction, so LIST and ALL always name the same array.
     */
    public static Enchantment[] LIST = ALL;
    /**
     * Keyed by ResourceLocation; getByName builds one from the text for its lookup.
     */
    private static final Map BY_NAME = Maps.newHashMap();

    // The game's enchantments, by id (the ids saved on items). Their names are the game's own.
    public static final Enchantment respiration = new SimpleEnchantment(5, "respiration", 2, EnchantmentType.ARMOR_HEAD, 3, 10, 10, 30);
    public static final Enchantment aquaAffinity = new CostedEnchantment(6, new ResourceLocation("aqua_affinity"), 2);
    public static final Enchantment thorns = new DamageReflectEnchantment(7, new ResourceLocation("thorns"), 1);
    public static final Enchantment depthStrider = new client.LevelScaledEnchantment(8, new ResourceLocation("depth_strider"), 2);
    public static final Enchantment sharpness = new LeveledEnchantment(16, new ResourceLocation("sharpness"), 10, 0);
    public static final Enchantment smite = new LeveledEnchantment(17, new ResourceLocation("smite"), 5, 1);
    public static final Enchantment baneOfArthropods = new LeveledEnchantment(18, new ResourceLocation("bane_of_arthropods"), 5, 2);
    public static final Enchantment knockback = new SimpleEnchantment(19, "knockback", 5, EnchantmentType.WEAPON, 2, 5, 20, 50);
    public static final Enchantment fireAspect = new SimpleEnchantment(20, "fire_aspect", 2, EnchantmentType.WEAPON, 2, 10, 20, 50);
    public static final Enchantment looting = new client.CustomEnchantment(21, new ResourceLocation("looting"), 2, EnchantmentType.WEAPON);
    public static final Enchantment efficiency = new SimpleEnchantment(32, "efficiency", 10, EnchantmentType.DIGGER, 5, 1, 10, 50);
    public static final Enchantment silkTouch = new SimpleEnchantment(33, "silk_touch", 1, EnchantmentType.DIGGER, 1, 15, 0, 50);
    public static final Enchantment unbreaking = new RepeaterBlock(34, new ResourceLocation("unbreaking"), 5);
    public static final Enchantment fortune = new client.CustomEnchantment(35, new ResourceLocation("fortune"), 2, EnchantmentType.DIGGER);
    public static final Enchantment power = new SimpleEnchantment(48, "power", 10, EnchantmentType.BOW, 5, 1, 10, 15);
    public static final Enchantment punch = new client.TimedBlock(49, new ResourceLocation("punch"), 2);
    public static final Enchantment flame = new SimpleEnchantment(50, "flame", 2, EnchantmentType.BOW, 1, 20, 0, 30);
    public static final Enchantment infinity = new SimpleEnchantment(51, "infinity", 1, EnchantmentType.BOW, 1, 20, 0, 30);
    public static final Enchantment luckOfTheSea = new client.CustomEnchantment(61, new ResourceLocation("luck_of_the_sea"), 2, EnchantmentType.FISHING_ROD);
    public static final Enchantment lure = new SimpleEnchantment(62, "lure", 2, EnchantmentType.FISHING_ROD, 3, 15, 9, 50);
    /** Every enchantment an enchanted book can carry (all made above). */
    public static final Enchantment[] enchantmentsBookList = ALL;

    public final int effectId;
    /** = {@link #effectId}. */
    public final int id;
    private final int weight;
    /** The items this enchantment can go on. */
    public EnchantmentType type;
    /** The name used for translation. */
    protected String name;

    protected Enchantment(int id, ResourceLocation location, int weight, EnchantmentType type) {
        this.effectId = id;
        this.id = id;
        this.weight = weight;
        this.type = type;
        // A second enchantment with an id already taken throws before anything is stored, so the
        // first keeps its place.
        if (BY_ID[id] != null) {
            throw new IllegalArgumentException("" + id);
        }
        BY_ID[id] = this;
        // A duplicate name replaces the earlier entry without any error.
        BY_NAME.put(location, this);
        List all = Lists.newArrayList(ALL);
        all.add(this);
        // Every construction makes a new array one longer. Arrays taken earlier, such as
        // enchantmentsBookList, keep the contents they had then.
        ALL = (Enchantment[]) all.toArray(new Enchantment[all.size()]);
        LIST = ALL;
    }

    /**
     * The enchantment with the id, or null.
     */
    public static Enchantment getEnchantmentById(int id) {
        // An id out of range gives null instead of throwing.
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
    }

    /**
     * The enchantment with the name, or null.
     */
    public static Enchantment getByName(String name) {
        return (Enchantment) BY_NAME.get(new ResourceLocation(name));
    }

    public static Set getNames() {
        return BY_NAME.keySet();
    }

    public int getWeight() {
        return this.weight;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return 1;
    }

    /**
     * The least enchantability at which this enchantment can come at the level.
     */
    public int getMinEnchantability(int level) {
        // Example: level 3 accepts 30 to 40, since getMaxEnchantability adds 10.
        return level * 10;
    }

    /**
     * The most enchantability at which this enchantment can come at the level.
     */
    public int getMaxEnchantability(int level) {
        // Built on getMinEnchantability, so overriding that method moves this bound too.
        return this.getMinEnchantability(level) + 10;
    }

    /**
     * Damage taken off by this enchantment at the level against the source.
     */
    public int calcModifierDamage(int level, DamageSource source) {
        return 0;
    }

    /**
     * Extra damage dealt with this enchantment at the level to a creature of the type.
     */
    public float calcDamageByCreature(int level, CreatureAttribute creatureType) {
        return 0.0F;
    }

    /**
     * Whether this enchantment may stand on one item together with the other.
     */
    public boolean canApplyTogether(Enchantment other) {
        // By default only the same enchantment is refused.
        return this != other;
    }

    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        // If no name was ever set, this gives the text "null".
        return "" + this.name;
    }

    /**
     * The translated name followed by the level.
     */
    /** = {@link #getTranslatedName(int)}. */
    public String getLevelName(int level) {
        return this.getTranslatedName(level);
    }

    public String getTranslatedName(int level) {
        // The level is appended as a plain number.
        return Translations.translate(this.getName()) + " " + level;
    }

    public boolean canApply(ItemStack stack) {
        // Only the item's kind counts, not its damage or the enchantments it already has.
        return this.type.canEnchantItem(stack.getItem());
    }

    /**
     * Whether an enchanting table may put this enchantment on the stack.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return this.canApply(stack);
    }

    /**
     * Called after an entity holding or wearing this enchantment hurts another.
     */
    public void onEntityDamaged(LivingEntity2 user, Entity target, int level) {
    }

    /**
     * Called after an entity wearing this enchantment is hurt by another.
     */
    public void onUserHurt(LivingEntity2 user, Entity attacker, int level) {
    }

    public static Enchantment getById(int id) {
        return getEnchantmentById(id);
    }

    public static Enchantment byId(int id) {
        return getEnchantmentById(id);
    }
}
