package client;

/** The texture coordinates GL can generate. */
public enum TexGen {
	/**
	 * Declared in the order S, T, R, Q; ordinal() follows this order.
	 */
	S,
	T,
	R,
	Q;
}
