package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockPos3;
import game.World;

/**
 * Moves a mob along a path: finds the path to a place or an entity within the follow range, walks it point by
 * point through the mob's move helper, and gives up when the mob makes no progress.
 */
public abstract class PathNavigator {
	protected Entity3 entity;
	protected World world;
	protected Path currentPath;
	protected double speed;
	private final AttributeInstance2 pathSearchRange;
	private int totalTicks;
	private int ticksAtLastPos;
	private Vec3 lastPosCheck = new Vec3(0.0D, 0.0D, 0.0D);
	private final PathFinder2 pathFinder;

	public PathNavigator(Entity3 entity, World world) {
		this.entity = entity;
		this.world = world;
		this.pathSearchRange = entity.getEntityAttribute(Attributes.FOLLOW_RANGE);
		// The constructor calls createPathFinder, so an override runs before the subclass's own
		// field initialisers.
		this.pathFinder = this.createPathFinder();
	}

	protected abstract PathFinder2 createPathFinder();

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public float getPathSearchRange() {
		return (float) this.pathSearchRange.getValue();
	}

	/** The path to the block, or null when the mob cannot move now or none is found within the follow range. */
	public final Path getPathTo(BlockPos3 pos) {
		if (!this.canNavigate()) {
			return null;
		}
		float range = this.getPathSearchRange();
		return this.pathFinder.findPath(this.world, this.entity, pos, range);
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		// x and z are floored but y is truncated. For y = -0.5 the block y is therefore 0, not -1.
		Path path = this.getPathTo(new BlockPos3(MathHelper.floor(x), (int) y, MathHelper.floor(z)));
		return this.moveTo(path, speed);
	}

	public Path getPathToEntity(Entity target) {
		if (!this.canNavigate()) {
			return null;
		}
		float range = this.getPathSearchRange();
		return this.pathFinder.findPath(this.world, this.entity, target, range);
	}

	public boolean moveTo(Entity target, double speed) {
		Path path = this.getPathToEntity(target);
		// With no path found this returns false but leaves the current path in place, unlike
		// moveTo(Path) with null.
		return path != null && this.moveTo(path, speed);
	}

	/** Follows the given path (none stops the mob); false when there is no usable path. */
	public boolean moveTo(Path path, double speed) {
		if (path == null) {
			this.currentPath = null;
			return false;
		}
		// When the paths are the same, the current object is kept, and with it the mob's progress
		// along it.
		if (!path.sameAs(this.currentPath)) {
			this.currentPath = path;
		}
		// Runs before the point count is checked, so adjustPath can empty the path and make this
		// return false.
		this.adjustPath();
		if (this.currentPath.getCount() == 0) {
			return false;
		}
		this.speed = speed;
		Vec3 position = this.getEntityPosition();
		// This restarts the stuck check, so the new path gets a full 100-tick window.
		this.ticksAtLastPos = this.totalTicks;
		this.lastPosCheck = position;
		return true;
	}

	public Path getPath() {
		return this.currentPath;
	}

	/** One tick: advances along the path and hands the next point to the move helper. */
	public void update() {
		++this.totalTicks;
		if (this.noPath()) {
			return;
		}
		if (this.canNavigate()) {
			this.followPath();
		}
		// Checked again because followPath may have finished the path or stopped the mob.
		if (this.noPath()) {
			return;
		}
		Vec3 target = this.currentPath.getPosition(this.entity);
		if (target != null) {
			this.entity.getMoveHelper().setWantedPosition(target.x, target.y, target.z, this.speed);
		}
	}

	/** Skips the points already reached, or that can be walked to straight, then checks that the mob moves on. */
	protected void followPath() {
		Vec3 position = this.getEntityPosition();
		int end = this.currentPath.getCount();
		for (int i = this.currentPath.getCurrentIndex(); i < this.currentPath.getCount(); ++i) {
			// end is the first point at a different block height from the mob. Skipping and
			// shortcuts stay on the mob's current level.
			if (this.currentPath.getPoint(i).y != (int) position.y) {
				end = i;
				break;
			}
		}
		// Squared width is compared with squared distance: a mob 0.6 wide counts a point as
		// reached within 0.6 blocks.
		float reach = this.entity.width * this.entity.width;
		for (int i = this.currentPath.getCurrentIndex(); i < end; ++i) {
			Vec3 point = this.currentPath.getPosition(this.entity, i);
			if (position.squaredDistanceTo(point) < reach) {
				this.currentPath.setCurrentIndex(i + 1);
			}
		}
		int width = MathHelper.ceil(this.entity.width);
		int height = (int) this.entity.height + 1;
		// Searched from the farthest point back, so the mob goes to the farthest point it can walk
		// to in a straight line.
		for (int i = end - 1; i >= this.currentPath.getCurrentIndex(); --i) {
			if (this.isDirectPathClear(position, this.currentPath.getPosition(this.entity, i), width, height, width)) {
				this.currentPath.setCurrentIndex(i);
				break;
			}
		}
		this.checkProgress(position);
	}

	/** Every 100 ticks: a mob that moved less than 1.5 blocks is stuck and stops. */
	protected void checkProgress(Vec3 position) {
		// Runs once more than 100 ticks have passed. 2.25 is 1.5 squared, so no square root is
		// needed.
		if (this.totalTicks - this.ticksAtLastPos > 100) {
			if (position.squaredDistanceTo(this.lastPosCheck) < 2.25D) {
				this.stop();
			}
			// This resets whether or not the mob stopped, so each window is measured from its own
			// start.
			this.ticksAtLastPos = this.totalTicks;
			this.lastPosCheck = position;
		}
	}

	public boolean noPath() {
		return this.currentPath == null || this.currentPath.isDone();
	}

	public void stop() {
		this.currentPath = null;
	}

	protected abstract Vec3 getEntityPosition();

	protected abstract boolean canNavigate();

	protected boolean isInLiquid() {
		return this.entity.isInWater() || this.entity.isInLava();
	}

	/**
	 * Empty by default. Subclasses may trim or change currentPath here before it is used.
	 */
	protected void adjustPath() {
	}

	protected abstract boolean isDirectPathClear(Vec3 from, Vec3 to, int sizeX, int sizeY, int sizeZ);

	// Other names callers use for the members above.

	public void clearPath() {
		this.stop();
	}

	public boolean isDone() {
		return this.noPath();
	}

	public boolean isIdle() {
		return this.noPath();
	}

	public boolean tryMoveTo(double x, double y, double z, double speed) {
		return this.moveTo(x, y, z, speed);
	}

	public boolean tryMoveToEntityLiving(Entity target, double speed) {
		return this.moveTo(target, speed);
	}

	public boolean tryMoveToEntity(Entity target, double speed) {
		return this.moveTo(target, speed);
	}

	public Path createPath(Entity target) {
		return this.getPathToEntity(target);
	}

	public boolean tryMoveTo(Entity target, double speed) {
		return this.moveTo(target, speed);
	}

	public boolean setTarget(Entity target, double speed) {
		return this.moveTo(target, speed);
	}

	public boolean setPath(Path path, double speed) {
		return this.moveTo(path, speed);
	}

	public Path getPathTo(double x, double y, double z) {
		return this.getPathTo(new BlockPos3(MathHelper.floor(x), (int) y, MathHelper.floor(z)));
	}

	public boolean moveToEntity(Entity target, double speed) {
		return this.moveTo(target, speed);
	}

	public boolean moveToPosition(double x, double y, double z, double speed) {
		return this.moveTo(x, y, z, speed);
	}
}
