package client;

import game.Material;
import game.AgentState;

public class SimpleGoal extends Material {
    public SimpleGoal(AgentState agentState) {
        super(agentState);
        setReplaceable();
        setNoPushMobility();
    }

    @Override
    public boolean isLiquid() {
        return true;
    }

    @Override
    public boolean blocksMovement() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    /** A liquid blocks nothing: no solid top, no suffocation, not a normal cube. */
    @Override
    public boolean isOpaque() {
        return false;
    }
}
