package game;

import client.Config;
import client.DirectionProperty;

public abstract class BaseBlock6 extends Config {
    public static final DirectionProperty PROPERTY = DirectionProperty.create("", Plane.HORIZONTAL);

    protected BaseBlock6(Material materialIn) {
        super(materialIn);
    }
}
