/*
 * Records the outcome of a profile lookup in slot 0 of an array the caller supplies: the found
 * profile on success, null on failure. The array therefore needs at least one slot.
 */
package game;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

class ProfileCallback implements ProfileLookupCallback
{
    private final GameProfile[] results;

    ProfileCallback(GameProfile[] results)
    {
        this.results = results;
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile profile)
    {
        this.results[0] = profile;
    }

    public void onProfileLookupFailed(GameProfile profile, Exception e)
    {
        this.results[0] = null;
    }
}
