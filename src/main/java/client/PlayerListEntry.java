package client;

import com.mojang.authlib.GameProfile;

/** A player in the spectator menu: using the entry asks the server to let the spectator watch that player. */
class PlayerListEntry implements ListWidgetEntry {
    private final GameProfile profile;
    private final ResourceLocation skin;

    PlayerListEntry(GameProfile profile) {
        this.profile = profile;
        PlayerInfo info = Minecraft2.getInstance().getNetHandler().getPlayerInfo(profile.getId());
        // A profile missing from the player info gets the default skin for its UUID.
        this.skin = info != null ? info.getSkin() : DefaultIcon.getSkinFor(profile.getId());
    }

    @Override
    public void accept(EntryVisitor visitor) {
        // Sends only the watched player's UUID.
        Minecraft2.getInstance().getNetHandler().sendPacket(new OwnerUuidData(this.profile.getId()));
    }

    @Override
    public Component getComponent() {
        return new ChatComponentText(this.profile.getName());
    }

    /** Draws the player's face, hat layer on top. */
    @Override
    public void update(float brightness, int alpha) {
        Minecraft2.getInstance().getTextureManager().bindTexture(this.skin);
        // Alpha 0 to 255 becomes 0 to 1; for example 128 gives about 0.5.
        GlStateManager3.color(brightness, brightness, brightness, (float) alpha / 255.0F);
        GuiComponent.drawScaledTexture(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        // Drawn second, so the hat layer covers the face.
        GuiComponent.drawScaledTexture(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
