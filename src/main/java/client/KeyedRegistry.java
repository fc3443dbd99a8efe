/*
 * A hash-map-backed registry of WeightedRandomList values, keyed by each entry's own key, with
 * typed lookup and two names for clearing.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Map;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MapRegistry;

public class KeyedRegistry extends MapRegistry {
    private Map map;

    @Override
    protected Map createMap() {
        // Kept in a field so that clearAll empties the same map the parent stores into; clearAll
        // fails on null if it is called before this has run.
        this.map = Maps.newHashMap();
        return this.map;
    }

    public void register(WeightedRandomList entry) {
        // An entry whose key is already present goes through the parent's put, so the outcome
        // follows that method.
        this.put(entry.getKey(), entry);
    }

    /** The same as clearAll(). */
    public void clearAll() {
        this.map.clear();
    }

    // Typed lookups for the sound handler.
    public WeightedRandomList get(ResourceLocation location) {
        return (WeightedRandomList)super.get(location);
    }

    @Override
    public java.util.Set<ResourceLocation> keySet() {
        return super.keySet();
    }

    public void clear() {
        this.clearAll();
    }
}
