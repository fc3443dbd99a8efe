/*
 * Holds a chest's 27 slots, saved under "Items" along with an optional "CustomName", and tracks
 * the chests that join it into a large chest and the animation of its lid. Each tick,
 * checkForAdjacentChests caches the neighbours of the same chest type. getAdjacentChest also calls
 * linkChest on each neighbour it finds, so that neighbour searches again if its own cache
 * disagrees. onOpen and onClose change numPlayersUsing and send it out as block event 1, which
 * triggerEvent writes back into numPlayersUsing. tick then moves lidAngle toward 1 or 0.
 */
package game;

import client.CompoundTag;
import client.Config;
import client.ChestContainer;
import client.Container2;
import client.NbtList;

/**
 * A chest's 27 slots, the neighbouring chests it joins into a large one, the players who have it open and the lid
 * that opens while anybody looks in.
 */
public class ChestTileEntity extends StatefulTileEntity implements Ticker, Container2 {
	private ItemStack[] chestContents = new ItemStack[27];
	/**
	 * While true, the four neighbour fields are used as they are. clearCache, setRemoved and
	 * linkChest clear it, so the next checkForAdjacentChests searches again.
	 */
	public boolean adjacentChestChecked;
	public ChestTileEntity adjacentChestZNeg;
	public ChestTileEntity adjacentChestXPos;
	public ChestTileEntity adjacentChestXNeg;
	public ChestTileEntity adjacentChestZPos;
	public float lidAngle;
	public float prevLidAngle;
	public int numPlayersUsing;
	/**
	 * A value of -1 means the type is not read yet; getChestType fills it from the block.
	 */
	private int cachedChestType = -1;
	private String customName;

	public ChestTileEntity() {
	}

	public ChestTileEntity(int chestType) {
		this.cachedChestType = chestType;
	}

	@Override
	public int getSize() {
		return 27;
	}

	@Override
	public ItemStack getStack(int slot) {
		return this.chestContents[slot];
	}

	/** Takes up to amount items out of the slot. */
	@Override
	public ItemStack removeStack(int slot, int amount) {
		// markDirty runs only when something was actually taken.
		ItemStack taken = PlainInventory.takeFrom(this.chestContents, slot, amount);
		if (taken != null) {
			this.markDirty();
		}
		return taken;
	}

	@Override
	public ItemStack removeStack(int slot) {
		// Takes the whole stack and leaves the slot empty; this gives null for an empty slot.
		ItemStack taken = this.chestContents[slot];
		this.chestContents[slot] = null;
		return taken;
	}

	@Override
	public void setStack(int slot, ItemStack stack) {
		this.chestContents[slot] = stack;
		// The stack is clamped after it is stored, so the caller's object changes too: a stack of
		// 80 becomes 64.
		if (stack != null && stack.stackSize > this.getMaxCount()) {
			stack.stackSize = this.getMaxCount();
		}
		this.markDirty();
	}

	@Override
	public String getName() {
		return this.hasCustomName() ? this.customName : "";
	}

	public boolean hasCustomName() {
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	@Override
	public void load(CompoundTag tag) {
		super.load(tag);
		NbtList items = tag.getList("Items", 10);
		// A fresh array of getSize slots means slots absent from the saved list stay null instead
		// of keeping their old contents.
		this.chestContents = new ItemStack[this.getSize()];
		// Only a string-typed CustomName tag is read.
		if (tag.hasType("CustomName", 8)) {
			this.customName = tag.getString("CustomName");
		}
		PlainInventory.loadStacks(items, this.chestContents);
	}

	@Override
	public void save(CompoundTag tag) {
		super.save(tag);
		tag.put("Items", PlainInventory.saveStacks(this.chestContents));
		if (this.hasCustomName()) {
			tag.putString("CustomName", this.customName);
		}
	}

	@Override
	public int getMaxCount() {
		return 64;
	}

	/** Whether the player is near enough and the chest is still there. */
	@Override
	public boolean canPlayerUse(Player2 player) {
		// The tile at pos must still be this one, and the player must be within a squared distance
		// of 64 (8 blocks) of the block's centre.
		return this.world.getTileEntity(this.pos) == this
				&& player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void clearCache() {
		super.clearCache();
		this.adjacentChestChecked = false;
	}

	/**
	 * Called on a neighbour by getAdjacentChest; other is the chest that found this one, and side
	 * points back to it. The flag is cleared if other has been removed, or if the neighbour cached
	 * on that side is a different chest.
	 */
	private void linkChest(ChestTileEntity other, Direction3 side) {
		if (other.isRemoved()) {
			this.adjacentChestChecked = false;
		} else if (this.adjacentChestChecked) {
			switch (side) {
				case NORTH:
					if (this.adjacentChestZNeg != other) {
						this.adjacentChestChecked = false;
					}
					break;
				case SOUTH:
					if (this.adjacentChestZPos != other) {
						this.adjacentChestChecked = false;
					}
					break;
				case EAST:
					if (this.adjacentChestXPos != other) {
						this.adjacentChestChecked = false;
					}
					break;
				case WEST:
					if (this.adjacentChestXNeg != other) {
						this.adjacentChestChecked = false;
					}
					break;
				default:
					break;
			}
		}
	}

	/** Finds the chests of the same type beside this one, which make one large chest with it. */
	public void checkForAdjacentChests() {
		if (this.adjacentChestChecked) {
			return;
		}
		// The flag is set before the lookups; a neighbour's linkChest can only clear its own flag,
		// not this one.
		this.adjacentChestChecked = true;
		this.adjacentChestXNeg = this.getAdjacentChest(Direction3.WEST);
		this.adjacentChestXPos = this.getAdjacentChest(Direction3.EAST);
		this.adjacentChestZNeg = this.getAdjacentChest(Direction3.NORTH);
		this.adjacentChestZPos = this.getAdjacentChest(Direction3.SOUTH);
	}

	protected ChestTileEntity getAdjacentChest(Direction3 side) {
		BlockPos3 next = this.pos.offset(side);
		// isChestAt requires the same chest type, so a plain chest and a trapped chest never join.
		if (this.isChestAt(next)) {
			TileEntity tile = this.world.getTileEntity(next);
			if (tile instanceof ChestTileEntity) {
				ChestTileEntity chest = (ChestTileEntity) tile;
				// The side is reversed for the neighbour: a chest found to the EAST sees this one
				// to its WEST.
				chest.linkChest(this, side.getOpposite());
				return chest;
			}
		}
		return null;
	}

	private boolean isChestAt(BlockPos3 pos) {
		if (this.world == null) {
			return false;
		}
		Config block = this.world.getBlockState(pos).getBlock();
		return block instanceof BlockChest && ((BlockChest) block).chestType == this.getChestType();
	}

	/** Every tick: links the neighbours, counts the viewers again now and then, and moves the lid. */
	@Override
	public void tick() {
		this.checkForAdjacentChests();
		this.prevLidAngle = this.lidAngle;
		// Only a chest with no neighbour to the north or west starts at 0.1. The step below then
		// adds 0.1, so its lid reaches 0.2 on the first tick while the other half reaches 0.1.
		if (this.numPlayersUsing > 0 && this.lidAngle == 0.0F && this.adjacentChestZNeg == null && this.adjacentChestXNeg == null) {
			this.lidAngle = 0.1F;
		}
		if (this.numPlayersUsing == 0 && this.lidAngle > 0.0F || this.numPlayersUsing > 0 && this.lidAngle < 1.0F) {
			if (this.numPlayersUsing > 0) {
				this.lidAngle += 0.1F;
			} else {
				this.lidAngle -= 0.1F;
			}
			// Float steps of 0.1 can overshoot the range, so the angle is clamped to 0..1.
			if (this.lidAngle > 1.0F) {
				this.lidAngle = 1.0F;
			}
			if (this.lidAngle < 0.0F) {
				this.lidAngle = 0.0F;
			}
		}
	}

	/** Event 1 from the block carries the number of players who have the chest open. */
	@Override
	public boolean triggerEvent(int id, int type) {
		if (id == 1) {
			// The received count replaces the local one, which keeps every copy of this chest in
			// step.
			this.numPlayersUsing = type;
			return true;
		}
		return super.triggerEvent(id, type);
	}

	@Override
	public void onOpen(Player2 player) {
		if (!player.isSpectator()) {
			// A count that went below zero restarts at 0, so this opening gives 1.
			if (this.numPlayersUsing < 0) {
				this.numPlayersUsing = 0;
			}
			++this.numPlayersUsing;
			this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.numPlayersUsing);
			this.world.notifyNeighborsOfStateChange(this.pos, this.getBlock());
		}
	}

	@Override
	public void onClose(Player2 player) {
		// The count drops only while the block is still a BlockChest.
		if (!player.isSpectator() && this.getBlock() instanceof BlockChest) {
			--this.numPlayersUsing;
			this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.numPlayersUsing);
			this.world.notifyNeighborsOfStateChange(this.pos, this.getBlock());
		}
	}

	@Override
	public String getGuiId() {
		return "";
	}

	/** The container a player works with while the chest is open. */
	@Override
	public Container create(PlayerInventory inventory, Player2 player) {
		return new ChestContainer(inventory, this, player);
	}

	@Override
	public boolean isValid(int slot, ItemStack stack) {
		return true;
	}

	@Override
	public void setRemoved() {
		super.setRemoved();
		this.clearCache();
		// Searching again after the removal calls linkChest on each neighbour with this removed
		// chest, which clears their flags.
		this.checkForAdjacentChests();
	}

	/** The kind of chest (0 plain, 1 trapped), read from the block. */
	public int getChestType() {
		if (this.cachedChestType == -1) {
			// Without a world or a chest block this gives 0 without caching, so a later call still
			// reads the block.
			if (this.world == null || !(this.getBlock() instanceof BlockChest)) {
				return 0;
			}
			this.cachedChestType = ((BlockChest) this.getBlock()).chestType;
		}
		return this.cachedChestType;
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
		for (int i = 0; i < this.chestContents.length; ++i) {
			this.chestContents[i] = null;
		}
	}
}
