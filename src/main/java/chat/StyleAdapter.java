package chat;

import java.lang.reflect.Type;
import java.util.Locale;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import client.ActionEvent;
import client.AttributeKeys;
import client.KeyedAttribute;
import client.Component;
import client.Messages;

/**
 * Writes and reads a chat style as JSON: only the values the style sets itself, not those it takes
 * from its parent. Colours and actions go by their names in lower case.
 */
public class StyleAdapter implements JsonDeserializer<Style2>, JsonSerializer<Style2> {
	@Override
	public Style2 deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		if (!element.isJsonObject()) {
			return null;
		}
		JsonObject object = element.getAsJsonObject();
		Style2 style = new Style2();
		if (object.has("bold")) {
			style.bold = object.get("bold").getAsBoolean();
		}
		if (object.has("italic")) {
			style.italic = object.get("italic").getAsBoolean();
		}
		if (object.has("underlined")) {
			style.underlined = object.get("underlined").getAsBoolean();
		}
		if (object.has("strikethrough")) {
			style.strikethrough = object.get("strikethrough").getAsBoolean();
		}
		if (object.has("obfuscated")) {
			style.obfuscated = object.get("obfuscated").getAsBoolean();
		}
		if (object.has("color")) {
			style.color = ChatFormat.getByName(object.get("color").getAsString());
		}
		if (object.has("insertion")) {
			style.insertion = object.get("insertion").getAsString();
		}
		if (object.has("clickEvent")) {
			JsonObject click = object.getAsJsonObject("clickEvent");
			AttributeKeys action = click.has("action") ? actionByName(AttributeKeys.class, click.get("action").getAsString()) : null;
			if (action != null && click.has("value")) {
				style.clickEvent = new KeyedAttribute(action, click.get("value").getAsString());
			}
		}
		if (object.has("hoverEvent")) {
			JsonObject hover = object.getAsJsonObject("hoverEvent");
			Messages action = hover.has("action") ? actionByName(Messages.class, hover.get("action").getAsString()) : null;
			if (action != null && hover.has("value")) {
				style.hoverEvent = new ActionEvent(action, (Component) context.deserialize(hover.get("value"), Component.class));
			}
		}
		return style;
	}

	@Override
	public JsonElement serialize(Style2 style, Type type, JsonSerializationContext context) {
		if (style.isEmpty()) {
			return null;
		}
		JsonObject object = new JsonObject();
		if (style.bold != null) {
			object.addProperty("bold", style.bold);
		}
		if (style.italic != null) {
			object.addProperty("italic", style.italic);
		}
		if (style.underlined != null) {
			object.addProperty("underlined", style.underlined);
		}
		if (style.strikethrough != null) {
			object.addProperty("strikethrough", style.strikethrough);
		}
		if (style.obfuscated != null) {
			object.addProperty("obfuscated", style.obfuscated);
		}
		if (style.color != null) {
			object.addProperty("color", style.color.getFriendlyName());
		}
		if (style.insertion != null) {
			object.add("insertion", new JsonPrimitive(style.insertion));
		}
		if (style.clickEvent != null) {
			JsonObject click = new JsonObject();
			click.addProperty("action", style.clickEvent.getKey().name().toLowerCase(Locale.ROOT));
			click.addProperty("value", style.clickEvent.getName());
			object.add("clickEvent", click);
		}
		if (style.hoverEvent != null) {
			JsonObject hover = new JsonObject();
			hover.addProperty("action", style.hoverEvent.getMessages().name().toLowerCase(Locale.ROOT));
			hover.add("value", context.serialize(style.hoverEvent.getComponent()));
			object.add("hoverEvent", hover);
		}
		return object;
	}

	private static <T extends Enum<T>> T actionByName(Class<T> type, String name) {
		for (T constant : type.getEnumConstants()) {
			if (constant.name().equalsIgnoreCase(name)) {
				return constant;
			}
		}
		return null;
	}
}
