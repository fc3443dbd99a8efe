/*
 * Orders integer start indices into a float buffer by how far a group of four vertices lies from a
 * reference point, farthest first. Each index marks the first vertex. The other three vertices
 * begin stride, 2*stride and 3*stride floats later, and each vertex's first three floats are read
 * as x, y, z. The buffer is read only through absolute get, so its position is not moved by
 * sorting.
 */
package client;

import java.nio.FloatBuffer;
import java.util.Comparator;

public class DistanceComparator2 implements Comparator {
	private FloatBuffer buffer;
	/**
	 * Reference x coordinate, subtracted from each vertex's first float.
	 */
	private float left;
	private float offsetY;
	private float offsetZ;
	/**
	 * Distance in floats between the starts of consecutive vertices. Every index given must leave
	 * room up to index + 3*stride + 2, or get throws.
	 */
	private int stride;

	public DistanceComparator2(FloatBuffer buffer, float x, float y, float z, int stride){
		this.buffer = buffer;
		this.left = x;
		this.offsetY = y;
		this.offsetZ = z;
		this.stride = stride;
	}

	/**
	 * Computes each group's centroid relative to the reference point and compares squared lengths,
	 * which gives the same order as true distances without a square root.
	 */
	public int compareAt(Integer first, Integer second) {
		float f = this.buffer.get(first) - this.left;
		float f1 = this.buffer.get(first + 1) - this.offsetY;
		float f2 = this.buffer.get(first + 2) - this.offsetZ;
		float f3 = this.buffer.get(first + this.stride + 0) - this.left;
		float f4 = this.buffer.get(first + this.stride + 1) - this.offsetY;
		float f5 = this.buffer.get(first + this.stride + 2) - this.offsetZ;
		float f6 = this.buffer.get(first + this.stride * 2 + 0) - this.left;
		float f7 = this.buffer.get(first + this.stride * 2 + 1) - this.offsetY;
		float f8 = this.buffer.get(first + this.stride * 2 + 2) - this.offsetZ;
		float f9 = this.buffer.get(first + this.stride * 3 + 0) - this.left;
		float f10 = this.buffer.get(first + this.stride * 3 + 1) - this.offsetY;
		float f11 = this.buffer.get(first + this.stride * 3 + 2) - this.offsetZ;
		float f12 = this.buffer.get(second) - this.left;
		float f13 = this.buffer.get(second + 1) - this.offsetY;
		float f14 = this.buffer.get(second + 2) - this.offsetZ;
		float f15 = this.buffer.get(second + this.stride + 0) - this.left;
		float f16 = this.buffer.get(second + this.stride + 1) - this.offsetY;
		float f17 = this.buffer.get(second + this.stride + 2) - this.offsetZ;
		float f18 = this.buffer.get(second + this.stride * 2 + 0) - this.left;
		float f19 = this.buffer.get(second + this.stride * 2 + 1) - this.offsetY;
		float f20 = this.buffer.get(second + this.stride * 2 + 2) - this.offsetZ;
		float f21 = this.buffer.get(second + this.stride * 3 + 0) - this.left;
		float f22 = this.buffer.get(second + this.stride * 3 + 1) - this.offsetY;
		float f23 = this.buffer.get(second + this.stride * 3 + 2) - this.offsetZ;
		// Averages the four offsets per axis. For example, x offsets 0, 2, 2, 0 give a centroid x
		// of 1.
		float f24 = (f + f3 + f6 + f9) * 0.25F;
		float f25 = (f1 + f4 + f7 + f10) * 0.25F;
		float f26 = (f2 + f5 + f8 + f11) * 0.25F;
		float f27 = (f12 + f15 + f18 + f21) * 0.25F;
		float f28 = (f13 + f16 + f19 + f22) * 0.25F;
		float f29 = (f14 + f17 + f20 + f23) * 0.25F;
		float f30 = f27 * f27 + f28 * f28 + f29 * f29;
		float f31 = f24 * f24 + f25 * f25 + f26 * f26;
		// The arguments are swapped on purpose. If first is at squared distance 4 and second at 9,
		// Float.compare(9, 4) returns 1, so the nearer first group sorts after the farther one.
		return Float.compare(f30, f31);
	}

	@Override
	public int compare(Object first, Object second) {
		// Elements must be Integer, or the cast throws ClassCastException.
		return this.compareAt((Integer)first, (Integer)second);
	}
}
