/*
 * Turns a JSON object into a ConfigNode built from either a list of BlockElement entries or a
 * single resource location string. deserialize forwards to deserializeConfig, which reads the
 * element array, the location string, a string-to-string page map, a boolean and an optional
 * Corners object. Every JSON key and error message comes from the STRINGS table, which the static
 * initializer fills. While Config.flag is 0, the element list and location are checked before the
 * other fields are read, so a node with both or neither fails early with JsonParseException.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import Lanbelia.Corners;

public class ConfigDeserializer implements JsonDeserializer
{
    /**
     * Seven keys and error messages, indexes 0 to 6, filled once by the static initializer; each
     * reader uses its own fixed index.
     */
    private static final String[] STRINGS;
    
    public ConfigNode deserializeConfig(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        final int flag = Config.flag;
        final JsonObject json = element.getAsJsonObject();
        final List elements = this.readElements(context, json);
        final String location = this.readString(json);
        final boolean locationEmpty = StringUtils.isEmpty(location);
        final boolean elementsEmpty = elements.isEmpty();
        // With Config.flag 0 the branches reduce to this: an empty list and an empty location
        // throw STRINGS[6], a non-empty list with a non-empty location throws STRINGS[4], and
        // exactly one present lets parsing continue.
        boolean check = elementsEmpty;
        if (flag == 0) {
            if (check) {
                check = locationEmpty;
                if (flag == 0) {
                    if (check) {
                        throw new JsonParseException(ConfigDeserializer.STRINGS[6]);
                    }
                    check = locationEmpty;
                }
            }
            else {
                check = locationEmpty;
            }
        }
        // Entered with check equal to locationEmpty, so elements without a location leave through
        // the break, and a location passes only when the element list is empty.
        validate: {
            if (flag == 0) {
                if (check) {
                    break validate;
                }
                check = elementsEmpty;
            }
            if (!check) {
                throw new JsonParseException(ConfigDeserializer.STRINGS[4]);
            }
        }
        final Map pages = this.getPages(json);
        final boolean value = this.readBoolean(json);
        // Corners.DEFAULT stays unless the STRINGS[5] key exists, in which case that sub-object is
        // deserialized through the context.
        Corners corners = Corners.DEFAULT;
        boolean useLocation = json.has(ConfigDeserializer.STRINGS[5]);
        if (flag == 0) {
            if (useLocation) {
                corners = (Corners)context.deserialize(JsonUtils.getJsonObject(json, ConfigDeserializer.STRINGS[5]), Corners.class);
            }
            // Validation has already required a location whenever the list is empty, so an empty
            // list selects the ResourceLocation constructor and a non-empty list selects the
            // element constructor.
            useLocation = elementsEmpty;
        }
        if (useLocation) {
            return new ConfigNode(new ResourceLocation(location), pages, value, true, corners);
        }
        return new ConfigNode(elements, pages, value, true, corners);
    }
    
    /**
     * A missing STRINGS[0] key gives an empty map rather than null; otherwise every member of that
     * object is copied, each value read with getAsString, so each must be a value Gson can render
     * as one string.
     */
    private Map getPages(final JsonObject json) {
        final int flag = Config.flag;
        final HashMap pages = Maps.newHashMap();
        JsonObject source = json;
        String key = ConfigDeserializer.STRINGS[0];
        if (flag == 0) {
            if (!source.has(key)) {
                return pages;
            }
            source = json;
            key = ConfigDeserializer.STRINGS[0];
        }
        final Iterator iterator = source.getAsJsonObject(key).entrySet().iterator();
        boolean checkNext = flag == 0;
        // checkNext alternates one hasNext test with one put, so each entry is copied once and the
        // loop ends at the first failed test.
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    break;
                }
                checkNext = false;
            }
            else {
                final Map.Entry entry = (Map.Entry)iterator.next();
                pages.put(entry.getKey(), ((JsonElement)entry.getValue()).getAsString());
                checkNext = true;
            }
        }
        return pages;
    }
    
    /**
     * A missing key yields "", which StringUtils.isEmpty treats the same as a blank location
     * during validation.
     */
    private String readString(final JsonObject json) {
        return JsonUtils.getString(json, ConfigDeserializer.STRINGS[3], "");
    }
    
    /**
     * Defaults to true when STRINGS[2] is absent.
     */
    protected boolean readBoolean(final JsonObject json) {
        return JsonUtils.getBoolean(json, ConfigDeserializer.STRINGS[2], true);
    }
    
    /**
     * A missing STRINGS[1] key yields an empty list, which validation then requires to be paired
     * with a location. Each array item goes through context.deserialize as BlockElement, so the
     * registered BlockElement adapter decides its shape, and array order is kept.
     */
    protected List readElements(final JsonDeserializationContext context, final JsonObject json) {
        final int flag = Config.flag;
        final ArrayList elements = Lists.newArrayList();
        JsonObject source = json;
        String key = ConfigDeserializer.STRINGS[1];
        if (flag == 0) {
            if (!source.has(key)) {
                return elements;
            }
            source = json;
            key = ConfigDeserializer.STRINGS[1];
        }
        final Iterator iterator = JsonUtils.getJsonArray(source, key).iterator();
        boolean checkNext = flag == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    break;
                }
                checkNext = false;
            }
            else {
                elements.add((BlockElement)context.deserialize((JsonElement)iterator.next(), BlockElement.class));
                checkNext = true;
            }
        }
        return elements;
    }
    
    /**
     * Raw JsonDeserializer entry point that Gson calls; it only forwards to deserializeConfig.
     */
    @Override
    public Object deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        return this.deserializeConfig(element, type, context);
    }
    
    // XOR-decodes the JSON keys and error messages
    static {
        final String[] encoded = { "", "", "", "", "", "", "" };
        final String[] strings = new String[7];
        // Each character is XORed with a key picked by its index modulo 5, so the key sequence
        // repeats every five characters; each result is interned.
        for (int n = 0; n < encoded.length; ++n) {
            final char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                final int key;
                switch (i % 5) {
                    case 0: {
                        key = 79;
                        break;
                    }
                    case 1: {
                        key = 58;
                        break;
                    }
                    case 2: {
                        key = 127;
                        break;
                    }
                    case 3: {
                        key = 54;
                        break;
                    }
                    default: {
                        key = 104;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
                ++i;
            }
            strings[n] = new String(chars).intern();
        }
        STRINGS = strings;
    }
}
