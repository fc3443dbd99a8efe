package game;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IndexedCollection;
import client.IndexedRegistry;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MapRegistry;

/**
 * 标识映射注册表 - 管理ID、键和值之间的映射关系
 */
public class IdMapRegistry extends MapRegistry implements IndexedCollection {

    protected final IndexedRegistry idRegistry = new IndexedRegistry();
    protected final Map inverse = ((BiMap) map).inverse();
    /**
     * The key each value was registered under. The names are hidden strings and come out empty here, so many values
     * share one key and the two-way map keeps only the last of them; this keeps every value's own key.
     */
    protected final Map names = new IdentityHashMap();

    /**
     * 注册ID、键和值的映射关系
     */
    public void register(int id, Object key, Object value) {
        names.put(value, key);
        idRegistry.put(value, id);
        put(key, value);
    }

    @Override
    protected Map createMap() {
        return HashBiMap.create();
    }

    public Object getObject(Object key) {
        return super.get(key);
    }

    public Object getKey(Object value) {
        if (!inverse.containsKey(value)) {
            return names.get(value);
        }
        return inverse.get(value);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    public int getId(Object value) {
        return idRegistry.getId(value);
    }

    public Object get(int id) {
        return idRegistry.getById(id);
    }

    @Override
    public Iterator iterator() {
        return idRegistry.iterator();
    }

    /**
     * The value of the given id, under the name some callers use: read from the id table itself, so that a
     * subclass's get(int) can build on it (client/Registry2 adds its default value there).
     */
    public Object getById(int id) {
        return idRegistry.getById(id);
    }
}
