package client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonUtil {
	public static float getFloat(JsonObject obj, String key, float fallback) {
		JsonElement e = obj.get(key);

		if (e == null) {
			return fallback;
		} else {
			return e.getAsFloat();
		}
	}

	public static boolean getBoolean(JsonObject obj, String key, boolean fallback) {
		JsonElement e = obj.get(key);

		if (e == null) {
			return fallback;
		} else {
			return e.getAsBoolean();
		}
	}

	public static String getString(JsonObject obj, String key) {
		return getString(obj, key, null);
	}

	public static String getString(JsonObject obj, String key, String fallback) {
		JsonElement e = obj.get(key);

		if (e == null)
			return fallback;
		else
			return e.getAsString();
	}

	public static float[] getFloatArray(JsonElement input, int num) {
		return getFloatArray(input, num, (float[]) null);
	}

	public static float[] getFloatArray(JsonElement input, int num, float[] fallback) {
		if (input == null) return fallback;
		JsonArray arr = input.getAsJsonArray();

		if (arr.size() != num) {
			throw new JsonParseException(strings[2] + arr.size() + strings[1] + num + strings[0] + arr);
		}

		float[] values = new float[arr.size()];

		for (int i = 0; i < values.length; i++) {
			values[i] = arr.get(i).getAsFloat();
		}

		return values;
	}

	public static int[] getIntArray(JsonElement input, int num) {
		return getIntArray(input, num, (int[]) null);
	}

	public static int[] getIntArray(JsonElement input, int num, int[] fallback) {
		if (input == null) return fallback;
		JsonArray arr = input.getAsJsonArray();

		if (arr.size() != num) {
			throw new JsonParseException(strings[2] + arr.size() + strings[1] + num + strings[0] + arr);
		}

		int[] values = new int[arr.size()];

		for (int i = 0; i < values.length; i++) {
			values[i] = arr.get(i).getAsInt();
		}

		return values;
	}

	private static final String[] strings;

	// Decodes the three obfuscated message parts with a repeating five-value XOR key.
	static {
		final String[] __strings = new String[3];
		int __stringsIndex = 0;
		String encoded = "";
		decode:
		for (int i = (-1); ; ) {
			final char[] charArray = encoded.toCharArray();
			final int n = 0;
			final int length = charArray.length;
			boolean b = length != 1;
			int j = n;
			char[] array = charArray;
			int n2 = length;
			while (true) {
				while (!b) {
					array[j] ^= ((j % 5 == 0) ? '\u0001' :
							(j % 5 == 1) ? '%' :
									(j % 5 == 2) ? '\u0004' :
											(j % 5 == 3) ? '_' :
													'/');
					if (++j < n2) {
						continue;
					}
					b = true;
					array = charArray;
					j = n2;
				}
				if (j >= n2) {
					break;
				}
				b = false;
			}
			final String intern = new String(charArray).intern();
			switch (i) {
				case 0: {
					__strings[__stringsIndex] = intern;
					++__stringsIndex;
					encoded = "";
					i = 1;
					continue;
				}
				case 1: {
					__strings[__stringsIndex] = intern;
					break decode;
				}
				default: {
					__strings[__stringsIndex] = intern;
					++__stringsIndex;
					encoded = "";
					i = 0;
					continue;
				}
			}
		}
		strings = __strings;
	}
}
