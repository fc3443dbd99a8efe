package client;

// Polygon-offset switch for filled polygons, with the factor and units last sent to GL.
class RenderOffsets {
	/**
	 * 32823 is passed to ByteBuffer2 as the capability this switch turns on and off.
	 */
	public ByteBuffer2 polygonOffsetFill = new ByteBuffer2(32823);
	public float factor;
	public float units;

	/**
	 * The builder is unused; factor and units start at 0.
	 */
	RenderOffsets(ConfigBuilder builder) {
	}
}
