package client;

/** The pass a block is drawn in: opaque, cut out with and without mipmaps, and blended last. */
public enum RenderShape {
	/**
	 * Keep this order: each ordinal() follows it, with TRANSLUCENT last.
	 */
	SOLID,
	CUTOUT_MIPPED,
	CUTOUT,
	TRANSLUCENT;
}
