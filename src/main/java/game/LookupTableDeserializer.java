/*
 * Builds a LookupTable of three 256-entry float arrays from a JSON object. parseTable reads an
 * optional defaults object, then fills each slot 0..255 from an entry keyed by its decimal index,
 * falling back to the defaults, and checks that every value lies in [0, Float.MAX_VALUE].
 * deserialize just delegates to it. All JSON keys, error messages and the name come from the
 * strings array, which the static initializer fills once when the class loads.
 */
package game;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;
import client.JsonUtils;

public class LookupTableDeserializer extends AbstractMarker {

	/**
	 * Fifteen interned strings, indexed 0..14, used as JSON keys, error message prefixes and the
	 * value returned by getName.
	 */
	private static final String[] strings;

	static {
		String[] decoded = new String[15];
		// The state machine stores one value per pass: state -1 falls to the default branch and
		// writes slot 0, each state n from 0 to 12 writes its slot and moves to n+1, and state 13
		// writes slot 14 and leaves the loop, so all fifteen slots are filled in order.
		for (int state = -1, index = 0; ; ) {
			String value = "";
			char[] chars = value.toCharArray();
			int len = chars.length;
			int i = 0;
			// Undo the XOR mask; the first character is always processed
			while (i < len) {
				// Each character is XORed with one of five constants picked by its position modulo
				// 5.
				switch (i % 5) {
					case 0:
						chars[i] ^= 0x64;
						break;
					case 1:
						chars[i] ^= 0xC;
						break;
					case 2:
						chars[i] ^= 0x66;
						break;
					case 3:
						chars[i] ^= 0x76;
						break;
					default:
						chars[i] ^= 0x26;
						break;
				}
				++i;
			}
			value = new String(chars);
			value = value.intern();
			switch (state) {
				case 0:
					decoded[index] = value;
					state = 1;
					index = 2;
					continue;
				case 1:
					decoded[index] = value;
					state = 2;
					index = 3;
					continue;
				case 2:
					decoded[index] = value;
					state = 3;
					index = 4;
					continue;
				case 3:
					decoded[index] = value;
					state = 4;
					index = 5;
					continue;
				case 4:
					decoded[index] = value;
					state = 5;
					index = 6;
					continue;
				case 5:
					decoded[index] = value;
					state = 6;
					index = 7;
					continue;
				case 6:
					decoded[index] = value;
					state = 7;
					index = 8;
					continue;
				case 7:
					decoded[index] = value;
					state = 8;
					index = 9;
					continue;
				case 8:
					decoded[index] = value;
					state = 9;
					index = 10;
					continue;
				case 9:
					decoded[index] = value;
					state = 10;
					index = 11;
					continue;
				case 10:
					decoded[index] = value;
					state = 11;
					index = 12;
					continue;
				case 11:
					decoded[index] = value;
					state = 12;
					index = 13;
					continue;
				case 12:
					decoded[index] = value;
					state = 13;
					index = 14;
					continue;
				case 13:
					decoded[index] = value;
					break;
				default:
					decoded[index] = value;
					state = 0;
					index = 1;
					continue;
			}
			break;
		}
		strings = decoded;
	}

	/** Parse a lookup table from Json. */
	public LookupTable parseTable(JsonElement element, Type type, JsonDeserializationContext context) {
		// These starting values apply unless a defaults object overrides them: 1 for the first
		// value, 0 for the other two.
		float baseFirst = 1;
		float baseSecond = 0;
		float baseThird = 0;
		JsonObject object = element.getAsJsonObject();
		// Java zero-fills these arrays, so if the top-level key in strings[1] is absent, the
		// method returns a table of all zeros rather than the starting values above.
		float[] firstValues = new float[256];
		float[] secondValues = new float[256];
		float[] thirdValues = new float[256];
		if (object.has(strings[1])) {
			int index;
			// A present but non-object value is rejected with a JsonParseException whose message
			// has the offending element appended.
			if (!(object.get(strings[1]).isJsonObject())) {
				throw new JsonParseException(strings[5] + object.get(strings[1]));
			} else {
				JsonObject object2 = object.getAsJsonObject(strings[1]);
				if (object2.has(strings[10])) {
					if (!object2.get(strings[10]).isJsonObject()) {
						throw new JsonParseException(strings[0] + (object2.get(strings[10])));
					} else {
						JsonObject object3 = object2.getAsJsonObject(strings[10]);
						baseFirst = JsonUtils.getFloat(object3, strings[4], baseFirst);
						// Validate.inclusiveBetween throws IllegalArgumentException with the given
						// message when a value is negative or above Float.MAX_VALUE.
						Validate.inclusiveBetween(0D, Float.MAX_VALUE, baseFirst, strings[8]);
						baseSecond = JsonUtils.getFloat(object3, strings[6], baseSecond);
						Validate.inclusiveBetween(0D, Float.MAX_VALUE, baseSecond, strings[2]);
						baseThird = JsonUtils.getFloat(object3, strings[12], baseSecond);
						Validate.inclusiveBetween(0D, Float.MAX_VALUE, baseThird, strings[3]);
					}
				}
				index = 0;
				for (; index < 256; ++index) {
					// Entries are looked up by the decimal string keys "0" through "255"; a
					// missing key leaves that slot at the three base values.
					JsonElement element2 = object2.get(Integer.toString(index));
					float first = baseFirst;
					float second = baseSecond;
					float third = baseThird;
					if (element2 != null) {
						// A present entry is read as a JSON object, with a label built from
						// strings[9] and the slot number passed along for errors.
						JsonObject entry = JsonUtils.getJsonObject(element2, strings[9] + index + "");
						first = JsonUtils.getFloat(entry, strings[4], baseFirst);
						Validate.inclusiveBetween(0D, Float.MAX_VALUE, first, strings[11]);
						second = JsonUtils.getFloat(entry, strings[6], baseSecond);
						Validate.inclusiveBetween(0D, Float.MAX_VALUE, second, strings[7]);
						third = JsonUtils.getFloat(entry, strings[12], baseThird);
						Validate.inclusiveBetween(0D, Float.MAX_VALUE, third, strings[13]);
					}
					firstValues[index] = first;
					secondValues[index] = second;
					thirdValues[index] = third;
				}
			}
		}
		return new LookupTable(firstValues, thirdValues, secondValues);
	}

	@Override
	public String getName() {
		return strings[14];
	}

	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		return parseTable(element, type, context);
	}

}
