/*
 * Turns a JSON object into a ListOptions of two boolean flags and a list of integers, reading
 * every key and error-message fragment from a static string table. deserialize only forwards to
 * deserializeMetadata, and getName returns the table's last entry. The table is filled once in the
 * static initializer, so it is ready before any method can run.
 */
package Lanbelia;
import client.ListOptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import game.AbstractMarker;
import client.JsonUtils;

public class SettingsDeserializer extends AbstractMarker {
    public ListOptions deserializeMetadata(JsonElement element, Type type, JsonDeserializationContext context) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not an object,
        // so any other input fails here before any keys are read.
        JsonObject jsonobject = element.getAsJsonObject();
        // Both flags default to false when their keys are absent, so an empty object gives false,
        // false and an empty list.
        boolean flag = JsonUtils.getBoolean(jsonobject, strings[4], false);
        boolean flag1 = JsonUtils.getBoolean(jsonobject, strings[2], false);
        ArrayList<Integer> list = Lists.<Integer>newArrayList();

        if (jsonobject.has(strings[1])) {
            try {
                // getAsJsonArray casts the value, so a key that is present but not an array throws
                // ClassCastException, which the outer catch rewraps.
                JsonArray jsonarray = jsonobject.getAsJsonArray(strings[1]);

                for (int j = 0; j < jsonarray.size(); ++j) {
                    JsonElement jsonelement = jsonarray.get(j);

                    // Only primitives and objects are examined; nested arrays and JSON nulls fit
                    // neither branch and are skipped without error.
                    if (jsonelement.isJsonPrimitive()) {
                        try {
                            // A numeric primitive is converted with getAsInt; a non-numeric string
                            // makes Gson throw NumberFormatException. For example, a string at
                            // position 1 raises a JsonParseException whose message joins
                            // strings[3], the index 1, strings[0] and the element.
                            list.add(Integer.valueOf(jsonelement.getAsInt()));
                        } catch (NumberFormatException numberformatexception) {
                            throw new JsonParseException(strings[3] + j + strings[0] + jsonelement, numberformatexception);
                        }
                    } else if (jsonelement.isJsonObject()) {
                        // Objects inside the array are rejected with the same message layout as
                        // bad primitives, but with no cause attached.
                        throw new JsonParseException(strings[3] + j + strings[0] + jsonelement);
                    }
                }
            } catch (ClassCastException classcastexception) {
                throw new JsonParseException(strings[5] + jsonobject.get(strings[1]), classcastexception);
            }
        }

        return new ListOptions(flag, flag1, list);
    }

    @Override
    public String getName() {
        return strings[6];
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.deserializeMetadata(element, type, context);
    }

    private static final String[] strings;

    // decodes the XOR-encoded string table
    static {
        // The outer loop makes seven passes and stores one entry per pass. State -1 matches no
        // case and falls to the bottom block, which writes index 0. Cases 0 to 4 write indices 1
        // to 5, and case 5 writes index 6 and publishes the array.
        String x = "";
        String[] z1 = new String[7];
        String[] z2 = z1;
        int i = 0;
        int state = -1;
        l:
        while (true) {
            int prev = state;
            char[] chars = x.toCharArray();
            int n1 = chars.length;
            int t = 0;
            // The flag b alternates between the bounds check and the XOR step, so each character
            // is changed exactly once.
            boolean b = n1 != 1;
            while (true) {
                if (!b) {
                    int pos = t;
                    while (true) {
                        // The character at position t is combined with the key value chosen by t %
                        // 5. The innermost loop is reached only with a non-empty array, so it
                        // always exits after one pass.
                        chars[pos] = (char) (chars[pos] ^ (t % 5 == 0 ? 83 : (t % 5 == 1 ? 59 : (t % 5 == 2 ? 22 : (t % 5 == 3 ? 124 : 15)))));
                        ++t;
                        if (n1 != 0) break;
                        pos = n1;
                    }
                    b = true;
                    continue;
                }
                if (n1 <= t) break;
                b = false;
            }
            // Interning makes equal entries share one String instance.
            String s = new String(chars).intern();
            switch (prev) {
                case 0: {
                    z2[i] = s;
                    z2 = z1;
                    i = 2;
                    x = "";
                    state = 1;
                    continue l;
                }
                case 1: {
                    z2[i] = s;
                    z2 = z1;
                    i = 3;
                    x = "";
                    state = 2;
                    continue l;
                }
                case 2: {
                    z2[i] = s;
                    z2 = z1;
                    i = 4;
                    x = "";
                    state = 3;
                    continue l;
                }
                case 3: {
                    z2[i] = s;
                    z2 = z1;
                    i = 5;
                    x = "";
                    state = 4;
                    continue l;
                }
                case 4: {
                    z2[i] = s;
                    z2 = z1;
                    i = 6;
                    x = "";
                    state = 5;
                    continue l;
                }
                case 5: {
                    z2[i] = s;
                    strings = z1;
                    break l;
                }
            }
            z2[i] = s;
            z2 = z1;
            i = 1;
            x = "";
            state = 0;
        }
    }
}
