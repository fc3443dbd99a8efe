/*
 * Steers an entity along ground paths and keeps its water, door and swimming settings in the node
 * processor that createPathFinder makes, so the getters and setters read and write that processor,
 * not fields here. Paths start at the height getPathablePosY gives. adjustPath can shorten a found
 * path for mobs set to avoid the sun. isDirectPathClear samples the straight line between two
 * points cell by cell at one height.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockPos3;
import game.World;

/** Walks a mob over the ground: paths by open cells (GroundPathNavigator2), with doors, water and sunlight as set. */
public class GroundPathNavigator extends PathNavigator {
	protected GroundPathNavigator2 nodeProcessor;
	private boolean shouldAvoidSun;

	public GroundPathNavigator(Entity3 entity, World world) {
		super(entity, world);
	}

	@Override
	protected PathFinder2 createPathFinder() {
		// Every door, water and swimming setter and getter below uses this processor, so none of
		// them may be called before this method has run.
		this.nodeProcessor = new GroundPathNavigator2();
		this.nodeProcessor.setCanPassDoors(true);
		return new PathFinder2(this.nodeProcessor);
	}

	/** On the ground, swimming when it may, or riding. */
	@Override
	protected boolean canNavigate() {
		// && binds tighter than ||: swimming counts only while in liquid, while standing on the
		// ground or riding counts alone.
		return this.entity.onGround || this.getCanSwim() && this.isInLiquid() || this.entity.isRiding();
	}

	@Override
	protected Vec3 getEntityPosition() {
		return new Vec3(this.entity.posX, this.getPathablePosY(), this.entity.posZ);
	}

	/** The height the path starts from: the water surface for a swimmer in water, else the feet. */
	private int getPathablePosY() {
		if (!this.entity.isInWater() || !this.getCanSwim()) {
			// Adding 0.5 before truncating rounds a positive feet height to the nearest block,
			// e.g. minY 63.6 gives 64 and 63.4 gives 63.
			return (int) (this.entity.getEntityBoundingBox().minY + 0.5D);
		}
		int y = (int) this.entity.getEntityBoundingBox().minY;
		BlockPos3 pos = new BlockPos3(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ));
		int steps = 0;
		// Climbs while the block at y is of this material; after 17 climbs without leaving it, it
		// gives up and starts from the feet.
		while (this.world.getBlockState(pos).getBlock().getMaterial() == game.Material.material08) {
			++y;
			pos = new BlockPos3(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ));
			if (++steps > 16) {
				return (int) this.entity.getEntityBoundingBox().minY;
			}
		}
		return y;
	}

	/** Cuts the path where it would leave the shade, for mobs that avoid the sun. */
	@Override
	protected void adjustPath() {
		super.adjustPath();
		if (this.shouldAvoidSun) {
			// While the mob itself stands under open sky, the path is left whole.
			if (this.world.canSeeSky(new BlockPos3(MathHelper.floor(this.entity.posX), (int) (this.entity.getEntityBoundingBox().minY + 0.5D), MathHelper.floor(this.entity.posZ)))) {
				return;
			}
			for (int i = 0; i < this.currentPath.getCount(); ++i) {
				game.HeapNode point = this.currentPath.getPoint(i);
				if (this.world.canSeeSky(new BlockPos3(point.x, point.y, point.z))) {
					this.currentPath.setPointCount(i - 1);
					return;
				}
			}
		}
	}

	/** Whether every cell along the straight line is open and has ground below (no drop, no water to avoid). */
	@Override
	protected boolean isDirectPathClear(Vec3 from, Vec3 to, int sizeX, int sizeY, int sizeZ) {
		double dx = to.x - from.x;
		double dz = to.z - from.z;
		double length = Math.sqrt(dx * dx + dz * dz);
		if (length < 1.0E-8D) {
			return false;
		}
		// Two samples per block of horizontal length: a length of 3 gives 6 steps and 7 samples,
		// for i from 0 to 6.
		int steps = (int) Math.ceil(length * 2.0D);
		// The height stays that of the start for every sample, so a line is only found clear over
		// level ground.
		int y = (int) from.y;
		for (int i = 0; i <= steps; ++i) {
			double x = from.x + dx * i / steps;
			double z = from.z + dz * i / steps;
			// Shifting by half the size centres the checked cells on the line.
			int cellX = MathHelper.floor(x - sizeX / 2.0D);
			int cellZ = MathHelper.floor(z - sizeZ / 2.0D);
			int type = GroundPathNavigator2.getNodeType(this.world, this.entity, cellX, y, cellZ, sizeX, sizeY, sizeZ,
					this.getAvoidsWater(), this.getEnterDoors(), this.getBreakDoors());
			if (type != 1) {
				return false;
			}
			int below = GroundPathNavigator2.getNodeType(this.world, this.entity, cellX, y - 1, cellZ, sizeX, 1, sizeZ,
					this.getAvoidsWater(), this.getEnterDoors(), this.getBreakDoors());
			// The same type the body needs (1) directly below means the cell under it is as open
			// as the body's, so there is no ground to stand on there.
			if (below == 1) {
				return false;
			}
		}
		return true;
	}

	public void setAvoidsWater(boolean avoidsWater) {
		this.nodeProcessor.setAvoidsWater(avoidsWater);
	}

	public boolean getAvoidsWater() {
		return this.nodeProcessor.avoidsWater();
	}

	public void setBreakDoors(boolean canBreakDoors) {
		this.nodeProcessor.setCanOpenDoors(canBreakDoors);
	}

	public boolean getBreakDoors() {
		return this.nodeProcessor.canOpenDoors();
	}

	public void setEnterDoors(boolean canEnterDoors) {
		this.nodeProcessor.setCanPassDoors(canEnterDoors);
	}

	public boolean getEnterDoors() {
		return this.nodeProcessor.canPassDoors();
	}

	public void setCanSwim(boolean canSwim) {
		this.nodeProcessor.setCanSwim(canSwim);
	}

	public boolean getCanSwim() {
		return this.nodeProcessor.canSwim();
	}

	public void setAvoidSun(boolean avoidSun) {
		this.shouldAvoidSun = avoidSun;
	}

	public Path getPathTo(double x, double y, double z) {
		// x and z are floored but y is truncated: an x of -0.5 becomes -1, while a y of -0.5
		// becomes 0.
		return this.getPathTo(new BlockPos3(MathHelper.floor(x), (int) y, MathHelper.floor(z)));
	}

	public void setCanOpenDoors(boolean canBreakDoors) {
		this.setBreakDoors(canBreakDoors);
	}

	public boolean canEnterDoors() {
		return this.getEnterDoors();
	}
}
