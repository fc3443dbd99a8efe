/*
 * Caches game profiles in a JSON-file-backed store, wrapping each JSON object in a
 * GameProfileEntry2 and keying each profile by its UUID string. Name lookups scan every entry,
 * because names are not the map keys.
 */
package core;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;
import game.CacheEntry2;
import client.GameProfileEntry2;
import game.JsonFileCache;

public class GameProfileList extends JsonFileCache {
   public GameProfileList(File file) {
      super(file);
   }

   @Override
   protected CacheEntry2 createEntry(JsonObject object) {
      return new GameProfileEntry2(object);
   }

   @Override
   public String[] getKeys() {
      // The array is sized from the entry count and filled in the map's iteration order, so it
      // holds profile names, not the UUID keys the map uses.
      String[] names = new String[getEntries().size()];
      int index = 0;
      Iterator iterator = getEntries().values().iterator();
      while (iterator.hasNext()) {
         GameProfileEntry2 entry = (GameProfileEntry2) iterator.next();
         names[index++] = ((GameProfile) entry.getObject()).getName();
      }
      return names;
   }

   protected String keyOf(GameProfile profile) {
      return profile.getId().toString();
   }

   /**
    * Linear, case-insensitive scan that returns the first match in map order, or null if none
    * matches; a null name throws once any entry exists.
    */
   public GameProfile getByName(String name) {
      for (Object value : getEntries().values()) {
         GameProfileEntry2 entry = (GameProfileEntry2) value;
         if (name.equalsIgnoreCase(((GameProfile) entry.getObject()).getName())) {
            return (GameProfile) entry.getObject();
         }
      }
      return null;
   }

   @Override
   protected String getObjectKey(Object object) {
      return keyOf((GameProfile) object);
   }

   public GameProfile getProfileByName(String name) {
      return this.getByName(name);
   }
}
