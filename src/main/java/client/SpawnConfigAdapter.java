/*
 * Converts AnimationMetadata to and from JSON through Gson's serializer and deserializer hooks,
 * checking number ranges on the way in. parseMetadata reads a base value, two optional integers
 * that use -1 for absent, an optional entries array and a boolean, and hands each array element to
 * parseEntry. serializeMetadata writes the same keys back, leaving out absent optionals and an
 * empty array. Keys and error texts come from the STRINGS table, and the array and first optional
 * are read only when Config.flag is 0.
 */
package client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.Validate;
import game.AbstractMarker;

public class SpawnConfigAdapter extends AbstractMarker implements JsonSerializer{
    /**
     * Keys pair up between reading and writing by index: 7 is the base value, 4 and 1 are the two
     * optionals, 2 is the entries array, 11 and 10 are an entry's index and value, and 0 is the
     * boolean.
     */
    private static final String[] STRINGS = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
    
    public AnimationMetadata parseMetadata(final JsonElement jsonTree, final Type typeOfT, final JsonDeserializationContext context) {
        final int flag = Config.flag;
        final ArrayList<SpawnEntry2> list = Lists.newArrayList();
        final JsonObject json = JsonUtils.getJsonObject(jsonTree, SpawnConfigAdapter.STRINGS[9]);
        // Defaults to 1, so a missing key skips the range check; any other value must lie between
        // 1 and Integer.MAX_VALUE, and 0 makes Validate throw IllegalArgumentException.
        final int baseValue = JsonUtils.getIntOrDefault(json, SpawnConfigAdapter.STRINGS[7], 1);
        int firstOptional = baseValue;
        if (flag == 0) {
            if (baseValue != 1) {
                Validate.inclusiveBetween(1L, 2147483647L, (long)baseValue, SpawnConfigAdapter.STRINGS[3]);
            }
            if (json.has(SpawnConfigAdapter.STRINGS[2])) {
                try {
                    final JsonArray entries = JsonUtils.getJsonArray(json, SpawnConfigAdapter.STRINGS[2]);
                    for (int i = 0; i < entries.size(); ++i) {
                        final SpawnEntry2 parseEntry = this.parseEntry(i, entries.get(i));
                        // Elements that are neither primitives nor objects come back null and are
                        // dropped, so the list can be shorter than the array.
                        if (parseEntry != null) {
                            list.add(parseEntry);
                        }
                    }
                }
                catch (ClassCastException cause) {
                    // A ClassCastException while reading elements is rethrown as
                    // JsonParseException, with the raw array appended to the message and the
                    // original kept as the cause.
                    throw new JsonParseException(new StringBuilder(SpawnConfigAdapter.STRINGS[6]).append(json.get(SpawnConfigAdapter.STRINGS[2])).toString(), cause);
                }
            }
            // A value of -1 means absent, so an explicit -1 in the JSON reads the same as a
            // missing key and skips the range check.
            firstOptional = JsonUtils.getIntOrDefault(json, SpawnConfigAdapter.STRINGS[4], -1);
        }
        final int secondOptional = JsonUtils.getIntOrDefault(json, SpawnConfigAdapter.STRINGS[1], -1);
        int checked = firstOptional;
        if (flag == 0) {
            if (firstOptional != -1) {
                Validate.inclusiveBetween(1L, 2147483647L, (long)firstOptional, SpawnConfigAdapter.STRINGS[5]);
            }
            checked = secondOptional;
        }
        if (checked != -1) {
            Validate.inclusiveBetween(1L, 2147483647L, (long)secondOptional, SpawnConfigAdapter.STRINGS[8]);
        }
        final boolean enabled = JsonUtils.getBooleanOrDefault(json, SpawnConfigAdapter.STRINGS[0], false);
        // The argument order differs from the reading order: entries, first optional, second
        // optional, base value, boolean.
        return new AnimationMetadata(list, firstOptional, secondOptional, baseValue, enabled);
    }
    
    /**
     * An element may be a bare integer, used as the whole entry, or an object with an index and an
     * optional value. Error labels append the position, so the third element is reported as 2.
     */
    private SpawnEntry2 parseEntry(final int position, final JsonElement jsonElement) {
        final int flag = Config.flag;
        boolean matches = jsonElement.isJsonPrimitive();
        if (flag == 0) {
            if (matches) {
                return new SpawnEntry2(JsonUtils.elementToInt(jsonElement, new StringBuilder(SpawnConfigAdapter.STRINGS[13]).append(position).append("").toString()));
            }
            matches = jsonElement.isJsonObject();
        }
        if (!matches) {
            return null;
        }
        final JsonObject json = JsonUtils.getJsonObject(jsonElement, new StringBuilder(SpawnConfigAdapter.STRINGS[13]).append(position).append("").toString());
        // Falls back to -1 when the key is absent and is range-checked to at least 1 only when the
        // key exists.
        final int value = JsonUtils.getIntOrDefault(json, SpawnConfigAdapter.STRINGS[10], -1);
        int indexValue = json.has(SpawnConfigAdapter.STRINGS[10]) ? 1 : 0;
        if (flag == 0) {
            if (indexValue != 0) {
                Validate.inclusiveBetween(1L, 2147483647L, (long)value, SpawnConfigAdapter.STRINGS[14]);
            }
            // The index is read with no default and must then be 0 or more, so zero is allowed
            // here while it is rejected for value.
            indexValue = JsonUtils.getInt(json, SpawnConfigAdapter.STRINGS[11]);
        }
        final int index = indexValue;
        Validate.inclusiveBetween(0L, 2147483647L, (long)index, SpawnConfigAdapter.STRINGS[12]);
        return new SpawnEntry2(index, value);
    }
    
    public JsonElement serializeMetadata(final AnimationMetadata animationMetadata, final Type type, final JsonSerializationContext jsonSerializationContext) {
        final int flag = Config.flag;
        final JsonObject jsonObject = new JsonObject();
        // Always written, even when it equals the default of 1.
        jsonObject.addProperty(SpawnConfigAdapter.STRINGS[7], Integer.valueOf(animationMetadata.getBaseValue()));
        int value = animationMetadata.getFirstOptional();
        if (flag == 0) {
            if (value != -1) {
                jsonObject.addProperty(SpawnConfigAdapter.STRINGS[4], Integer.valueOf(animationMetadata.getFirstOptional()));
            }
            value = animationMetadata.getSecondOptional();
        }
        if (value != -1) {
            jsonObject.addProperty(SpawnConfigAdapter.STRINGS[1], Integer.valueOf(animationMetadata.getSecondOptional()));
        }
        // An empty entry list writes no array key, and parsing that object gives back an empty
        // list.
        if (animationMetadata.getEntryCount() > 0) {
            final JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < animationMetadata.getEntryCount(); ++i) {
                // Entries with a value become objects holding index and value, and the rest become
                // bare integers, which parseEntry reads through its primitive branch.
                if (animationMetadata.hasEntryValue(i)) {
                    final JsonObject entry = new JsonObject();
                    entry.addProperty(SpawnConfigAdapter.STRINGS[11], Integer.valueOf(animationMetadata.getEntryIndex(i)));
                    entry.addProperty(SpawnConfigAdapter.STRINGS[10], Integer.valueOf(animationMetadata.getEntryValue(i)));
                    jsonArray.add(entry);
                }
                else {
                    jsonArray.add(new JsonPrimitive(Integer.valueOf(animationMetadata.getEntryIndex(i))));
                }
            }
            jsonObject.add(SpawnConfigAdapter.STRINGS[2], jsonArray);
        }
        return jsonObject;
    }
    
    @Override
    public String getName() {
        return SpawnConfigAdapter.STRINGS[15];
    }
    
    public JsonElement serialize(final Object o, final Type type, final JsonSerializationContext jsonSerializationContext) {
        // Casts without a check, so passing anything other than AnimationMetadata throws
        // ClassCastException.
        return this.serializeMetadata((AnimationMetadata)o, type, jsonSerializationContext);
    }
    
    public Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        return this.parseMetadata(jsonElement, type, jsonDeserializationContext);
    }

    // XORs every character with a repeating five-value key; the first character is always processed
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
