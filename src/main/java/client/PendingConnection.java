/*
 * Read-only accessor set. Each default method is an alias that forwards to an abstract getter
 * (isActive to isLoaded, getX to getScale, and so on), so an implementation supplies only the nine
 * abstract methods.
 */
package client;

public interface PendingConnection {
    ResourceLocation getLocation();

    boolean isLoaded();

    int getCount();

    float getProgress();

    float getSpeed();

    float getScale();

    float getOffset();

    float getRadius();

    Config2 getConfig();

    default boolean isActive() {
        return this.isLoaded();
    }

    default int getMode() {
        return this.getCount();
    }

    default float getScaleX() {
        return this.getProgress();
    }

    default float getScaleY() {
        return this.getSpeed();
    }

    default float getX() {
        return this.getScale();
    }

    default float getY() {
        return this.getOffset();
    }

    default float getZ() {
        return this.getRadius();
    }
}
