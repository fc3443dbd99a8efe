/*
 * Builds a ListHolder from JSON: a replace flag, a type looked up by name, and a list of
 * Ingredient entries taken from an optional array. Gson calls deserialize, which hands off to
 * parse. Every member name and error message that parse uses is read from the strings table, which
 * the static initializer fills once. Each array element is either a bare string, used as the
 * entry's name, or an object whose optional fields are checked and then copied onto the entry.
 */
package client;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class RecipeDeserializer implements JsonDeserializer {
    /**
     * Sixteen member names and messages, read by index in parse; the static block fills them
     * before any instance can run.
     */
    private static final String[] strings;

    public ListHolder parse(JsonElement jsonElement, Type type, JsonDeserializationContext jsonContext) {
        JsonObject jsonObject = JsonUtils.asJsonObject(jsonElement, strings[9]);
        ListHolder listholder = new ListHolder();
        // When the member is absent, the flag defaults to false.
        listholder.setReplace(JsonUtils.getBooleanOrDefault(jsonObject, strings[13], false));
        // An absent member falls back to DEFAULT's name, but an unrecognised name makes byName
        // yield null.
        ItemType3 recipeType = ItemType3.byName(JsonUtils.getStringOrDefault(jsonObject, strings[1], ItemType3.DEFAULT.getName()));
        listholder.setType(recipeType);
        // Validate.notNull throws NullPointerException with this message, so an unknown type
        // aborts the whole parse.
        Validate.notNull(recipeType, strings[10]);

        // Without the array, the holder is returned with no entries added.
        if(jsonObject.has(strings[11])) {
            JsonArray results = JsonUtils.getJsonArray(jsonObject, strings[11]);

            for (int i = 0; i < results.size(); ++i) {
                JsonElement resultRecipe = results.get(i);
                Ingredient result = new Ingredient();

                // For a bare string only the name is set; the other fields keep Ingredient's own
                // defaults.
                if(JsonUtils.isString(resultRecipe)) {
                    String recipe = JsonUtils.asString(resultRecipe, strings[3]);
                    result.setName(recipe);
                    listholder.getEntries().add(result);
                } else {
                    JsonObject recipe1 = JsonUtils.asJsonObject(resultRecipe, strings[3]);
                    result.setName(JsonUtils.getString(recipe1, strings[0]));

                    ItemMeta itemMeta;
                    // Each optional field is set only when present, so absent ones keep their
                    // defaults.
                    if(recipe1.has(strings[5])){
                        itemMeta = ItemMeta.byName(JsonUtils.getString(recipe1, strings[5]));
                        Validate.notNull(itemMeta, strings[2]);
                        result.setMeta(itemMeta);
                    }

                    if(recipe1.has(strings[6])){
                        float chance = JsonUtils.getFloat(recipe1, strings[6]);
                        // Validate.isTrue throws IllegalArgumentException, so 0 or -0.5 is
                        // rejected while 0.25 passes; no upper bound is checked.
                        Validate.isTrue(chance > 0f, strings[7]);
                        result.setChance(chance);
                    }

                    if(recipe1.has(strings[4])){
                        float minAmount = JsonUtils.getFloat(recipe1, strings[4]);
                        Validate.isTrue(minAmount > 0f, strings[15]);
                        result.setMinAmount(minAmount);
                    }

                    if(recipe1.has(strings[12])){
                        int dropAmount = JsonUtils.getInt(recipe1, strings[12]);
                        // A zero amount is rejected as well as a negative one.
                        Validate.isTrue(dropAmount > 0, strings[8]);
                        result.setDropAmount(dropAmount);
                    }

                    if(recipe1.has(strings[14])) {
                        boolean useFortune = JsonUtils.getBoolean(recipe1, strings[14]);
                        result.setUseFortune(useFortune);
                    }

                    listholder.getEntries().add(result);
                }
            }
        }

        return listholder;
    }

    /**
     * Gson's entry point; the raw interface makes the return type Object.
     */
    public Object deserialize(JsonElement data, Type t, JsonDeserializationContext jsonDeserializationContext) {
        return parse(data, t, jsonDeserializationContext);
    }

    // Decodes the XOR-encoded string table.
    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[16];
        for (int index = 0; index < decoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                // The key repeats every five characters: positions 0 and 5 use 24, and position 7
                // uses 97 because 7 % 5 = 2.
                switch (position % 5) {
                    case 0:
                        key = 24;
                        break;
                    case 1:
                        key = 30;
                        break;
                    case 2:
                        key = 97;
                        break;
                    case 3:
                        key = 38;
                        break;
                    default:
                        key = 47;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            // Interning makes equal decoded entries share one canonical String instance.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
