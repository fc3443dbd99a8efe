package client;

/**
 * What clicking a piece of chat text does with the click event's value.
 */
public enum ClickAction {
	OPEN_URL,
	OPEN_FILE,
	RUN_COMMAND,
	SUGGEST_COMMAND;
}
