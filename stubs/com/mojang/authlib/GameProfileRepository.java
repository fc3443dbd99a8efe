/*
 * Stand-in for a profile library that no package registry serves.
 * Here: the remote lookup of profiles by player name. No such service is reachable from this program,
 * so the stand-in finds nobody: every name asked for is reported to the callback as failed.
 */
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

/**
 * A class here; in authlib an interface.
 */
public class GameProfileRepository {
    public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
        for (String name : names) {
            callback.onProfileLookupFailed(new GameProfile(null, name), new AuthenticationUnavailableException("profile lookup service unavailable"));
        }
    }
}
