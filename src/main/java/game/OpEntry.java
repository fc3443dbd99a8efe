package game;

import com.mojang.authlib.GameProfile;

import client.GameProfileEntry2;

/**
 * An operator of the server.
 */
public class OpEntry extends GameProfileEntry2 {

    public OpEntry(GameProfile profile) {
        super(profile, 0);
    }
}
