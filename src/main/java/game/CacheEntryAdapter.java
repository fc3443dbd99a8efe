package game;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes the entries of a user list as JSON objects and reads them back through the list, which knows their kind.
 */
class CacheEntryAdapter implements JsonDeserializer<CacheEntry2>, JsonSerializer<CacheEntry2> {
    final JsonFileCache cache;

    /**
     * The second argument is not used.
     */
    CacheEntryAdapter(JsonFileCache cache, Object unused) {
        this.cache = cache;
    }

    @Override
    public JsonElement serialize(CacheEntry2 entry, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The entry writes its own fields into the object.
        entry.serialize(object);
        return object;
    }

    @Override
    public CacheEntry2 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Anything but a JSON object reads as null. The cache decides what kind of entry to build.
        return json.isJsonObject() ? this.cache.createEntry(json.getAsJsonObject()) : null;
    }
}
