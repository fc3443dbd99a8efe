package client;

/** One stretch of a beacon's beam: its colour and how many blocks high it runs. */
public class TrailSegment {
	private final float[] colors;
	private int height;

	public TrailSegment(float[] colors) {
		// Kept as given, not copied: later writes to the array change this segment's colour.
		this.colors = colors;
		this.height = 1;
	}

	public void incrementHeight() {
		++this.height;
	}

	public float[] getColors() {
		return this.colors;
	}

	public int getHeight() {
		return this.height;
	}
}
