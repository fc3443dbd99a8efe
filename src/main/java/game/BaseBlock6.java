package game;

public abstract class BaseBlock6 extends Config {
    public static final DirectionProperty PROPERTY = DirectionProperty.create("", DirectionPlane.HORIZONTAL);

    protected BaseBlock6(Material materialIn) {
        super(materialIn);
    }
}
