/*
 * Resolves player names to UUID strings for the running server and holds the shared logger and log
 * file paths. nameToUuid first tries the profile cache. If the server is single-player or offline,
 * it then uses a UUID derived from the name. Otherwise it calls lookupProfiles, which queries the
 * profile repository in online mode or derives one UUID per name.
 */
package game;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.InvertibleStringPredicate;
import client.ProfileLookupCollector;
import client.StringUtils2;
import client.Config;

public class LogHolder {
   private static final String[] strings = new String[]{"", "", "", ""};
   public static final Logger LOGGER = LogManager.getLogger();
   public static final File LOG_DIR = new File(strings[2]);
   public static final File LATEST_LOG = new File(strings[0]);
   public static final File GZ_LOG = new File(strings[3]);
   public static final File DEBUG_LOG = new File(strings[1]);

   private static void lookupProfiles(Server server, Collection names, ProfileLookupCallback callback) {
      // Names the predicate rejects are dropped before any lookup.
      String[] validNames = Iterators.toArray(Iterators.filter(names.iterator(), new InvertibleStringPredicate()), String.class);
      if (Config.FLAG != 0 || server.isOnlineMode()) {
         server.getProfileRepository().findProfilesByNames(validNames, Agent.MINECRAFT, callback);
         if (Config.FLAG == 0) {
            return;
         }
      }

      // offline mode: derive the UUIDs from the names
      for(String name : validNames) {
         // The id comes from Player2.getUuid on a profile holding only the name, and success is
         // reported for every remaining name, so this path never reports a failure.
         UUID uuid = Player2.getUuid(new GameProfile((UUID)null, name));
         GameProfile profile = new GameProfile(uuid, name);
         callback.onProfileLookupSucceeded(profile);
      }

   }

   public static String nameToUuid(String name) {
      // A name that is null, empty or longer than 16 characters is returned untouched, so a
      // 36-character UUID string passes straight through.
      if (Config.FLAG == 0 && !StringUtils2.isNullOrEmpty(name) && name.length() <= 16) {
         Server server = Server.getServer();
         GameProfile cached = server.getProfileCache().getProfileByName(name);
         if (Config.FLAG == 0 && cached != null) {
            UUID cachedId = cached.getId();
            // A cached profile with no id falls through to the lookups below.
            if (Config.FLAG != 0 || cachedId != null) {
               return cached.getId().toString();
            }
         }

         if (Config.FLAG == 0 && (server.isSinglePlayer() || !server.isOnlineMode())) {
            return Player2.getUuid(new GameProfile((UUID)null, name)).toString();
         } else {
            ArrayList profiles = Lists.newArrayList();
            // The collector is given the list, and the answer is read from its first entry once
            // the lookup returns; an empty list or a null id yields an empty string.
            ProfileLookupCollector collector = new ProfileLookupCollector(server, profiles);
            lookupProfiles(server, Lists.newArrayList(new String[]{name}), collector);
            if (Config.FLAG != 0 || profiles.size() > 0) {
               UUID firstId = ((GameProfile)profiles.get(0)).getId();
               if (Config.FLAG == 0 && firstId == null) {
                  return "";
               } else {
                  UUID result = ((GameProfile)profiles.get(0)).getId();
                  return result.toString();
               }
            } else {
               return "";
            }
         }
      } else {
         return name;
      }
   }
}
