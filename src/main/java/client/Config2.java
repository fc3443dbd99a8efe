package client;

/**
 * How a sound fades with distance: NORMAL not at all (sounds of the interface, music), LARGE linearly
 * (sounds in the world; the default).
 */
public enum Config2 {
	NORMAL(0),
	LARGE(2);

	/**
	 * Kept equal to LARGE so world sounds fade linearly unless told otherwise.
	 */
	public static final Config2 DEFAULT = LARGE;

	private final int type;

	Config2(int type) {
		this.type = type;
	}

	/** The attenuation model number the sound library takes. */
	public int getTypeInt() {
		return this.type;
	}
}
