package game;

import client.Config;

import client.World2;
/**
 * The server side of one player's actions on blocks and items, and the game mode the player is in;
 * breaking a block takes as many ticks as its hardness asks unless the mode builds at once.
 */
public class InteractionManager {
	public World world;
	public Entity6 thisPlayerMP;
	/**
	 * NOT_SET until a mode is given; initializeGameType relies on it to tell that the player has
	 * none.
	 */
	private ColorType gameType = ColorType.NOT_SET;
	private boolean isDestroyingBlock;
	private int initialDamage;
	private BlockPos3 destroyPos = BlockPos3.ORIGIN;
	private int curblockDamage;

	public InteractionManager(World world) {
		this.world = world;
	}

	public void setGameType(ColorType type) {
		this.gameType = type;
		// thisPlayerMP must be set before any mode is set, or this throws NullPointerException.
		type.configurePlayerCapabilities(this.thisPlayerMP.capabilities);
		this.thisPlayerMP.sendPlayerAbilities();
	}

	public ColorType getGameType() {
		return this.gameType;
	}

	public boolean isCreative() {
		return this.gameType == ColorType.CREATIVE;
	}

	/** Whether the player plays in survival or adventure mode (takes damage, and may be cursed or attacked). */
	public boolean isSurvivalOrAdventure() {
		return this.gameType == ColorType.SURVIVAL || this.gameType == ColorType.ADVENTURE;
	}

	/** Takes the given mode, or the world's when the player has none yet. */
	public void initializeGameType(ColorType type) {
		if (this.gameType == ColorType.NOT_SET) {
			this.gameType = type;
		}
		// Always reapplies the mode, so capabilities are sent even when the mode was already set.
		this.setGameType(this.gameType);
	}

	public void updateBlockRemoving() {
		// This counter only grows; startDestroying records its value when hitting starts.
		++this.curblockDamage;
	}

	/** The player starts hitting the block: in creative mode it goes at once. */
	public void startDestroying(BlockPos3 pos, Direction3 side) {
		// Creative breaks the block on the first hit, without tracking progress.
		if (this.isCreative()) {
			this.tryHarvestBlock(pos);
			return;
		}
		this.initialDamage = this.curblockDamage;
		this.isDestroyingBlock = true;
		this.destroyPos = pos;
	}

	/** The player finished breaking the block it started on. */
	public void finishDestroying(BlockPos3 pos) {
		// A finish for any block other than the one started on is ignored.
		if (pos.equals(this.destroyPos)) {
			this.isDestroyingBlock = false;
			this.tryHarvestBlock(pos);
		}
	}

	public void cancelDestroying() {
		this.isDestroyingBlock = false;
	}

	/** Removes the block, dropping it unless in creative mode; false when nothing was there or the player may not. */
	public boolean tryHarvestBlock(BlockPos3 pos) {
		// Adventure players may break blocks only when allowed to edit.
		if (this.gameType.isAdventure() && !this.thisPlayerMP.isAllowEdit()) {
			return false;
		}
		// The state is read before removal, so the drop comes from the block that was there.
		client.BlockState state = this.world.getBlockState(pos);
		Config block = state.getBlock();
		boolean removed = this.world.setBlockToAir(pos);
		if (removed && !this.isCreative()) {
			block.dropBlockAsItem(this.world, pos, state, 0);
		}
		return removed;
	}

	/** Uses the held item in the air. */
	public boolean useItem(Player2 player, World world, ItemStack stack) {
		if (this.gameType == ColorType.SPECTATOR) {
			return false;
		}
		// stack must not be null, since its size is read at once.
		int size = stack.stackSize;
		ItemStack result = stack.useItemRightClick(world, player);
		// The same stack at the same size means nothing happened, so the slot is left alone.
		if (result == stack && (result == null || result.stackSize == size)) {
			return false;
		}
		player.inventory.mainInventory[player.inventory.currentItem] = result;
		// A used-up stack leaves the slot empty rather than holding a stack of size 0.
		if (result != null && result.stackSize == 0) {
			player.inventory.mainInventory[player.inventory.currentItem] = null;
		}
		return true;
	}

	/** Uses the held item on a block: the block reacts first, then the item. */
	public boolean useItemOn(Player2 player, World world, ItemStack stack, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
		if (this.gameType == ColorType.SPECTATOR) {
			return false;
		}
		// Sneaking with an item skips the block's reaction, so the item is used on the block
		// instead.
		if (!player.isSneaking() || player.getHeldItem() == null) {
			client.BlockState state = world.getBlockState(pos);
			if (state.getBlock().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ)) {
				return true;
			}
		}
		// An empty hand whose block did not react does nothing.
		if (stack == null) {
			return false;
		}
		return stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
	}

	public void setWorld(World2 world) {
		this.world = world;
	}
}
