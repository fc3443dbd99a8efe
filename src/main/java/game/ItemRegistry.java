package game;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of items: each item under its id and its resource name.
 */
public class ItemRegistry extends IdMapRegistry {
	/** The items that register themselves on creation (see RegisteredItem2), in order. */
	public static final List items = new ArrayList();
}
