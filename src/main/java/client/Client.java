/*
 * A cache loader that takes a GameProfile key and loads its texture map from the session service
 * of the Minecraft2 instance.
 */
package client;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;

import java.util.Map;

class Client extends CacheLoader{
      Client(SkinManager skinManager) {
         this.skinManager = skinManager;
      }

      public Map loadTextures(GameProfile profile) {
         return Minecraft2.getMinecraft().getSessionService().getTextures(profile, false);
      }

      /**
       * The key must be a GameProfile, or the cast throws ClassCastException.
       */
      public Object load(Object key) {
         return this.loadTextures((GameProfile)key);
      }

      final SkinManager skinManager;
   }
