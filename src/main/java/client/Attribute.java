package client;

/** A named value a living entity has (health, speed …), with its default and its limits. */
public interface Attribute {
	String getAttributeName();

	double clampValue(double value);

	double getDefaultValue();

	boolean getShouldWatch();

	Attribute getParent();

	/** Other names callers use for the members above. */
	default String getName() {
		// These only forward, so an implementation overrides the get... methods and both names
		// stay in step.
		return this.getAttributeName();
	}

	default boolean isSynced() {
		return this.getShouldWatch();
	}
}
