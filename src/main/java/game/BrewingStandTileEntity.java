package game;

import client.CompoundTag;
import client.Container2;
import client.NbtList;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SidedInventory;

/**
 * The brewing stand: three bottle slots (0-2) and the ingredient slot (3). It keeps its slots, its brewing
 * time and its name in the world's NBT, and the hoppers put ingredients in from above and bottles from the
 * sides. While it brews, the time counts down from 400 ticks; when it runs out the ingredient is used up.
 * Which potion each bottle then becomes is written in the ingredients' brewing effects, which are blank
 * in this code (game/Tag2), so no bottle changes and nothing starts brewing.
 */
public class BrewingStandTileEntity extends StatefulTileEntity implements Ticker, SidedInventory {
	/**
	 * Hoppers and pipes reach only the ingredient slot from above.
	 */
	private static final int[] INGREDIENT_SLOT = new int[] {3};
	/**
	 * Every other side, the bottom included, reaches only the three bottle slots.
	 */
	private static final int[] BOTTLE_SLOTS = new int[] {0, 1, 2};
	private ItemStack[] stacks = new ItemStack[4];
	private int brewTime;
	/** Which bottle slots hold a bottle (bit per slot); the stand block shows one bottle per bit. */
	private int filledSlots;
	/**
	 * The ingredient's item when the brew started. If the item in slot 3 changes, the brew is
	 * cancelled.
	 */
	private Item4 ingredient;
	private String customName;

	@Override
	public String getName() {
		return this.hasCustomName() ? this.customName : "";
	}

	@Override
	public boolean hasCustomName() {
		return this.customName != null && this.customName.length() > 0;
	}

	public void setName(String name) {
		this.customName = name;
	}

	@Override
	public int getContainerSize() {
		return this.stacks.length;
	}

	@Override
	public void tick() {
		// Counting down comes first. Only the tick that reaches 0 brews; any other tick may
		// cancel.
		if (this.brewTime > 0) {
			--this.brewTime;
			if (this.brewTime == 0) {
				this.brewPotions();
				this.markDirty();
			} else if (!this.canBrew()) {
				this.brewTime = 0;
				this.markDirty();
			} else if (this.ingredient != this.stacks[3].getItem()) {
				this.brewTime = 0;
				this.markDirty();
			}
		} else if (this.canBrew()) {
			// A new brew starts only when none is running and the ingredient would change a
			// bottle.
			this.brewTime = 400;
			this.ingredient = this.stacks[3].getItem();
		}

		// Only the server updates filledSlots.
		if (!this.world.isRemote) {
			int filled = this.getFilledSlots();
			if (filled != this.filledSlots) {
				this.filledSlots = filled;
			}
		}
	}

	/** Whether an ingredient lies in its slot and would change at least one bottle. */
	private boolean canBrew() {
		if (this.stacks[3] == null || this.stacks[3].stackSize <= 0) {
			return false;
		}
		for (int i = 0; i < 3; ++i) {
			if (this.stacks[i] != null && this.brewedMeta(this.stacks[i].getMetadata(), this.stacks[3]) != this.stacks[i].getMetadata()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The potion a bottle of the given damage becomes with the ingredient. The ingredients' effect strings
	 * are blank, so every bottle stays as it is.
	 */
	private int brewedMeta(int meta, ItemStack ingredient) {
		return meta;
	}

	private void brewPotions() {
		// Checks again on the finishing tick, so an ingredient that no longer applies is not used
		// up.
		if (!this.canBrew()) {
			return;
		}
		for (int i = 0; i < 3; ++i) {
			if (this.stacks[i] != null) {
				this.stacks[i].setItemDamage(this.brewedMeta(this.stacks[i].getMetadata(), this.stacks[3]));
			}
		}
		// Each brew uses exactly one ingredient; the slot is emptied when the count reaches zero.
		--this.stacks[3].stackSize;
		if (this.stacks[3].stackSize <= 0) {
			this.stacks[3] = null;
		}
	}

	public int getFilledSlots() {
		int filled = 0;
		for (int i = 0; i < 3; ++i) {
			if (this.stacks[i] != null) {
				// For example, bottles in slots 0 and 2 give 0b101 = 5.
				filled |= 1 << i;
			}
		}
		return filled;
	}

	@Override
	public void load(CompoundTag tag) {
		super.load(tag);
		NbtList items = tag.getList("Items", 10);
		// A fresh array of four, so any slot missing from the list loads as empty.
		this.stacks = new ItemStack[this.getContainerSize()];
		PlainInventory.loadStacks(items, this.stacks);
		// The brewing time is stored as a short; 400 fits.
		this.brewTime = tag.getShort("BrewTime");
		if (tag.hasType("CustomName", 8)) {
			this.customName = tag.getString("CustomName");
		}
	}

	@Override
	public void save(CompoundTag tag) {
		super.save(tag);
		tag.putShort("BrewTime", (short) this.brewTime);
		tag.put("Items", PlainInventory.saveStacks(this.stacks));
		if (this.hasCustomName()) {
			tag.putString("CustomName", this.customName);
		}
	}

	@Override
	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < this.stacks.length ? this.stacks[slot] : null;
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		// The amount is not used: the whole stack leaves the slot. The no-update variant below
		// therefore also empties the slot.
		if (slot >= 0 && slot < this.stacks.length) {
			ItemStack stack = this.stacks[slot];
			this.stacks[slot] = null;
			return stack;
		}
		return null;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		return this.removeItem(slot, 1);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		if (slot >= 0 && slot < this.stacks.length) {
			this.stacks[slot] = stack;
		}
	}

	/** Bottles go in the first three slots; the fourth takes the ingredient. */
	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// Bottle slots take any stack. Slot 3 takes a stack only if it has an item.
		return slot != 3 || stack == null || stack.getItem() != null;
	}

	@Override
	public int[] getSlotsForFace(Direction3 side) {
		return side == Direction3.UP ? INGREDIENT_SLOT : BOTTLE_SLOTS;
	}

	@Override
	public boolean canExtractItem(int slot, ItemStack stack, Direction3 side) {
		// Any slot may be taken out from any side.
		return true;
	}

	@Override
	public String getGuiId() {
		return "";
	}

	/** Field 0 is the brewing time the window shows. */
	@Override
	public int getData(int id) {
		return id == 0 ? this.brewTime : 0;
	}

	@Override
	public void setData(int id, int value) {
		if (id == 0) {
			this.brewTime = value;
		}
	}

	@Override
	public int getDataCount() {
		return 1;
	}

	@Override
	public void clearContent() {
		for (int i = 0; i < this.stacks.length; ++i) {
			this.stacks[i] = null;
		}
	}
}
