/*
 * Accepts every block except four excluded constants, compared by reference rather than equals.
 */
package client;

import com.google.common.base.Predicate;

class BlockPredicate implements Predicate {
	public boolean matches(Block block) {
		return (block != Block.EXCLUDED_FIRST) && (block != Block.EXCLUDED_SECOND) && (block != Block.EXCLUDED_THIRD) &&
				(block != Block.EXCLUDED_FOURTH);
	}

	@Override
	public boolean apply(Object other) {
		// Any argument that is not a Block throws ClassCastException here.
		return matches((Block) other);
	}
}
