package core;

/**
 * Where a kind of mob may be spawned: on the ground (DEFAULT), or in water (SPECIAL).
 */
public enum Handler {
	DEFAULT,
	SPECIAL;

	/** Other names some callers use for the placements above. */
	public static final Handler ON_GROUND = DEFAULT;
	/**
	 * These are the same objects as DEFAULT and SPECIAL, so values() still has only two entries.
	 */
	public static final Handler ON_SURFACE = DEFAULT;
	public static final Handler IN_WATER = SPECIAL;
}
