package game;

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
    private static final Enchantment[] BY_ID = new Enchantment[256];
    /** All enchantments made so far, in the order they were made. */
    public static Enchantment[] ALL = new Enchantment[0];
    public static Enchantment[] LIST = ALL;
    private static final Map BY_NAME = Maps.newHashMap();

    public final int effectId;
    private final int weight;
    /** The items this enchantment can go on. */
    public EnchantmentType type;
    /** The name used for translation. */
    protected String name;

    protected Enchantment(int id, ResourceLocation location, int weight, EnchantmentType type) {
        this.effectId = id;
        this.weight = weight;
        this.type = type;
        if (BY_ID[id] != null) {
            throw new IllegalArgumentException("" + id);
        }
        BY_ID[id] = this;
        BY_NAME.put(location, this);
        List all = Lists.newArrayList(ALL);
        all.add(this);
        ALL = (Enchantment[]) all.toArray(new Enchantment[all.size()]);
        LIST = ALL;
    }

    /**
     * The enchantment with the id, or null.
     */
    public static Enchantment getEnchantmentById(int id) {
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
        return level * 10;
    }

    /**
     * The most enchantability at which this enchantment can come at the level.
     */
    public int getMaxEnchantability(int level) {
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
    public float calcDamageByCreature(int level, CreatureType creatureType) {
        return 0.0F;
    }

    /**
     * Whether this enchantment may stand on one item together with the other.
     */
    public boolean canApplyTogether(Enchantment other) {
        return this != other;
    }

    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return "" + this.name;
    }

    /**
     * The translated name followed by the level.
     */
    public String getTranslatedName(int level) {
        return Translations.translate(this.getName()) + " " + level;
    }

    public boolean canApply(ItemStack stack) {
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
