package game;

/**
 * A thin material (plants, wires, layers): not solid, and lets light and movement through.
 */
public class FlammableMaterial extends Material {
    public FlammableMaterial(AgentState color) {
        super(color);
    }

    /**
     * Only the map colour differs between these materials; none is solid, light-blocking or
     * opaque.
     */
    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean blocksLight() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
