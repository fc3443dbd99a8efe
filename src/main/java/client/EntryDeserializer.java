/*
 * Turns a JSON object into a BlockFace for Gson: deserialize hands every element to parseEntry,
 * which reads an optional direction, an optional integer and a string under three keys held in
 * STRINGS, then asks the Gson context to read the same object as a ModelTransform. The four values
 * go to the BlockFace constructor in that order. STRINGS is filled by the static initializer when
 * the class is initialized, so it is in place before any instance method can read a key.
 */
package client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import game.Direction3;

/**
 * Implements the raw JsonDeserializer type, so deserialize returns Object and callers receive the
 * BlockFace untyped.
 */
class EntryDeserializer implements JsonDeserializer
{
    /**
     * getAsJsonObject comes first, so Gson throws IllegalStateException for a non-object element
     * before any key is read; the three plain values are read before the transform.
     */
    public BlockFace parseEntry(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        final JsonObject json = element.getAsJsonObject();
        final Direction3 cullface = this.parseDirection(json);
        final int i = this.parseInt(json);
        final String s = this.parseString(json);
        // The whole object, not a nested member, goes to the context, so the transform's fields
        // are read from the same object that holds the face keys.
        final ModelTransform blockpart = (ModelTransform)context.deserialize(json, ModelTransform.class);
        return new BlockFace(cullface, i, s, blockpart);
    }
    
    /**
     * Protected, unlike the other two parsers, and passes -1 to JsonUtils as the fallback value
     * for the key in slot 1.
     */
    protected int parseInt(final JsonObject object) {
        return JsonUtils.getIntOrDefault(object, EntryDeserializer.STRINGS[1], -1);
    }
    
    /**
     * Uses getString with no fallback, unlike the integer and direction keys.
     */
    private String parseString(final JsonObject object) {
        return JsonUtils.getString(object, EntryDeserializer.STRINGS[0]);
    }
    
    private Direction3 parseDirection(final JsonObject object) {
        return Direction3.byName(JsonUtils.getStringOrDefault(object, EntryDeserializer.STRINGS[2], ""));
    }
    
    /**
     * Entry point Gson calls through the raw interface; it only forwards to parseEntry.
     */
    public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        return this.parseEntry(json, type, context);
    }
    
    /**
     * Three JSON keys: slot 0 for the string, slot 1 for the integer, slot 2 for the direction.
     */
    private static final String[] STRINGS;
    
    // Decodes the obfuscated string table.
    static {
        final String[] decoded = new String[3];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int nextStep = -1;
    outer:
        while (true) {
            final int step = nextStep;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int position = 0;
            // A one-character input starts by transforming that character, while any other length
            // starts with the end-of-input check in mode 1.
            int mode = (length == 1) ? 0 : 1;
            while (true) {
                if (mode == 0) {
                    int charIndex = position;
                    while (true) {
                        final char c = chars[charIndex];
                        int key;
                        // Each character is XORed with one of five keys picked by its position
                        // modulo 5, so positions 0 and 5 use the same key.
                        switch (position % 5) {
                            case 0: {
                                key = 48;
                                break;
                            }
                            case 1: {
                                key = 45;
                                break;
                            }
                            case 2: {
                                key = 123;
                                break;
                            }
                            case 3: {
                                key = 59;
                                break;
                            }
                            default: {
                                key = 76;
                                break;
                            }
                        }
                        chars[charIndex] = (char)(c ^ key);
                        ++position;
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                    }
                    mode = 1;
                    continue;
                }
                if (length <= position) {
                    final String value = new String(chars).intern();
                    // The step decides the slot: the initial step -1 falls to default and fills
                    // slot 0, step 0 fills slot 1, and step 1 fills slot 2 and publishes the array
                    // as STRINGS, ending the loop.
                    switch (step) {
                        case 0: {
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            nextStep = 1;
                            continue outer;
                        }
                        case 1: {
                            target[index] = value;
                            STRINGS = decoded;
                            break outer;
                        }
                        default: {
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            nextStep = 0;
                            continue outer;
                        }
                    }
                }
                mode = 0;
            }
        }
    }
}
