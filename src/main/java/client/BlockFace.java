package client;

import game.Direction3;

public class BlockFace {
    public static final Direction3 NONE = null;

    public final Direction3 direction;

    public final int index;

    public final String name;

    public final ModelTransform transform;

    public BlockFace(Direction3 direction, int index, String name, ModelTransform transform) {
        this.direction = direction;
        this.index = index;
        this.name = name;
        this.transform = transform;
    }
}
