package client;

import com.google.common.collect.Maps;

import java.util.Map;

public class KeyedRegistry extends MapRegistry {
    private Map map;

    @Override
    protected Map createMap() {
        this.map = Maps.newHashMap();
        return this.map;
    }

    public void register(WeightedRandomList entry) {
        this.put(entry.getKey(), entry);
    }

    public void clearAll() {
        this.map.clear();
    }
}
