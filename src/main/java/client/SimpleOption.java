/*
 * A named registry entry that registers itself by name and reports an integer kind, a zero count
 * and no hiding.
 */
package client;

import java.util.List;
import registry.HandleRegistry;
import registry.Kind;

public class SimpleOption implements HandleRegistry {
	private final String name;
	
	public SimpleOption(String name) {
		this.name = name;
		// Registration happens in the constructor, so an instance is reachable by name once built.
		HandleRegistry.BY_NAME.put(name, this);
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public int count(List method) {
		return 0;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public Kind kind() {
		return Kind.INTEGER;
	}
}
