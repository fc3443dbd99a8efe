package client;

/** A block state definition has no variant under the name asked for. */
public class MissingEntryException extends RuntimeException {
	/**
	 * Kept so a handler can name the definition that lacked the variant.
	 */
	private final Blockstate definition;

	public MissingEntryException(Blockstate definition) {
		this.definition = definition;
	}

	public Blockstate getDefinition() {
		return this.definition;
	}
}
