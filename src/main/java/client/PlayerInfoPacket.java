/*
 * Carries one player-list action and one entry per player, handed to a PacketVisitor. The entries
 * are built from server-side player objects or read from a buffer. The action is sent first and
 * decides which fields follow each entry's UUID. ADD_PLAYER sends the full profile, game mode,
 * latency and optional display name; the update actions send only the field they change;
 * REMOVE_PLAYER sends nothing more. read and write must keep the same field order for every
 * action.
 */
package client;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import game.Entity6;
import com.mojang.authlib.properties.Property;
import game.ColorType;

/**
 * Changes to the list of players the client shows: players added or removed, or their game mode, latency or
 * shown name changed.
 */
public class PlayerInfoPacket implements Packet<PacketVisitor> {
    /**
     * Null after the no-argument constructor until read sets it; write switches on it.
     */
    private PlayerListAction action;
    /**
     * Filled by the constructors or by read, in the order entries are written; read appends
     * without clearing.
     */
    private final List<ProfileBuilder> entries = Lists.newArrayList();

    public PlayerInfoPacket() {
    }

    public PlayerInfoPacket(PlayerListAction action, Entity6... players) {
        this.action = action;
        for (Entity6 player : players) {
            this.add(player);
        }
    }

    public PlayerInfoPacket(PlayerListAction action, Iterable<Entity6> players) {
        this.action = action;
        for (Entity6 player : players) {
            this.add(player);
        }
    }

    private void add(Entity6 player) {
        // Each entry takes the player's profile, ping, current game mode and tab-list name as they
        // are at construction.
        this.entries.add(new ProfileBuilder(this, player.getGameProfile(), player.ping, player.interactionManager.getGameType(), player.getTabListDisplayName()));
    }

    @Override
    public void read(PacketBuffer buf) {
        this.action = buf.readEnum(PlayerListAction.class);
        int count = buf.readVarInt();
        for (int i = 0; i < count; ++i) {
            // Defaults for fields an action does not carry: latency 0, game mode and display name
            // null.
            GameProfile profile = null;
            int latency = 0;
            ColorType gameMode = null;
            Component displayName = null;
            switch (this.action) {
                case ADD_PLAYER:
                    // The name is read with a 16-character limit. Properties follow as a count,
                    // then for each one a name, a value, and a flag telling whether a signature
                    // string comes next.
                    profile = new GameProfile(buf.readUuid(), buf.readString(16));
                    int properties = buf.readVarInt();
                    for (int j = 0; j < properties; ++j) {
                        String name = buf.readString(32767);
                        String value = buf.readString(32767);
                        if (buf.readBoolean()) {
                            profile.getProperties().put(name, new Property(name, value, buf.readString(32767)));
                        } else {
                            profile.getProperties().put(name, new Property(name, value));
                        }
                    }
                    gameMode = ColorType.byId(buf.readVarInt());
                    latency = buf.readVarInt();
                    if (buf.readBoolean()) {
                        displayName = buf.readComponent();
                    }
                    break;
                case UPDATE_GAME_MODE:
                    // Update actions carry only the UUID, so the profile has a null name.
                    profile = new GameProfile(buf.readUuid(), null);
                    gameMode = ColorType.byId(buf.readVarInt());
                    break;
                case UPDATE_LATENCY:
                    profile = new GameProfile(buf.readUuid(), null);
                    latency = buf.readVarInt();
                    break;
                case UPDATE_DISPLAY_NAME:
                    profile = new GameProfile(buf.readUuid(), null);
                    if (buf.readBoolean()) {
                        displayName = buf.readComponent();
                    }
                    break;
                case REMOVE_PLAYER:
                    profile = new GameProfile(buf.readUuid(), null);
                    break;
            }
            // An entry is added for every action, so an UPDATE_LATENCY entry holds a latency with
            // a null mode and name.
            this.entries.add(new ProfileBuilder(this, profile, latency, gameMode, displayName));
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeEnum(this.action);
        // UPDATE_LATENCY for two players writes the action, then 2, then a UUID and latency for
        // each, with no names or properties.
        buf.writeVarInt(this.entries.size());
        for (ProfileBuilder entry : this.entries) {
            UUID id = entry.getProfile().getId();
            switch (this.action) {
                case ADD_PLAYER:
                    buf.writeUuid(id);
                    buf.writeString(entry.getProfile().getName());
                    buf.writeVarInt(entry.getProfile().getProperties().size());
                    for (Property property : entry.getProfile().getProperties().values()) {
                        buf.writeString(property.getName());
                        buf.writeString(property.getValue());
                        if (property.hasSignature()) {
                            buf.writeBoolean(true);
                            buf.writeString(property.getSignature());
                        } else {
                            buf.writeBoolean(false);
                        }
                    }
                    buf.writeVarInt(entry.getGameMode().getId());
                    buf.writeVarInt(entry.getLatency());
                    writeName(buf, entry.getDisplayName());
                    break;
                case UPDATE_GAME_MODE:
                    buf.writeUuid(id);
                    buf.writeVarInt(entry.getGameMode().getId());
                    break;
                case UPDATE_LATENCY:
                    buf.writeUuid(id);
                    buf.writeVarInt(entry.getLatency());
                    break;
                case UPDATE_DISPLAY_NAME:
                    buf.writeUuid(id);
                    writeName(buf, entry.getDisplayName());
                    break;
                case REMOVE_PLAYER:
                    buf.writeUuid(id);
                    break;
            }
        }
    }

    /**
     * An optional component is a boolean flag followed by the component only when the flag is
     * true; read mirrors this with readBoolean before readComponent.
     */
    private static void writeName(PacketBuffer buf, Component name) {
        if (name == null) {
            buf.writeBoolean(false);
        } else {
            buf.writeBoolean(true);
            buf.writeComponent(name);
        }
    }

    @Override
    public void handle(PacketVisitor visitor) {
        // Double dispatch: the visitor's handle overload for this type does the work.
        visitor.handle(this);
    }

    public List<ProfileBuilder> getEntries() {
        // The live list, not a copy, so changes to it show in the packet.
        return this.entries;
    }

    public PlayerListAction getAction() {
        return this.action;
    }
}
