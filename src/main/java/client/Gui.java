/*
 * Draws the HUD each frame and holds the timed state behind it. updateTick runs once per game tick
 * and counts the action bar and title down, while showActionBarText and showTitle restart those
 * counts. renderGameOverlay reads that state, draws the spectator menu or the hotbar, then the
 * crosshair, action bar, title, chat, player list and debug screen in that order. It uses the chat
 * and overlays made once in the constructor.
 */
package client;

import game.ItemStack;
import game.ScaledResolution;
import registry.ComponentSource;
import registry.Registry;

/**
 * The in-game HUD, drawn over the world: crosshair, hotbar, action bar text, title, chat, the debug
 * screen (F3) and the player list (while the player list key is held). It counts the game ticks that
 * timed lines and blinking use.
 */
public class Gui extends GuiComponent
{
    private static final ResourceLocation WIDGETS = new ResourceLocation("");
    private final Minecraft2 minecraft;
    private final ChatGui chatGui;
    private final DebugOverlay debugOverlay;
    private final PlayerListOverlay playerList;
    /** The spectator's hotbar menu, drawn in place of the hotbar while the player spectates. */
    private final HotbarSelector spectatorGui;
    /**
     * Rises by one each tick and is never reset; the chat receives it when drawn.
     */
    private int updateCounter;
    private String actionBarText = "";
    private int actionBarTime;
    private boolean actionBarAnimated;
    private String title = "";
    private String subtitle = "";
    private int titleFadeIn = 10;
    private int titleStay = 70;
    private int titleFadeOut = 20;
    /**
     * Ticks left for the title; the tick in updateTick that brings it to zero clears the title and
     * subtitle.
     */
    private int titleTime;

    public Gui(Minecraft2 minecraft)
    {
        this.minecraft = minecraft;
        this.chatGui = new ChatGui(minecraft);
        this.debugOverlay = new DebugOverlay(minecraft);
        this.playerList = new PlayerListOverlay(minecraft, this);
        this.spectatorGui = new HotbarSelector(minecraft);
    }

    public HotbarSelector getSpectatorGui()
    {
        return this.spectatorGui;
    }

    public ChatGui getChatGui()
    {
        return this.chatGui;
    }

    public ChatGui getChat()
    {
        return this.chatGui;
    }

    public PlayerListOverlay getPlayerList()
    {
        return this.playerList;
    }

    public int getUpdateCounter()
    {
        return this.updateCounter;
    }

    /** One game tick: the counters of the action bar and the title run down. */
    public void updateTick()
    {
        ++this.updateCounter;

        if (this.actionBarTime > 0)
        {
            --this.actionBarTime;
        }

        if (this.titleTime > 0)
        {
            --this.titleTime;

            if (this.titleTime <= 0)
            {
                this.title = "";
                this.subtitle = "";
            }
        }
    }

    public void showActionBar(Component message, boolean animated)
    {
        this.showActionBarText(message.getFormattedText(), animated);
    }

    /** Shows a line above the hotbar for three seconds (in cycling colours when animated). */
    public void showActionBarText(String text, boolean animated)
    {
        this.actionBarText = text;
        this.actionBarTime = 60;
        this.actionBarAnimated = animated;
    }

    /**
     * Shows a title and subtitle in the middle of the screen; a null title keeps the one shown, and
     * times of -1 keep the times set before (in ticks: fade in, stay, fade out).
     */
    public void showTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut)
    {
        // Only a call with both texts null and all three times non-negative sets the times; any
        // other call with both texts null changes nothing.
        if (title == null && subtitle == null && fadeIn >= 0 && stay >= 0 && fadeOut >= 0)
        {
            this.titleFadeIn = fadeIn;
            this.titleStay = stay;
            this.titleFadeOut = fadeOut;

            // A title on screen restarts its count with the new times, e.g. 5 + 40 + 10 gives 55
            // ticks; with none shown, only the stored times change.
            if (this.titleTime > 0)
            {
                this.titleTime = fadeIn + stay + fadeOut;
            }

            return;
        }

        if (title != null)
        {
            this.title = title;
            // With the defaults 10, 70 and 20 a title lasts 100 ticks; a subtitle alone does not
            // restart the count, so it shows only while a title's count runs.
            this.titleTime = this.titleFadeIn + this.titleStay + this.titleFadeOut;
        }

        if (subtitle != null)
        {
            this.subtitle = subtitle;
        }
    }

    /** Clears the title and sets the default times again. */
    public void resetTitle()
    {
        this.title = "";
        this.subtitle = "";
        this.titleTime = 0;
        this.titleFadeIn = 10;
        this.titleStay = 70;
        this.titleFadeOut = 20;
    }

    /** Draws the HUD for one frame (2D projection in GUI pixels already set up). */
    public void renderGameOverlay(float partialTicks)
    {
        ScaledResolution resolution = new ScaledResolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
        int width = ScaledResolution.getWindowWidth();
        int height = ScaledResolution.getWindowHeight();
        FontRenderer3 font = this.minecraft.fontRenderer;
        GlStateManager3.enableBlend();
        GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);

        if (this.minecraft.isGuiEnabled())
        {
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);

            if (this.minecraft.playerController != null && this.minecraft.playerController.isSpectator())
            {
                this.spectatorGui.render(resolution, partialTicks);
                this.spectatorGui.renderSelectedName(resolution);
                // Blend and colour are set again after the spectator menu, so the crosshair and
                // text below draw with the same state as after the hotbar branch.
                GlStateManager3.enableBlend();
                GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            }
            else
            {
                this.minecraft.getTextureManager().bindTexture(WIDGETS);
                // A depth of -90 keeps the hotbar strip behind the items, which renderHotbarItem
                // draws at depth 100.
                this.zLevel = -90.0F;
                // The 182-pixel strip is centred by starting 91 pixels left of the middle, with
                // its top 22 pixels above the bottom edge.
                this.drawTexturedModalRect(width / 2 - 91, height - 22, 0, 0, 182, 22);

                if (this.minecraft.player != null)
                {
                    // The 24-pixel selection frame sits one pixel left of and above its slot, 20
                    // pixels per slot: slot 3 starts at middle - 92 + 60.
                    this.drawTexturedModalRect(width / 2 - 91 - 1 + this.minecraft.player.inventory.currentItem * 20, height - 22 - 1, 0, 22, 24, 22);
                    GlStateManager3.enableRescaleNormal();
                    RenderHelper2.enableGuiItemLighting();

                    for (int slot = 0; slot < 9; ++slot)
                    {
                        this.renderHotbarItem(this.minecraft.player.inventory.mainInventory[slot], width / 2 - 90 + slot * 20 + 2, height - 16 - 3, font);
                    }

                    RenderHelper2.disableStandardItemLighting();
                    GlStateManager3.disableRescaleNormal();
                }
            }

            this.zLevel = 0.0F;
            this.minecraft.getTextureManager().bindTexture(ICONS);
            // In GL, 770 and 771 are source alpha and one minus source alpha, the usual blend; 775
            // and 769 weight by one minus the destination and source colours, so the crosshair's
            // look depends on what lies behind it, and the usual blend is set back right after.
            GlStateManager3.tryBlendFuncSeparate(775, 769, 1, 0);
            this.drawTexturedModalRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
            GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);

            if (this.actionBarTime > 0)
            {
                // Full opacity while 20 or more ticks are left, then a fade over the last 20: 10
                // ticks left gives 10 * 255 / 20 = 127.
                int alpha = Math.min(255, this.actionBarTime * 255 / 20);
                // The hue is the ticks left over 50, so it shifts as the count drops; the mask
                // 16777215 (0xFFFFFF) clears the top byte so the alpha computed above can be put
                // in bits 24 to 31.
                int color = this.actionBarAnimated ? java.awt.Color.HSBtoRGB((float)this.actionBarTime / 50.0F, 0.7F, 0.6F) & 16777215 : 16777215;

                if (alpha > 8)
                {
                    font.drawString(this.actionBarText, (float)(width / 2 - font.getStringWidth(this.actionBarText) / 2), (float)(height - 68), color | alpha << 24, false);
                }
            }

            if (this.titleTime > 0)
            {
                GlStateManager3.pushMatrix();
                GlStateManager3.translate((float)(width / 2), (float)(height / 2), 0.0F);
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(4.0F, 4.0F, 4.0F);
                // At scale 4, the title's y of -10 lies 40 pixels above the middle; the subtitle
                // at scale 2 and y 5 lies 10 pixels below it.
                font.drawString(this.title, (float)(-font.getStringWidth(this.title) / 2), -10.0F, 16777215, true);
                GlStateManager3.popMatrix();
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(2.0F, 2.0F, 2.0F);
                font.drawString(this.subtitle, (float)(-font.getStringWidth(this.subtitle) / 2), 5.0F, 16777215, true);
                GlStateManager3.popMatrix();
                GlStateManager3.popMatrix();
            }

            GlStateManager3.pushMatrix();
            // The chat is drawn with its origin 48 pixels above the bottom edge.
            GlStateManager3.translate(0.0F, (float)(height - 48), 0.0F);
            this.chatGui.drawChat(this.updateCounter);
            GlStateManager3.popMatrix();
            Registry scoreboard = this.minecraft.world.getScoreboard();
            ComponentSource listObjective = scoreboard.getSlot(0);

            // The list shows while the key is held, except on an integrated server with at most
            // one player entry and no objective in slot 0.
            if (this.minecraft.gameSettings.keyBindPlayerList.isKeyDown() && (!this.minecraft.isIntegratedServerRunning() || this.minecraft.player.packetSender.getPlayerInfos().size() > 1 || listObjective != null))
            {
                this.playerList.setVisible(true);
                this.playerList.renderPlayerList(width, scoreboard, listObjective);
            }
            else
            {
                this.playerList.setVisible(false);
            }

            if (this.minecraft.gameSettings.showDebugInfo)
            {
                this.debugOverlay.render(resolution);
            }
        }

        // This is outside the GUI-enabled check, so it draws even while the HUD is hidden.
        this.minecraft.achievementPopup.render();
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.disableBlend();
    }

    /** A hotbar slot's stack, drawn as the container screens draw their slots: the item, and its count when not one. */
    private void renderHotbarItem(ItemStack stack, int x, int y, FontRenderer3 font)
    {
        if (stack != null)
        {
            ItemRenderer2 itemRenderer = this.minecraft.getRenderItem();
            // The item is drawn at depth 100, in front of the hotbar strip at -90, and the depth
            // is set back to 0 for whatever this renderer draws next.
            itemRenderer.zLevel = 100.0F;
            GlStateManager3.enableDepthTest();
            itemRenderer.renderItemIntoGui(stack, x, y);
            itemRenderer.zLevel = 0.0F;

            if (stack.stackSize != 1)
            {
                String count = String.valueOf(stack.stackSize);
                // Depth testing is off for the count so the item drawn just before cannot hide it;
                // the text's right edge ends at x + 17.
                GlStateManager3.disableDepthTest();
                font.drawStringWithShadow(count, (float)(x + 19 - 2 - font.getStringWidth(count)), (float)(y + 6 + 3), 16777215);
            }
        }
    }
}
