/*
 * Caches game profiles in a JSON-file-backed map. Entries are built from JSON objects and keyed by
 * the profile id's string form. getNames and findByName both walk the stored entries in the map's
 * iteration order.
 */
package game;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;
import client.GameProfileEntry2;

public class UserCache extends JsonFileCache {
   public UserCache(File file) {
      super(file);
   }

   @Override
   protected CacheEntry2 createEntry(JsonObject json) {
      return new GameProfileEntry2(json);
   }

   @Override
   public String[] getNames() {
      // The array is sized from the entry count before the loop, so the entries must not change
      // while names are copied.
      String[] names = new String[this.getEntries().size()];
      int index = 0;

      // The index moves forward in the loop update together with the iterator, filling slots 0 to
      // size-1.
      for(Iterator iterator = this.getEntries().values().iterator(); iterator.hasNext(); ++index) {
         GameProfileEntry2 entry = (GameProfileEntry2)iterator.next();
         names[index] = ((GameProfile)entry.getObject()).getName();
      }

      return names;
   }

   protected String keyOf(GameProfile profile) {
      return profile.getId().toString();
   }

   public GameProfile findByName(String name) {
      Iterator iterator = this.getEntries().values().iterator();

      GameProfileEntry2 entry;
      // Returns null once the entries run out. Names match ignoring case, so "abc" finds "ABC",
      // and the first match in iteration order wins.
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         entry = (GameProfileEntry2)iterator.next();
      } while(!name.equalsIgnoreCase(((GameProfile)entry.getObject()).getName()));

      return (GameProfile)entry.getObject();
   }

   @Override
   protected String keyFor(Object value) {
      return this.keyOf((GameProfile)value);
   }
}
