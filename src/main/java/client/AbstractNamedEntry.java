package client;

/** An attribute with a name, a default value, an optional parent and the flag that sends it to clients. */
public abstract class AbstractNamedEntry implements Attribute {
	private final Attribute parent;
	private final String name;
	private final double defaultValue;
	private boolean shouldWatch;

	/**
	 * A null name is rejected, because equals and hashCode call methods on the name.
	 */
	protected AbstractNamedEntry(Attribute parent, String name, double defaultValue) {
		this.parent = parent;
		this.name = name;
		this.defaultValue = defaultValue;
		if (name == null) {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public String getAttributeName() {
		return this.name;
	}

	@Override
	public double getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public boolean getShouldWatch() {
		return this.shouldWatch;
	}

	/**
	 * Returns this, so it can be chained after the constructor.
	 */
	public AbstractNamedEntry setShouldWatch(boolean shouldWatch) {
		this.shouldWatch = shouldWatch;
		return this;
	}

	@Override
	public Attribute getParent() {
		return this.parent;
	}

	/** Attributes are the same when their names are; with the name a hidden (empty) string, each is only itself. */
	@Override
	public int hashCode() {
		return this.name.isEmpty() ? System.identityHashCode(this) : this.name.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this.name.isEmpty()) {
			return this == other;
		}
		// Any Attribute with the same name is equal, whatever its class.
		return other instanceof Attribute && this.name.equals(((Attribute) other).getAttributeName());
	}
}
