package client;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The player this client plays as: the name given at start, with an id derived from it (no sign-in).
 */
public class Session
{
    private final String username;
    private final UUID id;

    public Session(String username)
    {
        this.username = username;
        // The same name always gives the same id: a type 3 UUID of its UTF-8 bytes. A null name
        // throws.
        this.id = UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8));
    }

    public String getUsername()
    {
        return this.username;
    }

    /** The state of the broadcast sign-in of this player: none was tried (there is no sign-in service). */
    public StreamState getState()
    {
        return null;
    }

    public GameProfile getProfile()
    {
        // A new profile on each call, from the fixed id and name.
        return new GameProfile(this.id, this.username);
    }
}
