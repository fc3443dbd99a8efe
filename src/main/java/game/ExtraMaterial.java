package game;

/**
 * A material that can be walked through though it is solid (webs).
 */
public class ExtraMaterial extends Material {
    public ExtraMaterial(AgentState color) {
        super(color);
    }

    @Override
    public boolean isOpaque() {
        // Not opaque, though the material is solid.
        return false;
    }
}
