package client;

import game.BlockAccess;
import game.BlockPos3;
import game.Direction3;
import game.AgentState;

public class FixedValueAction extends BaseAction {
    public FixedValueAction(final AgentState state) {
        super(state);
        this.setCategory(Category.WATER);
    }

    @Override
    public boolean providesValue() {
        return true;
    }

    @Override
    public int getValue(final BlockAccess access, final BlockPos3 pos, final BlockState state, final Direction3 face) {
        return 15;
    }
}
