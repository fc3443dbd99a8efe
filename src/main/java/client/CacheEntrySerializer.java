/*
 * Converts cache entries to and from JSON objects holding a profile name, a profile id string and
 * an expiration date written with UserCache2.dateFormat. Gson calls serialize and deserialize,
 * which cast and hand off to toJson and fromJson. Property names come from keys1, filled once by
 * the static initializer: index 2 for the name, 1 for the id and 0 for the date. Unreadable input
 * gives null rather than an exception: an unparsable id drops the whole entry, while a missing or
 * unparsable date only leaves the date null. Each entry built refers back to the UserCache2 given
 * at construction.
 */
package client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;
import game.UserCache2;

public class CacheEntrySerializer implements JsonDeserializer, JsonSerializer {
	/**
	 * Callers outside the class use the two-argument constructor, which ignores its marker and
	 * delegates here.
	 */
	private CacheEntrySerializer(UserCache2 cache) {
		this.userCache = cache;
	}

	public JsonElement toJson(CacheEntry cacheentry, Type type, JsonSerializationContext context) {
		JsonObject jsonobject = new JsonObject();
		jsonobject.addProperty(CacheEntrySerializer.keys1[2], cacheentry.getProfile().getName());
		UUID uuid = cacheentry.getProfile().getId();
		// While Config.flag is 0, a null profile id is written as an empty string; otherwise
		// toString is called on the id as is.
		jsonobject.addProperty(CacheEntrySerializer.keys1[1], 0 == Config.flag ? (uuid == null ? "" : uuid.toString()) : uuid.toString());
		// Uses the same shared format that fromJson parses, so a written date can be read back.
		jsonobject.addProperty(CacheEntrySerializer.keys1[0], UserCache2.dateFormat.format(cacheentry.getExpirationDate()));
		return jsonobject;
	}

	public CacheEntry fromJson(JsonElement jsonelement, Type type, JsonDeserializationContext context) {
		// Every null guard in this method applies only while Config.flag is 0; a non-object
		// element or a missing name or id then returns null in place of an entry.
		if (0 == Config.flag && !jsonelement.isJsonObject()) {
			return null;
		} else {
			JsonObject jsonobject = jsonelement.getAsJsonObject();
			JsonElement jsonelement1 = jsonobject.get(CacheEntrySerializer.keys1[2]);
			JsonElement jsonelement2 = jsonobject.get(CacheEntrySerializer.keys1[1]);
			JsonElement jsonelement3 = jsonobject.get(CacheEntrySerializer.keys1[0]);

			if (0 == Config.flag && jsonelement1 == null) {
				return null;
			} else {
				if (0 == Config.flag && jsonelement2 == null) {
					return null;
				} else {
					String s = jsonelement2.getAsString();
					String s1 = jsonelement1.getAsString();
					Date date = null;

					// A missing date or a ParseException leaves date null, and the entry is still
					// built.
					if (jsonelement3 != null) {
						try {
							date = UserCache2.dateFormat.parse(jsonelement3.getAsString());
						} catch (ParseException parseexception) {
							date = null;
						}
					}

					if (0 == Config.flag && s1 == null) {
						return null;
					} else {
						if (0 == Config.flag && s == null) {
							return null;
						} else {
							UUID uuid;
							// Any Throwable rejects the entry; for example the empty string toJson
							// writes for a null id makes UUID.fromString throw
							// IllegalArgumentException, so fromJson returns null.
							try {
								uuid = UUID.fromString(s);
							} catch (Throwable throwable) {
								return null;
							}

							return new CacheEntry(userCache, new GameProfile(uuid, s1), date, null);
						}
					}
				}
			}
		}
	}

	@Override
	public JsonElement serialize(Object arg0, Type arg1, JsonSerializationContext arg2) {
		// A non-CacheEntry argument fails here with ClassCastException.
		return toJson((CacheEntry) arg0, arg1, arg2);
	}

	@Override
	public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) {
		return fromJson(arg0, arg1, arg2);
	}

	public CacheEntrySerializer(UserCache2 cache, Object marker) {
		this(cache);
	}

	final UserCache2 userCache;
	/**
	 * Holds the three property names shared by toJson and fromJson, so both sides read and write
	 * the same keys.
	 */
	private static final String[] keys1;

	// Decodes the JSON property names with a repeating five-char XOR key.
	static {
		String[] strings = new String[3];
		String[] encoded = { "", "", "" };
		for (int count = 0; count < strings.length; count++) {
			char[] chars = encoded[count].toCharArray();
			for (int cnt = 0; cnt < chars.length; cnt++) {
				char char0;
				switch (cnt % 5) {
					case 0:
						char0 = 114;
						break;
					case 1:
						char0 = 108;
						break;
					case 2:
						char0 = 106;
						break;
					case 3:
						char0 = 67;
						break;
					default:
						char0 = 12;
				}
				chars[cnt] = (char) (chars[cnt] ^ char0);
			}
			// Interning makes each name the canonical String instance for its text.
			strings[count] = new String(chars).intern();
		}
		keys1 = strings;
	}
}
