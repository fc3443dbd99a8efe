/*
 * Defines the six block facings. Each carries its full index, the index of its opposite, its
 * horizontal index (-1 for up and down), a lowercase name, its axis and its unit offset. A static
 * block runs after all constants exist and fills the index-ordered VALUES table, the HORIZONTALS
 * table and the name map, which getOpposite, byIndex, byHorizontalIndex and byName read.
 * Horizontal turns are fixed switch tables that reject the vertical facings. The methods after the
 * other-names marker all forward to the members above them.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import java.util.HashMap;
import client.BlockPos2;
import java.util.Map;
import java.util.Random;

/**
 * The six facings of a block, with their index, opposite, horizontal index, axis and unit offset.
 */
public enum Direction3 {
	/**
	 * Arguments are index, opposite index, horizontal index, name, axis, and the x, y and z
	 * offsets; DOWN's opposite index 1 is UP.
	 */
	DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
	UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
	/**
	 * Horizontal indices run SOUTH 0, WEST 1, NORTH 2, EAST 3, so adding one is one rotateY turn:
	 * SOUTH becomes WEST, WEST becomes NORTH.
	 */
	NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
	SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
	WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
	EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

	/** Other names some callers use for the facings. */
	public static final Direction3 DEFAULT = NORTH;
	public static final Direction3 FACE_UP = UP;
	public static final Direction3 FACE_DOWN = DOWN;
	public static final Direction3 EXCLUDED = UP;
	/* The letters the ocean-monument pieces and their fitting rules name directions by (read off the pieces' geometry). */
	public static final Direction3 PRIMARY = NORTH;
	public static final Direction3 SECONDARY = UP;
	public static final Direction3 FACE_A = NORTH;
	public static final Direction3 FACE_B = DOWN;
	public static final Direction3 FACE_C = UP;
	public static final Direction3 FACE_D = SOUTH;
	public static final Direction3 FACE_E = EAST;
	public static final Direction3 FACE_F = WEST;
	public static final Direction3 SIDE_A = EAST;
	public static final Direction3 SIDE_B = DOWN;
	public static final Direction3 SIDE_C = UP;
	public static final Direction3 SIDE_D = SOUTH;
	public static final Direction3 SIDE_E = NORTH;
	public static final Direction3 SIDE_F = WEST;
	/** = Plane.HORIZONTAL; Plane sets it again when it is loaded first (its constants load this class while it is half made). */
	public static Plane CHOICES = Plane.HORIZONTAL;

	/**
	 * The static block fills this at each facing's own index, so VALUES[i].getIndex() equals i for
	 * all six; getOpposite and byIndex depend on that.
	 */
	public static final Direction3[] VALUES = new Direction3[6];
	/**
	 * Holds the four facings whose horizontalIndex is zero or more, each at that position.
	 */
	private static final Direction3[] HORIZONTALS = new Direction3[4];
	/**
	 * Keyed by the lowercase names, so byName lowercases its argument before the lookup.
	 */
	private static final Map<String, Direction3> NAME_LOOKUP = new HashMap<String, Direction3>();

	private final int index;
	private final int opposite;
	private final int horizontalIndex;
	private final String name;
	private final Axis axis;
	private final int offsetX;
	private final int offsetY;
	private final int offsetZ;

	Direction3(int index, int opposite, int horizontalIndex, String name, Axis axis, int offsetX, int offsetY,
			int offsetZ) {
		this.index = index;
		this.opposite = opposite;
		this.horizontalIndex = horizontalIndex;
		this.name = name;
		this.axis = axis;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	public int getIndex() {
		return this.index;
	}

	public int getHorizontalIndex() {
		return this.horizontalIndex;
	}

	public Direction3 getOpposite() {
		// Reads the stored opposite index from VALUES, so the result depends on the static block
		// having filled the table.
		return VALUES[this.opposite];
	}

	public Axis getAxis() {
		return this.axis;
	}

	public boolean isHorizontal() {
		return this.axis.isHorizontal();
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public int getOffsetZ() {
		return this.offsetZ;
	}

	/** The horizontal facing a quarter turn clockwise seen from above. */
	public Direction3 rotateY() {
		switch (this) {
		case NORTH:
			return EAST;
		case EAST:
			return SOUTH;
		case SOUTH:
			return WEST;
		case WEST:
			return NORTH;
		default:
			// UP and DOWN have no horizontal turn, so callers must pass a horizontal facing.
			throw new IllegalStateException("no horizontal turn of " + this);
		}
	}

	/** The horizontal facing a quarter turn counter-clockwise seen from above. */
	public Direction3 rotateYCCW() {
		switch (this) {
		case NORTH:
			return WEST;
		case EAST:
			return NORTH;
		case SOUTH:
			return EAST;
		case WEST:
			return SOUTH;
		default:
			throw new IllegalStateException("no horizontal turn of " + this);
		}
	}

	/** The unit vector the facing points along. */
	public BlockPos2 getNormal() {
		return new BlockPos2(this.offsetX, this.offsetY, this.offsetZ);
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public static Direction3 byName(String name) {
		// A null name gives null, as does any name not among the six; case is ignored, so "North"
		// finds NORTH.
		return name == null ? null : NAME_LOOKUP.get(name.toLowerCase());
	}

	public static Direction3 byIndex(int index) {
		// Any int is accepted: the remainder keeps its sign and abs folds it back, so -1 gives 1
		// (UP) and 8 gives 2 (NORTH).
		return VALUES[Math.abs(index % VALUES.length)];
	}

	public static Direction3 byHorizontalIndex(int index) {
		// The same folding over four: -1 gives 1 (WEST), and 6 gives 2 (NORTH).
		return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
	}

	/** The horizontal facing an entity looks along at the given yaw in degrees. */
	public static Direction3 fromAngle(double yaw) {
		// The & 3 keeps the two low bits of any int, negative ones included, so -1 becomes 3
		// (EAST) before the lookup; each 90 degrees of yaw moves one horizontal index.
		return byHorizontalIndex(MathHelper.floor(yaw / 90.0D + 0.5D) & 3);
	}

	public static Direction3 random(Random random) {
		// Draws from all six facings, the vertical ones included.
		return values()[random.nextInt(values().length)];
	}

	// Other names its callers use for the members above.

	public int index() {
		return this.getIndex();
	}

	public Direction3 opposite() {
		return this.getOpposite();
	}

	public Direction3 reverse() {
		return this.getOpposite();
	}

	public int getFrontOffsetX() {
		return this.offsetX;
	}

	public int getFrontOffsetY() {
		return this.offsetY;
	}

	public int getFrontOffsetZ() {
		return this.offsetZ;
	}

	public int getStepX() {
		return this.offsetX;
	}

	public int getStepY() {
		return this.offsetY;
	}

	public int getStepZ() {
		return this.offsetZ;
	}

	public int getXOffset() {
		return this.offsetX;
	}

	public int getYOffset() {
		return this.offsetY;
	}

	public int getZOffset() {
		return this.offsetZ;
	}

	public int getX() {
		return this.offsetX;
	}

	public int getY() {
		return this.offsetY;
	}

	public int getZ() {
		return this.offsetZ;
	}

	public Direction3 rotateCW() {
		return this.rotateY();
	}

	public Direction3 rotateClockwise() {
		return this.rotateY();
	}

	public Direction3 getClockWise() {
		return this.rotateY();
	}

	public Direction3 rotate() {
		return this.rotateY();
	}

	public Direction3 rotateCCW() {
		return this.rotateYCCW();
	}

	public Direction3 rotateCounterClockwise() {
		return this.rotateYCCW();
	}

	public Direction3 getCounterClockWise() {
		return this.rotateYCCW();
	}

	/**
	 * UP and DOWN give -1 here, and passing -1 to fromTag yields WEST through the folding in
	 * byHorizontalIndex.
	 */
	public int toTag() {
		return this.getHorizontalIndex();
	}

	public static Direction3 fromIndex(int index) {
		return byIndex(index);
	}

	public static Direction3 getFront(int index) {
		return byIndex(index);
	}

	public static Direction3 fromHorizontalIndex(int index) {
		return byHorizontalIndex(index);
	}

	public static Direction3 getHorizontal(int index) {
		return byHorizontalIndex(index);
	}

	public static Direction3 fromTag(int index) {
		return byHorizontalIndex(index);
	}

	public static Direction3 byState(int index) {
		return byHorizontalIndex(index);
	}

	public static Direction3 fromFacing(int index) {
		return byHorizontalIndex(index);
	}

	static {
		// Runs after every constant and every static field above it is initialised, so the tables
		// are complete before any lookup. The array order comes from each facing's own index, not
		// from declaration order.
		for (Direction3 direction : values()) {
			VALUES[direction.index] = direction;
			if (direction.horizontalIndex >= 0) {
				HORIZONTALS[direction.horizontalIndex] = direction;
			}
			NAME_LOOKUP.put(direction.name, direction);
		}
	}
}
