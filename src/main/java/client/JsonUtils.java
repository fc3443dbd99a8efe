/*
 * Every typed read goes through a converter for its type that checks the element's JSON kind and
 * otherwise throws JsonSyntaxException, naming the value and showing at most ten characters of
 * what was found. Member reads first pass through member, which throws when the key is absent. The
 * OrDefault and fallback forms return the fallback only when the key is absent, and still throw
 * when it is present with the wrong kind. hasField and the object forms of isString and isBoolean
 * answer false for a null object or missing key instead of throwing.
 */
package client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Reads typed values out of JSON, failing with a message that names the value where it is missing or of
 * another type. The `get…(JsonObject, key)` forms read a member; the `get…(JsonElement, name)` and `as…` forms
 * read the element itself, the name only serving the message.
 */
public class JsonUtils {

    /**
     * False when the object is null, the key is missing, or the member is a number, boolean, array
     * or object.
     */
    public static boolean isString(JsonObject object, String key) {
        return isPrimitive(object, key) && object.getAsJsonPrimitive(key).isString();
    }

    /**
     * The element itself must not be null, since methods are called on it.
     */
    public static boolean isString(JsonElement element) {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    public static boolean isBoolean(JsonObject object, String key) {
        return isPrimitive(object, key) && object.getAsJsonPrimitive(key).isBoolean();
    }

    private static boolean isPrimitive(JsonObject object, String key) {
        return hasField(object, key) && object.get(key).isJsonPrimitive();
    }

    /**
     * A member written as JSON null is stored by Gson as JsonNull, so it counts as present here,
     * though isPrimitive then answers false.
     */
    public static boolean hasField(JsonObject object, String key) {
        return object != null && object.get(key) != null;
    }

    /**
     * A missing key gives messages such as "Missing size, expected to find an int"; a null object
     * throws NullPointerException here instead.
     */
    private static JsonElement member(JsonObject object, String key, String kind) {
        if (!object.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find " + kind);
        }
        return object.get(key);
    }

    /**
     * Returns the element's JSON text cut to ten characters: {"a":12345} becomes {"a":12345
     * followed by "...", and a null element gives "null".
     */
    private static String typeOf(JsonElement element) {
        String text = String.valueOf(element);
        return text.length() > 10 ? text.substring(0, 10) + "..." : text;
    }

    /**
     * Any primitive is accepted, so a number 5 reads as "5" and true as "true".
     */
    public static String asString(JsonElement element, String name) {
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + typeOf(element));
    }

    public static String getString(JsonElement element, String name) {
        return asString(element, name);
    }

    public static String getString(JsonObject object, String key) {
        return asString(member(object, key, "a string"), key);
    }

    // Other name the model deserializers use for getStringOrDefault.
    public static String getString(JsonObject object, String key, String fallback) {
        return getStringOrDefault(object, key, fallback);
    }

    /**
     * A key present as JSON null is not absent, so it reaches asString and throws rather than
     * giving the fallback.
     */
    public static String getStringOrDefault(JsonObject object, String key, String fallback) {
        return object.has(key) ? asString(object.get(key), key) : fallback;
    }

    /**
     * Any primitive is accepted; a string primitive goes through Gson's string parsing, so "true"
     * reads as true and other text as false.
     */
    private static boolean asBoolean(JsonElement element, String name) {
        if (element.isJsonPrimitive()) {
            return element.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a boolean, was " + typeOf(element));
    }

    public static boolean getBoolean(JsonElement element, String name) {
        return asBoolean(element, name);
    }

    public static boolean getBoolean(JsonObject object, String key) {
        return asBoolean(member(object, key, "a boolean"), key);
    }

    // Other name the model deserializers use for getBooleanOrDefault.
    public static boolean getBoolean(JsonObject object, String key, boolean fallback) {
        return getBooleanOrDefault(object, key, fallback);
    }

    public static boolean getBooleanOrDefault(JsonObject object, String key, boolean fallback) {
        return object.has(key) ? asBoolean(object.get(key), key) : fallback;
    }

    /**
     * Only numbers pass, so a string such as "1.5" is rejected.
     */
    public static float asFloat(JsonElement element, String name) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsFloat();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a float, was " + typeOf(element));
    }

    public static float getFloat(JsonElement element, String name) {
        return asFloat(element, name);
    }

    public static float getFloat(JsonObject object, String key) {
        return asFloat(member(object, key, "a float"), key);
    }

    /** The member's float, or the fallback when the object has no such member. */
    public static float getFloat(JsonObject object, String key, float fallback) {
        return object.has(key) ? asFloat(object.get(key), key) : fallback;
    }

    /**
     * Only isNumber is checked, so a fractional number is not rejected here.
     */
    public static int elementToInt(JsonElement element, String name) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        }
        throw new JsonSyntaxException("Expected " + name + " to be an int, was " + typeOf(element));
    }

    public static int getInt(JsonElement element, String name) {
        return elementToInt(element, name);
    }

    public static int getInt(JsonObject object, String key) {
        return elementToInt(member(object, key, "an int"), key);
    }

    // Other name the model deserializers use for getIntOrDefault.
    public static int getInt(JsonObject object, String key, int fallback) {
        return getIntOrDefault(object, key, fallback);
    }

    public static int getIntOrDefault(JsonObject object, String key, int fallback) {
        return object.has(key) ? elementToInt(object.get(key), key) : fallback;
    }

    public static JsonObject asJsonObject(JsonElement element, String name) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + typeOf(element));
    }

    public static JsonObject toJsonObject(JsonElement element, String name) {
        return asJsonObject(element, name);
    }

    public static JsonObject getJsonObject(JsonElement element, String name) {
        return asJsonObject(element, name);
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        return asJsonObject(member(object, key, "a JsonObject"), key);
    }

    /**
     * The fallback is returned as given and may be null.
     */
    public static JsonObject getJsonObjectOrDefault(JsonObject object, String key, JsonObject fallback) {
        return object.has(key) ? asJsonObject(object.get(key), key) : fallback;
    }

    private static JsonArray asJsonArray(JsonElement element, String name) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + typeOf(element));
    }

    public static JsonArray getJsonArray(JsonElement element, String name) {
        return asJsonArray(element, name);
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        return asJsonArray(member(object, key, "a JsonArray"), key);
    }

    public static JsonArray getJsonArrayOrDefault(JsonObject object, String key, JsonArray fallback) {
        return object.has(key) ? asJsonArray(object.get(key), key) : fallback;
    }
}
