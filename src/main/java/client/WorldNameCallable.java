/*
 * Wraps a WorldInfo so its level name can be fetched later as a Callable; call just returns what
 * getName gives.
 */
package client;

import java.util.concurrent.Callable;
import game.WorldInfo;

class WorldNameCallable implements Callable {

    final WorldInfo worldInfo;

    WorldNameCallable(final WorldInfo name) {
        super();
        this.worldInfo = name;
    }

    public String getName() {
        return this.worldInfo.getLevelName();
    }

    @Override
    public Object call() {
        return this.getName();
    }
}
