package game;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

/**
 * Keeps the profile a name lookup found in the first place of the given array; a failed lookup keeps nothing.
 */
class ProfileResultCallback implements ProfileLookupCallback {
    private final GameProfile[] result;

    ProfileResultCallback(GameProfile[] result) {
        this.result = result;
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile profile) {
        this.result[0] = profile;
    }

    @Override
    public void onProfileLookupFailed(GameProfile profile, Exception exception) {
        this.result[0] = null;
    }
}
