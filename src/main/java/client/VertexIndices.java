package client;

/** One corner of a face: which of the six bounds (see BoundsIndex) give its x, y and z. */
public class VertexIndices {
	public final int xIndex;
	public final int yIndex;
	public final int zIndex;

	/**
	 * Package-private: corners are built only inside this package.
	 */
	VertexIndices(int xIndex, int yIndex, int zIndex) {
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.zIndex = zIndex;
	}
}
