package registry;

import java.util.List;
import java.util.Map;
import com.google.common.collect.Maps;
import client.SimpleOption;

/**
 * What a scoreboard objective counts (its criteria). Every criteria registers itself by name.
 */
public interface HandleRegistry {
	/**
	 * Interface fields are static and final: the map object is fixed, but its entries change as
	 * criteria register.
	 */
	Map<String, HandleRegistry> BY_NAME = Maps.newHashMap();
	HandleRegistry DUMMY = new SimpleOption("dummy");
	HandleRegistry TRIGGER = new SimpleOption("trigger");
	/** The same map and criteria, under the names some callers use. */
	Map<String, HandleRegistry> HANDLES = BY_NAME;
	HandleRegistry dummy = DUMMY;

	String getName();

	/** The score for the given players. */
	int count(List players);

	/** Whether scores of this criteria are only set by the game (not by commands). */
	boolean isHidden();

	Kind kind();

	default int calculate(List players) {
		return this.count(players);
	}

	default boolean isReadOnly() {
		return this.isHidden();
	}

	default Kind getKind() {
		return this.kind();
	}
}
