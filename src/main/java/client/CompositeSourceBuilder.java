package client;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class CompositeSourceBuilder
{
	private List<RendererWeight> entries = Lists.<RendererWeight>newArrayList();

	public CompositeSourceBuilder add(Renderer3 renderer, int priority) {
		entries.add(new RendererWeight(renderer, priority));
		return this;
	}

	public CompositeSource build() {
		// Sorts the builder's own list in place by RendererWeight's natural order (heaviest first, then the fewest quads).
		Collections.sort(entries);
		return new CompositeSource(entries);
	}

	public Renderer3 getFirstRenderer() {
		// Throws if nothing was added. After build this is the first entry in sorted order.
		return entries.get(0).renderer;
	}

	// Other name callers use for getFirstRenderer.
	public Renderer3 first() {
		return this.getFirstRenderer();
	}
}
