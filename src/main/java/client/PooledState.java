package client;

import game.BlockAccess;
import game.BlockPos3;

/**
 * Per-thread scratch state for drawing one block: the block, its state and position, with its block
 * id and metadata worked out once, and a boolean[4] of side flags the fluid renderer and the
 * connected-texture code fill in. get() hands out the thread's instance, reset to the block given.
 */
public class PooledState {
	/**
	 * One instance per thread. get() overwrites it, so keep no result across a later get() on the
	 * same thread.
	 */
	private static final ThreadLocal<PooledState> POOL = new ThreadLocal<PooledState>() {
		@Override
		protected PooledState initialValue() {
			return new PooledState();
		}
	};

	private BlockAccess world;
	private BlockState state;
	private BlockPos3 pos;
	/**
	 * -1 means not worked out yet.
	 */
	private int blockId = -1;
	private int metadata = -1;
	private final boolean[] borderFlags = new boolean[4];

	private PooledState() {
	}

	public static PooledState get(BlockAccess world, BlockState state, BlockPos3 pos) {
		PooledState pooled = POOL.get();
		pooled.world = world;
		pooled.state = state;
		pooled.pos = pos;
		// The cached values are cleared for the new block, but borderFlags keeps the last block's
		// values until the caller fills it.
		pooled.blockId = -1;
		pooled.metadata = -1;
		return pooled;
	}

	public BlockAccess getWorld() {
		return this.world;
	}

	public BlockState getState() {
		return this.state;
	}

	public BlockPos3 getPos() {
		return this.pos;
	}

	/** The block's numeric id (worked out on first use). */
	public int getBlockId() {
		if (this.blockId < 0) {
			this.blockId = Config.getIdFromBlock(this.state.getBlock());
		}

		return this.blockId;
	}

	/** The state's metadata (worked out on first use). */
	public int getMetadata() {
		if (this.metadata < 0) {
			this.metadata = this.state.getBlock().getMetaFromState(this.state);
		}

		return this.metadata;
	}

	/** Four side flags (north, south, west, east) for the caller to fill and read. */
	public boolean[] getBorderFlags() {
		return this.borderFlags;
	}

	public boolean[] getFlags() {
		// The same array as getBorderFlags().
		return this.borderFlags;
	}
}
