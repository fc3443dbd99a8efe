/*
 * StatValue holds a name, a weight and a collection of items, linked to the MetadataPacket it was
 * built with; every field is set once in the constructor.
 */
package game;

import java.util.Collection;
import client.MetadataPacket;

public class StatValue {

	private final String name;
	final MetadataPacket packet;
	private final double weight;

	private final Collection items;

	public StatValue(final MetadataPacket packet, final String name, final double weight, final Collection items) {
		this.packet = packet;
		this.name = name;
		this.weight = weight;
		this.items = items;
	}
	public String getName() {
		return this.name;
	}

	public double getWeight(){
		return this.weight;
	}

	/**
	 * Returns the same collection reference the constructor received.
	 */
	public Collection getItems(){
		return this.items;
	}
}
