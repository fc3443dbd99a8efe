/*
 * Reads the seed from the wrapped WorldInfo each time call runs and returns it as a decimal
 * string, so it reflects the current seed.
 */
package client;

import java.util.concurrent.Callable;
import game.WorldInfo;

class WorldInfoCallable implements Callable
{

    final WorldInfo worldInfo;

    WorldInfoCallable(WorldInfo worldInfo)
    {
        this.worldInfo = worldInfo;
    }

    public String getSeedText()
    {
        return String.valueOf(this.worldInfo.getSeed());
    }

    public Object call()
    {
        return this.getSeedText();
    }

}
