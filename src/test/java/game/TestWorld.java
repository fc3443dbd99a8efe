package game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import client.BlockState;
import client.ChunkGenerator;
import client.Config;
import client.Entity;
import client.Profiler;
import client.WorldSettings;
import Lorvilix.Blocks;

/** A server world without chunks for the tests: air everywhere but the blocks set, all of them full cubes. */
class TestWorld extends World {
	/** Registers blocks, items and the rest of the game's tables once (as the game does at start). */
	static void boot() {
		// Each test class calls this before using blocks, several in one run.
		Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap.init();
	}

	/**
	 * Only blocks set here; a missing key reads as air.
	 */
	private final Map<BlockPos3, BlockState> blocks = new HashMap<BlockPos3, BlockState>();

	TestWorld() {
		super(null, null, new WorldSettings() {
			@Override
			public String getSaveFolder() {
				return null;
			}

			@Override
			public String getDimensionName() {
				return "";
			}
		}, new Profiler(), false);
	}

	void set(int x, int y, int z, Config block) {
		// Stores the default state; other states go through setBlockState.
		this.blocks.put(new BlockPos3(x, y, z), block.getDefaultState());
	}

	@Override
	protected ChunkGenerator createChunkProvider() {
		// No generator: every block comes from the map.
		return null;
	}

	/** Every chunk counts as loaded: the blocks set stand in the map. */
	@Override
	protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
		return true;
	}

	@Override
	public BlockState getBlockState(BlockPos3 pos) {
		BlockState state = this.blocks.get(pos);
		return state != null ? state : Blocks.AIR.getDefaultState();
	}

	/** Sets a block here (the map holds it; air clears it): no chunks, no light, no neighbour updates. */
	@Override
	public boolean setBlockState(BlockPos3 pos, BlockState state, int flags) {
		// Air removes the entry, so the map holds only blocks that collide as full cubes.
		if (state.getBlock() == Blocks.AIR) {
			this.blocks.remove(pos);
		} else {
			this.blocks.put(pos, state);
		}
		// The flags are ignored and success is always reported.
		return true;
	}

	@Override
	public List<BoundingBox> getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
		List<BoundingBox> boxes = new ArrayList<BoundingBox>();
		// Every stored block is tested, each as a whole cube whatever its shape.
		for (BlockPos3 pos : this.blocks.keySet()) {
			BoundingBox cube = new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
			if (cube.intersectsWith(box)) {
				boxes.add(cube);
			}
		}
		return boxes;
	}

	@Override
	public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, BoundingBox box) {
		// No entity is ever found; spawnEntityInWorld keeps none.
		return new ArrayList<Entity>();
	}

	@Override
	public boolean spawnEntityInWorld(Entity entity) {
		// Reports success but keeps nothing.
		return true;
	}

	@Override
	public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
	}

	@Override
	public void setEntityState(Entity entity, byte state) {
	}

	@Override
	public boolean isAnyLiquid(BoundingBox box) {
		// No liquid here, and below, no fire, no material push and no rain.
		return false;
	}

	@Override
	public boolean isFlammableWithin(BoundingBox box) {
		return false;
	}

	@Override
	public boolean handleMaterialAcceleration(BoundingBox box, Material material, Entity entity) {
		return false;
	}

	@Override
	public boolean isMaterialInBB(BoundingBox box, Material material) {
		return false;
	}

	@Override
	public boolean isRainingAt(BlockPos3 pos) {
		return false;
	}

	@Override
	public boolean isBlockLoaded(BlockPos3 pos) {
		return true;
	}
}
