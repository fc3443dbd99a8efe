/*
 * Represents an integer block position as a BlockPos2 subtype whose arithmetic methods each return
 * a new BlockPos3 rather than changing the receiver. The per-direction helpers and their alias
 * names all go through offset(Direction3, int), which adds the direction's per-axis offsets
 * multiplied by n. toLong and fromLong pack the three coordinates into one 64-bit long using the
 * widths and shifts computed in the static fields, so the two must stay symmetric. getAllInBox and
 * getAllInBoxMutable normalise two corners before handing them to box iterables.
 */
package game;

import client.BlockPos2;
import core.BlockPosIterable;
import fendenex.MutableBlockPos;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.Vec3;

/**
 * Integer 3D position with neighbour offsets and packing into a long.
 */
public class BlockPos3 extends BlockPos2
{
	public static final BlockPos3 ORIGIN = new BlockPos3(0, 0, 0);
	/**
	 * X and Z share one bit width derived from the 30000000 bound, and Y receives whatever is left
	 * of the 64 bits, so the three fields exactly fill the long.
	 */
	private static final int NUM_X_BITS = 1 + MathHelper.log2(MathHelper.roundUpToPowerOfTwo(30000000));
	private static final int NUM_Z_BITS = NUM_X_BITS;
	private static final int NUM_Y_BITS = 64 - NUM_X_BITS - NUM_Z_BITS;
	/**
	 * Z occupies the lowest bits, Y sits directly above it and X takes the top bits; changing any
	 * width moves every field and makes longs packed earlier decode differently.
	 */
	private static final int Y_SHIFT = 0 + NUM_Z_BITS;
	private static final int X_SHIFT = Y_SHIFT + NUM_Y_BITS;
	/**
	 * The masks keep only each field's low bits, so a negative coordinate is stored as its
	 * two's-complement tail and a value too wide for its field loses its high bits.
	 */
	private static final long X_MASK = (1L << NUM_X_BITS) - 1L;
	private static final long Y_MASK = (1L << NUM_Y_BITS) - 1L;
	private static final long Z_MASK = (1L << NUM_Z_BITS) - 1L;

	public BlockPos3(int x, int y, int z)
	{
		super(x, y, z);
	}

	public BlockPos3(double x, double y, double z)
	{
		super(x, y, z);
	}

	/**
	 * Entity and vector positions go through the double constructor, so their conversion to ints
	 * is whatever BlockPos2 does with doubles.
	 */
	public BlockPos3(Entity entity)
	{
		this(entity.posX, entity.posY, entity.posZ);
	}

	public BlockPos3(Vec3 vec)
	{
		this(vec.x, vec.y, vec.z);
	}

	public BlockPos3(BlockPos2 pos)
	{
		this(pos.getX(), pos.getY(), pos.getZ());
	}

	/**
	 * Sums are computed in double and passed to the double constructor, unlike the int overload
	 * below, which stays in int arithmetic and wraps on overflow.
	 */
	public BlockPos3 offset(double dx, double dy, double dz)
	{
		return new BlockPos3(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
	}

	public BlockPos3 offset(int dx, int dy, int dz)
	{
		return new BlockPos3(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
	}

	public BlockPos3 add(int dx, int dy, int dz)
	{
		return this.offset(dx, dy, dz);
	}

	public BlockPos3 add(BlockPos2 pos)
	{
		return new BlockPos3(this.getX() + pos.getX(), this.getY() + pos.getY(), this.getZ() + pos.getZ());
	}

	public BlockPos3 subtract(BlockPos2 pos)
	{
		return new BlockPos3(this.getX() - pos.getX(), this.getY() - pos.getY(), this.getZ() - pos.getZ());
	}

	/**
	 * Each coordinate is multiplied in int, so large factors wrap silently; a factor of -1 mirrors
	 * the position through the origin.
	 */
	public BlockPos3 scale(int factor)
	{
		return new BlockPos3(this.getX() * factor, this.getY() * factor, this.getZ() * factor);
	}

	public BlockPos3 down()
	{
		return this.down(1);
	}

	public BlockPos3 down(int n)
	{
		return this.offset(Direction3.DOWN, n);
	}

	public BlockPos3 up()
	{
		return this.up(1);
	}

	public BlockPos3 up(int n)
	{
		return this.offset(Direction3.UP, n);
	}

	public BlockPos3 north()
	{
		return this.north(1);
	}

	public BlockPos3 north(int n)
	{
		return this.offset(Direction3.NORTH, n);
	}

	public BlockPos3 south()
	{
		return this.south(1);
	}

	public BlockPos3 south(int n)
	{
		return this.offset(Direction3.SOUTH, n);
	}

	public BlockPos3 west()
	{
		return this.west(1);
	}

	public BlockPos3 west(int n)
	{
		return this.offset(Direction3.WEST, n);
	}

	public BlockPos3 east()
	{
		return this.east(1);
	}

	public BlockPos3 east(int n)
	{
		return this.offset(Direction3.EAST, n);
	}

	public BlockPos3 offset(Direction3 direction)
	{
		return this.offset(direction, 1);
	}

	/**
	 * A negative n moves the opposite way, and n = 0 returns an equal position as a new object.
	 */
	public BlockPos3 offset(Direction3 direction, int n)
	{
		return new BlockPos3(this.getX() + direction.getOffsetX() * n, this.getY() + direction.getOffsetY() * n,
				this.getZ() + direction.getOffsetZ() * n);
	}

	/**
	 * Cross product of the two coordinate triples, for example (1,0,0) cross (0,1,0) gives
	 * (0,0,1); the products are int and can overflow.
	 */
	public BlockPos3 cross(BlockPos2 pos)
	{
		return new BlockPos3(this.getY() * pos.getZ() - this.getZ() * pos.getY(), this.getZ() * pos.getX() - this.getX()
				* pos.getZ(), this.getX() * pos.getY() - this.getY() * pos.getX());
	}

	/**
	 * The masked values are shifted into disjoint bit ranges, so ORing them never mixes fields.
	 */
	public long toLong()
	{
		return (this.getX() & X_MASK) << X_SHIFT | (this.getY() & Y_MASK) << Y_SHIFT | (this.getZ() & Z_MASK) << 0;
	}

	public static BlockPos3 fromLong(long packed)
	{
		// Each field is shifted up to the top of the long and then brought back down with the
		// arithmetic right shift, which sign-extends it so a stored negative coordinate returns
		// negative; for X the left shift is zero because X already ends at bit 63, and only values
		// that fit their field as signed numbers round-trip.
		int x = (int) (packed << 64 - X_SHIFT - NUM_X_BITS >> 64 - NUM_X_BITS);
		int y = (int) (packed << 64 - Y_SHIFT - NUM_Y_BITS >> 64 - NUM_Y_BITS);
		int z = (int) (packed << 64 - NUM_Z_BITS >> 64 - NUM_Z_BITS);
		return new BlockPos3(x, y, z);
	}

	public static Iterable<BlockPos3> getAllInBox(BlockPos3 from, BlockPos3 to)
	{
		// Taking the per-axis min and max lets callers pass the corners in any order; from
		// (5,0,-2) and to (1,3,4) become min (1,0,-2) and max (5,3,4).
		BlockPos3 min = new BlockPos3(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(
				from.getZ(), to.getZ()));
		BlockPos3 max = new BlockPos3(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(
				from.getZ(), to.getZ()));
		return new BlockRange(min, max);
	}

	/**
	 * Uses the same corner normalisation as getAllInBox, but the range yields MutableBlockPos
	 * values through BlockPosIterable.
	 */
	public static Iterable<MutableBlockPos> getAllInBoxMutable(BlockPos3 from, BlockPos3 to)
	{
		BlockPos3 min = new BlockPos3(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(
				from.getZ(), to.getZ()));
		BlockPos3 max = new BlockPos3(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(
				from.getZ(), to.getZ()));
		return new BlockPosIterable(min, max);
	}

	public BlockPos2 crossProduct(BlockPos2 pos)
	{
		return this.cross(pos);
	}

	// Other names its callers use for the members above.

	public static final BlockPos3 ZERO = ORIGIN;

	public BlockPos3 above()
	{
		return this.up();
	}

	public BlockPos3 below()
	{
		return this.down();
	}

	public BlockPos3 northBy(int n)
	{
		return this.north(n);
	}

	public BlockPos3 southBy(int n)
	{
		return this.south(n);
	}

	public BlockPos3 westBy(int n)
	{
		return this.west(n);
	}

	public BlockPos3 eastBy(int n)
	{
		return this.east(n);
	}

	public int getHeight()
	{
		return this.getY();
	}

	public double distanceSq(BlockPos2 pos)
	{
		return this.squaredDistanceTo(pos);
	}

	public double distanceSq(double x, double y, double z)
	{
		return this.squaredDistance(x, y, z);
	}

	public double distanceSqTo(BlockPos2 pos)
	{
		return this.squaredDistanceTo(pos);
	}
}
