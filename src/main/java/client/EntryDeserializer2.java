package client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Material2;

/**
 * Reads one variant of a block state definition: the model ("model": a block model name, looked up
 * under block/), its turn ("x", "y" in degrees), whether the textures stay put when it turns
 * ("uvlock") and its weight among the variants it is picked from ("weight").
 */
public class EntryDeserializer2 implements JsonDeserializer {
	@Override
	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		JsonObject json = element.getAsJsonObject();
		String model = JsonUtils.getString(json, "model");
		ResourceLocation name = new ResourceLocation(model);
		// A model named "foo" or "ns:foo" is looked up as block/foo in the namespace the name
		// resolves to, so the JSON names it without the block/ prefix.
		ResourceLocation location = new ResourceLocation(name.getNamespace(), "block/" + name.getPath());
		int x = JsonUtils.getIntOrDefault(json, "x", 0);
		int y = JsonUtils.getIntOrDefault(json, "y", 0);

		// Only multiples of 90 get past this check, so 45 is rejected here, while -90 or 360 are
		// passed on to Identifier.byRotation.
		if (x % 90 != 0 || y % 90 != 0) {
			throw new JsonParseException("Invalid BlockModelRotation x: " + x + ", y: " + y);
		}

		boolean uvLock = JsonUtils.getBooleanOrDefault(json, "uvlock", false);
		// The weight defaults to 1 and is not range-checked here.
		int weight = JsonUtils.getIntOrDefault(json, "weight", 1);
		return new Material2(location, Identifier.byRotation(x, y), uvLock, weight);
	}
}
