package game;

import client.Config;
import client.DirectionProperty;

public abstract class BaseBlock6 extends Config {
    public static final DirectionProperty PROPERTY = DirectionProperty.create("", Plane.HORIZONTAL);
    /** The same property under the name the facing blocks use. */
    public static final DirectionProperty FACING = PROPERTY;

    protected BaseBlock6(Material materialIn) {
        super(materialIn);
    }
}
