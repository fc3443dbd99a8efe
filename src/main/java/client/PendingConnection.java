package client;

/**
 * Exposes a resource location, a load flag and numeric parameters, and defines no setters.
 */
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
}
