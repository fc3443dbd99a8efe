/*
 * Converts the players object of a status answer to a ContextHolder.Players and back, serving as
 * the Gson adapter in both directions. The two directions mirror each other, except that an empty
 * sample is neither read nor written, so it comes back unset.
 */
package client;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * Writes and reads the players part of a server-list answer as JSON: the most it takes, how many are online,
 * and some of them by id and name.
 */
public class StyleSerializer implements JsonDeserializer<ContextHolder.Players>, JsonSerializer<ContextHolder.Players> {

    @Override
    public ContextHolder.Players deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // Both max and online must be present as numbers; Gson's get returns null for a missing
        // key, so getAsInt would then throw.
        ContextHolder.Players players = new ContextHolder.Players(object.get("max").getAsInt(), object.get("online").getAsInt());
        // The sample is optional and is skipped unless it is a JSON array; an empty array also
        // leaves the sample unset.
        if (object.has("sample") && object.get("sample").isJsonArray()) {
            JsonArray array = object.getAsJsonArray("sample");
            if (array.size() > 0) {
                GameProfile[] sample = new GameProfile[array.size()];
                for (int i = 0; i < sample.length; ++i) {
                    JsonObject entry = array.get(i).getAsJsonObject();
                    // Each entry needs a name and an id in the standard UUID text form;
                    // UUID.fromString throws on any other id.
                    sample[i] = new GameProfile(UUID.fromString(entry.get("id").getAsString()), entry.get("name").getAsString());
                }
                players.setSample(sample);
            }
        }
        return players;
    }

    @Override
    public JsonElement serialize(ContextHolder.Players players, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("max", players.getMax());
        object.addProperty("online", players.getOnline());
        // A null or empty sample writes no sample key at all.
        if (players.getSample() != null && players.getSample().length > 0) {
            JsonArray array = new JsonArray();
            for (GameProfile profile : players.getSample()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", profile.getId().toString());
                entry.addProperty("name", profile.getName());
                array.add(entry);
            }
            object.add("sample", array);
        }
        return object;
    }
}
