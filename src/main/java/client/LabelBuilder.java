/*
 * Maps a block state to a model location: the name comes from the block's registry key or from one
 * property's value, plus an optional suffix, and the remaining properties, minus the ignored ones,
 * form the variant string.
 */
package client;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.List;
import game.AbstractEntryMap;

public class LabelBuilder extends AbstractEntryMap
{
	private final Property2 property;
	private final String suffix;
	private final List others;

	private LabelBuilder(Property2 property, String suffix, List others)
	{
		this.property = property;
		this.suffix = suffix;
		this.others = others;
	}

	// Entry point for the builder that creates instances
	LabelBuilder(Property2 property, String suffix, List others, Object unused)
	{
		this(property, suffix, others);
	}

	@Override
	protected ModelResourceLocation getModelLocation(BlockState blockState)
	{
		// Copied, so the removals below leave the state's own property map untouched.
		LinkedHashMap<Property2, Comparable<?>> properties = Maps.newLinkedHashMap(blockState.getProperties());
		String name;
		if (property == null)
			name = Config.REGISTRY.getKey(blockState.getBlock()).toString();
		else
			name = property.getName(properties.remove(this.property));

		if (suffix != null)
			name += suffix;

		for (Object other : others)
			properties.remove(other);

		return new ModelResourceLocation(name, getPropertyString(properties));
	}
}
