package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import game.AbstractEntryMap;

/**
 * Builds the usual state-to-model mapper: the model is named by one property's value (withName), or by
 * the block's name, plus an optional suffix; the remaining properties, less the ignored ones, make
 * the variant string.
 */
public class StateMapperBuilder {
	private Property2 name;
	private String suffix;
	private final List<Property2> ignored = Lists.newArrayList();

	public StateMapperBuilder withName(Property2 property) {
		this.name = property;
		return this;
	}

	public StateMapperBuilder suffix(String suffix) {
		this.suffix = suffix;
		return this;
	}

	public StateMapperBuilder ignore(Property2... properties) {
		Collections.addAll(this.ignored, properties);
		return this;
	}

	public AbstractEntryMap build() {
		return new StateMap(this.name, this.suffix, Lists.newArrayList(this.ignored));
	}

	static class StateMap extends AbstractEntryMap {
		private final Property2 name;
		private final String suffix;
		private final List<Property2> ignored;

		StateMap(Property2 name, String suffix, List<Property2> ignored) {
			this.name = name;
			this.suffix = suffix;
			this.ignored = ignored;
		}

		@Override
		protected ModelResourceLocation getModelLocation(BlockState state) {
			LinkedHashMap properties = Maps.newLinkedHashMap(state.getProperties());
			String model;

			Comparable value = this.name == null ? null : (Comparable)properties.remove(this.name);

			if (value == null) {
				// no naming property (or the state does not have it): the block's own name
				model = String.valueOf(Config.REGISTRY.getKey(state.getBlock()));
			} else {
				model = this.name.getValueName(value);
			}

			if (this.suffix != null) {
				model = model + this.suffix;
			}

			for (Property2 property : this.ignored) {
				properties.remove(property);
			}

			return new ModelResourceLocation(model, this.stringify(properties));
		}
	}
}
