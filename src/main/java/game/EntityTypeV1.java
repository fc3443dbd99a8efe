/*
 * Keeps a beacon's state as a block entity. Every 80 world ticks, trigger rescans the column above
 * for an open sky and the layers below for a pyramid, and stores the result in segments,
 * isComplete and levels. The renderer reads that result through getSegments and getBeamScale. The
 * container methods serve a single payment slot and ignore the slot index. levels is also read and
 * written as property 0 through getMaxCountFor and setProperty. load and save keep the levels and
 * the custom name.
 */
package game;

import java.util.ArrayList;
import java.util.List;

import client.CompoundTag;
import client.Config;
import client.Container2;
import client.TrailSegment;
import Lorvilix.Blocks;
import client.BlockState;
import client.Component;
import core.EntityFactory2;
import mod.Items;

/**
 * The beacon: counts the levels of the pyramid of metal blocks under it, shines a beam up to the sky when nothing
 * blocks it, and keeps the payment item placed into it: the one slot of its window ({@link SelectionContainer}), whose
 * property 0 is the levels.
 */
public class EntityTypeV1 extends TileEntity implements Ticker, Container2, EntityFactory2 {
	private final List<TrailSegment> segments = new ArrayList<TrailSegment>();
	private long beamRenderCounter;
	private float beamScale;
	private boolean isComplete;
	/**
	 * Holds -1 until the first scan or load; trigger sets it to 0 before counting.
	 */
	private int levels = -1;
	private ItemStack payment;
	private String customName;

	/** Every 80 ticks the beacon looks at its pyramid and its beam again. */
	@Override
	public void tick() {
		if (this.world != null && this.world.getTotalWorldTime() % 80L == 0L) {
			this.trigger();
		}
	}

	/** Counts the pyramid's levels and follows the beam up while it has open sky. */
	public void trigger() {
		int x = this.pos.getX();
		int y = this.pos.getY();
		int z = this.pos.getZ();
		// Everything is reset before the rescan, so a beam or pyramid broken since the last scan
		// is forgotten.
		this.levels = 0;
		this.segments.clear();
		this.isComplete = true;
		// One white segment, whose height grows by one for each block above that does not stop the
		// beam.
		TrailSegment segment = new TrailSegment(new float[] {1.0F, 1.0F, 1.0F});
		this.segments.add(segment);
		for (int up = y + 1; up < 256; ++up) {
			BlockState state = this.world.getBlockState(new BlockPos3(x, up, z));
			// An opacity of 15 or more ends the beam: the beacon becomes incomplete and keeps no
			// segment. Open sky means no such block up to height 255.
			if (state.getBlock().getLightOpacity() >= 15) {
				this.isComplete = false;
				this.segments.clear();
				break;
			}
			segment.incrementHeight();
		}
		if (this.isComplete) {
			// The update stores level before incrementing it, so levels ends as the last layer
			// found full. If layer 1 fails it stays 0; if layers 1 to 3 pass and 4 fails it is 3.
			for (int level = 1; level <= 4; this.levels = level++) {
				int layer = y - level;
				if (layer < 0) {
					break;
				}
				boolean full = true;
				// Layer number level is a square of side 2*level+1 centred under the beacon: 3×3
				// for level 1, 9×9 for level 4. The first block of another kind clears full, which
				// also stops the outer loop.
				for (int dx = x - level; dx <= x + level && full; ++dx) {
					for (int dz = z - level; dz <= z + level; ++dz) {
						Config block = this.world.getBlockState(new BlockPos3(dx, layer, dz)).getBlock();
						if (block != Blocks.EMERALD_BLOCK && block != Blocks.GOLD_BLOCK && block != Blocks.DIAMOND_BLOCK && block != Blocks.IRON_BLOCK) {
							full = false;
							break;
						}
					}
				}
				if (!full) {
					break;
				}
			}
			// An open sky with no full first layer still counts as incomplete, so getBeamScale
			// returns 0.
			if (this.levels == 0) {
				this.isComplete = false;
			}
		}
	}

	/** How bright the beam is drawn: it fades in over a few seconds once the beacon is complete. */
	public float getBeamScale() {
		if (!this.isComplete) {
			return 0.0F;
		}
		long time = this.world.getTotalWorldTime();
		// passed counts ticks since the previous call. On the first call the counter is 0, so
		// passed is the whole world time and the scale drops to zero.
		int passed = (int) (time - this.beamRenderCounter);
		this.beamRenderCounter = time;
		// After a gap the beam fades by passed/40; a 20-tick gap removes 0.5 before 0.025 is
		// added. Called every tick, the scale reaches 1 after 40 calls.
		if (passed > 1) {
			this.beamScale -= passed / 40.0F;
			if (this.beamScale < 0.0F) {
				this.beamScale = 0.0F;
			}
		}
		this.beamScale += 0.025F;
		if (this.beamScale > 1.0F) {
			this.beamScale = 1.0F;
		}
		return this.beamScale;
	}

	public List<TrailSegment> getSegments() {
		return this.segments;
	}

	public int getLevels() {
		return this.levels;
	}

	@Override
	public double getMaxRenderDistanceSquared() {
		// 256 blocks, squared.
		return 65536.0D;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	public boolean hasCustomName() {
		return this.customName != null && this.customName.length() > 0;
	}

	public ItemStack getPayment() {
		return this.payment;
	}

	public void setPayment(ItemStack stack) {
		this.payment = stack;
	}

	@Override
	public int getSize() {
		return 1;
	}

	@Override
	public ItemStack getStack(int slot) {
		return this.payment;
	}

	@Override
	public ItemStack removeStack(int slot, int amount) {
		if (this.payment == null) {
			return null;
		}
		// Asking for the whole stack or more empties the slot; asking for less splits that amount
		// off the payment.
		return this.payment.stackSize <= amount ? this.removeStack(slot) : this.payment.splitStack(amount);
	}

	@Override
	public ItemStack removeStack(int slot) {
		ItemStack taken = this.payment;
		this.payment = null;
		return taken;
	}

	@Override
	public void setStack(int slot, ItemStack stack) {
		this.payment = stack;
	}

	@Override
	public int getMaxCount() {
		return 1;
	}

	@Override
	public boolean canPlayerUse(Player2 player) {
		// The player can use it only while this is still the block entity at pos and the player is
		// within 8 blocks (64 squared) of the block's centre.
		return this.world.getTileEntity(this.pos) == this && player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void onOpen(Player2 player) {
	}

	@Override
	public void onClose(Player2 player) {
	}

	@Override
	public boolean isValid(int slot, ItemStack stack) {
		Item4 item = stack.getItem();
		return item == Items.emerald || item == Items.diamond || item == Items.goldIngot || item == Items.ironIngot;
	}

	@Override
	public int getMaxCountFor(int id) {
		// Property 0 reads levels; every other id gives 0.
		return id == 0 ? this.levels : 0;
	}

	@Override
	public void setProperty(int id, int value) {
		if (id == 0) {
			// The next trigger on this side overwrites the value.
			this.levels = value;
		}
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void clear() {
		this.payment = null;
	}

	@Override
	public String getName() {
		return this.hasCustomName() ? this.customName : "";
	}

	@Override
	public boolean isVisible() {
		return this.hasCustomName();
	}

	@Override
	public Component getDisplayName() {
		return Container2.super.getDisplayName();
	}

	@Override
	public String getGuiId() {
		return "";
	}

	/** The beacon's window: its payment slot above the player's inventory. */
	@Override
	public Container create(PlayerInventory inventory, Player2 player) {
		return new SelectionContainer(inventory, this);
	}

	/** Drops the payment item when the beacon is broken. */
	public void dropContents() {
		// Drops only in a world that is not remote. Clearing payment after spawning means a second
		// call drops nothing.
		if (this.payment != null && this.world != null && !this.world.isRemote) {
			Lanbelia.ItemEntity3 item = new Lanbelia.ItemEntity3(this.world, this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D, this.payment);
			this.world.spawnEntityInWorld(item);
			this.payment = null;
		}
	}

	@Override
	public void load(CompoundTag tag) {
		super.load(tag);
		this.levels = tag.getInt("Levels");
		// The name is read only when stored with type 8; otherwise the previous value stays.
		if (tag.hasType("CustomName", 8)) {
			this.customName = tag.getString("CustomName");
		}
	}

	@Override
	public void save(CompoundTag tag) {
		super.save(tag);
		tag.putInt("Levels", this.levels);
		// An empty or null name is not written, so a reload leaves hasCustomName false.
		if (this.hasCustomName()) {
			tag.putString("CustomName", this.customName);
		}
	}
}
