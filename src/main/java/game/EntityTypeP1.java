/*
 * Runs a three-slot smelting block: slot 0 holds the input, slot 1 the fuel and slot 2 the output.
 * Each server tick, tick() counts down the burn timer, lights new fuel only when canSmelt() finds
 * room for the recipe result, and advances the cook timer until smeltItem() moves one input into
 * the output. setItem() resets cook progress when the input changes, and getBurnTime() values
 * fuels for both burning and slot checks. The four timers are stored by save() and load(), and
 * other code can read or set them through getData()/setData() at indices 0 to 3.
 */
package game;

import client.PlantItem;

import client.BlockTargetFilter;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.Container2;
import mod.Items;
import client.NbtList;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SidedInventory;
import client.SmeltingRecipes;
import client.Config;

public class EntityTypeP1 extends StatefulTileEntity implements Ticker, SidedInventory {
    private static final int[] SLOTS = new int[] {0};
    /**
     * Faces map to slots: the bottom exposes output and fuel, so empty buckets can be pulled out;
     * the top exposes only the input, and the sides only the fuel.
     */
    private static final int[] SLOTS_BOTTOM = new int[] {2,1};
    private static final int[] SLOTS_SIDES = new int[] {1};
    private static final String[] STRINGS;
    private ItemStack[] items;
    private int burnTime;
    private int burnTimeTotal;
    private int cookTime;
    private int cookTimeTotal;
    private String customName;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    // Reverses the XOR cipher applied to the class's string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public EntityTypeP1() {
        items = new ItemStack[3];
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index]; }

    @Override
    public ItemStack removeItem(int index, int n) {
        // If the slot holds n items or fewer, the whole stack is handed back and the slot is
        // emptied; otherwise only n items are split off.
        if (items[index] != null) {
            ItemStack removed;
            ItemStack part;
            if (items[index].stackSize <= n) {
                removed = items[index];
                items[index] = null;
                return removed;
            }
            part = items[index].split(n);
            if (items[index].stackSize == 0)
                items[index] = null;
            return part;
        } else
            return null;
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        if (items[index] != null) {
            ItemStack removed = items[index];
            items[index] = null;
            return removed;
        } else
            return null;
    }

    @Override
    public void setItem(int index, ItemStack itemStack) {
        // This is worked out before the slot is overwritten, so the new stack is compared with the
        // one it replaces.
        boolean sameItem = itemStack != null && itemStack.canMerge(items[index]) && ItemStack.isSame(itemStack, items[index]);
        items[index] = itemStack;
        if (itemStack != null && itemStack.stackSize > this.getMaxStackSize())
            itemStack.stackSize = this.getMaxStackSize();
        // Putting a different item in the input slot restarts progress; topping up the same item
        // keeps the current cookTime.
        if (index == 0 && !sameItem) {
            cookTimeTotal = getCookTime(itemStack);
            cookTime = 0;
            this.setChanged();
        }
    }

    @Override
    public String getName() {return this.hasCustomName() ? this.customName : STRINGS[7]; }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0; }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        NbtList listtag = tag.getList(STRINGS[4], 10);
        // The slots are rebuilt empty, so any slot missing from the list stays null, and entries
        // whose slot byte is outside 0 to 2 are ignored.
        items = new ItemStack[this.getContainerSize()];
        for (int i = 0; i < listtag.size(); i++) {
            CompoundTag itemTag = listtag.get(i);
            byte slot = itemTag.getByte(STRINGS[3]);
            if (slot >= 0 && slot < items.length)
                items[slot] = ItemStack.of(itemTag);
        }
        burnTime = tag.getShort(STRINGS[1]);
        cookTime = tag.getShort(STRINGS[0]);
        cookTimeTotal = tag.getShort(STRINGS[5]);
        // burnTimeTotal is not read from the tag; it is recomputed from whatever now sits in the
        // fuel slot.
        burnTimeTotal = getBurnTime(items[1]);
        if (tag.contains(STRINGS[2], 8))
            customName = tag.getString(STRINGS[2]);
    }

    @Override
    public void save(CompoundTag tag) {
        super.save(tag);
        // The timers are stored as shorts; the largest fuel value here, 20000, still fits under
        // 32767.
        tag.putShort(STRINGS[1], (short) burnTime);
        tag.putShort(STRINGS[0], (short) cookTime);
        tag.putShort(STRINGS[5], (short) cookTimeTotal);
        NbtList listtag = new NbtList();
        for (int i = 0; i < items.length; i++)
            if (items[i] != null) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte(STRINGS[3], (byte) i);
                items[i].save(itemTag);
                listtag.add(itemTag);
            }
        tag.put(STRINGS[4], listtag);
        if (this.hasCustomName()) tag.putString(STRINGS[2], customName);
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    public boolean isBurningNow() {
        return burnTime > 0;
    }

    /**
     * Reads field 0, the index that getData maps to burnTime, and reports whether it is positive.
     */
    public static boolean isBurning(Container2 data) {
        return data.getField(0) > 0;
    }

    @Override
    public void tick() {
        // Remembers the burning state from before this tick, so a change of state can be detected
        // at the end.
        boolean flag = isBurningNow();
        boolean flag1 = false;
        if (isBurningNow())
            --burnTime;
        if (!world.isRemote) {
            if (isBurningNow() || items[1] != null && items[0] != null) {
                // Fuel is only lit when the input has a result with room in the output, so fuel is
                // not used up for nothing. For example, coal gives 1600 ticks, which at 200 ticks
                // per item smelts 8 items.
                if (!isBurningNow() && canSmelt()) {
                    burnTime = getBurnTime(items[1]);
                    burnTimeTotal = burnTime;
                    if (isBurningNow()) {
                        flag1 = true;
                        if (items[1] != null) {
                            --items[1].stackSize;
                            // When the last fuel item is used, the slot gets the item's crafting
                            // remainder if it has one, otherwise it is left empty.
                            if (items[1].stackSize == 0) {
                                Item4 item = items[1].getItem().getCraftingRemainingItem();
                                items[1] = item != null ? new ItemStack(item) : null;
                            }
                        }
                    }
                }
                if (isBurningNow() && canSmelt()) {
                    ++cookTime;
                    // With the fixed cook time of 200, an item is finished on the 200th burning
                    // tick in which canSmelt() holds; the timer then restarts for the next input.
                    if (cookTime == cookTimeTotal) {
                        cookTime = 0;
                        cookTimeTotal = getCookTime(items[0]);
                        smeltItem();
                        flag1 = true;
                    }
                } else
                    cookTime = 0;
            } else if (!isBurningNow() && cookTime > 0)
                cookTime = MathUtil.clamp(cookTime - 2, 0, cookTimeTotal);
            // Only a change between lit and unlit calls Dispenser.setState; ticks that keep the
            // same state do not call it.
            if (flag != isBurningNow()) {
                flag1 = true;
                Dispenser.setState(isBurningNow(), world, pos);
            }
        }
        if (flag1)
            this.setChanged();
    }

    /**
     * The stack is ignored, so every input takes 200 ticks.
     */
    public int getCookTime(ItemStack is) {
        return 200;
    }

    private boolean canSmelt() {
        if (items[0] == null) {
            return false;
        } else {
            ItemStack result = SmeltingRecipes.getInstance().getResult(items[0]);
            // No input result means false and an empty output means true. Otherwise the output
            // must accept the result and still be under this block's limit of 64 and its own stack
            // limit, or failing that under the result's stack limit.
            return result == null ? false : (items[2] == null ? true : (!items[2].canMerge(result) ? false : (items[2].stackSize < getMaxStackSize() && items[2].stackSize < items[2].getMaxStackSize() ? true : items[2].stackSize < result.getMaxStackSize())));
        }
    }

    public void smeltItem() {
        if (this.canSmelt()) {
            ItemStack itemstack = SmeltingRecipes.getInstance().getResult(items[0]);
            if (items[2] == null) {
                this.items[2] = itemstack.copy();
            } else if (this.items[2].getItem() == itemstack.getItem()) {
                // The output grows by one item per smelt when its item matches the result.
                this.items[2].stackSize++;
            }
            // A sponge with damage value 1, smelted while an empty bucket sits in the fuel slot,
            // turns that bucket into a water bucket.
            if (items[0].getItem() == Item4.byBlock(Blocks.SPONGE) && items[0].getDamageValue() == 1 && items[1] != null && items[1].getItem() == Items.BUCKET)
                items[1] = new ItemStack(Items.WATER_BUCKET);
            items[0].stackSize--;
            if (items[0].stackSize <= 0)
                items[0] = null;
        }
    }

    public static int getBurnTime(ItemStack is) {
        if (is == null) {
            return 0;
        } else {
            Item4 item = is.getItem();
            // Block items come first. The slab test runs before the wood-material test, so a slab
            // gets 150 even if its material is wood; other wooden blocks get 300 and the coal
            // block gets 16000.
            if (item instanceof BlockBase2 && Config.getBlockFromItem(item) != Blocks.AIR) {
                Config block = Config.getBlockFromItem(item);
                if (block == Blocks.WOODEN_SLAB)
                    return 150;
                if (block.getMaterial() == Material.WOOD)
                    return 300;
                if (block == Blocks.COAL_BLOCK)
                    return 16000;
            }
            // Items of these three kinds whose material name equals STRINGS[6] burn for 200 ticks.
            if (item instanceof BaseSlowingBlock && ((BaseSlowingBlock) item).getMaterialName().equals(STRINGS[6]))
                return 200; else if (item instanceof SwordItem && ((SwordItem) item).getMaterialName().equals(STRINGS[6]))
                return 200; else if (item instanceof PlantItem && ((PlantItem) item).getMaterialName().equals(STRINGS[6]))
                return 200;
            // Fixed values for the rest: stick 100, coal 1600, lava bucket 20000, sapling 100 and
            // blaze rod 2400; anything else gives 0, which isFuel treats as not fuel.
            return item == Items.STICK ? 100 : (item == Items.COAL ? 1600 : (item == Items.LAVA_BUCKET ? 20000 : (item == Item4.byBlock(Blocks.SAPLING) ? 100 : (item == Items.BLAZE_ROD ? 2400 : 0))));
        }
    }

    public static boolean isFuel(ItemStack is) {
        return getBurnTime(is) > 0 ? true : false;
    }

    @Override
    public boolean stillValid(Player2 playerEntity) {
        // The menu closes once this block entity is no longer the one at its position, or the
        // player is more than 8 blocks (64 squared) from the block's centre.
        if (world.getTileEntity(pos) != this)
            return false;
        else
            return playerEntity.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64D;
    }

    @Override
    public void startOpen(Player2 playerEntity) {}

    @Override
    public void stopOpen(Player2 playerEntity) {}

    @Override
    public boolean canPlaceItem(int index, ItemStack itemStack) {
        // Nothing may be placed in the output, the input takes anything, and the fuel slot takes
        // items with a burn time or items BlockTargetFilter.canBeFuel accepts.
        return index == 2 ? false : (index != 1 ? true : isFuel(itemStack) ? true : BlockTargetFilter.canBeFuel(itemStack));
    }

    @Override
    public int[] getSlotsForFace(Direction3 side) {
        return side == Direction3.DOWN ? SLOTS_BOTTOM : (side == Direction3.UP ? SLOTS : SLOTS_SIDES);
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, Direction3 direction) {
        return this.canPlaceItem(index, itemStack);
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction3 direction) {
        // From below, the fuel slot only gives up water buckets or empty buckets, so real fuel
        // stays in place; every other slot and face allows removal.
        return direction == Direction3.DOWN ? (index != 1 ? true : (stack.getItem() != Items.WATER_BUCKET ? stack.getItem() == Items.BUCKET : true)) : true;
    }

    @Override
    public String getDefaultName() {
        return STRINGS[8];
    }

    @Override
    public Container createMenu(PlayerInventory p, Player2 p2) {
        return new FurnaceContainer(p, this);
    }

    @Override
    public int getData(int id) {
        // Index order: 0 burnTime, 1 burnTimeTotal, 2 cookTime and 3 cookTimeTotal; unknown ids
        // read as 0 and are ignored by setData.
        switch (id) {
            case 0: return burnTime;
            case 1: return burnTimeTotal;
            case 2: return cookTime;
            case 3: return cookTimeTotal;
            default: return 0;
        }
    }

    @Override
    public void setData(int id, int v) {
        switch (id) {
            case 0:
                burnTime = v;
                break;
            case 1:
                burnTimeTotal = v;
                break;
            case 2:
                cookTime = v;
                break;
            case 3:
                cookTimeTotal = v;
                break;
        }
    }

    @Override
    public int getDataCount() {
        return 4;
    }

    @Override
    public void clearContent() {
        // Only the slots are cleared; the burn and cook timers keep their values.
        for (int i = 0; i < items.length; ++i) {
            items[i] = null;
        }
    }


    /** Whether it burns in the furnace (the fuel slot accepts it). */
    public static boolean isAccepted(ItemStack stack) {
        return isFuel(stack);
    }
}
