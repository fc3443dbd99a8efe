package client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Which model location each block state draws with: a block's own mapper where one is registered,
 * otherwise the default (block name, property string). Built-in blocks (liquids, chests, signs … drawn
 * by their own renderers) get no location.
 */
public class BlockRegistry {
	private static final BlockMapper DEFAULT = new EntryFactory();
	/**
	 * Identity collections match blocks by reference, not by equals.
	 */
	private final Map<Config, BlockMapper> mappers = Maps.newIdentityHashMap();
	private final Set<Config> builtIn = Sets.newIdentityHashSet();

	public void register(Config block, BlockMapper mapper) {
		this.mappers.put(block, mapper);
	}

	public void registerBuiltIn(Config... blocks) {
		Collections.addAll(this.builtIn, blocks);
	}

	public Map getLocations() {
		Map locations = Maps.newIdentityHashMap();

		for (Object entry : Config.REGISTRY) {
			Config block = (Config)entry;

			// A built-in block is skipped even if a mapper is registered for it.
			if (!this.builtIn.contains(block)) {
				BlockMapper mapper = this.mappers.get(block);
				// When two blocks map the same key, the later block's entry replaces the earlier
				// one.
				locations.putAll((mapper == null ? DEFAULT : mapper).map(block));
			}
		}

		return locations;
	}

	// Other name the model loader uses for getLocations.
	public Map getModelLocations() {
		return this.getLocations();
	}
}
