/*
 * Implements a redstone-like vent block in two variants that swap into each other. The powered
 * variant gives out signal and switches to the off variant when the neighbour opposite FACING
 * powers it. The unpowered variant switches back once that input is gone. Every switch to the off
 * variant is recorded in a per-world list. Eight recent records at one position make the vent
 * smoke, play a sound and delay its next update. Neighbour changes schedule the check, and
 * updateTick prunes old records before acting.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;
import game.BlockAccess;
import game.BlockBase;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import game.Direction3;
import game.World;

public class BlockSmokeVent extends BlockBase {
	/**
	 * Per-world list of position and time records shared by every instance; entries are appended
	 * with the current time, so the oldest sits at index 0, which the pruning loop in updateTick
	 * relies on.
	 */
	private static Map scheduledTicks = Maps.newHashMap();
	/**
	 * True for the variant that emits power and turns off on input; false for the one that
	 * relights once input is gone.
	 */
	private final boolean powered;

	// Optionally records this position, then reports whether it was recorded 8 or more times.
	private boolean shouldSmoke(World world, BlockPos3 pos, boolean b) {
		if (!this.scheduledTicks.containsKey(world)) {
			this.scheduledTicks.put(world, Lists.newArrayList());
		}

		List ticks = (List) this.scheduledTicks.get(world);
		if (b) {
			ticks.add(new ScheduledTick(pos, world.getTime()));
		}

		int count = 0;

		for (int index = 0; index < ticks.size(); index++) {
			ScheduledTick tick = (ScheduledTick) ticks.get(index);
			if (tick.pos.equals(pos)) {
				count++;
				// Returns at the eighth match, so scanning stops early; with only seven records at
				// this position the result is false.
				if (count >= 8) {
					return true;
				}
			}
		}

		return false;
	}

	public BlockSmokeVent(boolean powered) {
		this.powered = powered;
		this.setTickRandomly(true);
		this.setCreativeTab((CreativeTabs) null);
	}

	@Override
	public int tickRate(World world) {
		return 2;
	}

	@Override
	public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
		if (this.powered) {
			Direction3[] directions = Direction3.values();
			int length = directions.length;

			for (int index = 0; index < length; index++) {
				Direction3 direction = directions[index];
				world.notifyNeighbors(pos.offset(direction), this);
			}
		}

	}

	@Override
	public void breakBlock(World world, BlockPos3 pos, BlockState state) {
		if (this.powered) {
			Direction3[] directions = Direction3.values();
			int length = directions.length;

			for (int index = 0; index < length; index++) {
				Direction3 direction = directions[index];
				world.notifyNeighbors(pos.offset(direction), this);
			}
		}

	}

	@Override
	public int getWeakPower(BlockAccess access, BlockPos3 pos, BlockState state,
			Direction3 direction) {
		// The powered variant gives 15 to every side except the one equal to FACING; the unpowered
		// one always gives 0.
		return this.powered && state.getValue(FACING) != direction ? 15 : 0;
	}

	private boolean isPowered(World world, BlockPos3 pos, BlockState state) {
		// Input is read only from the neighbour on the side opposite FACING.
		Direction3 attached =
				((Direction3) state.getValue(FACING)).getOpposite();
		return world.isSidePowered(pos.offset(attached), attached);
	}

	@Override
	public void randomTick(World world, BlockPos3 pos, BlockState state, Random random) {
	}

	@Override
	public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
		boolean poweredNow = this.isPowered(world, pos, state);
		List ticks = (List) this.scheduledTicks.get(world);
		if (ticks != null) {
			// Drops records more than 60 ticks old from the front; at time 200 a record from 139
			// is removed, while one from 140 is kept.
			while (!ticks.isEmpty()
					&& world.getTime() - ((ScheduledTick) ticks.get(0)).time > 60L) {
				ticks.remove(0);
			}
		}

		if (this.powered) {
			// On input, the block switches to the off variant with the same FACING and adds a
			// record; at eight recent records it also plays the sound, spawns five smoke particles
			// inside the middle 0.6 of the block and schedules another update 160 ticks later.
			if (poweredNow) {
				world.setBlockState(pos, Blocks.SMOKE_VENT_OFF.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
				if (this.shouldSmoke(world, pos, true)) {
					world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F,
							soundName,
							0.5F, 2.6F + (world.rand.nextFloat()
									- world.rand.nextFloat()) * 0.8F);

					for (int index = 0; index < 5; index++) {
						double x = pos.getX() + random.nextDouble() * 0.6D
								+ 0.2D;
						double y = pos.getY() + random.nextDouble() * 0.6D
								+ 0.2D;
						double z = pos.getZ() + random.nextDouble() * 0.6D
								+ 0.2D;
						world.spawnParticle(ParticleType.SMOKE,
								x, y, z, 0.0D, 0.0D,
								0.0D, new int[0]);
					}

					world.scheduleUpdate(pos, world.getBlockState(pos).getBlock(), 160);
				}
			}
			return;
		} else if (poweredNow) {
			return;
		}

		// With input gone, it relights only if fewer than eight recent records exist here;
		// otherwise it stays off until a later update finds enough of them pruned.
		if (!this.shouldSmoke(world, pos, false)) {
			world.setBlockState(pos, Blocks.SMOKE_VENT_ON.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
		}

	}

	@Override
	public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state,
			Config config) {
		boolean handled = this.handleNeighborChange(world, pos, state);
		if (!handled) {
			// State and input agree exactly when the block must change (lit with input, or off
			// without it), so a check is scheduled tickRate (2) ticks later.
			if (this.powered == this.isPowered(world, pos, state)) {
				world.scheduleUpdate(pos, this, this.tickRate(world));
			}

		}
	}

	@Override
	public int getStrongPower(BlockAccess access, BlockPos3 pos, BlockState state,
			Direction3 direction) {
		// Strong power goes only downward, at the weak-power level.
		return direction == Direction3.DOWN
				? this.getWeakPower(access, pos, state, direction) : 0;
	}

	@Override
	public Item4 getItemDropped(BlockState state, Random random, int i) {
		// Both variants drop the item of the on variant.
		return Item4.fromBlock(Blocks.SMOKE_VENT_ON);
	}

	@Override
	public boolean canProvidePower() {
		return true;
	}

	@Override
	public void randomDisplayTick(World world, BlockPos3 pos, BlockState state,
			Random random) {
		if (this.powered) {
			// Places the particle near the top centre with up to 0.1 of jitter; for horizontal
			// facings it shifts 0.27 toward the side opposite FACING and 0.22 higher.
			double x = pos.getX() + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
			double y = pos.getY() + 0.7F + (random.nextFloat() - 0.5F) * 0.2D;
			double z = pos.getZ() + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
			Direction3 direction =
					(Direction3) state.getValue(FACING);
			if (direction.getAxis().isHorizontal()) {
				direction = direction.getOpposite();

				double offset = 0.27F;
				x +=
						offset * direction.getOffsetX();
				y += 0.22F;
				z +=
						offset * direction.getOffsetZ();
			}

			world.spawnParticle(ParticleType.REDSTONE,
					x, y, z, 0.0D, 0.0D,
					0.0D, new int[0]);
		}

	}

	@Override
	public Item4 getItem(World world, BlockPos3 pos) {
		return Item4.fromBlock(Blocks.SMOKE_VENT_ON);
	}

	@Override
	public boolean isAssociatedBlock(Config config) {
		// Treats both vent variants as the same block.
		return config == Blocks.SMOKE_VENT_OFF ? true : config == Blocks.SMOKE_VENT_ON;
	}

	private static final String soundName;
	static {
		// Decodes the sound name with a repeating five-value XOR key.
		char[] chars = "".toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 38;
					break;
			}
			chars[i] ^= key;
		}
		soundName = new String(chars).intern();
	}
}
