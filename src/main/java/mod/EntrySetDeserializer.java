/*
 * Builds a CollectionHolder of ConfigEntry values from a JSON object, one entry per member. Each
 * member's value is read as an object, from which two required strings and an optional boolean
 * (default false) are taken. Entries are collected in a hash set, so an entry equal to one already
 * added stops the whole parse with an exception. deserialize only forwards to parseEntries.
 * getName returns the first element of the static string table, the same element used for the
 * object lookup.
 */
package mod;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import game.AbstractMarker;
import game.CollectionHolder;
import game.ConfigEntry;
import client.JsonUtils;

/**
 * Deserializes a JSON object whose members are objects into a set of entries.
 */
public class EntrySetDeserializer extends AbstractMarker {

	public EntrySetDeserializer() { }

	public CollectionHolder parseEntries(JsonElement element,
			Type type, JsonDeserializationContext context) {
		JsonObject jsonObject = element.getAsJsonObject();
		Set<ConfigEntry> entries = Sets.newHashSet();

		for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
			String key = entry.getKey();
			JsonElement value = entry.getValue();
			// The member key becomes the entry's identifier. The value is expected to be a JSON
			// object, and the table elements supply the field names read from it.
			JsonObject entryObject = JsonUtils.getJsonObject(value, strings[0]);
			String primaryValue = JsonUtils.getString(entryObject, strings[8]);
			String secondaryValue = JsonUtils.getString(entryObject, strings[3]);
			boolean flagValue = JsonUtils.getBoolean(entryObject, strings[5], false);

			// An empty value for either required field is rejected with a message that includes
			// the member key.
			if (primaryValue.isEmpty())
				throw new JsonParseException(strings[6] + key + strings[4]);

			if (secondaryValue.isEmpty())
				throw new JsonParseException(strings[6] + key + strings[1]);

			// Set.add returns false when an equal entry is already present. ConfigEntry's equality
			// decides whether that depends on the key alone or on all four values.
			if (!entries.add(new ConfigEntry(key,
					primaryValue, secondaryValue, flagValue)))
				throw new JsonParseException(strings[7] + key
						+ strings[2]);
		}

		return new CollectionHolder(entries);
	}

	@Override
	public String getName() {
		return strings[0];
	}

	@Override
	public Object deserialize(JsonElement element,
			Type type, JsonDeserializationContext context) {
		return parseEntries(element, type,
				context);
	}
	
	/**
	 * Filled once in the static initializer; the indexes used above (0 to 8) must stay within its
	 * nine entries.
	 */
	private static final String[] strings;
	
	static {
		strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode("")};
	}

	// Reverses the XOR applied to the stored strings
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key sequence repeats every five characters, so characters 0, 5 and 10 share one
			// key. Interning lets equal results share one instance.
			switch (index % 5) {
				case 0:
					key = 75;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 39;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 51;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

}
