/*
 * A Gson deserializer that builds a Corners value from a JSON object holding up to four named Tier
 * entries, one per corner. Each corner starts as Tier.DEFAULT and is replaced only when its key is
 * present, with the nested value handed back to the Gson context for Tier deserialization. The key
 * names come from the fields array, which the static initializer fills.
 */
package game;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import Lanbelia.Corners;
import Lanbelia.Tier;

public class RecordDeserializer implements JsonDeserializer<Corners> {
    @Override
    public Corners deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // getAsJsonObject throws an IllegalStateException if the element is not a JSON object.
        JsonObject jsonObject = element.getAsJsonObject();
        Tier topLeft = Tier.DEFAULT, topRight = Tier.DEFAULT, bottomRight = Tier.DEFAULT, bottomLeft = Tier.DEFAULT;

        // The array indices do not follow corner order: index 3 is top-left, 1 is top-right, 2 is
        // bottom-right and 0 is bottom-left. Keep this mapping if the array changes.
        if (jsonObject.has(fields[3]))
            topLeft = context.deserialize(jsonObject.get(fields[3]), Tier.class);
        if (jsonObject.has(fields[1]))
            topRight = context.deserialize(jsonObject.get(fields[1]), Tier.class);
        if (jsonObject.has(fields[2]))
            bottomRight = context.deserialize(jsonObject.get(fields[2]), Tier.class);
        if (jsonObject.has(fields[0]))
            bottomLeft = context.deserialize(jsonObject.get(fields[0]), Tier.class);
        // The Corners constructor receives the corners clockwise from top-left. An empty object
        // yields DEFAULT for all four corners.
        return new Corners(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Although it is declared after deserialize, this array is filled when the class is
     * initialised, before any call to deserialize can run.
     */
    private static final String[] fields = new String[4];

    static {
        fields[0] = decode("");
        fields[1] = decode("");
        fields[2] = decode("");
        fields[3] = decode("");
    }

    // XOR-decodes an obfuscated string constant.
    private static String decode(String string) {
        // Each character is XORed with one of five keys chosen by its index mod 5, and the result
        // is interned.
        char[] chars = string.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }
}
