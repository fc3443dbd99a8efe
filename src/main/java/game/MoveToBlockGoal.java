package game;

import client.Goal;

/**
 * A creature's goal of going to a block of a kind the subclass picks (shouldMoveTo): now and then it looks for
 * one within searchLength blocks around it (and inside its home range), walks there, and stays on it for a
 * while; it gives up when the way takes too long.
 */
public abstract class MoveToBlockGoal extends Goal {
	private final PathAwareEntity creature;
	private final double speed;
	private final int searchLength;
	/** Ticks until the next search for a block. */
	protected int runDelay;
	/** Ticks spent on the way; it counts down while the creature stays on the block. */
	protected int timeoutCounter;
	private int maxStayTicks;
	/** The block it goes to. */
	protected BlockPos3 destinationBlock;
	private boolean atDestination;

	public MoveToBlockGoal(PathAwareEntity creature, double speed, int searchLength) {
		this.creature = creature;
		this.speed = speed;
		this.searchLength = searchLength;
		this.setFlags(5);
	}

	@Override
	public boolean canUse() {
		// Searches happen only every 200 to 399 ticks; until then the goal refuses to start.
		if (this.runDelay > 0) {
			--this.runDelay;
			return false;
		}
		this.runDelay = 200 + this.creature.getRandom().nextInt(200);
		return this.searchForDestination();
	}

	@Override
	public boolean shouldContinue() {
		// Walking raises the counter and standing lowers it. The goal ends after 1200 net ticks on
		// the way, or after maxStayTicks net ticks on the block.
		return this.timeoutCounter >= -this.maxStayTicks && this.timeoutCounter <= 1200 && this.shouldMoveTo(this.creature.world, this.destinationBlock);
	}

	@Override
	public void start() {
		this.moveToDestination();
		this.timeoutCounter = 0;
		// This gives 1200 to 3598 ticks: the inner bound lies in 1200..2399, and the outer draw is
		// below that.
		this.maxStayTicks = this.creature.getRandom().nextInt(this.creature.getRandom().nextInt(1200) + 1200) + 1200;
	}

	@Override
	public void tick() {
		// The destination is the block itself; the creature stands on the block above it.
		BlockPos3 top = this.destinationBlock.up();
		double dx = top.getX() + 0.5D - this.creature.posX;
		double dy = top.getY() - this.creature.posY;
		double dz = top.getZ() + 0.5D - this.creature.posZ;
		// Being within 1 block, by squared distance, of that spot counts as arrival.
		if (dx * dx + dy * dy + dz * dz > 1.0D) {
			this.atDestination = false;
			++this.timeoutCounter;
			// On the way, a new path is requested every 40 ticks.
			if (this.timeoutCounter % 40 == 0) {
				this.moveToDestination();
			}
		} else {
			this.atDestination = true;
			--this.timeoutCounter;
		}
	}

	protected boolean isAtDestination() {
		return this.atDestination;
	}

	private void moveToDestination() {
		// Aims at the centre of the block's top face.
		this.creature.getNavigator().tryMoveTo(this.destinationBlock.getX() + 0.5D, this.destinationBlock.getY() + 1, this.destinationBlock.getZ() + 0.5D, this.speed);
	}

	/** Looks for the nearest fitting block: rings of growing size around the creature, on its level, then above and below. */
	private boolean searchForDestination() {
		BlockPos3 origin = new BlockPos3(this.creature);
		// Levels are tried in the order 0, +1, -1, then the loop ends.
		for (int dy = 0; dy <= 1; dy = dy > 0 ? -dy : 1 - dy) {
			for (int ring = 0; ring < this.searchLength; ++ring) {
				// Steps dx through 0, 1, -1, 2, -2 and so on, out to ±ring.
				for (int dx = 0; dx <= ring; dx = dx > 0 ? -dx : 1 - dx) {
					// Inner columns visit only dz = ±ring, while the edge columns cover the whole
					// side. Each ring therefore visits only the border of its square; ring 0 is
					// the origin alone.
					for (int dz = dx < ring && dx > -ring ? ring : 0; dz <= ring; dz = dz > 0 ? -dz : 1 - dz) {
						BlockPos3 pos = origin.add(dx, dy, dz);
						if (this.creature.isWithinHomeDistance(pos) && this.shouldMoveTo(this.creature.world, pos)) {
							this.destinationBlock = pos;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/** Whether the creature wants to go to the block at pos. */
	protected abstract boolean shouldMoveTo(World world, BlockPos3 pos);
}
