package client;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Writes enum constants as their names in lower case, and reads them back so.
 */
public class CustomTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (!raw.isEnum()) {
            // Returning null tells Gson this factory does not handle the type, so other adapters
            // are tried.
            return null;
        }
        final Map<String, T> byName = Maps.newHashMap();
        for (Object constant : raw.getEnumConstants()) {
            // Locale.US keeps the lower-casing the same under every default locale. Constants that
            // differ only in case share one key, and the later one wins.
            byName.put(((Enum)constant).name().toLowerCase(Locale.US), (T)constant);
        }
        return new UuidRegistry(this, (java.util.HashMap) byName);
    }

    /** The name a constant is written under: its name in lower case. */
    String toKey(Object value) {
        return ((Enum)value).name().toLowerCase(Locale.US);
    }
}
