/*
 * Builds BaseEntity instances for a resource location with preset scale, offset and config values.
 * Each factory method and the public constructor fill in defaults and pass them to the private
 * constructor, which stores them in inherited fields.
 */
package game;

import client.BaseEntity;
import client.ResourceLocation;
import client.Config2;

public class ConnectionFactory extends BaseEntity {

    /**
     * Width is fixed at 0.25 and the scale becomes the height. Offsets stay zero and the config is
     * NORMAL.
     */
    public static ConnectionFactory create(ResourceLocation location, float scale) {
        return new ConnectionFactory(location, 0.25f, scale, false, 0, Config2.NORMAL, 0f, 0f, 0f);
    }

    public static ConnectionFactory create(ResourceLocation location) {
        return new ConnectionFactory(location, 1f, 1f, false, 0, Config2.NORMAL, 0f, 0f, 0f);
    }

    public static ConnectionFactory create(ResourceLocation location, float offset1, float offset2, float offset3) {
        // Width 4 and height 1 with LARGE config, and the three floats become x, y and z.
        return new ConnectionFactory(location, 4f, 1f, false, 0, Config2.LARGE, offset1, offset2, offset3);
    }


    public ConnectionFactory(ResourceLocation location, float width, float height, float offset1, float offset2, float offset3) {
        this(location, width, height, false, 0, Config2.LARGE, offset1, offset2, offset3);
    }

    /**
     * changePos is stored in active, colorOverride in mode and direction in config.
     */
    private ConnectionFactory(ResourceLocation location, float width, float height, boolean changePos, int colorOverride, Config2 direction, float offset1, float offset2, float offset3) {
        super(location);
        this.scaleX = width;
        this.scaleY = height;
        this.x = offset1;
        this.y = offset2;
        this.z = offset3;
        this.active = changePos;
        this.mode = colorOverride;
        this.config = direction;
    }
}
