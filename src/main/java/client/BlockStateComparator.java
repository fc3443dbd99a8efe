/*
 * Orders Property2 values by their names through String.compareTo.
 */
package client;

import java.util.Comparator;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class BlockStateComparator implements Comparator<Property2> {
	final BlockStateContainer blockStates;

	public BlockStateComparator(BlockStateContainer blockStates) {
		this.blockStates = blockStates;
	}

	@Override
	public int compare(Property2 first, Property2 second) {
		// The comparison is case-sensitive by UTF-16 code unit, so "Z" sorts before "a", and equal
		// names compare as 0.
		return first.getName().compareTo(second.getName());
	}
}
