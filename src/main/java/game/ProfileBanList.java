/*
 * Keeps banned players in a cache backed by a JSON file. Each entry is keyed by the string form of
 * its profile's id. Entries read back from JSON become BanEntry objects, and a ban check is just a
 * lookup of the profile in the cache.
 */
package game;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

/**
 * The players banned from the server, filed by profile id.
 */
public class ProfileBanList extends JsonFileCache {

    public ProfileBanList(File file) {
        super(file);
    }

    @Override
    protected CacheEntry2 createEntry(JsonObject json) {
        return new BanEntry(json);
    }

    public boolean isBanned(GameProfile profile) {
        return this.hasEntry(profile);
    }

    /** The names of the banned players. */
    @Override
    public String[] getKeys() {
        // The array is sized from the entry count, so it is filled exactly once per entry.
        String[] names = new String[this.getEntries().size()];
        int index = 0;
        Iterator iterator = this.getEntries().values().iterator();
        while (iterator.hasNext()) {
            // The names are reported, not the id strings that getObjectKey uses as keys, so these
            // values cannot be used to look entries up.
            names[index++] = ((GameProfile)((CacheEntry2)iterator.next()).getObject()).getName();
        }
        return names;
    }

    @Override
    protected String getObjectKey(Object value) {
        return ((GameProfile)value).getId().toString();
    }
}
