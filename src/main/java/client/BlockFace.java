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

    public BlockFace(Direction3 direction, int index, String name, ModelTransform transform) {
        this.cullFace = direction;
        this.texture = name;
        this.direction = direction;
        this.index = index;
        this.name = name;
        this.transform = transform;
    }
}
