/*
 * Defines an action in the WATER creative category that reports itself as a power source and
 * returns weak power 15 for any access, position, state or face.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import game.Direction3;
import game.AgentState;
import game.CreativeTabs;

public class FixedValueAction extends BaseAction {
    public FixedValueAction(final AgentState state) {
        super(state);
        this.setCategory(CreativeTabs.WATER);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public int getWeakPower(final BlockAccess access, final BlockPos3 pos, final BlockState state, final Direction3 face) {
        return 15;
    }
}
