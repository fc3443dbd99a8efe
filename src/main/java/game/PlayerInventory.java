package game;

import client.CompoundTag;
import client.Container2;
import client.NbtList;
import client.Config;

/** A player's 36 slots (the first 9 are the hotbar), 4 armour slots, the selected hotbar slot and the stack held by the mouse. */
public class PlayerInventory implements Container2 {
	public ItemStack[] mainInventory = new ItemStack[36];
	public ItemStack[] armorInventory = new ItemStack[4];
	public int currentItem;
	public Player2 player;
	private ItemStack itemStack;
	public boolean inventoryChanged;

	public PlayerInventory(Player2 player) {
		this.player = player;
	}

	public ItemStack getCurrentItem() {
		// A selection outside 0..8 gives null rather than an index error.
		return this.currentItem < 9 && this.currentItem >= 0 ? this.mainInventory[this.currentItem] : null;
	}

	public static int getHotbarSize() {
		return 9;
	}

	private int getInventorySlotContainItem(Item4 item) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null && this.mainInventory[i].getItem() == item) {
				return i;
			}
		}
		return -1;
	}

	/** A slot holding the same item that still has room, or -1. */
	private int storeItemStack(ItemStack stack) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			ItemStack slot = this.mainInventory[i];
			// A stack merges only into a stack of the same item that is stackable and not yet
			// full. The metadata must match when the item has subtypes, and the tags must be
			// equal.
			if (slot != null && slot.getItem() == stack.getItem() && slot.isStackable() && slot.stackSize < slot.getMaxStackSize()
					&& (!slot.getHasSubtypes() || slot.getMetadata() == stack.getMetadata()) && ItemStack.areItemStackTagsEqual(slot, stack)) {
				return i;
			}
		}
		return -1;
	}

	public int getFirstEmptyStack() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Selects the next or previous hotbar slot by the mouse wheel's direction. */
	public void changeCurrentItem(int direction) {
		if (direction > 0) {
			direction = 1;
		}
		if (direction < 0) {
			direction = -1;
		}
		// Keeps currentItem in 0..8 by wrapping. A positive direction moves left: from slot 0 it
		// goes to -1, which wraps to 8.
		for (this.currentItem -= direction; this.currentItem < 0; this.currentItem += 9) {
		}
		while (this.currentItem >= 9) {
			this.currentItem -= 9;
		}
	}

	/** Adds what fits of the stack to stacks of the same item, then to an empty slot; returns how many are left. */
	private int storePartialItemStack(ItemStack stack) {
		Item4 item = stack.getItem();
		int left = stack.stackSize;
		int slot = this.storeItemStack(stack);
		if (slot < 0) {
			slot = this.getFirstEmptyStack();
		}
		if (slot < 0) {
			return left;
		}
		if (this.mainInventory[slot] == null) {
			// An empty slot gets a stack of size 0 carrying a copy of the source tag, so the two
			// stacks do not share one tag object.
			this.mainInventory[slot] = new ItemStack(item, 0, stack.getMetadata());
			if (stack.hasTagCompound()) {
				this.mainInventory[slot].setTagCompound((CompoundTag) stack.getTagCompound().copy());
			}
		}
		// For example, 40 items left and a slot holding 50 of 64 give room 14, so 26 are left.
		int room = Math.min(left, this.mainInventory[slot].getMaxStackSize() - this.mainInventory[slot].stackSize);
		// Returning left unchanged makes the caller's loop stop.
		if (room == 0) {
			return left;
		}
		left -= room;
		this.mainInventory[slot].stackSize += room;
		// Marks the slot for the pick-up animation that decrementAnimations counts down.
		this.mainInventory[slot].animationsToGo = 5;
		return left;
	}

	/** Takes one of the item from the inventory; false when there is none. */
	public boolean consumeInventoryItem(Item4 item) {
		int slot = this.getInventorySlotContainItem(item);
		if (slot < 0) {
			return false;
		}
		// A slot that drops to zero is cleared, so no zero-size stack stays behind.
		if (--this.mainInventory[slot].stackSize <= 0) {
			this.mainInventory[slot] = null;
		}
		return true;
	}

	public boolean hasItem(Item4 item) {
		return this.getInventorySlotContainItem(item) >= 0;
	}

	/** Puts the stack into the inventory as far as it fits (the stack keeps what is left); true when something was taken. */
	public boolean addItemStackToInventory(ItemStack stack) {
		if (stack == null || stack.stackSize == 0 || stack.getItem() == null) {
			return false;
		}
		// Damaged stacks never merge. The whole stack goes into one empty slot, and the given
		// stack is emptied.
		if (stack.isItemDamaged()) {
			int slot = this.getFirstEmptyStack();
			if (slot >= 0) {
				this.mainInventory[slot] = ItemStack.copyItemStack(stack);
				this.mainInventory[slot].animationsToGo = 5;
				stack.stackSize = 0;
				return true;
			}
			// In creative mode a damaged stack that finds no empty slot is still emptied and
			// reported as taken.
			if (this.player.capabilities.isCreativeMode) {
				stack.stackSize = 0;
				return true;
			}
			return false;
		}
		int left;
		// Each pass fills at most one slot. The loop goes on while items remain and the last pass
		// placed some. For example, 100 items with two empty slots take 64 in the first pass and
		// 36 in the second.
		do {
			left = stack.stackSize;
			stack.stackSize = this.storePartialItemStack(stack);
		} while (stack.stackSize > 0 && stack.stackSize < left);
		// left is the size before the last pass. In creative mode, whatever that pass could not
		// place is discarded and the call reports success.
		if (stack.stackSize == left && this.player.capabilities.isCreativeMode) {
			stack.stackSize = 0;
			return true;
		}
		return stack.stackSize < left;
	}

	/** Takes up to count items out of the slot (armour slots follow the 36 main ones). */
	public ItemStack removeStack(int index, int count) {
		ItemStack[] stacks = this.mainInventory;
		// Indexes 36 to 39 address the armour slots 0 to 3.
		if (index >= this.mainInventory.length) {
			stacks = this.armorInventory;
			index -= this.mainInventory.length;
		}
		return PlainInventory.takeFrom(stacks, index, count);
	}

	public void setStack(int index, ItemStack stack) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= stacks.length) {
			index -= stacks.length;
			stacks = this.armorInventory;
		}
		stacks[index] = stack;
	}

	/** Writes the slots as a list of stacks tagged with their slot (armour from 100 on). */
	public NbtList writeToNBT(NbtList list) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null) {
				CompoundTag tag = new CompoundTag();
				// The slot fits in a byte: main slots are 0 to 35 and armour slots are 100 to 103.
				tag.putByte("Slot", (byte) i);
				this.mainInventory[i].writeToNBT(tag);
				list.add(tag);
			}
		}
		for (int i = 0; i < this.armorInventory.length; ++i) {
			if (this.armorInventory[i] != null) {
				CompoundTag tag = new CompoundTag();
				tag.putByte("Slot", (byte) (i + 100));
				this.armorInventory[i].writeToNBT(tag);
				list.add(tag);
			}
		}
		return list;
	}

	public void readFromNBT(NbtList list) {
		// Fresh arrays, so any slot absent from the list ends up empty.
		this.mainInventory = new ItemStack[36];
		this.armorInventory = new ItemStack[4];
		for (int i = 0; i < list.size(); ++i) {
			CompoundTag tag = list.getCompound(i);
			// & 255 reads the byte as unsigned. Slots outside 0..35 and 100..103, and stacks that
			// load as null, are skipped.
			int slot = tag.getByte("Slot") & 255;
			ItemStack stack = ItemStack.loadItemStackFromNBT(tag);
			if (stack != null) {
				if (slot >= 0 && slot < this.mainInventory.length) {
					this.mainInventory[slot] = stack;
				}
				if (slot >= 100 && slot < this.armorInventory.length + 100) {
					this.armorInventory[slot - 100] = stack;
				}
			}
		}
	}

	/** The held stack's speed against the block, 1 without one. */
	public float getStrVsBlock(Config block) {
		ItemStack held = this.getCurrentItem();
		return held != null ? held.getStrVsBlock(block) : 1.0F;
	}

	/** Whether the block can be harvested with the held stack (always when it needs no tool). */
	public boolean canHeldItemHarvest(Config block) {
		if (block.getMaterial().isToolNotRequired()) {
			return true;
		}
		ItemStack held = this.getCurrentItem();
		return held != null && held.canHarvestBlock(block);
	}

	public int getSize() {
		// 36 + 4 = 40, which is the index range getStack and setStack accept.
		return this.mainInventory.length + 4;
	}

	public ItemStack getStack(int index) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= stacks.length) {
			index -= stacks.length;
			stacks = this.armorInventory;
		}
		return stacks[index];
	}

	public ItemStack armorItemInSlot(int slot) {
		return this.armorInventory[slot];
	}

	/** Drops every stack as an item entity and empties the slots. */
	public void dropAllItems() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null) {
				this.player.dropItem(this.mainInventory[i], true, false);
				this.mainInventory[i] = null;
			}
		}
		for (int i = 0; i < this.armorInventory.length; ++i) {
			if (this.armorInventory[i] != null) {
				this.player.dropItem(this.armorInventory[i], true, false);
				this.armorInventory[i] = null;
			}
		}
	}

	/** Counts down the pick-up animation of each stack and lets the items update themselves. */
	public void decrementAnimations() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null) {
				this.mainInventory[i].updateAnimation(this.player.world, this.player, i, this.currentItem == i);
			}
		}
	}

	/** The armour points of the worn pieces. */
	public int getTotalArmorValue() {
		int points = 0;
		for (int i = 0; i < this.armorInventory.length; ++i) {
			// Only armour whose item is a MapItem counts, with its variant as the points. Other
			// pieces add 0.
			if (this.armorInventory[i] != null && this.armorInventory[i].getItem() instanceof MapItem) {
				points += ((MapItem) this.armorInventory[i].getItem()).variant;
			}
		}
		return points;
	}

	public void markDirty() {
		this.inventoryChanged = true;
	}

	public void setItemStack(ItemStack stack) {
		this.itemStack = stack;
	}

	/** = {@link #setItemStack(ItemStack)}: the stack held on the cursor (the client's set-slot packet). */
	public void setCursorStack(ItemStack stack) {
		this.setItemStack(stack);
	}

	public ItemStack getItemStack() {
		return this.itemStack;
	}

	public boolean canPlayerUse(Player2 player) {
		// 64 is 8 squared, so the inventory is usable only within 8 blocks of a living owner.
		return !this.player.isDead && player.getDistanceSqToEntity(this.player) <= 64.0D;
	}

	public void copyFrom(PlayerInventory other) {
		this.copyInventory(other);
	}

	public void copyInventory(PlayerInventory other) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			// Copies the slots and the selection. The stack held by the mouse is not copied.
			this.mainInventory[i] = ItemStack.copyItemStack(other.mainInventory[i]);
		}
		for (int i = 0; i < this.armorInventory.length; ++i) {
			this.armorInventory[i] = ItemStack.copyItemStack(other.armorInventory[i]);
		}
		this.currentItem = other.currentItem;
	}

	/** Takes the whole stack out of the slot. */
	@Override
	public ItemStack removeStack(int index) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= this.mainInventory.length) {
			stacks = this.armorInventory;
			index -= this.mainInventory.length;
		}
		ItemStack taken = stacks[index];
		stacks[index] = null;
		return taken;
	}

	@Override
	public int getMaxCount() {
		// At most 64 items per slot.
		return 64;
	}

	@Override
	public void onOpen(Player2 player) {
	}

	@Override
	public void onClose(Player2 player) {
	}

	@Override
	public boolean isValid(int slot, ItemStack stack) {
		return true;
	}

	@Override
	public int getMaxCountFor(int id) {
		return 0;
	}

	@Override
	public void setProperty(int id, int value) {
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public void clear() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			this.mainInventory[i] = null;
		}
		for (int i = 0; i < this.armorInventory.length; ++i) {
			this.armorInventory[i] = null;
		}
	}

	// Other names callers use for the members above.

	public int getSizeInventory() {
		return this.getSize();
	}

	public void setInventorySlotContents(int index, ItemStack stack) {
		this.setStack(index, stack);
	}

	public ItemStack getSelected() {
		return this.getCurrentItem();
	}

	public ItemStack getSelectedItem() {
		return this.getCurrentItem();
	}

	public ItemStack getSelectedStack() {
		return this.getCurrentItem();
	}

	public boolean add(ItemStack stack) {
		return this.addItemStackToInventory(stack);
	}

	public ItemStack getStackInSlot(int index) {
		return this.getStack(index);
	}

	/** Sends the held slot to the server. */
	public void sync() {
		this.player.syncHeldItem();
	}

	/** The inventory's title (the key of its translation). */
	public String getName() {
		return "";
	}

	public boolean hasCustomName() {
		return false;
	}

	public client.Component getDisplayName() {
		// A custom name is shown as its text. Otherwise the name is used as a translation key.
		return this.hasCustomName() ? new client.ChatComponentText(this.getName()) : new client.ChatMessage2(this.getName(), new Object[0]);
	}

	public boolean consumeItem(Item4 item) {
		return this.consumeInventoryItem(item);
	}

	/**
	 * Takes away up to maxCount items that match (the /clear command): the item (null: any), the damage (-1: any)
	 * and the NBT (null: any; else every key given must hold the same value). maxCount 0 only counts, a negative one
	 * takes all. Returns how many matched.
	 */
	public int clearMatching(Item4 item, int meta, int maxCount, client.CompoundTag tag) {
		int count = 0;
		for (int slot = 0; slot < this.getSize(); ++slot) {
			ItemStack stack = this.getStack(slot);
			if (this.matches(stack, item, meta, tag)) {
				// When maxCount <= 0 the whole stack counts. Otherwise only what is still missing
				// counts. For example, maxCount 10 with stacks of 6 and 8 takes 6, then 4, leaving
				// 4.
				int taken = maxCount <= 0 ? stack.stackSize : Math.min(maxCount - count, stack.stackSize);
				count += taken;
				// With maxCount 0 nothing is removed; matches are only counted.
				if (maxCount != 0) {
					stack.stackSize -= taken;
					// A slot emptied by this is set to null.
					if (stack.stackSize == 0) {
						this.setStack(slot, null);
					}
					// Reaching maxCount returns before the stack held by the mouse is looked at.
					if (maxCount > 0 && count >= maxCount) {
						return count;
					}
				}
			}
		}
		// The stack held by the mouse is checked after all 40 slots.
		ItemStack held = this.getItemStack();
		if (this.matches(held, item, meta, tag)) {
			int taken = maxCount <= 0 ? held.stackSize : Math.min(maxCount - count, held.stackSize);
			count += taken;
			if (maxCount != 0) {
				held.stackSize -= taken;
				if (held.stackSize == 0) {
					this.setItemStack(null);
				}
			}
		}
		return count;
	}

	private boolean matches(ItemStack stack, Item4 item, int meta, client.CompoundTag tag) {
		// A meta of -1 or lower matches any damage. A null item matches any item.
		if (stack == null || item != null && stack.getItem() != item || meta > -1 && stack.getMetadata() != meta) {
			return false;
		}
		if (tag == null) {
			return true;
		}
		client.CompoundTag own = stack.getTagCompound();
		if (own == null) {
			return false;
		}
		for (Object key : tag.getAllKeys()) {
			// Each key of the given tag must equal the stack's value for that key. Extra keys in
			// the stack's tag are ignored.
			if (!tag.get((String) key).equals(own.get((String) key))) {
				return false;
			}
		}
		return true;
	}
}
