/*
 * Base for village-style structure pieces. It keeps a ground level, a count of villagers already
 * spawned and a flag, and saves and loads all three through NBT. It wraps the parent's
 * block-placing methods so each state passes through fixState, which swaps wood, cobblestone,
 * gravel and stairs for sandstone forms while the flag is set. createNext and createOpposite
 * attach child pieces beside the bounding box through RegistryInitA. Many protected methods only
 * forward to these under other names.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import client.Config;

public abstract class StructurePiece3 extends StructurePiece4 {
	/**
	 * Starts at -1, the same value averageHeight returns when no column falls inside the given
	 * box.
	 */
	protected int groundLevel = -1;
	/**
	 * Number of villager slots already filled. It is saved, so spawning resumes where it stopped
	 * after a reload.
	 */
	private int spawned;
	/**
	 * Copied from the start piece. When true, fixState replaces blocks with sandstone forms.
	 */
	protected boolean flag;
	private static final String[] KEYS;

	static {
		// NBT keys are stored XOR-encoded and decoded once when the class loads
		String[] encoded = { "", "", "" };
		KEYS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0: key = 40; break;
				case 1: key = 15; break;
				case 2: key = 100; break;
				case 3: key = 100; break;
				default: key = 90; break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			KEYS[i] = new String(chars).intern();
		}
	}
	
	public StructurePiece3() {}
	
	protected StructurePiece3(StartPiece start, int depth) {
		super(depth);
		// With no start piece the flag keeps its default of false.
		if (start == null) return;
		this.flag = start.flag;
	}

	@Override
	protected void writeToNbt(CompoundTag compound) {
		super.writeToNbt(compound);
		// KEYS[0] holds the ground level, KEYS[2] the spawn count and KEYS[1] the flag, and
		// readFromNbt must use the same indices.
		compound.putInt(KEYS[0], this.groundLevel);
		compound.putInt(KEYS[2], this.spawned);
		compound.putBoolean(KEYS[1], this.flag);
	}
	
	@Override
	protected void readFromNbt(CompoundTag compound) {
		super.readFromNbt(compound);
		this.groundLevel = compound.getInt(KEYS[0]);
		this.spawned = compound.getInt(KEYS[2]);
		this.flag = compound.getBoolean(KEYS[1]);
	}

	protected StructurePiece4 createNext(StartPiece startPiece, List parts, Random random,
			int xOffset, int zOffset) {
		// Cases 1 and 2 place the child against the min-x face heading WEST, and cases 3 and 4
		// against the min-z face heading NORTH. xOffset is added to minY and zOffset slides along
		// the face. For a box at minX 10, minY 64, minZ 20 with xOffset 0 and zOffset 2, case 1
		// puts the child at (9, 64, 22). A null facing or any other case gives null.
		if (this.facing != null) {
			switch (DirectionSwitchMap.INDEX[this.facing.ordinal()]) {
			case 1: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.minX - 1,
					this.boundingBox.minY + xOffset, this.boundingBox.minZ + zOffset, Direction3.WEST, this.getComponentType());
			case 2: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.minX - 1,
					this.boundingBox.minY + xOffset, this.boundingBox.minZ + zOffset, Direction3.WEST, this.getComponentType());
			case 3: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.minX + zOffset,
					this.boundingBox.minY + xOffset, this.boundingBox.minZ - 1, Direction3.NORTH, this.getComponentType());
			case 4: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.minX + zOffset,
					this.boundingBox.minY + xOffset, this.boundingBox.minZ - 1, Direction3.NORTH, this.getComponentType());
			}
		}
		return null;
	}
	
	protected StructurePiece4 createOpposite(StartPiece startPiece, List parts, Random random,
			int xOffset, int zOffset) {
		// Mirrors createNext: the child starts at maxX + 1 heading EAST or at maxZ + 1 heading
		// SOUTH, with the same offsets.
		if (this.facing != null) {
			switch (DirectionSwitchMap.INDEX[this.facing.ordinal()]) {
			case 1: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.maxX + 1,
					this.boundingBox.minY + xOffset, this.boundingBox.minZ + zOffset, Direction3.EAST, this.getComponentType());
			case 2: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.maxX + 1,
					this.boundingBox.minY + xOffset, this.boundingBox.minZ + zOffset, Direction3.EAST, this.getComponentType());
			case 3: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.minX + zOffset,
					this.boundingBox.minY + xOffset, this.boundingBox.maxZ + 1, Direction3.SOUTH, this.getComponentType());
			case 4: return RegistryInitA.generateAndAdd(startPiece, parts, random, this.boundingBox.minX + zOffset,
					this.boundingBox.minY + xOffset, this.boundingBox.maxZ + 1, Direction3.SOUTH, this.getComponentType());
			}
		}
		return null;
	}
	
	/**
	 * Walks the columns of this piece's own bounding box, not of box. box is used only to skip
	 * columns outside it, and the probe at y 64 serves only that containment test.
	 */
	protected int averageHeight(World world, BoundingBox2 box) {
		int total = 0;
		int count = 0;
		
		for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ;
				z++) {
			for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX;
					x++) {
				BlockPos3 pos = new BlockPos3(x, 64, z);
				if (!box.contains(pos)) continue;
				// Each column counts as at least the provider's average ground level. With ground
				// 64 and tops 70 and 60, the sum is 70 + 64 = 134 and the result is 134 / 2 = 67,
				// since integer division truncates.
				total = total + Math.max(world.getTopSolidBlock(pos).getY(), world.provider.getAverageGroundLevel());
				count++;
			}
		}
		
		// With no column inside box, this returns -1 instead of dividing by zero.
		if (count == 0) return -1;
		return total / count;
	}
	
	protected static boolean isWide(BoundingBox2 box) {
		if (box == null) return false;
		return box.minY > 10;
	}
	
	protected void spawnVillagers(World world, BoundingBox2 box, int dx, int dy, int dz, int count) {
		// Slots from spawned up to count - 1 are filled in order. For spawned 1 and count 3,
		// villagers go at offsets dx + 1 and dx + 2.
		if (this.spawned >= count) return;
		for (int k = this.spawned; k < count;
				k++) {
			int x = offsetX(dx + k, dz);
			int y = offsetY(dy);
			int z = offsetZ(dx + k, dz);
			// Stops at the first slot outside box, leaving it and the later slots for a call whose
			// box covers them.
			if (!box.contains(new BlockPos3(x, y, z))) break;
			// Counted before spawning, so this slot is not tried again by a later call.
			this.spawned += 1;
			
			Villager villager = new Villager(world);
			// The 0.5 offsets centre the villager on the block.
			villager.setPositionAndRotation(x + 0.5, y, z + 0.5, 0.0F, 0.0F);
			villager.onInitialSpawn(world.getDifficultyAt(new BlockPos3(villager)), null);
			// The profession set by onInitialSpawn passes through adjust, so a subclass can choose
			// one by slot index k.
			villager.setProfession(this.adjust(k, villager.getProfession()));
			world.spawnEntity(villager);
		}
	}
	
	protected int adjust(int k, int value) {
		return this.getVillagerProfession(k, value);
	}
	
	protected BlockState fixState(BlockState state) {
		// Without the flag every state is returned unchanged.
		if (!this.flag) return state;
		Config block = state.getBlock();
		if (block == Blocks.LOG) return Blocks.SANDSTONE.getDefaultState();
		if (block == Blocks.LOG2) return Blocks.SANDSTONE.getDefaultState();
		if (block == Blocks.COBBLESTONE) return Blocks.SANDSTONE.getStateFromMeta(SandstoneType.DEFAULT.getMeta());
		if (block == Blocks.PLANKS) return Blocks.SANDSTONE.getStateFromMeta(SandstoneType.SMOOTH.getMeta());
		// Both stair blocks keep their FACING, so the sandstone stairs point the same way.
		if (block == Blocks.block56) return Blocks.SANDSTONE_STAIRS.getDefaultState().withProperty(StairsBlock.FACING, state.getValue(StairsBlock.FACING));
		if (block == Blocks.STONE_STAIRS) return Blocks.SANDSTONE_STAIRS.getDefaultState().withProperty(StairsBlock.FACING, state.getValue(StairsBlock.FACING));
		if (block == Blocks.GRAVEL) return Blocks.SANDSTONE.getDefaultState();
		
		return state;
	}
	
	@Override
	protected void placeBlock(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
		// Routing through fixState here and in the two fill methods applies the substitution to
		// each block these helpers place.
		super.placeBlock(world, fixState(state), x, y, z, box);
	}
	
	@Override
	protected void fillWithBlocks(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState border, BlockState center, boolean fillBlocks) {
		super.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, fixState(border), fixState(center), fillBlocks);
	}
	
	@Override
	protected void fillDownwards(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
		super.fillDownwards(world, fixState(state), x, y, z, box);
	}
	
	protected void setFlag(boolean flag) {
		this.flag = flag;
	}

	// Other names the village pieces use for the members above.

	protected int findGroundLevel(World world, BoundingBox2 box) {
		return this.averageHeight(world, box);
	}

	protected int averageGroundLevel(World world, BoundingBox2 box) {
		return this.averageHeight(world, box);
	}

	protected int computeGroundLevel(World world, BoundingBox2 box) {
		return this.averageHeight(world, box);
	}

	protected static boolean canPlaceBox(BoundingBox2 box) {
		return isWide(box);
	}

	protected int getAverageGroundLevel(World world, BoundingBox2 box) {
		return this.averageHeight(world, box);
	}

	protected int getGroundLevel(World world, BoundingBox2 box) {
		return this.averageHeight(world, box);
	}

	protected void setDesertStyle(boolean desert) {
		this.setFlag(desert);
	}

	protected void placeDoorway(World world, BoundingBox2 box, int x, int y, int z, int count) {
		this.spawnVillagers(world, box, x, y, z, count);
	}

	protected void spawnResidents(World world, BoundingBox2 box, int x, int y, int z, int count) {
		this.spawnVillagers(world, box, x, y, z, count);
	}

	// The profession of the k-th villager of the piece: a piece overrides one of these names; the last keeps it.
	protected int getVillagerProfession(int k, int value) {
		return this.chooseProfession(k, value);
	}

	protected int chooseProfession(int k, int value) {
		return value;
	}

	protected StructurePiece4 generateChild(StartPiece start, List parts, Random random, int yOffset, int offset) {
		// yOffset arrives as the xOffset parameter of createNext, which adds it to minY.
		return this.createNext(start, parts, random, yOffset, offset);
	}

	protected StructurePiece4 generateSideChild(StartPiece start, List parts, Random random, int yOffset, int offset) {
		return this.createOpposite(start, parts, random, yOffset, offset);
	}

	protected BlockState applyState(BlockState state) {
		return this.fixState(state);
	}

	protected int getDefaultOrientation() {
		// Returns the component type, the same value createNext hands to each child.
		return this.getComponentType();
	}
}
