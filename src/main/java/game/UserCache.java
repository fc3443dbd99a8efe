package game;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;
import client.CacheEntry;

public class UserCache extends JsonFileCache {
   public UserCache(File file) {
      super(file);
   }

   @Override
   protected CacheEntry createEntry(JsonObject json) {
      return new UserCacheEntry(json);
   }

   @Override
   public String[] getNames() {
      String[] names = new String[this.getEntries().size()];
      int index = 0;

      for(Iterator iterator = this.getEntries().values().iterator(); iterator.hasNext(); ++index) {
         UserCacheEntry entry = (UserCacheEntry)iterator.next();
         names[index] = ((GameProfile)entry.getValue()).getName();
      }

      return names;
   }

   protected String keyOf(GameProfile profile) {
      return profile.getId().toString();
   }

   public GameProfile findByName(String name) {
      Iterator iterator = this.getEntries().values().iterator();

      UserCacheEntry entry;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         entry = (UserCacheEntry)iterator.next();
      } while(!name.equalsIgnoreCase(((GameProfile)entry.getValue()).getName()));

      return (GameProfile)entry.getValue();
   }

   @Override
   protected String keyFor(Object value) {
      return this.keyOf((GameProfile)value);
   }
}
