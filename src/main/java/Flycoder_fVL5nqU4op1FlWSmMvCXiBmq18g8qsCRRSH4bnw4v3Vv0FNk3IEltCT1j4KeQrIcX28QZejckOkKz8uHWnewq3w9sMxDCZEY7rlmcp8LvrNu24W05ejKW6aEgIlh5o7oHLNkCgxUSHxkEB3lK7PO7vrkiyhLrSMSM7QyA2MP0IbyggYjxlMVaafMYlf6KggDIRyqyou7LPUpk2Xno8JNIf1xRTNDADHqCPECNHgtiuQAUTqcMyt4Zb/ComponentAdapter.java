/*
 * Converts chat components to and from JSON through Gson. readComponent and writeComponent recurse
 * through siblings and arguments and mirror each other: an unstyled plain text with no siblings
 * becomes a bare JSON string, and any other component becomes an object whose content kind is
 * chosen by which key is present, with style fields flattened into that same object and siblings
 * held in an array. The static initializer first fills the key table and then builds the shared
 * GSON instance that toJson and fromJson use. Through that instance, Gson's hierarchy registration
 * routes Component subtypes to serialize and deserialize.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;
import game.BaseComponent;
import client.ChatComponentText;
import game.CountedLabel;
import game.SelectorComponent;
import chat.Style2;
import client.Component;
import client.ChatMessage2;
import client.JsonUtils;
import chat.StyleAdapter;
import client.CustomTypeAdapterFactory;

public class ComponentAdapter implements JsonDeserializer, JsonSerializer {
    /**
     * Shared Gson with this adapter, the style adapter and a custom factory registered; built at
     * the end of the static initializer.
     */
    private static final Gson GSON;
    /**
     * JSON key and message table filled by the static initializer and indexed by position in both
     * directions, so reader and writer must use the same index for each key.
     */
    private static final String[] strings;

    /**
     * A primitive becomes a text component, an array becomes a chain of components, and an object
     * is decoded by key presence. The key checks run in a fixed order, so an object carrying
     * several content keys is read as the first kind matched. Other JSON kinds, such as JSON null,
     * throw JsonParseException.
     */
    public Component readComponent(JsonElement element, Type type, JsonDeserializationContext context) {
        BaseComponent component;

        if (element.isJsonPrimitive()) {
            return new ChatComponentText(element.getAsString());
        } else if (!element.isJsonObject()) {
            if (!element.isJsonArray()) {
                throw new JsonParseException(strings[14] + element.toString() + strings[12]);
            }

            JsonArray array = element.getAsJsonArray();
            // An empty array leaves this null, and null is returned to the caller.
            Component result = null;

            // the first element becomes the root, the rest are appended to it
            for (JsonElement child : array) {
                Component component2 = this.readComponent(child, child.getClass(), context);
                if (result == null) {
                    result = component2;
                } else {
                    result.appendSibling(component2);
                }
            }

            return result;
        } else {
            JsonObject object = element.getAsJsonObject();
            // Content keys are tried in order: plain text, then message key with arguments, then
            // counted label, and finally a selector, which is required when none of the others is
            // present.
            if (object.has(strings[10])) {
                component = new ChatComponentText(object.get(strings[10]).getAsString());
            } else if (object.has(strings[8])) {
                String string = object.get(strings[8]).getAsString();
                Object[] objects;
                JsonArray array;

                if (object.has(strings[1])) {
                    array = object.getAsJsonArray(strings[1]);
                    objects = new Object[array.size()];

                    for (int i = 0; i < objects.length; ++i) {
                        // Arguments are decoded recursively, so an argument may be a string, an
                        // array chain or a full object.
                        objects[i] = this.readComponent(array.get(i), type, context);
                        if (objects[i] instanceof ChatComponentText) {
                            ChatComponentText text = (ChatComponentText) objects[i];

                            // unstyled plain text arguments are stored as bare strings
                            if (text.getStyle().isEmpty() && text.getSiblings().isEmpty()) {
                                // This mirrors writeComponent, which writes non-component
                                // arguments as string primitives, so a string argument reads back
                                // as a String rather than a component.
                                objects[i] = text.getText();
                            }
                        }
                    }
                } else {
                    // No argument array means a message with zero arguments, matching the writer,
                    // which omits the array when the arguments are null or empty.
                    objects = new Object[0];
                }

                component = new ChatMessage2(string, objects);
            } else if (object.has(strings[6])) {
                JsonObject labelObject = object.getAsJsonObject(strings[6]);

                // The label and counter keys are both required; the value key is optional and set
                // only when present.
                if (labelObject.has(strings[2]) && labelObject.has(strings[5])) {
                    String label =
                            JsonUtils.getString(labelObject, strings[2]);
                    String counter =
                            JsonUtils.getString(labelObject, strings[5]);
                    component = new CountedLabel(label, counter);
                    if (labelObject.has(strings[3])) {
                        ((CountedLabel) component)
                                .setValue(JsonUtils.getString(labelObject, strings[3]));
                    }
                } else {
                    throw new JsonParseException(strings[11]);
                }
            } else {
                if (!object.has(strings[0])) {
                    throw new JsonParseException(strings[14] + element.toString() + strings[12]);
                }

                String selector = JsonUtils.getString(object, strings[0]);
                component = new SelectorComponent(selector);
            }

            // A sibling key whose value is not an array is ignored, but an empty array is
            // rejected.
            if (object.has(strings[9]) && object.get(strings[9]).isJsonArray()) {
                JsonArray array1 = object.getAsJsonArray(strings[9]);
                if (array1.size() <= 0) {
                    throw new JsonParseException(strings[13]);
                }

                for (int j = 0; j < array1.size(); ++j) {
                    component.appendSibling(this.readComponent(array1.get(j), type, context));
                }
            }

            // The style is read from the same whole object, because addStyle writes the style
            // fields beside the content keys rather than nesting them. Deserialization goes
            // through the context, so it reaches the style adapter registered in GSON.
            component.setStyle((Style2) context.deserialize(element, Style2.class));
            return component;
        }
    }

    /**
     * Copies every top-level entry of the serialized style into the target object; a style that
     * serializes to anything other than an object adds nothing.
     */
    private void addStyle(Style2 style, JsonObject object, JsonSerializationContext context) {
        JsonElement element = context.serialize(style);
        if (element.isJsonObject()) {
            JsonObject object1 = (JsonObject) element;

            for (Map.Entry<String, JsonElement> stringJsonElementEntry : object1.entrySet()) {
                object.add(stringJsonElementEntry.getKey(), stringJsonElementEntry.getValue());
            }
        }
    }

    public JsonElement writeComponent(Component component, Type type, JsonSerializationContext context) {
        // The plain-string form is used only when all three conditions hold. A styled text, or one
        // with siblings, falls through to the object form and is written under the text key.
        if (component instanceof ChatComponentText && component.getStyle().isEmpty() && component.getSiblings().isEmpty()) {
            return new JsonPrimitive(((ChatComponentText) component).getText());
        } else {
            JsonObject object = new JsonObject();
            if (!component.getStyle().isEmpty()) {
                this.addStyle(component.getStyle(), object, context);
            }

            JsonArray array;
            if (!component.getSiblings().isEmpty()) {
                array = new JsonArray();

                for (Component component2 : component.getSiblings()) {
                    array.add(this.writeComponent(component2, component2.getClass(), context));
                }

                // Siblings are written before the content keys, but readComponent finds them by
                // key, so their order in the object does not matter.
                object.add(strings[9], array);
            }

            if (component instanceof ChatComponentText) {
                object.addProperty(strings[10], ((ChatComponentText) component).getText());
            } else if (component instanceof ChatMessage2) {
                ChatMessage2 message = (ChatMessage2) component;
                object.addProperty(strings[8], message.getKey());
                if (message.getArgs() != null && message.getArgs().length > 0) {
                    array = new JsonArray();
                    Object[] os = message.getArgs();
                    int length = os.length;

                    for (int i = 0; i < length; ++i) {
                        Object o = os[i];
                        if (o instanceof Component) {
                            array.add(this.writeComponent((Component) o, o.getClass(), context));
                        } else {
                            // Any non-component argument is written through String.valueOf, so a
                            // number such as 5 becomes the string "5" and reads back as a String.
                            array.add(new JsonPrimitive(String.valueOf(o)));
                        }
                    }

                    object.add(strings[1], array);
                }
            } else if (component instanceof CountedLabel) {
                CountedLabel label = (CountedLabel) component;
                JsonObject labelObject = new JsonObject();
                labelObject.addProperty(strings[2], label.getLabel());
                labelObject.addProperty(strings[5], label.getCounter());
                // The value is always written here, even though the reader treats it as optional.
                labelObject.addProperty(strings[3], label.getValue());
                object.add(strings[6], labelObject);
            } else {
                if (!(component instanceof SelectorComponent)) {
                    // A component that is none of the four handled kinds cannot be encoded and
                    // raises IllegalArgumentException instead of producing partial JSON.
                    throw new IllegalArgumentException(strings[7] + component + strings[4]);
                }

                SelectorComponent selector = (SelectorComponent) component;
                object.addProperty(strings[0], selector.getSelector());
            }

            return object;
        }
    }

    /**
     * Goes through GSON, so the hierarchy registration sends any Component subtype to serialize.
     */
    public static String toJson(Component component) {
        return GSON.toJson(component);
    }

    public static Component fromJson(String json) {
        // Returns null when the JSON is an empty array, because readComponent then has no root
        // component.
        return GSON.fromJson(json, Component.class);
    }

    public JsonElement serialize(Object src, Type type, JsonSerializationContext jsonSerializationContext) {
        // The cast holds because GSON registers this adapter only for the Component type
        // hierarchy.
        return this.writeComponent((Component) src, type, jsonSerializationContext);
    }

    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.readComponent(jsonElement, type, jsonDeserializationContext);
    }

    static {
        // the string table is XOR-encoded with a repeating five-value key
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        // Each decoded entry is interned after the character-by-character transform.
        String[] decoded = new String[15];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                // Each character is XORed with the key value chosen by its position modulo 5, so
                // position 7 uses the value for remainder 2.
                chars[k] = (char) (chars[k] ^ (char)
                        (k % 5 == 0 ? 49
                                : k % 5 == 1 ? 119
                                : k % 5 == 2 ? 4
                                : k % 5 == 3 ? 44
                                : 35));
            }
            decoded[index] = new String(chars).intern();
        }
        // The table is assigned before GSON is built, so it is already filled by the time the
        // adapter can be used.
        strings = decoded;

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(Component.class, new ComponentAdapter());
        builder.registerTypeHierarchyAdapter(Style2.class, new StyleAdapter());
        // The custom factory is registered after the two hierarchy adapters on the same builder.
        builder.registerTypeAdapterFactory(new CustomTypeAdapterFactory());
        GSON = builder.create();
    }
}
