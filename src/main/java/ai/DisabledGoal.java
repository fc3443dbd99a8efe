/*
 * Wraps an agent state in a Material whose isActive check always reports false.
 */
package ai;

import game.Material;
import game.AgentState;

class DisabledGoal extends Material {
    DisabledGoal(AgentState state) {
        super(state);
    }

    @Override public boolean isActive() {
        return false;
    }
}
