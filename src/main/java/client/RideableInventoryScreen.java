/*
 * Shows the container that pairs a ridden animal's inventory with the player's. It draws one
 * background texture centred on the screen, with the names of both inventories as titles.
 */
package client;

import game.PlayerInventory;
import game.Sentry;
import game.RideableContainer;

/**
 * The inventory of a ridden animal: its saddle and armour slots, its chest if it has one, and the
 * player's inventory.
 */
public class RideableInventoryScreen extends ContainerScreen
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("");
    private final PlayerInventory playerInventory;
    private final Container2 animalInventory;

    public RideableInventoryScreen(PlayerInventory playerInventory, Container2 animalInventory, Sentry animal)
    {
        // The container is built for the client's current player.
        super(new RideableContainer(playerInventory, animalInventory, animal, Minecraft2.getInstance().player));
        this.playerInventory = playerInventory;
        this.animalInventory = animalInventory;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        this.fontRenderer.drawString(this.animalInventory.getDisplayName().getUnformattedText(), 8, 6, 4210752);
        // The player inventory's title sits 94 pixels above the bottom of the panel, in the same
        // dark grey as the animal's title.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        // Centres the panel. For example, a width of 400 and an xSize of 176 put its left edge at
        // (400 - 176) / 2 = 112.
        this.drawTexturedModalRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
    }
}
