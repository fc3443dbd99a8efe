/*
 * Builds a registry of status effects. Each constant created in the static initializer registers
 * itself by numeric id in BY_ID and by resource name in BY_NAME, and chained setters then fill in
 * its description key, icon slot, factor and attribute modifiers. Each tick a caller asks
 * canApplyUpdate (or isReady) with the elapsed ticks and amplifier, then calls applyEffect (or
 * performEffect) to heal, damage or feed the entity; applyInstant does the same for instant health
 * and damage, scaled by a strength. applyModifiers and removeModifiers put the stored attribute
 * modifiers on an entity's AttributeMap, scaled by amplifier, and take them off again.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;
import game.EffectEntry;
import game.Player2;

public class EffectType
{
    /**
     * Display names, each produced at class load by passing a character array through decodeChars
     * and then decodeString; constants pick their name by index here, not in id order, and
     * getDisplayName uses index 0.
     */
    private static final String[] NAMES = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};
    /**
     * Holds 32 slots indexed by id; the constructor fills them, so an id outside 0 to 31 throws
     * during class loading, and a repeated id overwrites the earlier entry; slots 0 and 24 to 31
     * stay null.
     */
    public static final EffectType[] BY_ID = new EffectType[32];
    /**
     * Declared with BY_ID and NAMES above every constant so that both exist when the constructors
     * run; a constant moved above them would fail to initialise.
     */
    private static final Map<ResourceLocation, EffectType> BY_NAME = Maps.newHashMap();
    public static final EffectType EFFECT_0 = null;
    /**
     * Chain order matters here: setDescriptionKey runs before addAttributeModifier because the
     * modifier copies the current description key as its name.
     */
    public static final EffectType EFFECT_1 = (new EffectType(1, new ResourceLocation(EffectType.NAMES[1]), false, 8171462)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(0, 0).addAttributeModifier(Attributes.MOVEMENT_SPEED, decodeString(decodeChars("")), 0.20000000298023224D, 2);
    public static final EffectType EFFECT_2 = (new EffectType(2, new ResourceLocation(EffectType.NAMES[18]), true, 5926017)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(1, 0).addAttributeModifier(Attributes.MOVEMENT_SPEED, decodeString(decodeChars("")), -0.15000000596046448D, 2);
    public static final EffectType EFFECT_3 = (new EffectType(3, new ResourceLocation(EffectType.NAMES[16]), false, 14270531)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(2, 0).setFactor(1.5D);
    public static final EffectType EFFECT_4 = (new EffectType(4, new ResourceLocation(EffectType.NAMES[4]), true, 4866583)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(3, 0);
    public static final EffectType EFFECT_5 = (new AttributeStatusEffect(5, new ResourceLocation(EffectType.NAMES[22]), false, 9643043)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(4, 0).addAttributeModifier(Attributes.ATTACK_DAMAGE, decodeString(decodeChars("")), 2.5D, 2);
    /**
     * Sets no icon, so iconIndex stays -1 and hasIcon reports false; its effect comes from the id
     * checks in applyEffect and applyInstant.
     */
    public static final EffectType INSTANT_HEALTH = (new HarmfulStatusEffect(6, new ResourceLocation(EffectType.NAMES[13]), false, 16262179)).setDescriptionKey(decodeString(decodeChars("")));
    public static final EffectType INSTANT_DAMAGE = (new HarmfulStatusEffect(7, new ResourceLocation(EffectType.NAMES[9]), true, 4393481)).setDescriptionKey(decodeString(decodeChars("")));
    public static final EffectType EFFECT_8 = (new EffectType(8, new ResourceLocation(EffectType.NAMES[21]), false, 2293580)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(2, 1);
    public static final EffectType EFFECT_9 = (new EffectType(9, new ResourceLocation(EffectType.NAMES[11]), true, 5578058)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(3, 1).setFactor(0.25D);
    public static final EffectType REGENERATION = (new EffectType(10, new ResourceLocation(EffectType.NAMES[2]), false, 13458603)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(7, 0).setFactor(0.25D);
    public static final EffectType EFFECT_11 = (new EffectType(11, new ResourceLocation(EffectType.NAMES[19]), false, 10044730)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(6, 1);
    public static final EffectType EFFECT_12 = (new EffectType(12, new ResourceLocation(EffectType.NAMES[7]), false, 14981690)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(7, 1);
    public static final EffectType EFFECT_13 = (new EffectType(13, new ResourceLocation(EffectType.NAMES[5]), false, 3035801)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(0, 2);
    public static final EffectType EFFECT_14 = (new EffectType(14, new ResourceLocation(EffectType.NAMES[3]), false, 8356754)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(0, 1);
    public static final EffectType EFFECT_15 = (new EffectType(15, new ResourceLocation(EffectType.NAMES[15]), true, 2039587)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(5, 1).setFactor(0.25D);
    public static final EffectType EFFECT_16 = (new EffectType(16, new ResourceLocation(EffectType.NAMES[8]), false, 2039713)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(4, 1);
    public static final EffectType HUNGER = (new EffectType(17, new ResourceLocation(EffectType.NAMES[6]), true, 5797459)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(1, 1);
    public static final EffectType EFFECT_18 = (new AttributeStatusEffect(18, new ResourceLocation(EffectType.NAMES[17]), true, 4738376)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(5, 0).addAttributeModifier(Attributes.ATTACK_DAMAGE, decodeString(decodeChars("")), 2.0D, 0);
    public static final EffectType POISON = (new EffectType(19, new ResourceLocation(EffectType.NAMES[10]), true, 5149489)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(6, 0).setFactor(0.25D);
    public static final EffectType WITHER = (new EffectType(20, new ResourceLocation(EffectType.NAMES[20]), true, 3484199)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(1, 2).setFactor(0.25D);
    /**
     * Adds 4.0 per level through amountFor, so amplifier 1 stores 8.0 on the attribute.
     */
    public static final EffectType EFFECT_21 = (new AbsorptionStatusEffect(21, new ResourceLocation(EffectType.NAMES[12]), false, 16284963)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(2, 2).addAttributeModifier(Attributes.MAX_HEALTH, decodeString(decodeChars("")), 4.0D, 0);
    public static final EffectType EFFECT_22 = (new IndentedSlot(22, new ResourceLocation(EffectType.NAMES[14]), false, 2445989)).setDescriptionKey(decodeString(decodeChars(""))).setIcon(2, 2);
    /**
     * Shares its liquid colour with INSTANT_HEALTH and, like it, sets no icon; applyEffect feeds
     * the player only on the non-remote side.
     */
    public static final EffectType SATURATION = (new HarmfulStatusEffect(23, new ResourceLocation(EffectType.NAMES[23]), false, 16262179)).setDescriptionKey(decodeString(decodeChars("")));
    /** Names the item registry uses for the food effects. */
    public static final EffectType m = REGENERATION;
    /**
     * Same objects as HUNGER and POISON, so id comparisons against either name match.
     */
    public static final EffectType t = HUNGER;
    public static final EffectType v = POISON;
    /**
     * These ids have no constructed effect, which is why their BY_ID slots remain null.
     */
    public static final EffectType EFFECT_24 = null;
    public static final EffectType EFFECT_25 = null;
    public static final EffectType EFFECT_26 = null;
    public static final EffectType EFFECT_27 = null;
    public static final EffectType EFFECT_28 = null;
    public static final EffectType EFFECT_29 = null;
    public static final EffectType EFFECT_30 = null;
    public static final EffectType EFFECT_31 = null;
    public final int id;
    /** The id again, under the name the item registry reads. */
    public final int I;
    /**
     * Keyed by attribute, so a second modifier added for the same attribute replaces the first.
     */
    private final Map<Attribute, AttributeModifier> attributeModifiers = Maps.newHashMap();
    private final boolean harmful;
    private final int liquidColor;
    private String descriptionKey = "";
    /**
     * -1 marks "no icon"; setIcon turns a column and row into a non-negative index.
     */
    private int iconIndex = -1;
    /**
     * Set by the constructor to 0.5 for harmful effects and 1.0 otherwise, unless setFactor
     * overrides it in the chain.
     */
    private double factor;
    private boolean pending;

    /**
     * The new object is stored in both tables before harmful, factor and liquidColor are assigned,
     * so every construction is also a registration.
     */
    protected EffectType(int id, ResourceLocation name, boolean harmful, int liquidColor)
    {
        this.id = id;
        this.I = id;
        EffectType.BY_ID[id] = this;
        EffectType.BY_NAME.put(name, this);
        this.harmful = harmful;

        if (harmful)
        {
            this.factor = 0.5D;
        }
        else
        {
            this.factor = 1.0D;
        }

        this.liquidColor = liquidColor;
    }

    public static EffectType fromName(String effect)
    {
        // Returns null when no registered name matches the string.
        return EffectType.BY_NAME.get(new ResourceLocation(effect));
    }

    public static String[] names()
    {
        // Sized from the map, and filled in HashMap iteration order, so the result is not sorted
        // by id.
        String[] astring = new String[EffectType.BY_NAME.size()];
        int i = 0;

        for (ResourceLocation resourcelocation : EffectType.BY_NAME.keySet())
        {
            astring[i++] = resourcelocation.toString();
        }

        return astring;
    }

    /**
     * Sets the location at which we find the icons for this potion
     */
    protected EffectType setIcon(int column, int row)
    {
        // Eight icons per row: EFFECT_8 uses (2, 1), giving 2 + 1 * 8 = 10.
        this.iconIndex = column + row * 8;
        return this;
    }

    /**
     * returns the ID of the potion.
     */
    public int getId()
    {
        return this.id;
    }

    /**
     * Does the main part for a potion's effect on its carrier. Ex: poison removes a health point, regen adds one, etc
     */
    public void applyEffect(LivingEntity2 entityLivingBaseIn, int amplifier)
    {
        // Dispatches on id; any effect not matched by a branch does nothing here.
        if (this.id == EffectType.REGENERATION.id)
        {
            if (entityLivingBaseIn.getHealth() < entityLivingBaseIn.getMaxHealth())
            {
                entityLivingBaseIn.heal(1.0F);
            }
        }
        else if (this.id == EffectType.POISON.id)
        {
            // Poison skips its tick once health is 1 or less, while wither below damages
            // unconditionally.
            if (entityLivingBaseIn.getHealth() > 1.0F)
            {
                entityLivingBaseIn.damage(DamageSource.MAGIC, 1.0F);
            }
        }
        else if (this.id == EffectType.WITHER.id)
        {
            entityLivingBaseIn.damage(DamageSource.WITHER, 1.0F);
        }
        else if (this.id == EffectType.HUNGER.id)
        {
            if (entityLivingBaseIn instanceof Player2)
            {
                ((Player2)entityLivingBaseIn).addExhaustion(0.025F * (float)(amplifier + 1));
            }
        }
        else if (this.id == EffectType.SATURATION.id)
        {
            if (entityLivingBaseIn instanceof Player2 && !entityLivingBaseIn.world.isRemote)
            {
                ((Player2)entityLivingBaseIn).getFoodStats().addStats(amplifier + 1, 1.0F);
            }
        }
        else if (this.id == EffectType.INSTANT_HEALTH.id && !entityLivingBaseIn.isUndead() || this.id == EffectType.INSTANT_DAMAGE.id && entityLivingBaseIn.isUndead())
        {
            // Amplifier 0 heals 4 and amplifier 1 heals 8; for large amplifiers the shift wraps
            // negative (4 << 29 is the minimum int), and the max clamps that to 0.
            entityLivingBaseIn.heal((float)Math.max(4 << amplifier, 0));
        }
        else if (this.id == EffectType.INSTANT_DAMAGE.id && !entityLivingBaseIn.isUndead() || this.id == EffectType.INSTANT_HEALTH.id && entityLivingBaseIn.isUndead())
        {
            entityLivingBaseIn.damage(DamageSource.MAGIC, 6 << amplifier);
        }
    }

    /**
     * Applies instant health or damage at once, scaled by strength; other effects do nothing here.
     */
    public void applyInstant(Entity source, Entity indirectSource, LivingEntity2 target, int amplifier, double strength)
    {
        if (this.id == EffectType.INSTANT_HEALTH.id && !target.isUndead() || this.id == EffectType.INSTANT_DAMAGE.id && target.isUndead())
        {
            // Scales the base amount by strength and rounds half up: strength 0.75 at amplifier 0
            // gives (int)(3.0 + 0.5) = 3.
            int j = (int)(strength * (double)(4 << amplifier) + 0.5D);
            target.heal((float)j);
        }
        else if (this.id == EffectType.INSTANT_DAMAGE.id && !target.isUndead() || this.id == EffectType.INSTANT_HEALTH.id && target.isUndead())
        {
            // With the same strength 0.75 at amplifier 0 this gives (int)(4.5 + 0.5) = 5 points of
            // damage.
            int k = (int)(strength * (double)(6 << amplifier) + 0.5D);

            // Without a source entity the damage is plain magic; otherwise both the source and the
            // indirect source are passed into the damage source.
            if (source == null)
            {
                target.damage(DamageSource.MAGIC, k);
            }
            else
            {
                target.damage(DamageSource.indirectMagic(source, indirectSource), k);
            }
        }
    }

    public boolean isInstant()
    {
        return false;
    }

    /**
     * checks if Potion effect is ready to be applied this update cycle.
     */
    public boolean canApplyUpdate(int ticks, int amplifier)
    {
        if (this.id == EffectType.REGENERATION.id)
        {
            // The interval halves per level: amplifier 0 fires every 50 ticks, amplifier 1 every
            // 25, and from amplifier 6 the shift reaches 0, so the effect fires on every tick.
            int k = 50 >> amplifier;
            return k > 0 ? ticks % k == 0 : true;
        }
        else if (this.id == EffectType.POISON.id)
        {
            // Poison starts at every 25 ticks: amplifier 1 gives 12, amplifier 5 gives 0 and fires
            // every tick.
            int j = 25 >> amplifier;
            return j > 0 ? ticks % j == 0 : true;
        }
        else if (this.id == EffectType.WITHER.id)
        {
            int i = 40 >> amplifier;
            return i > 0 ? ticks % i == 0 : true;
        }
        else
        {
            // Hunger fires on every tick; every other effect never gets a periodic update here.
            return this.id == EffectType.HUNGER.id;
        }
    }

    /**
     * Set the potion name.
     */
    public EffectType setDescriptionKey(String descriptionKey)
    {
        this.descriptionKey = descriptionKey;
        return this;
    }

    public String getDescriptionKey()
    {
        return this.descriptionKey;
    }

    public boolean hasIcon()
    {
        return this.iconIndex >= 0;
    }

    /**
     * Get the index of the icon used to render this potion
     */
    public int getIconIndex()
    {
        return this.iconIndex;
    }

    public boolean isHarmful()
    {
        return this.harmful;
    }

    public static String getDisplayName(EffectEntry effectEntry)
    {
        // An entry at maximum duration shows the fixed NAMES[0] text instead of a formatted time.
        if (effectEntry.hasMaxDuration())
        {
            return EffectType.NAMES[0];
        }

        return StringUtils2.formatTicks(effectEntry.getDuration());
    }

    protected EffectType setFactor(double factor)
    {
        this.factor = factor;
        return this;
    }

    public double getFactor()
    {
        return this.factor;
    }

    public boolean isPending()
    {
        return this.pending;
    }

    /**
     * Get the color of this potion effect.
     */
    public int getLiquidColor()
    {
        return this.liquidColor;
    }

    public EffectType addAttributeModifier(Attribute attribute, String uuid, double amount, int operation)
    {
        // The fallback key combines the id with the count of modifiers already added, so the first
        // modifier of effect 1 uses "EffectType.1.0"; the description key becomes the modifier's
        // name.
        AttributeModifier attributemodifier = new AttributeModifier(HiddenUuid.parse(uuid, "EffectType." + this.id + "." + this.attributeModifiers.size()), this.getDescriptionKey(), amount, operation);
        this.attributeModifiers.put(attribute, attributemodifier);
        return this;
    }

    public Map getAttributeModifiers()
    {
        // Returns the live internal map, so changes a caller makes affect every later add and
        // remove.
        return this.attributeModifiers;
    }

    /** Takes the effect's attribute changes off the entity when it ends (kinds with more to undo override this). */
    public void removeModifiers(LivingEntity2 entity, AttributeMap attributeMap, int amplifier)
    {
        this.removeAttributeModifiers(entity, attributeMap, amplifier);
    }

    /** Puts the effect's attribute changes on the entity when it starts (kinds with more to do override this). */
    public void applyModifiers(LivingEntity2 entity, AttributeMap attributeMap, int amplifier)
    {
        this.addAttributeModifiers(entity, attributeMap, amplifier);
    }

    public void removeAttributeModifiers(LivingEntity2 entity, AttributeMap attributeMap, int amplifier)
    {
        // Attributes missing from the map are skipped; the entity and amplifier do not affect
        // removal.
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet())
        {
            AttributeInstance2 attributeinstance = attributeMap.getInstance(entry.getKey());

            if (attributeinstance != null)
            {
                attributeinstance.removeModifier(entry.getValue());
            }
        }
    }

    public void addAttributeModifiers(LivingEntity2 entity, AttributeMap attributeMap, int amplifier)
    {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet())
        {
            AttributeInstance2 attributeinstance = attributeMap.getInstance(entry.getKey());

            if (attributeinstance != null)
            {
                AttributeModifier attributemodifier = entry.getValue();
                // Removing first lets a re-application at a new amplifier replace the earlier
                // modifier instead of stacking a second copy; the new one keeps the stored id and
                // operation, appends the amplifier to the name and takes its amount from
                // amountFor.
                attributeinstance.removeModifier(attributemodifier);
                attributeinstance.addModifier(new AttributeModifier(attributemodifier.getId(), this.getDescriptionKey() + " " + amplifier, this.amountFor(amplifier, attributemodifier), attributemodifier.getOperation()));
            }
        }
    }

    public double amountFor(int amplifier, AttributeModifier modifier)
    {
        // Multiplies the stored amount by the level count: EFFECT_5 stores 2.5, so amplifier 1
        // yields 5.0.
        return modifier.getAmount() * (double)(amplifier + 1);
    }
    
    private static char[] decodeChars(String input) {
        // divides up input string into characters and stores them inside a character array
        char[] chars = input.toCharArray();
        // Only a one-character array is changed; the loop body runs at most once because it always
        // ends in break.
        int keyLength = 2;
        // arrays of key length or more are returned unchanged
        while(chars.length < keyLength) {
            // an empty array comes back unchanged
            if(chars.length == 0) break;
            // XOR the single character with 0x4c
            chars[0] ^= 0x4c;
            break;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        String output = "";
        int keyLength = 5;
        // the first character is decoded before the length is checked, so an empty array throws
        int index = 0;
        // Each character is XORed with one of five keys picked by index modulo 5, so the same key
        // repeats every fifth character; the array passed in is changed in place.
        while (chars.length > index) {
            char key;
            switch(index % keyLength) {
                case 0: key = 0x1F; break;
                case 1: key = 0x29; break;
                case 2: key = 0x61; break;
                case 3: key = 0x35; break;
                default: key = 'L'; break;
            }
            // XOR each character with it's corresponding key
            chars[index] = (char) (chars[index] ^ key); 
            index++;
        }
        // convert char array to String and add it to output
        output = new String(chars);
        // Interning returns the pooled String instance, so equal names share one object.
        return output.intern();
    }

    // Other names callers use for the effects and the table above.
    public static final EffectType[] TYPES = BY_ID;
    public static final EffectType speed = EFFECT_1;
    public static final EffectType slowness = EFFECT_2;
    public static final EffectType SLOWNESS = EFFECT_2;
    public static final EffectType NAUSEA = EFFECT_9;
    public static final EffectType nausea = EFFECT_9;
    public static final EffectType regeneration = REGENERATION;
    public static final EffectType RESISTANCE = EFFECT_11;
    public static final EffectType FIRE_RESISTANCE = EFFECT_12;
    public static final EffectType fireResistance = EFFECT_12;
    public static final EffectType waterBreathing = EFFECT_13;
    public static final EffectType BLINDNESS = EFFECT_15;
    public static final EffectType hunger = HUNGER;
    public static final EffectType weakness = EFFECT_18;
    public static final EffectType poison = POISON;
    public static final EffectType wither = WITHER;

    public boolean isReady(int ticks, int amplifier)
    {
        // Delegates to canApplyUpdate, so both names give the same answer for the same ticks and
        // amplifier.
        return this.canApplyUpdate(ticks, amplifier);
    }

    public void performEffect(LivingEntity2 entity, int amplifier)
    {
        // Delegates to applyEffect with the same entity and amplifier.
        this.applyEffect(entity, amplifier);
    }

    public String getName()
    {
        // Returns the description key, not the display text from getDisplayName.
        return this.getDescriptionKey();
    }

    public boolean isHighlighted()
    {
        // Returns the pending flag through isPending.
        return this.isPending();
    }
}
