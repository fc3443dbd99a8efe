package client;

import java.lang.reflect.Type;

import javax.vecmath.Vector3f;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import Lanbelia.Tier;

/**
 * Reads one item placement from a model file: "rotation" in degrees, "translation" in model
 * units of 1/16 block and "scale", each three numbers; a missing one leaves that part unchanged.
 */
class TierDeserializer implements JsonDeserializer<Tier> {
	@Override
	public Tier deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		JsonObject json = element.getAsJsonObject();
		// A new fallback vector each call, so the scaling below never changes a shared one.
		Vector3f rotation = this.readVector(json, "rotation", new Vector3f(0.0F, 0.0F, 0.0F));
		Vector3f translation = this.readVector(json, "translation", new Vector3f(0.0F, 0.0F, 0.0F));
		// From sixteenths of a block to blocks: a translation of 8 becomes 0.5.
		translation.scale(0.0625F);
		Vector3f scale = this.readVector(json, "scale", new Vector3f(1.0F, 1.0F, 1.0F));
		return new Tier(rotation, translation, scale);
	}

	private Vector3f readVector(JsonObject json, String key, Vector3f fallback) {
		if (!json.has(key)) {
			return fallback;
		}

		JsonArray array = json.getAsJsonArray(key);

		// Exactly three numbers, or the whole placement fails with JsonParseException.
		if (array.size() != 3) {
			throw new JsonParseException("Expected 3 " + key + " values, found: " + array.size());
		}

		return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
	}
}
