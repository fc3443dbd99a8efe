/*
 * Maps a server-list answer to and from a JSON object, field by field. The description, players
 * and version go through the Gson context as their own types, while the icon is a plain string
 * under the key favicon. A missing key leaves its field null, and a null field is left out when
 * writing, so an absent part stays absent both ways.
 */
package client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes and reads a server-list answer as JSON; each part is optional.
 */
public class ContextHolderSerializer implements JsonDeserializer<ContextHolder>, JsonSerializer<ContextHolder> {

    @Override
    public ContextHolder deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // getAsJsonObject fails on input that is not a JSON object, such as an array or a bare
        // string.
        JsonObject object = json.getAsJsonObject();
        ContextHolder holder = new ContextHolder();
        if (object.has("description")) {
            holder.setDescription((Component)context.deserialize(object.get("description"), Component.class));
        }
        if (object.has("players")) {
            holder.setPlayers((ContextHolder.Players)context.deserialize(object.get("players"), ContextHolder.Players.class));
        }
        if (object.has("version")) {
            holder.setVersion((Event)context.deserialize(object.get("version"), Event.class));
        }
        if (object.has("favicon")) {
            // The icon is kept as the raw string, with no decoding here.
            holder.setIcon(object.get("favicon").getAsString());
        }
        return holder;
    }

    @Override
    public JsonElement serialize(ContextHolder holder, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        if (holder.getDescription() != null) {
            object.add("description", context.serialize(holder.getDescription()));
        }
        if (holder.getPlayers() != null) {
            object.add("players", context.serialize(holder.getPlayers()));
        }
        if (holder.getVersion() != null) {
            object.add("version", context.serialize(holder.getVersion()));
        }
        if (holder.getIcon() != null) {
            // addProperty writes the icon as a JSON string, which is what deserialize reads back
            // with getAsString.
            object.addProperty("favicon", holder.getIcon());
        }
        return object;
    }
}
