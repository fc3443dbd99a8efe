/*
 * Maps a banned player's record to and from JSON: the JSON constructor rebuilds the profile from
 * "uuid" and "name" before handing it and the object to the base record, and writeJson writes
 * those two keys ahead of the base fields.
 */
package game;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

import client.BaseRecord;

/**
 * A banned player: the profile, when and by whom, until when, and why.
 */
public class BanEntry extends BaseRecord {

    public BanEntry(GameProfile profile, Date created, String source, Date expires, String reason) {
        super(profile, created, source, expires, reason);
    }

    public BanEntry(JsonObject json) {
        super(profileOf(json), json);
    }

    private static GameProfile profileOf(JsonObject json) {
        if (!json.has("uuid") || !json.has("name")) {
            return null;
        }
        UUID id;
        try {
            id = UUID.fromString(json.get("uuid").getAsString());
        } catch (IllegalArgumentException e) {
            return null;
        }
        return new GameProfile(id, json.get("name").getAsString());
    }

    @Override
    protected void writeJson(JsonObject json) {
        GameProfile profile = (GameProfile)this.getObject();
        // Without a profile nothing at all is written, not even the base fields.
        if (profile != null) {
            json.addProperty("uuid", profile.getId() == null ? "" : profile.getId().toString());
            json.addProperty("name", profile.getName());
            super.writeJson(json);
        }
    }
}
