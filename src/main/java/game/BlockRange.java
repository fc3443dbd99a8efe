/*
 * Makes the box between two corner positions iterable: every iterator() call builds a fresh
 * BlockIterator from the stored corners.
 */
package game;

import java.util.Iterator;
import client.BlockIterator;

public class BlockRange implements Iterable {
	private final BlockPos3 start;
	private final BlockPos3 end;

	public BlockRange(final BlockPos3 start, final BlockPos3 end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public Iterator iterator() {
		return new BlockIterator(this, this.start, this.end);
	}
}
