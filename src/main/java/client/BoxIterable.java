package client;

import java.util.Iterator;
import fendenex.MutableBlockPos;
import game.BlockPos3;

/**
 * Every position in the box between min and max (both corners included), walked with one reused
 * mutable position.
 */
public class BoxIterable implements Iterable<MutableBlockPos> {
	private final BlockPos3 min;
	private final BlockPos3 max;

	public BoxIterable(BlockPos3 min, BlockPos3 max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public Iterator<MutableBlockPos> iterator() {
		return new BoxIterator(this, this.min, this.max);
	}
}
