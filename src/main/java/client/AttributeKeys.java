package client;

/**
 * What clicking a piece of chat text does with its click event's value.
 */
public enum AttributeKeys {
	OPEN_URL,
	OPEN_FILE,
	RUN_COMMAND,
	TWITCH_USER,
	/**
	 * INSERT is another name for SUGGEST_COMMAND, not a sixth constant: values() and ordinal() see
	 * these five only.
	 */
	SUGGEST_COMMAND;

	/** The action some callers name for inserting the value into the chat line. */
	public static final AttributeKeys INSERT = SUGGEST_COMMAND;
}
