package game;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type a user list's file holds: a list of its entries.
 */
class EntriesType implements ParameterizedType {

    @Override
    public Type[] getActualTypeArguments() {
        // Together with List below, this stands for List<CacheEntry2>, which a class literal
        // cannot express.
        return new Type[] {CacheEntry2.class};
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
