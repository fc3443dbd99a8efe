/*
 * Stand-in for a profile library that no package registry serves.
 * Here: the sign-in (session) service. No such service is reachable from this program, so the stand-in
 * signs nobody in: no player is confirmed as joined, profiles get no properties filled in, and no
 * profile has textures.
 */
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.util.Collections;
import java.util.Map;

/**
 * A class here; in authlib an interface.
 */
public class MinecraftSessionService {
    /** Answers whether the player joined the server under this id; nobody has: null. */
    public GameProfile hasJoinedServer(GameProfile profile, String serverId) throws AuthenticationUnavailableException {
        return null;
    }

    /** Returns the profile as it came: there is no service to fill in its properties. */
    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        return profile;
    }

    /** The profile's textures by type: none. */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        return Collections.emptyMap();
    }
}
