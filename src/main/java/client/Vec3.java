package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/**
 * An immutable vector or point of three doubles.
 */
public class Vec3 {
	public final double x;
	public final double y;
	public final double z;
	/** The same coordinates, under the names some callers read. */
	public final double xCoord;
	public final double yCoord;
	public final double zCoord;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.xCoord = x;
		this.yCoord = y;
		this.zCoord = z;
	}

	public Vec3(BlockPos2 pos) {
		this(pos.getX(), pos.getY(), pos.getZ());
	}

	public Vec3 add(Vec3 vec) {
		return this.addVector(vec.x, vec.y, vec.z);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return this.addVector(dx, dy, dz);
	}

	public Vec3 addVector(double dx, double dy, double dz) {
		return new Vec3(this.x + dx, this.y + dy, this.z + dz);
	}

	public Vec3 subtract(Vec3 vec) {
		return this.subtract(vec.x, vec.y, vec.z);
	}

	public Vec3 subtract(double dx, double dy, double dz) {
		return this.addVector(-dx, -dy, -dz);
	}

	public Vec3 normalize() {
		double length = this.length();
		// Below length 1e-4 the zero vector comes back instead of a division by almost nothing.
		return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(this.x / length, this.y / length, this.z / length);
	}

	public double dotProduct(Vec3 vec) {
		return this.x * vec.x + this.y * vec.y + this.z * vec.z;
	}

	public Vec3 cross(Vec3 vec) {
		// Right-handed: (1,0,0) cross (0,1,0) gives (0,0,1).
		return new Vec3(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
	}

	public double length() {
		return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	public double distanceTo(Vec3 vec) {
		return Math.sqrt(this.squaredDistanceTo(vec));
	}

	/**
	 * No square root, so cheaper when only comparing distances.
	 */
	public double squaredDistanceTo(Vec3 vec) {
		double dx = vec.x - this.x;
		double dy = vec.y - this.y;
		double dz = vec.z - this.z;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Same value as squaredDistanceTo, like distanceToSqr below.
	 */
	public double squareDistanceTo(Vec3 vec) {
		return this.squaredDistanceTo(vec);
	}

	public double distanceToSqr(Vec3 vec) {
		return this.squaredDistanceTo(vec);
	}

	/** Turns the vector about the x axis by the given angle in radians. */
	public Vec3 rotatePitch(float angle) {
		// cos and sin are floats, so rotated parts carry float precision even from double input.
		float cos = MathHelper.cos(angle);
		float sin = MathHelper.sin(angle);
		return new Vec3(this.x, this.y * cos + this.z * sin, this.z * cos - this.y * sin);
	}

	/** Turns the vector about the y axis by the given angle in radians. */
	public Vec3 rotateYaw(float angle) {
		float cos = MathHelper.cos(angle);
		float sin = MathHelper.sin(angle);
		return new Vec3(this.x * cos + this.z * sin, this.y, this.z * cos - this.x * sin);
	}

	/**
	 * The point on the segment from this vector to the given end whose x is the given value, or null
	 * when the segment does not reach it.
	 */
	public Vec3 getIntermediateWithXValue(Vec3 end, double x) {
		double dx = end.x - this.x;
		// A segment almost parallel to the plane (dx squared under 1e-7) is taken as never
		// crossing it.
		if (dx * dx < 1.0E-7D) {
			return null;
		}
		// t is the share of the way from this point to end: from (0,0,0) to (10,4,0) at x = 5, t =
		// 0.5 and y = 2; t outside 0 to 1 means the plane is missed.
		double t = (x - this.x) / dx;
		return t >= 0.0D && t <= 1.0D ? new Vec3(x, this.y + (end.y - this.y) * t, this.z + (end.z - this.z) * t) : null;
	}

	/** As {@link #getIntermediateWithXValue}, for y. */
	public Vec3 getIntermediateWithYValue(Vec3 end, double y) {
		double dy = end.y - this.y;
		if (dy * dy < 1.0E-7D) {
			return null;
		}
		double t = (y - this.y) / dy;
		return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + (end.x - this.x) * t, y, this.z + (end.z - this.z) * t) : null;
	}

	/** As {@link #getIntermediateWithXValue}, for z. */
	public Vec3 getIntermediateWithZValue(Vec3 end, double z) {
		double dz = end.z - this.z;
		if (dz * dz < 1.0E-7D) {
			return null;
		}
		double t = (z - this.z) / dz;
		return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + (end.x - this.x) * t, this.y + (end.y - this.y) * t, z) : null;
	}

	@Override
	public String toString() {
		return "(" + this.x + ", " + this.y + ", " + this.z + ")";
	}
}
