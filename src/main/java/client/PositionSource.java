package client;

/**
 * A point in the world.
 */
public interface PositionSource {
    /**
     * The point's coordinates in the world, each a double.
     */
    double getX();

    double getY();

    double getZ();
}
