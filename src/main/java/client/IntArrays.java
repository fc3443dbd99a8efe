package client;

/**
 * Hands out the int arrays the world-generation layers fill, and counts them for crash reports.
 */
public class IntArrays {
	/**
	 * The counters are shared by every caller, so both methods are synchronized.
	 */
	private static int smallArrays;
	private static int largeArrays;

	/** A new array of the given size, zero-filled. */
	public static synchronized int[] allocate(int size) {
		// Exactly 256 still counts as small.
		if (size <= 256) {
			++smallArrays;
		} else {
			++largeArrays;
		}
		// Each call gives a new array, nothing is reused, so a caller may keep what it gets.
		return new int[size];
	}

	/** How many arrays of up to 256 ints and how many larger ones were handed out. */
	public static synchronized String describe() {
		return "small: " + smallArrays + ", large: " + largeArrays;
	}

	// Other names its callers use for allocate.

	public static int[] create(int size) {
		return allocate(size);
	}

	public static int[] get(int size) {
		return allocate(size);
	}

	public static int[] getArray(int size) {
		return allocate(size);
	}

	public static int[] getIntCache(int size) {
		return allocate(size);
	}

	public static int[] getIntArray(int size) {
		return allocate(size);
	}

	public static int[] newArray(int size) {
		return allocate(size);
	}

	public static int[] obtain(int size) {
		return allocate(size);
	}
}
