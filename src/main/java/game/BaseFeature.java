/*
 * Defines an edible item: using it starts an eat action lasting useDuration, and finishing it
 * consumes one item, feeds the player, plays a sound, may give a potion effect and records a stat.
 * Nutrition and saturation are fixed at construction and read through chains of getters, so a
 * subclass can override one link of a chain. The effect and the hunger requirement are set after
 * construction by chainable setters that return this.
 */
package game;

public class BaseFeature extends Item4
{
    public final int useDuration;
    private final int nutrition;
    private final float saturation;
    /**
     * Only read by isAlwaysEdible; useItem checks needsFood instead.
     */
    private final boolean alwaysEdible;
    /**
     * Passed to player.canEat in useItem; it stays false unless requireFood or setAlwaysEdible is
     * called.
     */
    private boolean needsFood;
    /**
     * The effect fields stay zero until withEffect is called; an effectId of 0 makes onEaten
     * return early, and an effectChance of 0 could never pass the roll either.
     */
    private int effectId;
    private int effectDuration;
    private int effectAmplifier;
    private float effectChance;
    private static final String sound = "";
    
    public BaseFeature(int nutrition, float saturation, boolean alwaysEdible)
    {
        this.useDuration = 32;
        this.nutrition = nutrition;
        this.alwaysEdible = alwaysEdible;
        this.saturation = saturation;
        this.setCreativeTab(CreativeTabs.LEAVES);
    }

    public BaseFeature(int nutrition, boolean alwaysEdible)
    {
        // Saturation defaults to 0.6 here.
        this(nutrition, 0.6F, alwaysEdible);
    }
    
    @Override
    public ItemStack onFinishUsing(ItemStack stack, World world, Player2 player)
    {
        // The count drops before the feeding and effect calls, so they see the decremented stack,
        // and that same stack object is returned.
        --stack.stackSize;
        player.getFoodStats().eat(this, stack);
        // Volume is 0.5 and pitch falls in [0.9, 1.0); for example, a roll of 0.5 gives 0.95.
        world.playSound(player, sound, 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        this.applyEffect(stack, world, player);
        // The stat is looked up in CategoryTables.STATS by this item's numeric id.
        player.addStat(CategoryTables.STATS[Item4.getIdFromItem(this)]);

        return stack;
    }
    
    protected void applyEffect(ItemStack stack, World world, Player2 player)
    {
        this.onFoodEaten(stack, world, player);
    }

    protected void onFoodEaten(ItemStack stack, World world, Player2 player)
    {
        this.onEaten(stack, world, player);
    }

    /** Gives the food's potion effect (by its chance) on the server (subclasses override onFoodEaten or onEaten). */
    protected void onEaten(ItemStack stack, World world, Player2 player)
    {
        if(world.isRemote) return;
        if(effectId <= 0) return;

        // nextFloat lies in [0, 1), so a chance of 1.0 always applies and 0.25 applies on about
        // one eat in four.
        if(world.rand.nextFloat() < this.effectChance)
        {
            // The duration is multiplied by 20, so withEffect(id, 30, 0, 1F) gives EffectEntry a
            // duration of 600.
            player.addPotionEffect(new EffectEntry(effectId, this.effectDuration * 20, this.effectAmplifier));
        }
    }
    
    @Override
    public int getMaxItemUseDuration(ItemStack stack)
    {
        return useDuration;
    }

    @Override
    public EnumAction getItemUseAction(ItemStack stack)
    {
        return EnumAction.EAT;
    }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player)
    {
        if (player.canEat(needsFood))
        {
            // If canEat refuses, the stack comes back unchanged and no use starts.
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        }

        return stack;
    }
    
    public int getNutrition(ItemStack stack)
    {
        // The getter chain runs getHunger, then getNutrition, then getHealAmount, then the
        // nutrition field.
        return this.getHealAmount(stack);
    }

    /** The hunger the food restores (subclasses override getHealAmount or getNutrition). */
    public int getHealAmount(ItemStack stack)
    {
        return this.nutrition;
    }

    public float getSaturation(ItemStack stack)
    {
        return this.saturation;
    }

    /** The same values under the names the food stats read. */
    public int getHunger(ItemStack stack)
    {
        return this.getNutrition(stack);
    }

    public float getSaturationModifier(ItemStack stack)
    {
        return this.getSaturation(stack);
    }

    public boolean isAlwaysEdible()
    {
        return this.alwaysEdible;
    }

    /**
     * Set the potion effect of the food item.
     */
    public BaseFeature withEffect(int effectId, int effectDuration, int effectAmplifier, float effectChance)
    {
        // Each call overwrites all four values, so the last call wins.
        this.effectId = effectId;
        this.effectDuration = effectDuration;
        this.effectAmplifier = effectAmplifier;
        this.effectChance = effectChance;

        return this;
    }
    
    public BaseFeature requireFood()
    {
        this.needsFood = true;
        return this;
    }

    /** The same as withEffect, under the name the item registry calls. */
    public BaseFeature setPotionEffect(int effectId, int durationSeconds, int amplifier, float chance)
    {
        return this.withEffect(effectId, durationSeconds, amplifier, chance);
    }

    /** The same as requireFood (eatable when not hungry), under the name the item registry calls. */
    public BaseFeature setAlwaysEdible()
    {
        return this.requireFood();
    }
}
