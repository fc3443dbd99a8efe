/*
 * Carries the player's profile from server to client at the end of login. read rebuilds a
 * GameProfile from a UUID string and a name, write sends the same two strings in the same order,
 * and handle passes the packet to the login handler.
 */
package client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * The end of a login: the profile the player plays under.
 */
public class LoginSuccessPacket implements Packet<ClientLoginHandler> {
    private GameProfile profile;

    public LoginSuccessPacket() {
    }

    public LoginSuccessPacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer buf) {
        // The id comes first, as the 36-character text form of a UUID. UUID.fromString throws
        // IllegalArgumentException when that text is not a valid UUID.
        String id = buf.readString(36);
        String name = buf.readString(16);
        this.profile = new GameProfile(UUID.fromString(id), name);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.profile.getId().toString());
        buf.writeString(this.profile.getName());
    }

    @Override
    public void handle(ClientLoginHandler handler) {
        handler.handleLoginSuccess(this);
    }

    public GameProfile getProfile() {
        return this.profile;
    }
}
