package client;

import game.StateBlock;

/**
 * The case of the quartz block's model switch (BlockStateModelMap) for each value of its pattern, by ordinal: the
 * values in their order, from 1 (1, the plain block, takes the default case).
 */
final class ModeSwitchMap {
	static final int[] ordinals = new int[StateBlock.Mode.values().length];

	static {
		for (StateBlock.Mode mode : StateBlock.Mode.values()) {
			// Ordinal plus one, so no value maps to 0: ordinal 2 gives case 3.
			ordinals[mode.ordinal()] = mode.ordinal() + 1;
		}
	}

	private ModeSwitchMap() {
	}
}
