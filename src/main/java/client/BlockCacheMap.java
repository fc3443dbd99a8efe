/*
 * A LinkedHashMap whose eviction hook, run after each put, copies the eldest slot's state into the
 * owning ChunkCache and then decides whether to drop that entry.
 */
package client;

import java.util.LinkedHashMap;
import java.util.Map;

class BlockCacheMap extends LinkedHashMap {
    final ChunkCache owner;

    BlockCacheMap (ChunkCache c, int t, float e, boolean b) {
        super(t, e, b);
        owner=c;
    }

    @Override
    protected boolean removeEldestEntry (Map.Entry entry) {
        BlockSlot blockCache;
        blockCache = (BlockSlot) entry.getValue();
        if (blockCache != null)
            owner.lastState = blockCache.state;
        int size;
        size = size();
        // holds at most 200 entries
        if (Config.enabled == 0) {
            if (size > 200)
                return true;
            // Zeroing size makes the parity test below return false, so at or under the limit
            // nothing is evicted.
            size = 0;
        }
        return(size & 1) != 0;
    }
}
