package game;

/**
 * What a player does while holding down use with an item: nothing, eat, drink, block or draw a bow.
 */
public enum EnumAction {
	/**
	 * NONE for items whose held use does nothing special.
	 */
	NONE,
	EAT,
	DRINK,
	BLOCK,
	BOW;
}
