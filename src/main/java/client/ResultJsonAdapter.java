/*
 * Converts a CountedTarget, which pairs a component with a count, to and from a Gson JSON object
 * that holds the count under key STRINGS[1] and the component under key STRINGS[2]. The untyped
 * serialize and deserialize methods cast or delegate to the typed pair, and getName supplies the
 * adapter's name from STRINGS[0]. The nested component goes through the Gson context, so whatever
 * adapter is registered for Component handles that part.
 */
package client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import game.AbstractMarker;

public class ResultJsonAdapter extends AbstractMarker implements JsonSerializer {
    /**
     * Decoded once at class load: index 0 is the name, 1 the count key, 2 the component key and 3
     * the error text for a missing component.
     */
    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    // Each character is XORed with a repeating five-value key
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public CountedTarget deserializeTarget(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object.
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        final Component component = jsonDeserializationContext.deserialize(jsonObject.get(STRINGS[2]), Component.class);

        // A null component ends parsing with an error instead of building a target without one.
        if (component == null) {
            throw new JsonParseException(STRINGS[3]);
        }

        final int n = JsonUtils.getInt(jsonObject, STRINGS[1]);

        return new CountedTarget(component, n);
    }
    
    public JsonElement serializeTarget(final CountedTarget countedTarget, final Type type, final JsonSerializationContext jsonSerializationContext) {
        final JsonObject jsonObject = new JsonObject();
        
        jsonObject.addProperty(STRINGS[1], Integer.valueOf(countedTarget.getCount()));
        
        jsonObject.add(STRINGS[2], jsonSerializationContext.serialize(countedTarget.getComponent()));
        
        return jsonObject;
    }

    @Override
    public String getName() {
        return STRINGS[0];
    }

    public JsonElement serialize(final Object object, final Type type, final JsonSerializationContext jsonSerializationContext) {
        // Any object that is not a CountedTarget fails here with ClassCastException.
        return this.serializeTarget((CountedTarget) object, type, jsonSerializationContext);
    }

    public Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        return this.deserializeTarget(jsonElement, type, jsonDeserializationContext);
    }
}
