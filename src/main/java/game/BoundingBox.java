package game;

import client.Vec3;

/**
 * An axis-aligned box of doubles, as used for entity and block collision.
 */
public class BoundingBox {
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Corners may come in any order.
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
		this.maxZ = Math.max(z1, z2);
	}

	public BoundingBox(BlockPos3 from, BlockPos3 to) {
		// Spans only between the two positions. (0,0,0) to (1,1,1) is one block.
		this(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
	}

	public static BoundingBox fromBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new BoundingBox(x1, y1, z1, x2, y2, z2);
	}

	/** Stretches the box towards the given offset on each axis (a negative offset moves the min side). */
	public BoundingBox addCoord(double x, double y, double z) {
		double x1 = this.minX;
		double y1 = this.minY;
		double z1 = this.minZ;
		double x2 = this.maxX;
		double y2 = this.maxY;
		double z2 = this.maxZ;
		// A zero offset leaves that axis. addCoord(-2, 0, 3) on the unit box spans x -2 to 1 and z
		// 0 to 4.
		if (x < 0.0D) {
			x1 += x;
		} else if (x > 0.0D) {
			x2 += x;
		}
		if (y < 0.0D) {
			y1 += y;
		} else if (y > 0.0D) {
			y2 += y;
		}
		if (z < 0.0D) {
			z1 += z;
		} else if (z > 0.0D) {
			z2 += z;
		}
		return new BoundingBox(x1, y1, z1, x2, y2, z2);
	}

	/** Grows the box by the given amounts on both sides of each axis. */
	public BoundingBox expand(double x, double y, double z) {
		// expand(0.5, 0.5, 0.5) on the unit box gives -0.5 to 1.5.
		return new BoundingBox(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	/** Shrinks the box by the given amounts on both sides of each axis. */
	public BoundingBox contract(double x, double y, double z) {
		// Shrinking by more than half an edge does not empty the box. The constructor reorders it,
		// so 0 to 1 contracted by 0.6 becomes 0.4 to 0.6.
		return new BoundingBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX - x, this.maxY - y, this.maxZ - z);
	}

	public BoundingBox offset(double x, double y, double z) {
		return new BoundingBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	public boolean intersectsWith(BoundingBox other) {
		// The test is strict, so boxes that only touch do not intersect.
		return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY
				&& other.maxZ > this.minZ && other.minZ < this.maxZ;
	}

	public boolean isVecInside(Vec3 vec) {
		// Points on the surface count as outside.
		return vec.x > this.minX && vec.x < this.maxX && vec.y > this.minY && vec.y < this.maxY && vec.z > this.minZ
				&& vec.z < this.maxZ;
	}

	public double getAverageEdgeLength() {
		// A 1 by 2 by 3 box gives 2.
		return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
	}

	/**
	 * How far the other box can move along x by the given offset before it runs into this box; the
	 * offset itself when the boxes do not overlap on y and z.
	 */
	public double calculateXOffset(BoundingBox other, double offset) {
		// The move is only limited when the boxes overlap strictly on y and z.
		if (other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ) {
			// Only a box wholly before this one is stopped, at the gap. With this minX 5, other
			// maxX 4 and offset 3 the result is 1. Boxes already overlapping on x keep the offset.
			if (offset > 0.0D && other.maxX <= this.minX) {
				offset = Math.min(offset, this.minX - other.maxX);
			} else if (offset < 0.0D && other.minX >= this.maxX) {
				offset = Math.max(offset, this.maxX - other.minX);
			}
		}
		return offset;
	}

	/** As {@link #calculateXOffset}, along y. */
	public double calculateYOffset(BoundingBox other, double offset) {
		if (other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ) {
			if (offset > 0.0D && other.maxY <= this.minY) {
				offset = Math.min(offset, this.minY - other.maxY);
			} else if (offset < 0.0D && other.minY >= this.maxY) {
				offset = Math.max(offset, this.maxY - other.minY);
			}
		}
		return offset;
	}

	/** As {@link #calculateXOffset}, along z. */
	public double calculateZOffset(BoundingBox other, double offset) {
		if (other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY) {
			if (offset > 0.0D && other.maxZ <= this.minZ) {
				offset = Math.min(offset, this.minZ - other.maxZ);
			} else if (offset < 0.0D && other.minZ >= this.maxZ) {
				offset = Math.max(offset, this.maxZ - other.minZ);
			}
		}
		return offset;
	}

	/**
	 * Where the segment from start to end first meets this box, with the face it crosses, or null
	 * when it misses the box.
	 */
	public HitResult calculateIntercept(Vec3 start, Vec3 end) {
		Vec3[] points = { start.getIntermediateWithXValue(end, this.minX), start.getIntermediateWithXValue(end, this.maxX),
				start.getIntermediateWithYValue(end, this.minY), start.getIntermediateWithYValue(end, this.maxY),
				start.getIntermediateWithZValue(end, this.minZ), start.getIntermediateWithZValue(end, this.maxZ) };
		Direction3[] faces = { Direction3.WEST, Direction3.EAST, Direction3.DOWN, Direction3.UP, Direction3.NORTH,
				Direction3.SOUTH };
		Vec3 hit = null;
		Direction3 face = null;
		for (int i = 0; i < points.length; ++i) {
			Vec3 point = points[i];
			// A point on an x plane must lie within the box on y and z (edges included), and
			// likewise for the other planes. Null points are skipped.
			boolean onFace = point != null
					&& (i < 2 || point.x >= this.minX && point.x <= this.maxX)
					&& (i >= 2 && i < 4 || point.y >= this.minY && point.y <= this.maxY)
					&& (i >= 4 || point.z >= this.minZ && point.z <= this.maxZ);
			// The crossing nearest start wins. A start inside the box yields the face where the
			// segment leaves.
			if (onFace && (hit == null || start.squaredDistanceTo(point) < start.squaredDistanceTo(hit))) {
				hit = point;
				face = faces[i];
			}
		}
		return hit == null ? null : new HitResult(hit, face);
	}

	@Override
	public String toString() {
		return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", "
				+ this.maxZ + "]";
	}

	// Other names its callers use for the members above.

	public static BoundingBox from(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new BoundingBox(x1, y1, z1, x2, y2, z2);
	}

	public static BoundingBox create(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new BoundingBox(x1, y1, z1, x2, y2, z2);
	}

	public BoundingBox inflate(double x, double y, double z) {
		return this.expand(x, y, z);
	}

	public BoundingBox grow(double x, double y, double z) {
		return this.expand(x, y, z);
	}

	public BoundingBox shrink(double x, double y, double z) {
		return this.contract(x, y, z);
	}

	public BoundingBox expandTowards(double x, double y, double z) {
		return this.addCoord(x, y, z);
	}

	public BoundingBox expandTo(double x, double y, double z) {
		return this.addCoord(x, y, z);
	}

	public BoundingBox stretch(double x, double y, double z) {
		return this.addCoord(x, y, z);
	}

	public BoundingBox move(double x, double y, double z) {
		return this.offset(x, y, z);
	}

	public boolean intersects(BoundingBox other) {
		return this.intersectsWith(other);
	}

	public double getSize() {
		return this.getAverageEdgeLength();
	}

	public HitResult clip(Vec3 start, Vec3 end) {
		return this.calculateIntercept(start, end);
	}
}
