/*
 * Holds one player's list entry: the profile, colour type and latency taken from a ProfileBuilder,
 * lazily loaded skin and cape textures, and several int and long slots exposed under two sets of
 * names. When Config.flowFlag is 0, getSkin and getCape call loadSkin on a missing texture.
 * loadSkin asks the client's skin loader once, under a lock, to fetch the profile textures with a
 * ProfileCallback bound to this object. With any other flowFlag value the texture getters return
 * whatever is stored and never start a load.
 */
package client;

import com.google.common.base.Objects;
import com.mojang.authlib.GameProfile;
import registry.Group;
import game.ColorType;

public class PlayerInfo {
    private final GameProfile profile;
    private ColorType type;
    private int latency;
    /**
     * Set once under the lock and never cleared here, so each instance requests its textures at
     * most once, even if that load yields nothing.
     */
    private boolean requested = false;

    /**
     * Package-private; stays null until code outside this class stores a texture, and hasSkin,
     * getSkin and getCape read it directly.
     */
    ResourceLocation skin;
    ResourceLocation cape;
    String modelName;
    private Component displayName;
    private int gameMode = 0;
    private int listOrder = 0;
    private long lastUpdateTime = 0L;
    private long lastAccessTime = 0L;
    private long lastSeenTime = 0L;

    public PlayerInfo(ProfileBuilder builder) {
        this.profile = builder.getProfile();
        this.type = builder.getType();
        this.latency = builder.getLatency();
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public ColorType getType() {
        return this.type;
    }

    public int getLatency() {
        return this.latency;
    }

    protected void setType(ColorType type) {
        this.type = type;
    }

    protected void setLatency(int i) {
        this.latency = i;
    }

    public boolean hasSkin() {
        if (this.skin != null) return true;

        return false;
    }

    public String getModelName() {
        // With flowFlag 0 a null model name is replaced by a default derived from the profile id;
        // otherwise null can be returned.
        if (Config.flowFlag == 0) {
            return this.modelName == null ? DefaultIcon.modelNameFor(this.profile.getId()) : this.modelName;
        }
        return this.modelName;
    }

    public ResourceLocation getSkin() {
        ResourceLocation resourcelocation = this.skin;
        if (Config.flowFlag == 0) {
            if (resourcelocation == null) {
                this.loadSkin();
            }

            // If loadSkin has not filled skin by this point, the default skin for the profile id
            // is returned instead.
            resourcelocation = Objects.firstNonNull(this.skin, DefaultIcon.skinFor(this.profile.getId()));
        }
        return resourcelocation;
    }

    public ResourceLocation getCape() {
        ResourceLocation resourcelocation = this.cape;
        if (Config.flowFlag == 0) {
            if (resourcelocation == null) {
                this.loadSkin();
            }

            // The cape has no default, so this can still be null after a load request.
            resourcelocation = this.cape;
        }
        return resourcelocation;
    }

    public Group getTeam() {
        return Minecraft2.getInstance().world.getGroups().getGroupOf(this.getProfile().getName());
    }

    protected void loadSkin() {
        // The lock makes checking and setting requested a single step, so two threads calling at
        // once still send only one request.
        synchronized(this) {
            if (Config.flowFlag == 0 && !this.requested) {
                this.requested = true;
                Minecraft2.getInstance().getSkinLoader().loadProfileTextures(this.profile, new ProfileCallback(this), true);
            }

        }
    }

    public void setDisplayName(Component displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayName() {
        return this.displayName;
    }

    public ColorType getGameMode() {
        return this.type;
    }

    public void setGameMode(int i) {
        this.gameMode = i;
    }

    public int getListOrder() {
        return this.listOrder;
    }

    public void setListOrder(int i) {
        this.listOrder = i;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long i) {
        this.lastUpdateTime = i;
    }

    public long getLastAccessTime() {
        return this.lastAccessTime;
    }

    public void setLastAccessTime(long i) {
        this.lastAccessTime = i;
    }

    public long getLastSeenTime() {
        return this.lastSeenTime;
    }

    public void setLastSeenTime(long i) {
        this.lastSeenTime = i;
    }

    // Other names callers use for the members above.

    public GameProfile getGameProfile() {
        return this.getProfile();
    }

    public int getPing() {
        return this.getLatency();
    }

    public Component getDisplayNameComponent() {
        return this.getDisplayName();
    }

    public ResourceLocation getSkinLocation() {
        return this.getSkin();
    }

    /**
     * Alias pairs share storage: the health methods use gameMode, the display health methods use
     * listOrder, and the remaining long pairs use lastUpdateTime, lastAccessTime and lastSeenTime,
     * so writing through either name changes what the other returns.
     */
    public int getLastHealth() {
        return this.gameMode;
    }

    public void setLastHealth(int health) {
        this.setGameMode(health);
    }

    public int getDisplayHealth() {
        return this.getListOrder();
    }

    public void setDisplayHealth(int health) {
        this.setListOrder(health);
    }

    public long getLastHealthTime() {
        return this.getLastUpdateTime();
    }

    public void setLastHealthTime(long time) {
        this.setLastUpdateTime(time);
    }

    public long getHealthBlinkTime() {
        return this.getLastAccessTime();
    }

    public void setHealthBlinkTime(long time) {
        this.setLastAccessTime(time);
    }

    public long getRenderVisibilityId() {
        return this.getLastSeenTime();
    }

    public void setRenderVisibilityId(long id) {
        this.setLastSeenTime(id);
    }

    public void setGameType(ColorType type) {
        this.type = type;
    }

    /**
     * Public entry to the protected setLatency.
     */
    public void setPing(int ping) {
        this.setLatency(ping);
    }
}
