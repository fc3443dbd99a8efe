package client;

/**
 * What hovering over a piece of chat text shows: text, an achievement, an item or an entity.
 */
public enum Messages {
	/**
	 * These constants carry no data of their own; only their names and order tell them apart.
	 */
	SHOW_TEXT,
	SHOW_ACHIEVEMENT,
	SHOW_ITEM,
	SHOW_ENTITY;
}
