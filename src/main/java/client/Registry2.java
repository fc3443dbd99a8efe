/*
 * Keeps a fallback value beside an id-keyed registry: the object registered with the constructor's
 * key is returned when a lookup finds nothing, though id lookups use it only while Config.mode is
 * 0.
 */
package client;

import org.apache.commons.lang3.Validate;
import game.IdMapRegistry;

public class Registry2 extends IdMapRegistry {

    private final Object key;
    private Object addedvalue;

    public Registry2(Object key2) {
        key = key2;
    }

    @Override
    public void register(int id, Object obj, Object obj2) {
        if (Config.mode == 0) {
            // A later matching registration replaces the fallback, and it stays null until one
            // happens.
            if (key.equals(obj)) addedvalue = obj2;
        }
        super.register(id, obj, obj2);
    }

    public void validate() {
        Validate.notNull(key);
    }

    @Override
    public Object get(Object lookupKey) {
        Object obj = super.get(lookupKey);
        return (obj != null ? obj : addedvalue);
    }

    @Override
    public Object get(int id) {
        Object obj = super.getById(id);
        return Config.mode != 0 ? obj : (obj != null ? obj : addedvalue);
    }

}
