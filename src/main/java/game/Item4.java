/*
 * Defines the base item type and the static table that maps numeric ids, resource names and blocks
 * to item instances. Each instance carries per-item settings: stack limit, durability, subtype
 * flag, container item, creative tab and two name fields. Fluent setters return the instance,
 * which lets registerItems build and configure each item in one expression. Hooks for using,
 * hitting, breaking and showing an item return neutral defaults for subclasses to override, and
 * many alias methods just forward to one of them. registerItems (reached through init) must run
 * before any lookup by id, name or block can find an item. Two nested enums hold the tool and
 * armour material figures.
 */
package game;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import client.BiomeProvider;
import client.EntityPlacementFeature;
import client.BearFoodItem;
import client.ScoopItem;
import client.SignItem;
import Lorvilix.Blocks;
import mod.Items;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DisplayFormatter;
import client.EffectType;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;
import client.FaceMatchRule;
import client.ItemSpawnEgg;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.PassageSpawner;
import client.PlaceSoundAction;
import client.PlantItem;
import client.PlaceableItem;
import client.SeedFoodItem;
import client.RegisteredItem;
import client.ResourceLocation;
import client.ResourceNameFunction;
import client.SlowingBlock;
import client.StackSizeOneCheck;
import client.ToggleItem;
import item.ToggledFeature;
import item.DyeColorTooltip;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Vec3;
import client.ActionItem;
import client.ItemSpecialTool;
import client.PolarBearItem;
import client.EntityType;

public class Item4 {
    /**
     * Shared lookup table for the name texts used by registerItems and by the name methods. It is
     * declared before the static block that fills it and before the other static fields, so it is
     * ready before any registration can run.
     */
    private static final String[] STRINGS;

    // Builds the decoded string table
    static {
        // 365 slots, indices 0 to 364; index 364 is the highest one read anywhere in the class.
        String[] strings = new String[365];
        for (int i = 0; i < strings.length; i++) {
            // Every slot goes through the same two steps: xorChars first, then decodeChars on the
            // char array it returns.
            strings[i] = decodeChars(xorChars(""));
        }
        // Assigned only after the loop finishes, so the final field is set exactly once and never
        // points at a half-filled array.
        STRINGS = strings;
    }

    /**
     * Stays null until setCreativeTab or setTab is called; getCreativeTab and getTab then return
     * null.
     */
    private CreativeTabs creativeTab;
    /**
     * The one registry that holds every item registered here by numeric id and resource name;
     * getItemById, getItemByName and getIdFromItem all read from it.
     */
    public static final ItemRegistry REGISTRY = new ItemRegistry();
    /** The same registry under the other name callers use. */
    public static final ItemRegistry registry = REGISTRY;
    /**
     * Raw HashMap from a block to its item. Only register(Config, Item4) writes to it, so items
     * registered by number alone (ids 256 and up) are never in it.
     */
    private static final Map CONFIG_ITEMS = Maps.newHashMap();
    /**
     * Parsed once when the class loads. attackModifierId and itemModifierUUID are copies of this
     * same reference, so all three names hold one UUID object.
     */
    protected static final UUID BASE_ATTACK_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** = BASE_ATTACK_UUID (the names tools and swords use): the id of an item's attack-damage modifier. */
    protected static final UUID attackModifierId = BASE_ATTACK_UUID;
    protected static final UUID itemModifierUUID = BASE_ATTACK_UUID;
    /**
     * Not final. The three alias fields below copy this reference during class initialisation, so
     * assigning a new Random to RANDOM later leaves itemRandom, random and itemRand on the old
     * instance.
     */
    protected static Random RANDOM = new Random();
    protected static Random itemRandom = RANDOM;
    /** = RANDOM (the names the item classes use). */
    protected static Random random = RANDOM;
    protected static Random itemRand = RANDOM;
    /**
     * Defaults to 64. setMaxStackSize stores any int with no range check; a value of 1 is one of
     * the two conditions isItemTool checks.
     */
    protected int maxStackSize = 64;
    /**
     * Zero until setMaxDamage or setDurability is called, and zero makes isDamageable return
     * false.
     */
    private int maxDamage;
    /**
     * Besides reporting subtypes, a true value also makes isDamageable false, whatever maxDamage
     * is.
     */
    protected boolean hasSubtypes;
    protected boolean full3D;
    /**
     * The item left over after this one is used up; null means none, which hasContainerItem
     * reports as false.
     */
    private Item4 containerItem;
    /**
     * Kept apart from name: only getUnlocalizedName(ItemStack) and hasUnlocalizedName read it, and
     * it stays null unless setUnlocalizedName is called.
     */
    private String unlocalizedName;
    /**
     * Appended to STRINGS[363] by getRawName and getItemName; null until setName, setDescriptionId
     * or setBlockName is called.
     */
    private String name;

    /**
     * A null item gives 0 without consulting the registry; any other item gets whatever id the
     * registry holds for it.
     */
    public static int getIdFromItem(Item4 itemIn) {
        return itemIn == null ? 0 : REGISTRY.getId(itemIn);
    }

    /**
     * The registry result is cast to Item4; a null result passes the cast unchanged and is
     * returned as null.
     */
    public static Item4 getItemById(int id) {
        return (Item4) REGISTRY.getById(id);
    }

    /**
     * Finds only blocks that went through register(Config, Item4); any other block misses the map
     * and gets null.
     */
    public static Item4 getItemByConfig(Config block) {
        return (Item4) CONFIG_ITEMS.get(block);
    }

    /**
     * Looks up the resource name first. On a miss, and only while Config.O is 0, it retries the
     * text as a numeric id: "280" misses as a name, parses to 280 and returns getItemById(280).
     * Text that is not a number returns null.
     */
    public static Item4 getItemByName(String id) {
        Item4 itembase = (Item4) REGISTRY.getObject(new ResourceLocation(id));
        // When Config.O is not 0 there is no numeric retry, so a miss returns null straight away.
        if (Config.O == 0) {
            if (itembase == null) {
                try {
                    // Integer.parseInt accepts a leading sign, so "-1" reaches getItemById(-1)
                    // rather than the catch.
                    return Item4.getItemById(Integer.parseInt(id));
                } catch (NumberFormatException numberformatexception) {
                    return null;
                }
            } else {
                return itembase;
            }
        } else {
            return itembase;
        }
    }

    /**
     * Default refuses every tag; subclasses that keep data in the tag override it.
     */
    public boolean acceptsTag(CompoundTag nbt) {
        return false;
    }

    /** Brings an item stack's tag up to date after it was read (nothing to do for most items). */
    public boolean updateItemStackNBT(CompoundTag tag) {
        return false;
    }

    /** = {@link #setMaxStackSize(int)}. */
    public Item4 setMaxCount(int count) {
        return this.setMaxStackSize(count);
    }

    /**
     * Returns this so registerItems can chain it with setName and setCreativeTab; the value is not
     * checked against any range.
     */
    public Item4 setMaxStackSize(int par1) {
        this.maxStackSize = par1;
        return this;
    }

    /**
     * Default does nothing and returns false for every block, side and hit position; subclasses
     * override it to act on the clicked block.
     */
    public boolean onItemUse(ItemStack stackIn, Player2 playerIn, World worldIn, BlockPos3 pos, Direction3 side, float x, float y, float z) {
        return false;
    }

    /**
     * Gives 1.0 for every block state; subclasses may override it per block.
     */
    public float getDestroySpeed(ItemStack stackIn, Config state) {
        return 1.0F;
    }

    /**
     * Forwards to onItemRightClick. Overriding onItemRightClick changes both methods, but
     * overriding only this one leaves onItemRightClick at its default.
     */
    public ItemStack useItem(ItemStack stackIn, World worldIn, Player2 playerIn) {
        return this.onItemRightClick(stackIn, worldIn, playerIn);
    }

    /** Using the item in the air (what {@link #useItem} does): nothing by default. */
    public ItemStack onItemRightClick(ItemStack stackIn, World worldIn, Player2 playerIn) {
        return stackIn;
    }

    /**
     * Default hands back the same stack unchanged once use ends.
     */
    public ItemStack onFinishUsing(ItemStack stackIn, World worldIn, Player2 playerIn) {
        return stackIn;
    }

    public int getMaxStackSize() {
        return this.maxStackSize;
    }

    /**
     * Every damage value maps to 0 here; getMetadata forwards to this, so one override covers
     * both.
     */
    public int getMetadataForItem(int i) {
        return 0;
    }

    public int getMetadata(int damage) {
        return this.getMetadataForItem(damage);
    }

    /**
     * Reads the flag set by setFull3D, which defaults to false.
     */
    public boolean isFull3D() {
        return this.full3D;
    }

    /** Whether the held item is drawn turned round in the hand (rods on a stick): no by default. */
    public boolean rotatesWhenHeld() {
        return false;
    }

    /** = {@link #rotatesWhenHeld()}. */
    public boolean shouldRotateAround() {
        return this.rotatesWhenHeld();
    }

    /**
     * Protected, so only subclasses and this class can set the flag; it returns this for chaining.
     */
    protected Item4 setFull3D(boolean flag) {
        this.full3D = flag;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    /** = {@link #setMaxDamage(int)}. */
    protected Item4 setDurability(int durability) {
        return this.setMaxDamage(durability);
    }

    protected Item4 setMaxDamage(int maxDamageIn) {
        this.maxDamage = maxDamageIn;
        return this;
    }

    /**
     * Both conditions must hold: maxDamage 64 with no subtypes is damageable, while maxDamage 64
     * with setHasSubtypes() called is not, and maxDamage 0 never is.
     */
    public boolean isDamageable() {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    /**
     * Default reports that hitting an entity did nothing with the stack.
     */
    public boolean hitEntity(ItemStack stackIn, LivingEntity2 target, LivingEntity2 attacker) {
        return false;
    }

    /**
     * Default returns false for every block broken with this item.
     */
    public boolean onBlockDestroyed(ItemStack stackIn, World worldIn, Config state, BlockPos3 pos, LivingEntity2 playerIn) {
        return false;
    }

    /**
     * Default says no block can be harvested with this item.
     */
    public boolean canHarvestBlock(Config blockIn) {
        return false;
    }

    public boolean itemInteractionForEntity(ItemStack stackIn, Player2 playerIn, LivingEntity2 entity) {
        return false;
    }

    /**
     * The no-argument form can only turn subtypes on; the boolean overload below can also turn
     * them off.
     */
    public Item4 setHasSubtypes() {
        this.hasSubtypes = true;
        return this;
    }

    public Item4 setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean hasSubtypes() {
        return this.hasSubtypes;
    }

    /**
     * hasEffect(ItemStack) forwards here, so overriding this no-argument form changes the result
     * for every stack.
     */
    public boolean hasEffect() {
        return false;
    }

    public boolean hasEffect(ItemStack stack) {
        return this.hasEffect();
    }

    public Item4 setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Gets the name key from getItemName and translates it through Checks.translate. The base
     * getItemName builds its text by string concatenation, which is never null, so the
     * empty-string result only applies to subclasses whose getItemName can return null while
     * Config.O is 0.
     */
    public String getItemStackDisplayName(ItemStack stack) {
        String s = this.getItemName(stack);
        if (Config.O == 0 && s == null) {
            return "";
        }
        return Checks.translate(s);
    }

    /**
     * Unlike getUnlocalizedName(ItemStack), which returns the separate unlocalizedName field, this
     * form returns getRawName, the prefix plus name.
     */
    public String getUnlocalizedName() {
        return this.getRawName();
    }

    /**
     * The shown name of a plain stack of this item.
     */
    public String getName() {
        // Builds a fresh stack of this item on every call and asks for its display name, so
        // overrides of getItemStackDisplayName or getItemName apply here too.
        return this.getItemStackDisplayName(new ItemStack(this));
    }

    public String getBaseTranslationKey() {
        return this.getRawName();
    }

    /**
     * STRINGS[363] followed by name; if name was never set, Java string concatenation appends the
     * text "null".
     */
    public String getRawName() {
        return STRINGS[363] + this.name;
    }

    /**
     * Ignores the stack and gives the same text as getRawName; subclasses can override it to give
     * a name per stack.
     */
    public String getItemName(ItemStack stack) {
        return STRINGS[363] + this.name;
    }

    /**
     * Returns this for chaining; registerItems uses it to give items 326, 327 and 335 the item
     * registered under id 325.
     */
    public Item4 setContainerItem(Item4 containerItem) {
        this.containerItem = containerItem;
        return this;
    }

    public boolean isValidItem() {
        return true;
    }

    public Item4 getContainerItem() {
        return this.containerItem;
    }

    /**
     * True exactly when setContainerItem stored a non-null item.
     */
    public boolean hasContainerItem() {
        return this.containerItem != null;
    }

    /**
     * Returns 16777215, which equals 0xFFFFFF, for every stack and render pass; getColor forwards
     * here.
     */
    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        return 16777215;
    }

    public int getColor(ItemStack stack, int renderPass) {
        return this.getColorFromItemStack(stack, renderPass);
    }

    /**
     * Called with the holder, slot and selection state; the default does nothing.
     */
    public void onUpdate(ItemStack stack, World worldIn, Entity entity, int itemSlot, boolean isSelected) {
    }

    /**
     * Default does nothing when a stack of this item is made.
     */
    public void onCreated(ItemStack stack, World worldIn, Player2 playerIn) {
    }

    public boolean hasSpecialRendering() {
        return false;
    }

    /**
     * NONE for every stack unless a subclass overrides it.
     */
    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.NONE;
    }

    /** = {@link #getMaxItemUseDuration(ItemStack)}. */
    public int getUseDuration(ItemStack stack) {
        return this.getMaxItemUseDuration(stack);
    }

    /**
     * Default use time is 0 for every stack; getUseDuration forwards here.
     */
    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    /**
     * Default does nothing when the player stops using the item early.
     */
    public void onPlayerStoppedUsing(ItemStack stack, World worldIn, Player2 playerIn, int timeLeft) {
    }

    /**
     * Protected and chainable; registerItems calls it with Tag2 fields or entries from STRINGS.
     */
    protected Item4 setUnlocalizedName(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return this.unlocalizedName;
    }

    /**
     * True only when getUnlocalizedName(ItemStack) gives a non-null value, which for the base
     * class means setUnlocalizedName was called with a non-null argument.
     */
    public boolean hasUnlocalizedName(ItemStack stack) {
        return this.getUnlocalizedName(stack) != null;
    }

    public void addInformation(ItemStack stack, Player2 playerIn, List tooltip, boolean advanced) {
    }

    /**
     * Takes the already translated display name, appends STRINGS[364], sends the result through
     * Checks.translate a second time, and trims leading and trailing whitespace.
     */
    public String getLocalizedItemName(ItemStack stack) {
        return Checks.translate(this.getItemStackDisplayName(stack) + STRINGS[364]).trim();
    }

    /**
     * Depends only on whether the stack is enchanted; damage and maxDamage are not consulted.
     */
    public boolean showDurabilityBar(ItemStack stack) {
        return stack.isItemEnchanted();
    }

    /**
     * An enchanted stack gives RARE and any other stack gives COMMON, whatever the item is.
     */
    public ItemTemplate getRarity(ItemStack stack) {
        return stack.isItemEnchanted() ? ItemTemplate.RARE : ItemTemplate.COMMON;
    }

    /**
     * Needs a stack limit of exactly 1 and isDamageable true: a sword set up with
     * setMaxStackSize(1) and maxDamage 250 counts, while a stack limit of 16 never does.
     */
    public boolean isItemTool(ItemStack stack) {
        return this.getMaxStackSize() == 1 && this.isDamageable();
    }

    /** = {@link #rayTrace(World, Player2, boolean)}: the block the player looks at. */
    protected HitResult getHitResult(World worldIn, Player2 playerIn, boolean useLiquids) {
        return this.rayTrace(worldIn, playerIn, useLiquids);
    }

    /**
     * Casts a ray from the player's eye along the look direction for 5 units and returns what
     * worldIn.rayTraceBlocks reports for that segment.
     */
    protected HitResult rayTrace(World worldIn, Player2 playerIn, boolean useLiquids) {
        // Written as an interpolation with a factor of 1, so each of these five values reduces to
        // the current rotation or position.
        float f = playerIn.prevRotationPitch + (playerIn.rotationPitch - playerIn.prevRotationPitch);
        float f1 = playerIn.prevRotationYaw + (playerIn.rotationYaw - playerIn.prevRotationYaw);
        double d0 = playerIn.prevPosX + (playerIn.posX - playerIn.prevPosX);
        // Adds the eye height so the ray starts at the eyes rather than at the feet.
        double d1 = playerIn.prevPosY + (playerIn.posY - playerIn.prevPosY) + playerIn.getEyeHeight();
        double d2 = playerIn.prevPosZ + (playerIn.posZ - playerIn.prevPosZ);
        Vec3 vec3 = new Vec3(d0, d1, d2);
        // Multiplying by 0.017453292F (pi / 180) turns degrees into radians; the extra -pi on yaw
        // turns the horizontal direction half a circle round.
        float f2 = MathHelper.cos(-f1 * 0.017453292F - (float) Math.PI);
        float f3 = MathHelper.sin(-f1 * 0.017453292F - (float) Math.PI);
        float f4 = -MathHelper.cos(-f * 0.017453292F);
        float f5 = MathHelper.sin(-f * 0.017453292F);
        // Horizontal components scaled by the pitch cosine. With yaw 0 and pitch 0: f2 = -1, f3 =
        // 0 and f4 = -1, so f6 = 0 and f7 = 1, a ray pointing along +Z. With pitch 90, f4 is near
        // 0 and f5 = -1, so the ray points straight down.
        float f6 = f3 * f4;
        float f7 = f2 * f4;
        // Reach length of 5 units; the end point is the eye position plus the unit direction times
        // this.
        double d3 = 5.0D;
        Vec3 vec31 = vec3.addVector((double) f6 * d3, (double) f5 * d3, (double) f7 * d3);
        // The fourth argument is the inverse of useLiquids while Config.O is 0 and equal to it
        // otherwise; the fifth argument is always false.
        return worldIn.rayTraceBlocks(vec3, vec31, useLiquids, Config.O == 0 ? !useLiquids : useLiquids, false);
    }

    public int getItemEnchantability() {
        return 0;
    }

    /**
     * Adds exactly one stack of the passed item (not necessarily this) with count 1 and damage 0;
     * subclasses with subtypes can add more.
     */
    public void getSubItems(Item4 itemIn, CreativeTabs tab, List subItems) {
        subItems.add(new ItemStack(itemIn, 1, 0));
    }

    public CreativeTabs getCreativeTab() {
        return this.creativeTab;
    }

    public CreativeTabs getTab() {
        return this.getCreativeTab();
    }

    /**
     * Forwards to getSubItems with the same arguments, so one override serves both names.
     */
    public void addSubItems(Item4 item, CreativeTabs tab, List subItems) {
        this.getSubItems(item, tab, subItems);
    }

    public boolean getHasSubtypes() {
        return this.hasSubtypes();
    }

    public boolean isValid() {
        return this.isValidItem();
    }

    /**
     * Same value as getContainerItem, null when no container was set.
     */
    public Item4 getCraftingRemainingItem() {
        return this.getContainerItem();
    }

    /**
     * Forwards to setCreativeTab and so returns this as well.
     */
    public Item4 setTab(CreativeTabs tab) {
        return this.setCreativeTab(tab);
    }

    public Item4 setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public boolean hasSecondaryUse() {
        return false;
    }

    public boolean getIsRepairable(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    /**
     * Builds a new empty multimap on each call, so a caller that adds to it changes no other
     * caller's map.
     */
    public Multimap getAttributeModifiers() {
        return HashMultimap.create();
    }

    /**
     * Java keeps method and field names apart, so this static method can share its name with the
     * REGISTRY field; it does the same lookup as getItemByConfig.
     */
    public static Item4 REGISTRY(Config block) {
        return getItemByConfig(block);
    }

    public Item4 setDescriptionId(String name) {
        return this.setName(name);
    }

    public static Item4 fromBlock(Config block) {
        return getItemByConfig(block);
    }

    public static Item4 getItemFromBlock(Config block) {
        return getItemByConfig(block);
    }

    public static Item4 byBlock(Config block) {
        return getItemByConfig(block);
    }

    public static int getId(Item4 item) {
        return getIdFromItem(item);
    }

    public static Item4 byId(int id) {
        return getItemById(id);
    }

    public static Item4 getById(int id) {
        return getItemById(id);
    }

    public static Item4 getByNameOrId(String id) {
        return getItemByName(id);
    }

    /**
     * All it does is run registerItems.
     */
    public static void init() {
        registerItems();
    }

    public Item4 setBlockName(String name) {
        return this.setName(name);
    }

    /**
     * Block items come first, each under its block's own id and key, then the free-standing items
     * under explicit numbers from 256 up. Lookups through getItemById, getItemByName or
     * getItemByConfig only find items once this has run.
     */
    public static void registerItems() {
        // Holds the value of Config.O on entry; it is written back, increased by one, only in the
        // final check.
        int counter = Config.O;
        // The block is passed twice, along with a function object; setBlockName gives the item its
        // name key.
        register(Blocks.b, new BiomeProvider(Blocks.b,
                Blocks.b, new ItemNameFunction()).setBlockName(STRINGS[65]));
        // The false flag differs from the true passed for Blocks.block34, which also receives
        // subtype names.
        register(Blocks.block3, new VariantBlockItem(Blocks.block3, false));
        register(Blocks.d, new BiomeProvider(Blocks.d,
                Blocks.d, new VariantNameFunction()).setBlockName(STRINGS[224]));
        registerBlock(Blocks.e);
        register(Blocks.f, new BiomeProvider(Blocks.f,
                Blocks.f, new VariantNameFunction()).setBlockName(STRINGS[227]));
        register(Blocks.g, new BiomeProvider(Blocks.g,
                Blocks.g, new ResourceNameFunction()).setBlockName(STRINGS[321]));
        registerBlock(Blocks.h);
        register(Blocks.m, new BiomeProvider(Blocks.m,
                Blocks.m, new TextNameFunction()).setBlockName(STRINGS[3]));
        registerBlock(Blocks.n);
        registerBlock(Blocks.o);
        registerBlock(Blocks.p);
        registerBlock(Blocks.q);
        register(Blocks.r, new BiomeProvider(Blocks.r,
                Blocks.r, new NameFunction()).setBlockName(STRINGS[262]));
        register(Blocks.s, new BiomeProvider(Blocks.s,
                Blocks.s, new client.ItemStackNameFunction()).setBlockName(STRINGS[262]));
        // Blocks.block20 and Blocks.block21 get the same name text, STRINGS[66].
        register(Blocks.block20, new LeavesItem(Blocks.block20).setName(STRINGS[66]));
        register(Blocks.block21, new LeavesItem(Blocks.block21).setName(STRINGS[66]));
        register(Blocks.v, new BiomeProvider(Blocks.v,
                Blocks.v, new VariantNameFunction()).setBlockName(STRINGS[112]));
        registerBlock(Blocks.w);
        registerBlock(Blocks.x);
        registerBlock(Blocks.y);
        registerBlock(Blocks.z);
        register(Blocks.A, new BiomeProvider(Blocks.A,
                Blocks.A, new DisplayFormatter()).setBlockName(STRINGS[303]));
        registerBlock(Blocks.B);
        registerBlock(Blocks.D);
        registerBlock(Blocks.E);
        register(Blocks.F, new FixedDelayBlock(Blocks.F));
        registerBlock(Blocks.G);
        // The three names are attached in array order, indices 0 to 2.
        register(Blocks.block34, (new VariantBlockItem(Blocks.block34, true)).setSubtypeNames(new String[]{STRINGS[6], STRINGS[188], STRINGS[165]}));
        registerBlock(Blocks.I);
        register(Blocks.J, new FixedDelayBlock(Blocks.J));
        register(Blocks.block38, new BlockNamed(Blocks.block38).setName(STRINGS[273]));
        register(Blocks.N, new BiomeProvider(Blocks.N,
                Blocks.N, new VariantNameFunction()).setBlockName(STRINGS[86]));
        register(Blocks.O, new BiomeProvider(Blocks.O,
                Blocks.O, new VariantNameFunction()).setBlockName(STRINGS[196]));
        registerBlock(Blocks.P);
        registerBlock(Blocks.Q);
        registerBlock(Blocks.R);
        registerBlock(Blocks.S);
        // Blocks.block47 appears as the first two arguments and Blocks.block46 as the third.
        register(Blocks.block47, (new SeedItem(Blocks.block47, Blocks.block47, Blocks.block46)).setName(STRINGS[328]));
        registerBlock(Blocks.V);
        registerBlock(Blocks.W);
        registerBlock(Blocks.X);
        registerBlock(Blocks.Y);
        registerBlock(Blocks.Z);
        registerBlock(Blocks.ab);
        registerBlock(Blocks.cb);
        registerBlock(Blocks.db);
        registerBlock(Blocks.eb);
        registerBlock(Blocks.gb);
        registerBlock(Blocks.hb);
        registerBlock(Blocks.ib);
        registerBlock(Blocks.kb);
        registerBlock(Blocks.lb);
        registerBlock(Blocks.mb);
        registerBlock(Blocks.ub);
        registerBlock(Blocks.vb);
        registerBlock(Blocks.wb);
        registerBlock(Blocks.yb);
        registerBlock(Blocks.zb);
        registerBlock(Blocks.Bb);
        registerBlock(Blocks.Cb);
        registerBlock(Blocks.Fb);
        registerBlock(Blocks.Gb);
        // Same effect as registerBlock(Blocks.Hb), which also wraps the block in a BlockBase2.
        register(Blocks.Hb, new BlockBase2(Blocks.Hb));
        registerBlock(Blocks.Ib);
        registerBlock(Blocks.Jb);
        registerBlock(Blocks.Kb);
        registerBlock(Blocks.Lb);
        registerBlock(Blocks.Nb);
        registerBlock(Blocks.Ob);
        registerBlock(Blocks.Pb);
        registerBlock(Blocks.Qb);
        registerBlock(Blocks.Rb);
        registerBlock(Blocks.Sb);
        registerBlock(Blocks.Tb);
        registerBlock(Blocks.Ub);
        registerBlock(Blocks.Vb);
        registerBlock(Blocks.Wb);
        registerBlock(Blocks.Xb);
        registerBlock(Blocks.Zb);
        registerBlock(Blocks.dc);
        register(Blocks.ec, new BiomeProvider(Blocks.ec,
                Blocks.ec, new VariantNameFunction()).setBlockName(STRINGS[146]));
        register(Blocks.fc, new BiomeProvider(Blocks.fc,
                Blocks.fc, new VariantNameFunction()).setBlockName(STRINGS[134]));
        registerBlock(Blocks.gc);
        registerBlock(Blocks.hc);
        registerBlock(Blocks.ic);
        registerBlock(Blocks.jc);
        registerBlock(Blocks.kc);
        register(Blocks.block118, new VariantBlockItem(Blocks.block118, false));
        registerBlock(Blocks.oc);
        registerBlock(Blocks.pc);
        registerBlock(Blocks.qc);
        registerBlock(Blocks.rc);
        registerBlock(Blocks.sc);
        registerBlock(Blocks.tc);
        registerBlock(Blocks.uc);
        registerBlock(Blocks.vc);
        registerBlock(Blocks.wc);
        register(Blocks.xc, new BlockMoveAction(Blocks.xc));
        registerBlock(Blocks.yc);
        registerBlock(Blocks.zc);
        registerBlock(Blocks.Ac);
        registerBlock(Blocks.Cc);
        registerBlock(Blocks.Gc);
        registerBlock(Blocks.Hc);
        registerBlock(Blocks.Ic);
        registerBlock(Blocks.Jc);
        register(Blocks.block143, (new SeedItem(Blocks.block143, Blocks.block143, Blocks.block142)).setName(STRINGS[241]));
        registerBlock(Blocks.Oc);
        registerBlock(Blocks.Pc);
        registerBlock(Blocks.Qc);
        registerBlock(Blocks.Rc);
        registerBlock(Blocks.Tc);
        registerBlock(Blocks.Uc);
        registerBlock(Blocks.Vc);
        registerBlock(Blocks.Wc);
        registerBlock(Blocks.Xc);
        registerBlock(Blocks.Yc);
        register(Blocks.Zc, new BiomeProvider(Blocks.Zc,
                Blocks.Zc, new VariantNameFunction()).setBlockName(STRINGS[229]));
        registerBlock(Blocks.dd);
        register(Blocks.fd, new WordLayout(Blocks.fd).setBlockName(STRINGS[352]));
        registerBlock(Blocks.gd);
        registerBlock(Blocks.hd);
        registerBlock(Blocks.id);
        registerBlock(Blocks.ld);
        registerBlock(Blocks.nd);
        registerBlock(Blocks.od);
        registerBlock(Blocks.pd);
        // Gets a fixed array of three name texts where its neighbours get a name-function object.
        register(Blocks.qd, new BiomeProvider(Blocks.qd,
                Blocks.qd, new String[]{STRINGS[228], STRINGS[59], STRINGS[202]}).setBlockName(STRINGS[121]));
        registerBlock(Blocks.rd);
        registerBlock(Blocks.sd);
        registerBlock(Blocks.td);
        register(Blocks.block177, new BlockNamed(Blocks.block177).setName(STRINGS[34]));
        registerBlock(Blocks.vd);
        registerBlock(Blocks.wd);
        registerBlock(Blocks.xd);
        register(Blocks.block181, new BlockNamed(Blocks.block181).setName(STRINGS[296]));
        registerBlock(Blocks.zd);
        registerBlock(Blocks.Ad);
        registerBlock(Blocks.Bd);
        registerBlock(Blocks.Cd);
        registerBlock(Blocks.Dd);
        registerBlock(Blocks.Ed);
        // Built as a WeightedBiomeSource instead of the BiomeProvider used for the similar entries
        // around it.
        register(Blocks.Fd, new WeightedBiomeSource(Blocks.Fd,
                Blocks.Fd, new VariantNameFunction()).setBlockName(STRINGS[266]));
        register(Blocks.block189, new BlockNamed(Blocks.block189).setName(STRINGS[216]));
        register(Blocks.block190, new BlockNamed(Blocks.block190).setName(STRINGS[189]));
        register(Blocks.Id, new BiomeProvider(Blocks.Id,
                Blocks.Id, new VariantNameFunction()).setBlockName(STRINGS[4]));
        registerBlock(Blocks.Jd);
        register(Blocks.Md, new BiomeProvider(Blocks.Md,
                Blocks.Md, new VariantNameFunction()).setBlockName(STRINGS[27]));
        registerBlock(Blocks.Nd);
        register(Blocks.block198, (new SeedItem(Blocks.block198, Blocks.block198, Blocks.block197)).setName(STRINGS[1]));
        // From here on items have no block behind them: each gets an explicit number and a
        // resource name built from the given text, and none of them goes into CONFIG_ITEMS.
        register(256, STRINGS[18], (new BlockFilterPiece(ToolMaterial.IRON)).setName(STRINGS[79]));
        register(257, STRINGS[41], (new FaceMatchRule(ToolMaterial.IRON)).setName(STRINGS[131]));
        register(258, STRINGS[14], (new SlowingBlock(ToolMaterial.IRON)).setName(STRINGS[187]));
        register(259, STRINGS[139], (new FlintAndSteelItem()).setName(STRINGS[107]));
        register(260, STRINGS[302], (new BaseFeature(4, 0.3F, false)).setName(STRINGS[302]));
        register(261, STRINGS[256], (new ConsumableItem2()).setName(STRINGS[256]));
        // A plain Item4 that carries only a name and a creative tab, with no behaviour of its own.
        register(262, STRINGS[105], (new Item4()).setName(STRINGS[105]).setCreativeTab(CreativeTabs.ORE));
        register(263, STRINGS[271], (new ToggleItem()).setName(STRINGS[271]));
        register(264, STRINGS[167], (new Item4())
                .setName(STRINGS[167]).setCreativeTab(CreativeTabs.TORCH));
        register(265, STRINGS[81], (new Item4()).setName(STRINGS[168]).setCreativeTab(CreativeTabs.TORCH));
        register(266, STRINGS[33], (new Item4()).setName(STRINGS[176]).setCreativeTab(CreativeTabs.TORCH));
        register(267, STRINGS[147], (new SwordItem(ToolMaterial.IRON)).setName(STRINGS[164]));
        register(268, STRINGS[46], (new SwordItem(ToolMaterial.WOOD)).setName(STRINGS[7]));
        register(269, STRINGS[149], (new BlockFilterPiece(ToolMaterial.WOOD)).setName(STRINGS[269]));
        register(270, STRINGS[94], (new FaceMatchRule(ToolMaterial.WOOD)).setName(STRINGS[222]));
        register(271, STRINGS[288], (new SlowingBlock(ToolMaterial.WOOD)).setName(STRINGS[293]));
        register(272, STRINGS[21], (new SwordItem(ToolMaterial.STONE)).setName(STRINGS[361]));
        register(273, STRINGS[119], (new BlockFilterPiece(ToolMaterial.STONE)).setName(STRINGS[338]));
        register(274, STRINGS[309], (new FaceMatchRule(ToolMaterial.STONE)).setName(STRINGS[351]));
        register(275, STRINGS[194], (new SlowingBlock(ToolMaterial.STONE)).setName(STRINGS[322]));
        register(276, STRINGS[331], (new SwordItem(ToolMaterial.DIAMOND)).setName(STRINGS[143]));
        register(277, STRINGS[203], (new BlockFilterPiece(ToolMaterial.DIAMOND)).setName(STRINGS[193]));
        register(278, STRINGS[253], (new FaceMatchRule(ToolMaterial.DIAMOND)).setName(STRINGS[97]));
        register(279, STRINGS[63], (new SlowingBlock(ToolMaterial.DIAMOND)).setName(STRINGS[29]));
        // The setters return this, so calling setHasSubtypes before setName changes nothing about
        // the result.
        register(280, STRINGS[91], (new Item4()).setHasSubtypes().setName(STRINGS[91]).setCreativeTab(CreativeTabs.TORCH));
        register(281, STRINGS[100], (new Item4())
                .setName(STRINGS[100]).setCreativeTab(CreativeTabs.TORCH));
        register(282, STRINGS[80], (new UseFeature(6)).setName(STRINGS[212]));
        register(283, STRINGS[341], (new SwordItem(ToolMaterial.GOLD)).setName(STRINGS[125]));
        register(284, STRINGS[278], (new BlockFilterPiece(ToolMaterial.GOLD)).setName(STRINGS[133]));
        register(285, STRINGS[251], (new FaceMatchRule(ToolMaterial.GOLD)).setName(STRINGS[19]));
        register(286, STRINGS[71], (new SlowingBlock(ToolMaterial.GOLD)).setName(STRINGS[217]));
        register(287, STRINGS[92], (new ItemBlockPlacer(Blocks.Sc)).setName(STRINGS[92]).setCreativeTab(CreativeTabs.TORCH));
        register(288, STRINGS[64], (new Item4()).setName(STRINGS[64]).setCreativeTab(CreativeTabs.TORCH));
        // The name comes from STRINGS and the separate unlocalized name from Tag2.j, so
        // getUnlocalizedName() and getUnlocalizedName(ItemStack) give different texts for this
        // item.
        register(289, STRINGS[181], (new Item4()).setName(STRINGS[250]).setUnlocalizedName(Tag2.j).setCreativeTab(CreativeTabs.TORCH));
        register(290, STRINGS[55], (new PlantItem(ToolMaterial.WOOD)).setName(STRINGS[345]));
        register(291, STRINGS[89], (new PlantItem(ToolMaterial.STONE)).setName(STRINGS[261]));
        register(292, STRINGS[138], (new PlantItem(ToolMaterial.IRON)).setName(STRINGS[58]));
        register(293, STRINGS[327], (new PlantItem(ToolMaterial.DIAMOND)).setName(STRINGS[268]));
        register(294, STRINGS[206], (new PlantItem(ToolMaterial.GOLD)).setName(STRINGS[61]));
        register(295, STRINGS[11], (new PlaceableItem(Blocks.block62, Blocks.block63)).setName(STRINGS[152]));
        register(296, STRINGS[95], (new Item4()).setName(STRINGS[95]).setCreativeTab(CreativeTabs.TORCH));
        register(297, STRINGS[179], (new BaseFeature(5, 0.6F, false)).setName(STRINGS[179]));
        // Each material gets four entries, ids 298 to 317, with a fixed second argument for that
        // material (0 for LEATHER up to 4 for GOLD) and a third argument running 0 to 3.
        register(298, STRINGS[347], (new MapItem(ArmorMaterial.LEATHER, 0, 0)).setName(STRINGS[265]));
        register(299, STRINGS[239], (new MapItem(ArmorMaterial.LEATHER, 0, 1)).setName(STRINGS[236]));
        register(300, STRINGS[49], (new MapItem(ArmorMaterial.LEATHER, 0, 2)).setName(STRINGS[163]));
        register(301, STRINGS[114], (new MapItem(ArmorMaterial.LEATHER, 0, 3)).setName(STRINGS[198]));
        register(302, STRINGS[150], (new MapItem(ArmorMaterial.CHAIN, 1, 0)).setName(STRINGS[127]));
        register(303, STRINGS[26], (new MapItem(ArmorMaterial.CHAIN, 1, 1)).setName(STRINGS[183]));
        register(304, STRINGS[36], (new MapItem(ArmorMaterial.CHAIN, 1, 2)).setName(STRINGS[280]));
        register(305, STRINGS[170], (new MapItem(ArmorMaterial.CHAIN, 1, 3)).setName(STRINGS[312]));
        register(306, STRINGS[30], (new MapItem(ArmorMaterial.IRON, 2, 0)).setName(STRINGS[166]));
        register(307, STRINGS[200], (new MapItem(ArmorMaterial.IRON, 2, 1)).setName(STRINGS[35]));
        register(308, STRINGS[221], (new MapItem(ArmorMaterial.IRON, 2, 2)).setName(STRINGS[314]));
        register(309, STRINGS[308], (new MapItem(ArmorMaterial.IRON, 2, 3)).setName(STRINGS[315]));
        register(310, STRINGS[17], (new MapItem(ArmorMaterial.DIAMOND, 3, 0)).setName(STRINGS[344]));
        register(311, STRINGS[205], (new MapItem(ArmorMaterial.DIAMOND, 3, 1)).setName(STRINGS[285]));
        register(312, STRINGS[219], (new MapItem(ArmorMaterial.DIAMOND, 3, 2)).setName(STRINGS[56]));
        register(313, STRINGS[77], (new MapItem(ArmorMaterial.DIAMOND, 3, 3)).setName(STRINGS[22]));
        register(314, STRINGS[244], (new MapItem(ArmorMaterial.GOLD, 4, 0)).setName(STRINGS[286]));
        register(315, STRINGS[178], (new MapItem(ArmorMaterial.GOLD, 4, 1)).setName(STRINGS[73]));
        register(316, STRINGS[47], (new MapItem(ArmorMaterial.GOLD, 4, 2)).setName(STRINGS[82]));
        register(317, STRINGS[233], (new MapItem(ArmorMaterial.GOLD, 4, 3)).setName(STRINGS[60]));
        register(318, STRINGS[51], (new Item4()).setName(STRINGS[51]).setCreativeTab(CreativeTabs.TORCH));
        register(319, STRINGS[174], (new BaseFeature(3, 0.3F, true)).setName(STRINGS[2]));
        register(320, STRINGS[299], (new BaseFeature(8, 0.8F, true)).setName(STRINGS[346]));
        register(321, STRINGS[359], (new ClassMatchedPlacer(CyclingButton.class)).setName(STRINGS[359]));
        // Chained before setName: the item is marked always edible and given a potion effect with
        // the values 5, 1 and 1.0F.
        register(322, STRINGS[83], (new PassageSpawner(4, 1.2F, false)).setAlwaysEdible().setPotionEffect(EffectType.m.I, 5, 1, 1.0F).setName(STRINGS[264]));
        register(323, STRINGS[245], (new SignItem()).setName(STRINGS[245]));
        register(324, STRINGS[8], (new BlockPlacer(Blocks.ob)).setName(STRINGS[248]));
        // Built before registration because items 326, 327 and 335 name it as their container
        // item; its stack limit is 16.
        Item4 itembase = (new Item3(Blocks.a)).setName(STRINGS[353]).setMaxStackSize(16);
        register(325, STRINGS[353], itembase);
        // Because of setContainerItem, hasContainerItem is true for this item and getContainerItem
        // returns the id 325 item.
        register(326, STRINGS[291], (new Item3(Blocks.i)).setName(STRINGS[69]).setContainerItem(itembase));
        register(327, STRINGS[215], (new Item3(Blocks.k)).setName(STRINGS[258]).setContainerItem(itembase));
        register(328, STRINGS[186], (new DispenseBehavior2(EntityType.RIDEABLE)).setName(STRINGS[186]));
        register(329, STRINGS[184], (new PolarBearItem()).setName(STRINGS[184]));
        register(330, STRINGS[249], (new BlockPlacer(Blocks.Ab)).setName(STRINGS[88]));
        register(331, STRINGS[104], (new LiquidBlockItem()).setName(STRINGS[104]).setUnlocalizedName(Tag2.h));
        register(332, STRINGS[318], (new ThrowableItem()).setName(STRINGS[318]));
        register(333, STRINGS[9], (new ScoopItem()).setName(STRINGS[9]));
        register(334, STRINGS[72], (new Item4()).setName(STRINGS[72]).setCreativeTab(CreativeTabs.TORCH));
        register(335, STRINGS[333], (new UtilityBlock()).setName(STRINGS[191]).setContainerItem(itembase));
        register(336, STRINGS[90], (new Item4()).setName(STRINGS[90]).setCreativeTab(CreativeTabs.TORCH));
        register(337, STRINGS[15], (new Item4())
                .setName(STRINGS[87]).setCreativeTab(CreativeTabs.TORCH));
        register(338, STRINGS[180], (new ItemBlockPlacer(Blocks.Mb)).setName(STRINGS[180]).setCreativeTab(CreativeTabs.TORCH));
        register(339, STRINGS[226], (new Item4()).setName(STRINGS[226]).setCreativeTab(CreativeTabs.SAND));
        register(340, STRINGS[70], (new StackSizeOneCheck()).setName(STRINGS[70]).setCreativeTab(CreativeTabs.SAND));
        register(341, STRINGS[137], (new Item4()).setName(STRINGS[126]).setCreativeTab(CreativeTabs.SAND));
        register(342, STRINGS[142], (new DispenseBehavior2(EntityType.CHEST)).setName(STRINGS[243]));
        register(343, STRINGS[160], (new DispenseBehavior2(EntityType.FURNACE)).setName(STRINGS[254]));
        register(344, STRINGS[275], (new ActionItem()).setName(STRINGS[275]));
        register(345, STRINGS[182], (new Item4()).setName(STRINGS[182]).setCreativeTab(CreativeTabs.MISC));
        register(346, STRINGS[316], (new ConsumableItem()).setName(STRINGS[325]));
        register(347, STRINGS[16], (new Item4())
                .setName(STRINGS[16]).setCreativeTab(CreativeTabs.MISC));
        register(348, STRINGS[281], (new Item4())
                .setName(STRINGS[175]).setUnlocalizedName(Tag2.i).setCreativeTab(CreativeTabs.TORCH));
        // Ids 349 and 350 differ only in the flag passed to ToggledFeature; both set name
        // STRINGS[279] and both call setHasSubtypes.
        register(349, STRINGS[279], (new ToggledFeature(false)).setName(STRINGS[279]).setHasSubtypes());
        register(350, STRINGS[128], (new ToggledFeature(true)).setName(STRINGS[279]).setHasSubtypes());
        register(351, STRINGS[324], (new ColorItem()).setName(STRINGS[74]));
        register(352, STRINGS[313], (new Item4()).setName(STRINGS[313]).setHasSubtypes().setCreativeTab(CreativeTabs.SAND));
        register(353, STRINGS[57], (new Item4()).setName(STRINGS[57]).setUnlocalizedName(Tag2.b).setCreativeTab(CreativeTabs.TORCH));
        // Stack limit 1, set before the name and tab.
        register(354, STRINGS[297], (new ItemBlockPlacer(Blocks.ac)).setMaxStackSize(1).setName(STRINGS[297]).setCreativeTab(CreativeTabs.LEAVES));
        register(355, STRINGS[335], (new BedItem()).setMaxStackSize(1).setName(STRINGS[335]));
        register(356, STRINGS[122], (new ItemBlockPlacer(Blocks.bc)).setName(STRINGS[109]).setCreativeTab(CreativeTabs.WATER));
        register(357, STRINGS[283], (new BaseFeature(2, 0.1F, false)).setName(STRINGS[283]));
        register(358, STRINGS[204], (new ConnectedTile()).setName(STRINGS[102]));
        register(359, STRINGS[211], (new ItemSpecialTool()).setName(STRINGS[211]));
        register(360, STRINGS[350], (new BaseFeature(2, 0.3F, false)).setName(STRINGS[350]));
        register(361, STRINGS[75], (new PlaceableItem(Blocks.block116, Blocks.block63)).setName(STRINGS[62]));
        register(362, STRINGS[252], (new PlaceableItem(Blocks.block117, Blocks.block63)).setName(STRINGS[300]));
        register(363, STRINGS[242], (new BaseFeature(3, 0.3F, true)).setName(STRINGS[13]));
        register(364, STRINGS[24], (new BaseFeature(8, 0.8F, true)).setName(STRINGS[96]));
        // The potion effect is set with the values 30, 0 and 0.3F; entry 367 uses the same effect
        // type and duration values but 0.8F.
        register(365, STRINGS[106], (new BaseFeature(2, 0.3F, true)).setPotionEffect(EffectType.t.I, 30, 0, 0.3F).setName(STRINGS[342]));
        register(366, STRINGS[326], (new BaseFeature(6, 0.6F, true)).setName(STRINGS[161]));
        register(367, STRINGS[68], (new BaseFeature(4, 0.1F, true)).setPotionEffect(EffectType.t.I, 30, 0, 0.8F).setName(STRINGS[98]));
        register(368, STRINGS[110], (new EnderPearlItem()).setName(STRINGS[201]));
        register(369, STRINGS[190], (new Item4())
                .setName(STRINGS[348]).setCreativeTab(CreativeTabs.TORCH).setHasSubtypes());
        register(370, STRINGS[42], (new Item4())
                .setName(STRINGS[218]).setUnlocalizedName(STRINGS[99]).setCreativeTab(CreativeTabs.FLOWER));
        register(371, STRINGS[267], (new Item4())
                .setName(STRINGS[320]).setCreativeTab(CreativeTabs.TORCH));
        register(372, STRINGS[85], (new PlaceableItem(Blocks.block132, Blocks.block101)).setName(STRINGS[124]).setUnlocalizedName(STRINGS[48]));
        register(373, STRINGS[362], (new ItemNamesProvider()).setName(STRINGS[362]));
        register(374, STRINGS[44], (new BucketItem()).setName(STRINGS[240]));
        register(375, STRINGS[301], (new BaseFeature(2, 0.8F, false)).setPotionEffect(EffectType.v.I, 5, 0, 1.0F).setName(STRINGS[304]).setUnlocalizedName(Tag2.c));
        register(376, STRINGS[43], (new Item4())
                .setName(STRINGS[323]).setUnlocalizedName(Tag2.d).setCreativeTab(CreativeTabs.FLOWER));
        register(377, STRINGS[234], (new Item4())
                .setName(STRINGS[84]).setUnlocalizedName(Tag2.f).setCreativeTab(CreativeTabs.FLOWER));
        register(378, STRINGS[209], (new Item4())
                .setName(STRINGS[118]).setUnlocalizedName(Tag2.g).setCreativeTab(CreativeTabs.FLOWER));
        register(379, STRINGS[195], (new ItemBlockPlacer(Blocks.Dc)).setName(STRINGS[192]).setCreativeTab(CreativeTabs.FLOWER));
        register(380, STRINGS[103], (new ItemBlockPlacer(Blocks.Ec)).setName(STRINGS[103]).setCreativeTab(CreativeTabs.FLOWER));
        register(381, STRINGS[40], (new ItemDropBlock()).setName(STRINGS[336]));
        register(382, STRINGS[349], (new Item4())
                .setName(STRINGS[247]).setUnlocalizedName(Tag2.e).setCreativeTab(CreativeTabs.FLOWER));
        register(383, STRINGS[130], (new ItemSpawnEgg()).setName(STRINGS[284]));
        register(384, STRINGS[123], (new PlaceSoundAction()).setName(STRINGS[270]));
        // Uses the FlintAndSteelItem from the imported package rather than the one used for id
        // 259.
        register(385, STRINGS[45], (new Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.FlintAndSteelItem()).setName(STRINGS[10]));
        register(386, STRINGS[319], (new TaggedItem()).setName(STRINGS[53]).setCreativeTab(CreativeTabs.SAND));
        register(387, STRINGS[329], (new CustomItemBase()).setName(STRINGS[155]).setMaxStackSize(16));
        register(388, STRINGS[213], (new Item4())
                .setName(STRINGS[213]).setCreativeTab(CreativeTabs.TORCH));
        register(389, STRINGS[101], (new ClassMatchedPlacer(EntityItem.class)).setName(STRINGS[153]));
        register(390, STRINGS[93], (new ItemBlockPlacer(Blocks.ad)).setName(STRINGS[132]).setCreativeTab(CreativeTabs.GRASS));
        register(391, STRINGS[31], (new SeedFoodItem(3, 0.6F, Blocks.block158, Blocks.block63)).setName(STRINGS[360]));
        register(392, STRINGS[23], (new SeedFoodItem(1, 0.3F, Blocks.block159, Blocks.block63)).setName(STRINGS[23]));
        register(393, STRINGS[355], (new BaseFeature(5, 0.6F, false)).setName(STRINGS[307]));
        register(394, STRINGS[208], (new BaseFeature(2, 0.3F, false)).setPotionEffect(EffectType.v.I, 5, 0, 0.6F).setName(STRINGS[129]));
        register(395, STRINGS[102], (new WorkshopPiece()).setName(STRINGS[0]));
        register(396, STRINGS[287], (new BaseFeature(6, 1.2F, false)).setName(STRINGS[357]).setUnlocalizedName(Tag2.k).setCreativeTab(CreativeTabs.FLOWER));
        register(397, STRINGS[113], (new SkullItem()).setName(STRINGS[113]));
        register(398, STRINGS[157], (new BearFoodItem()).setName(STRINGS[172]));
        register(399, STRINGS[12], (new GlintItem()).setName(STRINGS[199]).setCreativeTab(CreativeTabs.TORCH));
        register(400, STRINGS[115], (new BaseFeature(8, 0.3F, false)).setName(STRINGS[54]).setCreativeTab(CreativeTabs.LEAVES));
        register(401, STRINGS[282], (new BoatItem()).setName(STRINGS[282]));
        register(402, STRINGS[39], (new DyeColorTooltip()).setName(STRINGS[135]).setCreativeTab(CreativeTabs.SAND));
        register(403, STRINGS[32], (new VillagerTrades()).setMaxStackSize(1).setName(STRINGS[306]));
        register(404, STRINGS[334], (new ItemBlockPlacer(Blocks.jd)).setName(STRINGS[334]).setCreativeTab(CreativeTabs.WATER));
        register(405, STRINGS[330], (new Item4())
                .setName(STRINGS[330]).setCreativeTab(CreativeTabs.TORCH));
        register(406, STRINGS[145], (new Item4())
                .setName(STRINGS[332]).setCreativeTab(CreativeTabs.TORCH));
        register(407, STRINGS[263], (new DispenseBehavior2(EntityType.FUSE)).setName(STRINGS[210]));
        register(408, STRINGS[25], (new DispenseBehavior2(EntityType.HOPPER)).setName(STRINGS[238]));
        register(409, STRINGS[337], (new Item4())
                .setName(STRINGS[108]).setCreativeTab(CreativeTabs.TORCH));
        register(410, STRINGS[207], (new Item4())
                .setName(STRINGS[5]).setCreativeTab(CreativeTabs.TORCH));
        register(411, STRINGS[144], (new BaseFeature(3, 0.3F, true)).setName(STRINGS[292]));
        register(412, STRINGS[354], (new BaseFeature(5, 0.6F, true)).setName(STRINGS[232]));
        register(413, STRINGS[156], (new UseFeature(10)).setName(STRINGS[298]));
        register(414, STRINGS[140], (new Item4())
                .setName(STRINGS[159]).setUnlocalizedName(Tag2.m).setCreativeTab(CreativeTabs.FLOWER));
        register(415, STRINGS[277], (new Item4())
                .setName(STRINGS[37]).setCreativeTab(CreativeTabs.TORCH));
        register(416, STRINGS[274], (new EntityPlacementFeature()).setName(STRINGS[185]).setMaxStackSize(16));
        register(417, STRINGS[237], (new Item4()).setName(STRINGS[38]).setMaxStackSize(1).setCreativeTab(CreativeTabs.SAND));
        register(418, STRINGS[230], (new Item4()).setName(STRINGS[317]).setMaxStackSize(1).setCreativeTab(CreativeTabs.SAND));
        register(419, STRINGS[141], (new Item4()).setName(STRINGS[20]).setMaxStackSize(1).setCreativeTab(CreativeTabs.SAND));
        register(420, STRINGS[28], (new ConnectionUtil()).setName(STRINGS[340]));
        register(421, STRINGS[136], (new TaggingItem()).setName(STRINGS[220]));
        // The creative tab is stored as null on purpose, so getCreativeTab returns null just as it
        // would if the tab were never set.
        register(422, STRINGS[171], (new DispenseBehavior2(EntityType.CONTROLLED)).setName(STRINGS[272]).setCreativeTab((CreativeTabs) null));
        register(423, STRINGS[177], (new BaseFeature(2, 0.3F, true)).setName(STRINGS[257]));
        register(424, STRINGS[356], (new BaseFeature(6, 0.8F, true)).setName(STRINGS[276]));
        // setBlockName forwards to setName, so this names the item exactly as setName would.
        register(425, STRINGS[290], (new ItemSign()).setBlockName(STRINGS[290]));
        // Numbering goes from 425 to 427; nothing is registered under 426 in this method.
        register(427, STRINGS[339], (new BlockPlacer(Blocks.pb)).setName(STRINGS[120]));
        register(428, STRINGS[235], (new BlockPlacer(Blocks.qb)).setName(STRINGS[158]));
        register(429, STRINGS[76], (new BlockPlacer(Blocks.rb)).setName(STRINGS[154]));
        register(430, STRINGS[111], (new BlockPlacer(Blocks.sb)).setName(STRINGS[295]));
        register(431, STRINGS[259], (new BlockPlacer(Blocks.tb)).setName(STRINGS[223]));
        // Twelve entries, ids 2256 to 2267, each a RegisteredItem built from its own text but all
        // given the same name STRINGS[162], so getRawName is identical for all twelve.
        register(2256, STRINGS[148], (new RegisteredItem(STRINGS[343])).setName(STRINGS[162]));
        register(2257, STRINGS[289], (new RegisteredItem(STRINGS[260])).setName(STRINGS[162]));
        register(2258, STRINGS[255], (new RegisteredItem(STRINGS[305])).setName(STRINGS[162]));
        register(2259, STRINGS[246], (new RegisteredItem(STRINGS[78])).setName(STRINGS[162]));
        register(2260, STRINGS[169], (new RegisteredItem(STRINGS[117])).setName(STRINGS[162]));
        register(2261, STRINGS[358], (new RegisteredItem(STRINGS[151])).setName(STRINGS[162]));
        register(2262, STRINGS[225], (new RegisteredItem(STRINGS[310])).setName(STRINGS[162]));
        register(2263, STRINGS[231], (new RegisteredItem(STRINGS[197])).setName(STRINGS[162]));
        register(2264, STRINGS[214], (new RegisteredItem(STRINGS[67])).setName(STRINGS[162]));
        register(2265, STRINGS[116], (new RegisteredItem(STRINGS[50])).setName(STRINGS[162]));
        register(2266, STRINGS[294], (new RegisteredItem(STRINGS[311])).setName(STRINGS[162]));
        register(2267, STRINGS[52], (new RegisteredItem(STRINGS[173])).setName(STRINGS[162]));
        // Only when Entity.ub is true is Config.O set to its value on entry plus one. Later calls
        // to getItemByName, getItemStackDisplayName and rayTrace branch on Config.O, so this write
        // changes their behaviour.
        if (Entity.ub) {
            counter++;
            Config.O = counter;
        }

    }

    /**
     * The default wrapping for a block that needs no special item class.
     */
    private static void registerBlock(Config block) {
        register(block, new BlockBase2(block));
    }

    /**
     * Id and key both come from the block itself, through Config.getIdFromBlock and
     * Config.b.getKey. The item goes into the shared registry first and then into CONFIG_ITEMS, so
     * getItemByConfig can map the block back to it.
     */
    protected static void register(Config block, Item4 itemIn) {
        register(Config.getIdFromBlock(block), (ResourceLocation) Config.b.getKey(block), itemIn);
        CONFIG_ITEMS.put(block, itemIn);
    }

    /**
     * Turns the text into a ResourceLocation; the numeric id is passed through unchanged.
     */
    private static void register(int id, String name, Item4 itemIn) {
        register(id, new ResourceLocation(name), itemIn);
    }

    /**
     * Single point where every item in this class reaches REGISTRY, whatever overload it came in
     * through.
     */
    private static void register(int id, ResourceLocation name, Item4 itemIn) {
        REGISTRY.register(id, name, itemIn);
    }

    /**
     * The materials of tools and swords. The harvest level orders them (an ore needs a tool of at least its level);
     * the other figures are this code's own scale: uses before breaking, digging speed on suitable blocks, extra attack
     * damage and how well the tool takes enchantments.
     */
    public enum ToolMaterial {
        /**
         * Argument order matches the constructor: harvest level, uses, efficiency, damage bonus,
         * enchantability. GOLD shares WOOD's harvest level 0 but has the highest efficiency
         * (10.0F) and the fewest uses (32).
         */
        WOOD(0, 64, 2.0F, 0.0F, 10),
        STONE(1, 128, 3.0F, 0.5F, 6),
        IRON(2, 256, 5.0F, 1.5F, 12),
        DIAMOND(3, 1024, 7.0F, 2.5F, 8),
        GOLD(0, 32, 10.0F, 0.5F, 20);

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float damageBonus;
        private final int enchantability;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damageBonus, int enchantability) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damageBonus = damageBonus;
            this.enchantability = enchantability;
        }

        public int getMaxUses() {
            return this.maxUses;
        }

        public float getEfficiency() {
            return this.efficiency;
        }

        public float getDamageBonus() {
            return this.damageBonus;
        }

        public int getHarvestLevel() {
            return this.harvestLevel;
        }

        public int getEnchantability() {
            return this.enchantability;
        }

        /**
         * The item that repairs a tool of this material: planks for wood, cobblestone for stone, else the ingot or gem.
         */
        public Item4 getRepairItem() {
            // Every case returns a value, so no case can fall through.
            switch (this) {
                case WOOD:
                    // Looked up through CONFIG_ITEMS, so it gives null unless registerItems has
                    // already registered Blocks.block6.
                    return getItemByConfig(Blocks.block6);
                case STONE:
                    return getItemByConfig(Blocks.block5);
                case GOLD:
                    return Items.item10;
                case IRON:
                    return Items.item9;
                default:
                    // WOOD, STONE, GOLD and IRON each have a case, so only DIAMOND reaches the
                    // default.
                    return Items.item8;
            }
        }
    }

    /**
     * The materials of armour: how much each of the four pieces (0 helmet .. 3 boots) lasts and protects, and how
     * well they take enchantments; figures on this code's own scale.
     */
    public enum ArmorMaterial {
        /**
         * Arguments: durability factor, one protection value per piece in order 0 to 3,
         * enchantability. A full IRON set protects 2 + 5 + 4 + 2 = 13.
         */
        LEATHER(6, new int[] {1, 2, 2, 1}, 14),
        CHAIN(14, new int[] {1, 4, 3, 1}, 11),
        IRON(16, new int[] {2, 5, 4, 2}, 8),
        GOLD(8, new int[] {1, 4, 3, 1}, 24),
        DIAMOND(30, new int[] {3, 7, 5, 3}, 9);

        /** Base uses of each piece, times the material's factor. */
        private static final int[] BASE_DURABILITY = new int[] {10, 15, 14, 12};
        private final int durabilityFactor;
        private final int[] reduction;
        private final int enchantability;

        ArmorMaterial(int durabilityFactor, int[] reduction, int enchantability) {
            this.durabilityFactor = durabilityFactor;
            // Stores the caller's array itself; getDamageReductionAmount reads straight from it.
            this.reduction = reduction;
            this.enchantability = enchantability;
        }

        /**
         * BASE_DURABILITY for the piece times the material factor: an IRON piece of type 1 lasts
         * 15 * 16 = 240, and a DIAMOND piece of type 3 lasts 12 * 30 = 360. A type outside 0 to 3
         * throws ArrayIndexOutOfBoundsException.
         */
        public int getDurability(int armorType) {
            return BASE_DURABILITY[armorType] * this.durabilityFactor;
        }

        /**
         * Reads straight from the per-material array: DIAMOND type 1 gives 7 and LEATHER type 0
         * gives 1. The type must be 0 to 3.
         */
        public int getDamageReductionAmount(int armorType) {
            return this.reduction[armorType];
        }

        /** The name of the material's armor textures (textures/models/armor/<name>_layer_1.png). */
        public String getTextureName() {
            // Locale.ROOT keeps the lowercasing the same under any default locale; only CHAIN is
            // renamed, so DIAMOND gives "diamond".
            return this == CHAIN ? "chainmail" : this.name().toLowerCase(java.util.Locale.ROOT);
        }

        public int getEnchantability() {
            return this.enchantability;
        }

        /** The item that repairs armour of this material in an anvil. */
        public Item4 getRepairItem() {
            // LEATHER, GOLD and DIAMOND have cases, so both CHAIN and IRON fall to the default.
            switch (this) {
                case LEATHER:
                    return Items.leather;
                case GOLD:
                    return Items.gold_ingot;
                case DIAMOND:
                    return Items.diamond;
                default:
                    return Items.iron_ingot;
            }
        }
    }

    /**
     * toCharArray gives a new array, which decodeChars then changes in place.
     */
    private static char[] xorChars(String encoded) {
        char[] charArray = encoded.toCharArray();
        // Only a one-char input gets this extra XOR with 0x43 (67); longer inputs come back
        // unchanged. That one char is then XORed again with 118 in decodeChars, since it sits at
        // index 0.
        if (charArray.length == 1) {
            charArray[0] ^= 0x43;
        }
        return charArray;
    }

    // XOR with a key that cycles over five values
    private static String decodeChars(char[] transformedData) {
        // Each char is replaced in place; the key depends only on its position.
        for (int i = 0; i < transformedData.length; i++) {
            int key;
            // The key is picked by index modulo 5: index 7 gives 7 % 5 = 2, so key 112, and index
            // 5 starts the cycle again at 118.
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 67;
                    break;
            }
            transformedData[i] = (char) (transformedData[i] ^ key);
        }
        // intern returns the pooled instance, so table entries with equal text share one String
        // object.
        return new String(transformedData).intern();
    }

}
