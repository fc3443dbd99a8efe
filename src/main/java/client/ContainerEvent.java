/*
 * Carries a game profile across the wire by name alone: write sends the name, read rebuilds a
 * profile with no id, and handle passes the packet to the listener's onContainerEvent.
 */
package client;

import com.mojang.authlib.GameProfile;

import game.ContainerListener;

/**
 * The first packet of a login: the name the player logs in with.
 */
public class ContainerEvent implements Packet<ContainerListener> {
    private GameProfile profile;

    /**
     * Empty form, so the packet can be made before read fills it.
     */
    public ContainerEvent() {
    }

    public ContainerEvent(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer buf) {
        // Only the name travels, so the id stays null.
        this.profile = new GameProfile(null, buf.readString(16));
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.profile.getName());
    }

    @Override
    public void handle(ContainerListener listener) {
        listener.onContainerEvent(this);
    }

    public GameProfile getProfile() {
        return this.profile;
    }
}
