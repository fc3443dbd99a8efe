/*
 * Holds four bytes with no setters, and equals and hashCode compare every field, so two quads with
 * the same bytes count as the same key in hash-based collections. The lower getters read the same
 * four fields under marker names.
 */
package game;

public class ByteQuad {

	private byte first, second, third, fourth;
	
	public ByteQuad(byte first, byte second, byte third, byte fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
	
	public byte first() {
		return first;
	}
	
	public byte second() {
		return second;
	}

	public byte third() {
		return third;
	}
	
	public byte fourth() {
		return fourth;
	}
	
	@Override
	public boolean equals(Object oth) {
		if(this == oth) return true;
		if(!(oth instanceof ByteQuad)) return false;
		ByteQuad q = (ByteQuad) oth;
		return first == q.first && fourth == q.fourth && second == q.second && third == q.third;
	}
	
	@Override
	public int hashCode() {
		// Folds the fields in order with multiplier 31, so swapping two values changes the hash.
		// Bytes widen with their sign: (1,2,3,4) goes 1, 33, 1026, then 31810, and a byte of -1
		// subtracts instead.
		int res = 0;
		res = res * 31 + first;
		res = res * 31 + second;
		res = res * 31 + third;
		res = res * 31 + fourth;
		return res;
	}
	

	// Other names callers use: the marker's type, x, y and rotation.
	public byte getType() {
		return first;
	}

	public byte getX() {
		return second;
	}

	public byte getY() {
		return third;
	}

	public byte getRotation() {
		return fourth;
	}
}
