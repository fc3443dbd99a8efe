package client;

import game.PlayerInventory;
import game.DispenserContainer;

/**
 * The window of a dispenser or dropper: its nine slots over the player's inventory.
 */
public class ChestScreen extends ContainerScreen
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/dispenser.png");
    private final PlayerInventory playerInventory;
    private final Container2 dispenserInventory;

    public ChestScreen(PlayerInventory playerInventory, Container2 dispenserInventory)
    {
        super(new DispenserContainer(playerInventory, dispenserInventory));
        this.playerInventory = playerInventory;
        this.dispenserInventory = dispenserInventory;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        String title = this.dispenserInventory.getDisplayName().getUnformattedText();
        this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        this.drawTexturedModalRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
    }
}
