/*
 * Holds a count of one Item4 together with a metadata value that doubles as damage, an optional
 * CompoundTag of extra data and the frame entity the stack is shown in. Most gameplay methods pass
 * the stack on to its Item4, which supplies the behaviour, so the stack keeps only per-instance
 * state. The tag is built lazily: the name, enchantment, repair-cost and sub-compound setters
 * create it on first use, and clearCustomName drops it again once it is empty. Stacks are saved by
 * writeToNBT and rebuilt by loadItemStackFromNBT, and the static comparison and copy helpers
 * accept null on either side.
 */
package game;

import client.CompoundTag;
import client.Config;
import client.Entity;
import client.LivingEntity2;
import client.NbtList;
import client.ChatComponentText;
import client.Tag;

import java.util.Random;
import client.Component;

/**
 * A number of one item, with its metadata (damage) and an optional tag.
 */
public final class ItemStack {
    /** Keys of the stack's own entries in its saved tag. */
    private static final String ID_KEY = "id";
    private static final String COUNT_KEY = "count";
    private static final String DAMAGE_KEY = "damage";
    private static final String TAG_KEY = "tag";
    private static final String DISPLAY_KEY = "display";
    private static final String NAME_KEY = "name";
    private static final String ENCHANTMENTS_KEY = "enchantments";
    private static final String ENCHANTMENT_ID_KEY = "id";
    private static final String ENCHANTMENT_LEVEL_KEY = "level";
    private static final String REPAIR_COST_KEY = "repairCost";

    public int stackSize;
    /** Ticks left of the pick-up animation of this stack in an inventory slot. */
    public int animationsToGo;
    private Item4 item;
    /**
     * Extra data such as the custom name, enchantments and repair cost. It stays null until a
     * setter needs it, so hasTagCompound also tells whether any extra data exists.
     */
    private CompoundTag stackTagCompound;
    /**
     * Damage for damageable items and subtype for others, kept in this one value. isItemDamaged
     * reads it as damage only when the item is damageable.
     */
    private int itemDamage;
    /**
     * The frame entity showing this stack, or null when it is on none. writeToNBT does not save it
     * and copy does not carry it over.
     */
    private Entity itemFrame;

    public ItemStack(Config block) {
        this(block, 1);
    }

    public ItemStack(Config block, int amount) {
        this(block, amount, 0);
    }

    public ItemStack(Config block, int amount, int meta) {
        this(Item4.getItemByConfig(block), amount, meta);
    }

    public ItemStack(Item4 item) {
        this(item, 1);
    }

    public ItemStack(Item4 item, int amount) {
        this(item, amount, 0);
    }

    /**
     * Negative metadata is raised to 0, as in setItemDamage and readFromNBT, so new
     * ItemStack(item, 1, -5) has metadata 0.
     */
    public ItemStack(Item4 item, int amount, int meta) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = meta;
        if (this.itemDamage < 0) {
            this.itemDamage = 0;
        }
    }

    /**
     * A blank stack for loadItemStackFromNBT to fill; its item stays null until readFromNBT sets
     * it.
     */
    private ItemStack() {
    }

    /**
     * The stack saved in the tag, or null when the tag names no item.
     */
    public static ItemStack loadItemStackFromNBT(CompoundTag tag) {
        ItemStack stack = new ItemStack();
        stack.readFromNBT(tag);
        // When the saved id maps to no item, getItem() stays null and the half-built stack is
        // dropped rather than returned.
        return stack.getItem() != null ? stack : null;
    }

    /**
     * Takes amount items off this stack and returns them as a new stack with the same item, metadata and tag.
     */
    public ItemStack splitStack(int amount) {
        // The new stack keeps this stack's item and metadata, and its tag comes from the tag's
        // copy() instead of the same object. For example, splitting 4 off a stack of 10 returns a
        // stack of 4 and leaves 6 here.
        ItemStack split = new ItemStack(this.item, amount, this.itemDamage);
        if (this.stackTagCompound != null) {
            split.stackTagCompound = (CompoundTag) this.stackTagCompound.copy();
        }
        this.stackSize -= amount;
        return split;
    }

    public Item4 getItem() {
        return this.item;
    }

    public boolean onItemUse(Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
        return this.getItem().onItemUse(this, player, world, pos, side, hitX, hitY, hitZ);
    }

    public float getStrVsBlock(Config block) {
        return this.getItem().getDestroySpeed(this, block);
    }

    /** = {@link #getStrVsBlock(Config)}: how fast this stack breaks the block. */
    public float getDestroySpeed(Config block) {
        return this.getStrVsBlock(block);
    }

    /**
     * The lines of this stack's tooltip: the name (with the item id and metadata when advanced), the item's own
     * lines, then one line per enchantment.
     */
    public java.util.List<String> getTooltip(Player2 player, boolean advanced) {
        java.util.List<String> lines = new java.util.ArrayList<String>();
        String name = this.getDisplayName();
        if (advanced) {
            // With advanced on, item id 5 and metadata 2 give "Name (#5/2)". An item without
            // subtypes gives "Name (#5)".
            name = name + " (#" + Item4.getIdFromItem(this.getItem())
                    + (this.getHasSubtypes() ? "/" + this.getMetadata() : "") + ")";
        }
        lines.add(name);
        this.getItem().addInformation(this, player, lines, advanced);
        // Entries whose id getEnchantmentById does not know are skipped, so an unknown enchantment
        // adds no line.
        NbtList enchantments = this.getEnchantmentTagList();
        if (enchantments != null) {
            for (int i = 0; i < enchantments.tagCount(); ++i) {
                CompoundTag entry = enchantments.getCompoundTagAt(i);
                Enchantment enchantment = Enchantment.getEnchantmentById(entry.getShort(ENCHANTMENT_ID_KEY));
                if (enchantment != null) {
                    lines.add(enchantment.getTranslatedName(entry.getShort(ENCHANTMENT_LEVEL_KEY)));
                }
            }
        }
        return lines;
    }

    public ItemStack useItemRightClick(World world, Player2 player) {
        return this.getItem().useItem(this, world, player);
    }

    public ItemStack onItemUseFinish(World world, Player2 player) {
        return this.getItem().onFinishUsing(this, world, player);
    }

    public CompoundTag writeToNBT(CompoundTag tag) {
        // The id and damage are written as shorts and the count as a byte. A count therefore keeps
        // its value only within the byte range: 64 survives a save, but 200 reads back as -56.
        tag.putShort(ID_KEY, (short) Item4.getIdFromItem(this.item));
        tag.putByte(COUNT_KEY, (byte) this.stackSize);
        tag.putShort(DAMAGE_KEY, (short) this.itemDamage);
        if (this.stackTagCompound != null) {
            tag.put(TAG_KEY, this.stackTagCompound);
        }
        return tag;
    }

    public void readFromNBT(CompoundTag tag) {
        // Nothing is reset first. If this stack already has a tag and the saved data carries none,
        // the old tag stays.
        this.item = Item4.getItemById(tag.getShort(ID_KEY));
        this.stackSize = tag.getByte(COUNT_KEY);
        this.itemDamage = tag.getShort(DAMAGE_KEY);
        if (this.itemDamage < 0) {
            this.itemDamage = 0;
        }
        if (tag.hasType(TAG_KEY, 10)) {
            this.stackTagCompound = tag.getCompound(TAG_KEY);
        }
    }

    public int getMaxStackSize() {
        return this.getItem().getMaxStackSize();
    }

    public boolean isStackable() {
        // A damaged damageable stack never stacks. Any damageable item with damage above 0 fails
        // the second part even when its maximum size is above 1.
        return this.getMaxStackSize() > 1 && (!this.isItemStackDamageable() || !this.isItemDamaged());
    }

    public boolean isItemStackDamageable() {
        return this.item != null && this.item.getMaxDamage() > 0;
    }

    public boolean getHasSubtypes() {
        return this.item.hasSubtypes();
    }

    public boolean isItemDamaged() {
        return this.isItemStackDamageable() && this.itemDamage > 0;
    }

    public int getMetadata() {
        return this.itemDamage;
    }

    public void setItemDamage(int meta) {
        this.itemDamage = meta;
        if (this.itemDamage < 0) {
            this.itemDamage = 0;
        }
    }

    public int getMaxDamage() {
        return this.item.getMaxDamage();
    }

    /**
     * Adds amount to the damage of this stack; true when that breaks it (damage past the maximum).
     */
    public boolean attemptDamageItem(int amount, Random random) {
        // Damage may reach exactly getMaxDamage without breaking; only going past it breaks. With
        // a maximum of 59 and damage 58, adding 1 gives 59 and returns false, while adding 2 gives
        // 60 and returns true.
        if (!this.isItemStackDamageable()) {
            return false;
        }
        this.itemDamage += amount;
        return this.itemDamage > this.getMaxDamage();
    }

    /**
     * Damages the stack held by entity; a broken stack loses one item and its damage starts over.
     */
    public void damageItem(int amount, LivingEntity2 entity) {
        // Stacks held by creative-mode players never take damage. Any other entity, player or not,
        // damages its stack.
        if (!(entity instanceof Player2) || !((Player2) entity).capabilities.isCreativeMode) {
            if (this.isItemStackDamageable() && this.attemptDamageItem(amount, entity.getRNG())) {
                // On a break the entity shows the broken item, one item is used up and damage
                // starts over at 0 for the rest. A stack of 2 at its break point becomes 1
                // undamaged item.
                entity.renderBrokenItemStack(this);
                --this.stackSize;
                // Keeps the count at 0 instead of -1 when the stack was already empty.
                if (this.stackSize < 0) {
                    this.stackSize = 0;
                }
                this.itemDamage = 0;
            }
        }
    }

    public void hitEntity(LivingEntity2 target, Player2 player) {
        this.item.hitEntity(this, target, player);
    }

    public void onBlockDestroyed(World world, Config block, BlockPos3 pos, Player2 player) {
        this.item.onBlockDestroyed(this, world, block, pos, player);
    }

    public boolean canHarvestBlock(Config block) {
        return this.item.canHarvestBlock(block);
    }

    public boolean interactWithEntity(Player2 player, LivingEntity2 entity) {
        return this.item.itemInteractionForEntity(this, player, entity);
    }

    public ItemStack copy() {
        // Only the item, count, damage and tag are carried over; the frame and the animation
        // counter start fresh.
        ItemStack copy = new ItemStack(this.item, this.stackSize, this.itemDamage);
        if (this.stackTagCompound != null) {
            copy.stackTagCompound = (CompoundTag) this.stackTagCompound.copy();
        }
        return copy;
    }

    public static ItemStack copyItemStack(ItemStack stack) {
        return stack == null ? null : stack.copy();
    }

    /** = {@link #copyItemStack(ItemStack)} (the server's held-item refresh). */
    public static ItemStack copy(ItemStack stack) {
        return copyItemStack(stack);
    }

    public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b) {
        if (a == null && b == null) {
            return true;
        } else if (a != null && b != null) {
            // No tag on a but a tag on b counts as unequal. A tag on a is compared with b's tag,
            // which may be null, through equals. No tag on either side counts as equal.
            if (a.stackTagCompound == null && b.stackTagCompound != null) {
                return false;
            }
            return a.stackTagCompound == null || a.stackTagCompound.equals(b.stackTagCompound);
        } else {
            return false;
        }
    }

    /**
     * Same item, count, metadata and tag.
     */
    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        return a == null && b == null ? true : (a != null && b != null ? a.isItemStackEqual(b) : false);
    }

    private boolean isItemStackEqual(ItemStack other) {
        // Items are compared by identity, so two stacks match only when they share the same Item4
        // instance.
        return this.stackSize != other.stackSize ? false
                : (this.item != other.item ? false
                : (this.itemDamage != other.itemDamage ? false
                : areItemStackTagsEqual(this, other)));
    }

    /**
     * Same item and metadata, whatever the count and tag.
     */
    public static boolean areItemsEqual(ItemStack a, ItemStack b) {
        return a == null && b == null ? true : (a != null && b != null ? a.isItemEqual(b) : false);
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && this.item == other.item && this.itemDamage == other.itemDamage;
    }

    /**
     * Whether other can be put onto this stack: same item, metadata and tag, and this stack is stackable.
     */
    public boolean canMergeWith(ItemStack other) {
        // The count is not checked here; merge limits how many items move.
        return other != null && this.isStackable() && this.isItemEqual(other) && areItemStackTagsEqual(this, other);
    }

    /**
     * Moves as many items of other onto this stack as its maximum size allows; returns how many moved.
     */
    public int merge(ItemStack other) {
        if (!this.canMergeWith(other)) {
            return 0;
        }
        // The free room is the maximum size minus the current size, floored at 0 for an overfull
        // stack. With a maximum of 64, this stack at 60 and other at 10, min(10, 4) = 4 items move
        // and other keeps 6.
        int moved = Math.min(other.stackSize, Math.max(0, this.getMaxStackSize() - this.stackSize));
        this.stackSize += moved;
        other.stackSize -= moved;
        return moved;
    }

    public String getUnlocalizedName() {
        return this.item.getUnlocalizedName(this);
    }

    @Override
    public String toString() {
        // Gives count, unlocalized name and damage separated by spaces, for example "3 <name> 0".
        return this.stackSize + " " + this.item.getUnlocalizedName(this) + " " + this.itemDamage;
    }

    public void updateAnimation(World world, Entity entity, int slot, boolean isSelected) {
        // The counter only goes down to 0, while the item's onUpdate runs on every call.
        if (this.animationsToGo > 0) {
            --this.animationsToGo;
        }
        this.item.onUpdate(this, world, entity, slot, isSelected);
    }

    public void onCrafting(World world, Player2 player, int amount) {
        this.item.onCreated(this, world, player);
    }

    public int getMaxItemUseDuration() {
        return this.getItem().getMaxItemUseDuration(this);
    }

    public EnumAction getItemUseAction() {
        return this.getItem().getItemUseAction(this);
    }

    public void onPlayerStoppedUsing(World world, Player2 player, int timeLeft) {
        this.getItem().onPlayerStoppedUsing(this, world, player, timeLeft);
    }

    public boolean hasTagCompound() {
        return this.stackTagCompound != null;
    }

    public CompoundTag getTagCompound() {
        return this.stackTagCompound;
    }

    /**
     * The named compound of this stack's tag; with create, made (with the tag) when it is missing.
     */
    public CompoundTag getSubCompound(String key, boolean create) {
        // Only an entry that passes the hasType check is returned. A missing key, or one of
        // another type, leads to creation or to null.
        if (this.stackTagCompound != null && this.stackTagCompound.hasType(key, 10)) {
            return this.stackTagCompound.getCompound(key);
        } else if (create) {
            // setTagInfo first creates the stack's own tag when there is none, then puts the fresh
            // compound under key.
            CompoundTag sub = new CompoundTag();
            this.setTagInfo(key, sub);
            return sub;
        } else {
            return null;
        }
    }

    public NbtList getEnchantmentTagList() {
        // Returns null when there is no tag at all. With a tag, the result comes from getList even
        // when no enchantments are stored.
        return this.stackTagCompound == null ? null : this.stackTagCompound.getList(ENCHANTMENTS_KEY, 10);
    }

    public void setTagCompound(CompoundTag tag) {
        this.stackTagCompound = tag;
    }

    /**
     * The custom name when the stack has one, else the item's name for this stack.
     */
    public String getDisplayName() {
        // The item's own name is computed first and kept unless the display compound holds a name
        // entry of the checked type.
        String name = this.getItem().getItemStackDisplayName(this);
        if (this.stackTagCompound != null && this.stackTagCompound.hasType(DISPLAY_KEY, 10)) {
            CompoundTag display = this.stackTagCompound.getCompound(DISPLAY_KEY);
            if (display.hasType(NAME_KEY, 8)) {
                name = display.getString(NAME_KEY);
            }
        }
        return name;
    }

    public ItemStack setStackDisplayName(String name) {
        if (this.stackTagCompound == null) {
            this.stackTagCompound = new CompoundTag();
        }
        // A missing tag and a missing display compound are created in that order before the name
        // is written. The method returns this so calls can be chained.
        if (!this.stackTagCompound.hasType(DISPLAY_KEY, 10)) {
            this.stackTagCompound.put(DISPLAY_KEY, new CompoundTag());
        }
        this.stackTagCompound.getCompound(DISPLAY_KEY).putString(NAME_KEY, name);
        return this;
    }

    public void clearCustomName() {
        if (this.stackTagCompound != null && this.stackTagCompound.hasType(DISPLAY_KEY, 10)) {
            CompoundTag display = this.stackTagCompound.getCompound(DISPLAY_KEY);
            // After the name goes, empty containers are removed from the inside out: first an
            // empty display, then an empty tag, which is set to null. A stack that was renamed and
            // then cleared therefore has no tag again, like one never renamed, and
            // areItemStackTagsEqual treats the two as equal.
            display.remove(NAME_KEY);
            if (display.isEmpty()) {
                this.stackTagCompound.remove(DISPLAY_KEY);
                if (this.stackTagCompound.isEmpty()) {
                    this.setTagCompound((CompoundTag) null);
                }
            }
        }
    }

    public boolean hasDisplayName() {
        return this.stackTagCompound != null && this.stackTagCompound.hasType(DISPLAY_KEY, 10)
                && this.stackTagCompound.getCompound(DISPLAY_KEY).hasType(NAME_KEY, 8);
    }

    public boolean hasEffect() {
        // An enchanted stack glints even when its item reports no effect of its own.
        return this.getItem().hasEffect(this) || this.isItemEnchanted();
    }

    public ItemTemplate getRarity() {
        return this.getItem().getRarity(this);
    }

    public boolean isItemEnchantable() {
        // A tool that already has an enchantments entry, even an empty one, counts as not
        // enchantable.
        return this.getItem().isItemTool(this) && !this.isItemEnchanted();
    }

    /**
     * Appends the enchantment at level to the stack's enchantment list.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        if (this.stackTagCompound == null) {
            this.setTagCompound(new CompoundTag());
        }
        // The list is created only when missing, so later calls append to the same list.
        if (!this.stackTagCompound.hasType(ENCHANTMENTS_KEY, 9)) {
            this.stackTagCompound.put(ENCHANTMENTS_KEY, new NbtList());
        }
        NbtList list = this.stackTagCompound.getList(ENCHANTMENTS_KEY, 10);
        CompoundTag entry = new CompoundTag();
        entry.putShort(ENCHANTMENT_ID_KEY, (short) enchantment.effectId);
        // The level passes through a byte before it is stored as a short, so only levels within
        // the byte range keep their value: 5 stays 5, but 200 becomes -56.
        entry.putShort(ENCHANTMENT_LEVEL_KEY, (short) ((byte) level));
        list.add(entry);
    }

    public boolean isItemEnchanted() {
        return this.stackTagCompound != null && this.stackTagCompound.hasType(ENCHANTMENTS_KEY, 9);
    }

    public void setTagInfo(String key, Tag value) {
        if (this.stackTagCompound == null) {
            this.setTagCompound(new CompoundTag());
        }
        this.stackTagCompound.put(key, value);
    }

    /** = {@link #setTagInfo(String, Tag)} (the server's book and block-pick handlers). */
    public void setTagCompound(String key, Tag value) {
        this.setTagInfo(key, value);
    }

    public boolean isOnItemFrame() {
        return this.itemFrame != null;
    }

    public void setItemFrame(Entity frame) {
        this.itemFrame = frame;
    }

    public Entity getItemFrame() {
        return this.itemFrame;
    }

    public int getRepairCost() {
        // Returns 0 when there is no tag or no repair-cost entry of the checked type.
        return this.hasTagCompound() && this.stackTagCompound.hasType(REPAIR_COST_KEY, 3) ? this.stackTagCompound.getInt(REPAIR_COST_KEY) : 0;
    }

    public void setRepairCost(int cost) {
        if (!this.hasTagCompound()) {
            this.stackTagCompound = new CompoundTag();
        }
        this.stackTagCompound.putInt(REPAIR_COST_KEY, cost);
    }

    public void setItem(Item4 item) {
        // Replaces only the item; the count, metadata and tag stay as they are.
        this.item = item;
    }

    /**
     * The display name as chat text.
     */
    public Component getTextComponent() {
        return new ChatComponentText(this.getDisplayName());
    }

    /* The same members under the other names callers use. */

    public static ItemStack loadFromTag(CompoundTag tag) {
        return loadItemStackFromNBT(tag);
    }

    public boolean attemptDamage(int amount, Random random) {
        return this.attemptDamageItem(amount, random);
    }

    public static ItemStack fromTag(CompoundTag tag) {
        return loadItemStackFromNBT(tag);
    }

    public static ItemStack fromNbt(CompoundTag tag) {
        return loadItemStackFromNBT(tag);
    }

    public static ItemStack loadFromNBT(CompoundTag tag) {
        return loadItemStackFromNBT(tag);
    }

    public static ItemStack of(CompoundTag tag) {
        return loadItemStackFromNBT(tag);
    }

    public static boolean areEqual(ItemStack a, ItemStack b) {
        return areItemStacksEqual(a, b);
    }

    /**
     * Compares tags only, like areTagsEqual; the item, count and damage are ignored, unlike in
     * areEqual.
     */
    public static boolean isSame(ItemStack a, ItemStack b) {
        return areItemStackTagsEqual(a, b);
    }

    public static boolean areTagsEqual(ItemStack a, ItemStack b) {
        return areItemStackTagsEqual(a, b);
    }

    public boolean getIsItemStackEqual(ItemStack other) {
        return areItemStacksEqual(this, other);
    }

    /**
     * Checks only item and metadata, unlike canMergeWith, which also compares tags and requires a
     * stackable stack.
     */
    public boolean canMerge(ItemStack other) {
        return this.isItemEqual(other);
    }

    public int getDamage() {
        return this.getMetadata();
    }

    public int getItemDamage() {
        return this.getMetadata();
    }

    public int getDamageValue() {
        return this.getMetadata();
    }

    public void setMetadata(int meta) {
        this.setItemDamage(meta);
    }

    public CompoundTag getTag() {
        return this.getTagCompound();
    }

    public boolean hasTag() {
        return this.hasTagCompound();
    }

    public void setTag(CompoundTag tag) {
        this.setTagCompound(tag);
    }

    public void setTag(String key, Tag value) {
        this.setTagInfo(key, value);
    }

    public CompoundTag getSubTag(String key, boolean create) {
        return this.getSubCompound(key, create);
    }

    /**
     * Creates the sub-compound only when create is true; with false it may return null.
     */
    public CompoundTag getOrCreateTag(String key, boolean create) {
        return this.getSubCompound(key, create);
    }

    public Item4 getItemType() {
        return this.getItem();
    }

    public int getMaxCount() {
        return this.getMaxStackSize();
    }

    public ItemStack split(int amount) {
        return this.splitStack(amount);
    }

    public Component getNameComponent() {
        return this.getTextComponent();
    }

    public CompoundTag writeToNbt(CompoundTag tag) {
        return this.writeToNBT(tag);
    }

    public CompoundTag writeToTag(CompoundTag tag) {
        return this.writeToNBT(tag);
    }

    public CompoundTag saveToTag(CompoundTag tag) {
        return this.writeToNBT(tag);
    }

    public CompoundTag save(CompoundTag tag) {
        return this.writeToNBT(tag);
    }

    public CompoundTag writeNbt(CompoundTag tag) {
        return this.writeToNBT(tag);
    }

    public void setHolder(Entity frame) {
        this.setItemFrame(frame);
    }

    public boolean hasName() {
        return this.hasDisplayName();
    }

    public boolean hasCustomName() {
        return this.hasDisplayName();
    }

    public String getName() {
        return this.getDisplayName();
    }

    public String getItemName() {
        return this.getDisplayName();
    }

    public void damage(int amount, LivingEntity2 entity) {
        this.damageItem(amount, entity);
    }

    public int getMaxUseDuration() {
        return this.getMaxItemUseDuration();
    }

    public int getUseDuration() {
        return this.getMaxItemUseDuration();
    }

    public boolean isDamageable() {
        return this.isItemStackDamageable();
    }
}
