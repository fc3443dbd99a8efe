package client;

import game.WeightedRandom;

/** One model of a block that has several to choose from, with its weight; the heaviest sort first. */
public class RendererEntry extends WeightedRandom implements Comparable<RendererEntry> {
	public final Renderer3 model;

	public RendererEntry(Renderer3 model, int weight) {
		super(weight);
		this.model = model;
	}

	@Override
	public int compareTo(RendererEntry other) {
		return Integer.compare(other.weight, this.weight);
	}
}
