package client;

/** What one element of a vertex holds. */
public enum DataUsage {
	POSITION("Position"),
	NORMAL("Normal"),
	COLOR("Vertex Color"),
	UV("UV"),
	/**
	 * PADDING fills space in a vertex and holds no data.
	 */
	PADDING("Padding");

	private final String displayName;

	private DataUsage(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return this.displayName;
	}
}
