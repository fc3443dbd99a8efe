package game;

/**
 * A material that is not there to touch (air, fire): not solid, lets light and movement through, and can be built over.
 */
public class TransparentMaterial extends Material {
    public TransparentMaterial(AgentState color) {
        super(color);
        // Marked replaceable, so a block can be placed into this space without clearing it first.
        this.setReplaceable();
    }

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
