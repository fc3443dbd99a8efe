package client;

import game.AgentState;
import game.Material;

/**
 * A block of a stored material (the redstone block is one): iron material, with its own colour on maps.
 */
public class BaseAction extends Config {
    private final AgentState mapColor;

    public BaseAction(AgentState mapColor) {
        // The material is always iron; only the map colour differs per instance, and getMapColor
        // ignores the state.
        super(Material.iron);
        this.mapColor = mapColor;
    }

    @Override
    public AgentState getMapColor(BlockState state) {
        return this.mapColor;
    }
}
