package game;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import client.CacheEntry;

/**
 * The type the profile cache's file holds: a list of its entries.
 */
class EntryListTypeToken implements ParameterizedType {

    @Override
    public Type[] getActualTypeArguments() {
        // This describes List<CacheEntry> at run time, which a plain class literal cannot express.
        return new Type[] {CacheEntry.class};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because the list type is not nested in another type.
        return null;
    }
}
