/*
 * Converts Event objects to and from a JSON object holding a string name and an int value, for
 * Gson. The untyped serialize and deserialize methods that Gson's raw interfaces require cast or
 * forward to the typed methods. Property keys come from the strings array that the static block
 * builds.
 */
package client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EventAdapter implements JsonDeserializer, JsonSerializer
{
    /**
     * Index 0 is the name key, index 1 the value key and index 2 the label passed to
     * getJsonObject.
     */
    private static final String[] strings;
    
    public Event deserializeEvent(final JsonElement jsonelement, final Type type, final JsonDeserializationContext jsondeserializationcontext) {
        // The element is read as a JSON object before either property is fetched.
        final JsonObject jsonobject = JsonUtils.getJsonObject(jsonelement, EventAdapter.strings[2]);
        // The name is read as a string and the value as an int, in that order, into the
        // constructor.
        return new Event(JsonUtils.getString(jsonobject, EventAdapter.strings[0]), JsonUtils.getInt(jsonobject, EventAdapter.strings[1]));
    }
    
    public JsonElement serializeEvent(final Event event, final Type type, final JsonSerializationContext jsonserializationcontext) {
        final JsonObject jsonobject = new JsonObject();
        jsonobject.addProperty(EventAdapter.strings[0], event.getName());
        // Boxing selects the Number overload of addProperty, so the value is stored as a JSON
        // number, not a string.
        jsonobject.addProperty(EventAdapter.strings[1], Integer.valueOf(event.getValue()));
        return jsonobject;
    }
    
    public JsonElement serialize(final Object obj, final Type type, final JsonSerializationContext jsonserializationcontext) {
        // A non-Event argument fails the cast with ClassCastException.
        return this.serializeEvent((Event)obj, type, jsonserializationcontext);
    }
    
    public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext jsondeserializationcontext) {
        return this.deserializeEvent(json, type, jsondeserializationcontext);
    }
    
    static {
        // Same scheme as the other classes but three passes: index 0, then 1, then 2, after which
        // the array is published.
        final String[] decoded = new String[3];
        int index = 0;
        String encoded = "";
        int step = -1;
    outer:
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            // each character is XOR-ed with a key that repeats every five characters
            while (pos < length) {
                final int key;
                switch (pos % 5) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 44;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 115;
                        break;
                    default:
                        key = 22;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
                pos++;
            }
            final String value = new String(chars).intern();
            switch (step) {
                case 0: {
                    decoded[index] = value;
                    index = 2;
                    encoded = "";
                    step = 1;
                    continue outer;
                }
                case 1: {
                    decoded[index] = value;
                    strings = decoded;
                    break outer;
                }
                default: {
                    decoded[index] = value;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue outer;
                }
            }
        }
    }
}
