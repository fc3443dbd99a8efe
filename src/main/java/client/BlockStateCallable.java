/*
 * Defers describing a block state: call() returns the state's toString() text, computed only when
 * invoked.
 */
package client;

import java.util.concurrent.Callable;

class BlockStateCallable implements Callable {
    private final BlockState state;

    BlockStateCallable(BlockState state2) {
        state = state2;
    }

    public String describe() {
        return state.toString();
    }

    @Override
    public Object call() {
        return describe();
    }
}
