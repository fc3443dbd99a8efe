package client;

import java.util.Map;

public interface BlockMapper
{
    Map map(Config config);

    // Other name the state mappers use for map.
    default Map mapStates(Config config) {
        return this.map(config);
    }
}
