/*
 * Stand-in for a profile library that no package registry serves.
 * Here: what a profile lookup reports back for each name it was asked about.
 */
package com.mojang.authlib;

public interface ProfileLookupCallback {
    void onProfileLookupSucceeded(GameProfile profile);

    void onProfileLookupFailed(GameProfile profile, Exception exception);
}
