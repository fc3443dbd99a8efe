/*
 * Wraps a World so that call returns the name stored in its worldInfo, through the same path as
 * getName.
 */
package game;

import java.util.concurrent.Callable;

class WorldNameCallable implements Callable {

    final World world;

    WorldNameCallable(World w) {
        super();
        this.world = w;
    }

    @Override
    public Object call() {
        return this.getName();
    }

    public String getName() {
        return this.world.worldInfo.getName();
    }
}
