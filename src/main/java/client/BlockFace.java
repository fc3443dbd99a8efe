package client;

import game.Direction3;

public class BlockFace {
    public static final Direction3 NONE = null;

    public final Direction3 direction;

    public final int index;

    public final String name;

    public final ModelTransform transform;
    /** The same direction and texture name under the names model loading uses. */
    public final Direction3 cullFace;
    public final String texture;
    /** The tint index and the UVs under the names the face baker uses. */
    public final int tintIndex;
    public final ModelTransform uvs;
    public final ModelTransform uv;

    public BlockFace(Direction3 direction, int index, String name, ModelTransform transform) {
        this.cullFace = direction;
        this.texture = name;
        this.tintIndex = index;
        this.uvs = transform;
        this.uv = transform;
        this.direction = direction;
        this.index = index;
        this.name = name;
        this.transform = transform;
    }
}
