package game;

import java.util.Iterator;
import client.BlockIterator;

class BlockRange implements Iterable {
	private final BlockPos start;
	private final BlockPos end;

	BlockRange(final BlockPos start, final BlockPos end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public Iterator iterator() {
		return new BlockIterator(this, this.start, this.end);
	}
}
