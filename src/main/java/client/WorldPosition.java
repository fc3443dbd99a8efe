/*
 * Holds a block position together with a Config and two ints, and compares instances by those
 * values.
 */
package client;

import game.BlockPos3;

public class WorldPosition {

    private BlockPos3 position;
    private Config config;
    private int x;
    private int y;

    public WorldPosition(BlockPos3 position, Config config, int x, int y) {
        this.position = position;
        this.x = x;
        this.y = y;
        this.config = config;
    }

    public BlockPos3 getPosition() {
        return position;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorldPosition)) return false;
        WorldPosition that = (WorldPosition) o;
        // Position is compared with equals, but config is compared by reference. A null position
        // here throws a NullPointerException.
        return position.equals(that.position) && x == that.x && y == that.y && config == that.config;
    }

    @Override
    public String toString() {
        // Position and x are joined with no separator. Commas appear only before y and before
        // config.
        return "" + position + x + "," + y + "," + config;
    }
}
