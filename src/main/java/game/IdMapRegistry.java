package game;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

/**
 * 标识映射注册表 - 管理ID、键和值之间的映射关系
 */
public class IdMapRegistry extends MapRegistry implements IndexedCollection {

    protected final IndexedRegistry idRegistry = new IndexedRegistry();
    protected final Map inverse = ((BiMap) map).inverse();

    /**
     * 注册ID、键和值的映射关系
     */
    public void register(int id, Object key, Object value) {
        idRegistry.put(value, id);
        put(key, value);
    }

    @Override
    protected Map createMap() {
        return HashBiMap.create();
    }

    @Override
    public Object getObject(Object key) {
        return super.getObject(key);
    }

    public Object getKey(Object value) {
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
}
