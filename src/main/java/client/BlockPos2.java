/*
 * Immutable integer 3D position with value equality, an ordering by y, then z, then x, a cross
 * product and squared-distance helpers. The double constructor passes each coordinate through
 * MathHelper.floor and then hands off to the int constructor. equals, hashCode and compareTo all
 * read the same three final ints, so they stay consistent.
 */
package client;

import com.google.common.base.Objects;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class BlockPos2 implements Comparable {
	public static final BlockPos2 ORIGIN = new BlockPos2(0, 0, 0);
	private final int x;
	private final int y;
	private final int z;

	public BlockPos2(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos2(double d, double d1, double d2) {
		this(MathHelper.floor(d), MathHelper.floor(d1), MathHelper.floor(d2));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BlockPos2)) {
			return false;
		} else {
			BlockPos2 oZPos = (BlockPos2) obj;
			return getX() == oZPos.getX() && getY() == oZPos.getY() && getZ() == oZPos.getZ();
		}
	}

	@Override
	public int hashCode() {
		// The coordinates are mixed as (y + 31z) * 31 + x. For (1, 2, 3) this is (2 + 93) * 31 + 1
		// = 2946.
		return (getY() + getZ() * 31) * 31 + getX();
	}

	/**
	 * Returns the difference of the first unequal pair, checking y, then z, then x. For (5,1,0)
	 * against (2,1,0), y and z tie, so the result is 5 - 2 = 3.
	 */
	public int compareCoords(BlockPos2 coordinates1) {
		if (getY() == coordinates1.getY()) {
			if (getZ() == coordinates1.getZ()) {
				return getX() - coordinates1.getX();
			} else {
				return getZ() - coordinates1.getZ();
			}
		} else {
			return getY() - coordinates1.getY();
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	/**
	 * Computes the vector cross product. For example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
	 */
	public BlockPos2 cross(BlockPos2 coordinates1) {
		return new BlockPos2(getY() * coordinates1.getZ() - getZ() * coordinates1.getY(), getZ() * coordinates1.getX()
				- getX() * coordinates1.getZ(), getX() * coordinates1.getY() - getY() * coordinates1.getX());
	}

	public double squaredDistance(double d, double d1, double l) {
		double d2 = getX() - d;
		double d3 = getY() - d1;
		double d4 = getZ() - l;
		return d2 * d2 + d3 * d3 + d4 * d4;
	}

	/**
	 * Measures from the block's center, offset by 0.5 on each axis. Position (0,0,0) against point
	 * (0.5,0.5,0.5) gives 0.
	 */
	public double squaredDistanceToCenter(double d, double d1, double l) {
		double d2 = getX() + 0.5D - d;
		double d3 = getY() + 0.5D - d1;
		double d4 = getZ() + 0.5D - l;
		return d2 * d2 + d3 * d3 + d4 * d4;
	}

	public double squaredDistanceTo(BlockPos2 blockpos) {
		return squaredDistance(blockpos.getX(), blockpos.getY(), blockpos.getZ());
	}

	@Override
	public String toString() {
		return Objects.toStringHelper(this).add("", getX()).add("", getY()).add("", getZ()).toString();
	}

	/**
	 * The unchecked cast means comparing against any non-BlockPos2 throws ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {
		return compareCoords((BlockPos2) obj);
	}
}
