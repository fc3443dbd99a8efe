/*
 * Holds a GameProfile together with its expiration date and the UserCache2 it belongs to, and none
 * of the three fields is ever reassigned. Other classes build an entry through the four-argument
 * constructor, and getExpiration just returns getExpirationDate.
 */
package client;

import com.mojang.authlib.GameProfile;

import java.util.Date;
import game.UserCache2;

public class CacheEntry {

    private final GameProfile profile;

    /**
     * Package-private, so classes in client can read it without the getter.
     */
    final Date expirationDate;

    final UserCache2 userCache;

    private CacheEntry(UserCache2 userCache2, GameProfile profile, Date expirationDate) {
        this.userCache = userCache2;
        this.profile = profile;
        this.expirationDate = expirationDate;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public Date getExpirationDate() {
        return this.expirationDate;
    }

    // The extra parameter only lets other classes reach the private constructor.
    public CacheEntry(UserCache2 userCache2, GameProfile profile, Date expirationDate, Object unused) {
        this(userCache2, profile, expirationDate);
    }

    public Date getExpiration() {
        return this.getExpirationDate();
    }
}
