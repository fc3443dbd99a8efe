/*
 * Mutable 2D marker pairing a fixed location and visibility flag with adjustable x and y
 * coordinates.
 */
package client;

public class Waypoint {
    private final ResourceLocation location;
    private final boolean visible;
    private double x;
    private double y;

    public Waypoint(ResourceLocation location, double x, double y, boolean visible) {
        this.location = location;
        this.x = x;
        this.y = y;
        this.visible = visible;
    }

    /**
     * The copy shares the same location reference but has its own coordinates, so setX or setY on
     * one leaves the other unchanged.
     */
    public Waypoint(Waypoint waypoint) {
        this.location = waypoint.location;
        this.x = waypoint.x;
        this.y = waypoint.y;
        this.visible = waypoint.visible;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    public double getX() {
        return this.x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return this.y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
