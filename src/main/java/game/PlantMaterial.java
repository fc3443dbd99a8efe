package game;

/**
 * The material of a portal: not solid, and lets light and movement through.
 */
public class PlantMaterial extends Material {
    public PlantMaterial(AgentState color) {
        super(color);
    }

    /**
     * Every override here is false: a block of this material stops neither movement nor light.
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
