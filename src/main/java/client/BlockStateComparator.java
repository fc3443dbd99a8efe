package client;

import java.util.Comparator;

class BlockStateComparator implements Comparator<Property2> {
	final BlockStateContainer blockStates;

	BlockStateComparator(BlockStateContainer blockStates) {
		this.blockStates = blockStates;
	}

	@Override
	public int compare(Property2 first, Property2 second) {
		return first.getName().compareTo(second.getName());
	}
}
