/*
 * A cache of game profiles backed by a JSON file and keyed by each profile's UUID string.
 * createEntry turns a JSON object into a ProfileEntry, and keyFor casts a value to GameProfile and
 * keys it through getKey. getNames and getProfile both scan all entries in order.
 */
package client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;
import game.CacheEntry2;
import game.JsonFileCache;

public class ProfileCache extends JsonFileCache {
   public ProfileCache(File file) {
      super(file);
   }

   @Override
   protected CacheEntry2 createEntry(JsonObject json) {
      return new ProfileEntry(json);
   }

   public boolean contains(GameProfile profile) {
      return this.hasEntry(profile);
   }

   @Override
   public String[] getNames() {
      // The array is sized from the entry map and filled by the for header itself, so the names
      // follow the map's value iteration order.
      String[] names = new String[this.getEntries().size()];
      int index = 0;

      for(Iterator iterator = this.getEntries().values().iterator(); iterator.hasNext(); names[index++] = ((GameProfile)((ProfileEntry)iterator.next()).getObject()).getName()) {
         ;
      }

      return names;
   }

   protected String getKey(GameProfile profile) {
      // A profile whose getId is null makes this call throw a NullPointerException.
      return profile.getId().toString();
   }

   public GameProfile getProfile(String name) {
      Iterator iterator = this.getEntries().values().iterator();

      ProfileEntry entry;
      do {
         // With Config.flag at 0, running out of entries returns null.
         if(Config.flag == 0 && !iterator.hasNext()) {
            return null;
         }

         entry = (ProfileEntry)iterator.next();
      } while(!name.equalsIgnoreCase(((GameProfile)entry.getObject()).getName()));

      return (GameProfile)entry.getObject();
   }

   @Override
   protected String keyFor(Object value) {
      return this.getKey((GameProfile)value);
   }
}
