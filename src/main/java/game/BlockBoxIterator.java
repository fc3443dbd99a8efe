package game;

import java.util.Iterator;
import com.google.common.collect.AbstractIterator;

/**
 * Every position in the box between min and max (both corners included), x first, then y, then z;
 * each step yields a new position.
 */
public class BlockBoxIterator implements Iterable<BlockPos3> {
	private final BlockPos3 min;
	private final BlockPos3 max;

	public BlockBoxIterator(BlockPos3 min, BlockPos3 max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public Iterator<BlockPos3> iterator() {
		return new AbstractIterator<BlockPos3>() {
			private BlockPos3 current;

			@Override
			protected BlockPos3 computeNext() {
				if (this.current == null) {
					this.current = BlockBoxIterator.this.min;
					return this.current;
				}
				if (this.current.equals(BlockBoxIterator.this.max)) {
					return this.endOfData();
				}
				int x = this.current.getX();
				int y = this.current.getY();
				int z = this.current.getZ();
				if (x < BlockBoxIterator.this.max.getX()) {
					++x;
				} else if (y < BlockBoxIterator.this.max.getY()) {
					x = BlockBoxIterator.this.min.getX();
					++y;
				} else if (z < BlockBoxIterator.this.max.getZ()) {
					x = BlockBoxIterator.this.min.getX();
					y = BlockBoxIterator.this.min.getY();
					++z;
				}
				this.current = new BlockPos3(x, y, z);
				return this.current;
			}
		};
	}
}
