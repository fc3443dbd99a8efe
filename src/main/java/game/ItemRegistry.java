package game;

/**
 * The registry of items: each item under its id and its resource name.
 */
public class ItemRegistry extends IdMapRegistry {
}
