package client;

import com.google.gson.JsonObject;

/**
 * The JSON readers of {@link JsonUtils} under the name the asset index, the block-state reader and the sprite
 * atlas use, with the two forms only they call.
 */
public class JsonHelper extends JsonUtils {
    /** The member {@code key} of {@code object}, which must be an object. */
    public static JsonObject getObject(JsonObject object, String key) {
        // This throws when the member is missing or is not an object.
        return getJsonObject(object, key);
    }

    /** The member {@code key} of {@code object} as an object, or {@code fallback} where it is absent. */
    public static JsonObject getJsonObject(JsonObject object, String key, JsonObject fallback) {
        // A present member that is not an object throws instead of giving the fallback.
        return getJsonObjectOrDefault(object, key, fallback);
    }
}
