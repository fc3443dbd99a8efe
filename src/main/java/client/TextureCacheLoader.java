package client;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;

/** Loads the textures of a profile for the skin manager's cache: the sign-in service's answer for it. */
class TextureCacheLoader extends CacheLoader
{
    final SkinManager skinManager;

    TextureCacheLoader(SkinManager skinManager)
    {
        this.skinManager = skinManager;
    }

    @Override
    public Object load(Object profile)
    {
        return this.skinManager.sessionService.getTextures((GameProfile)profile, false);
    }
}
