/*
 * Shows a villager's trading window over a MerchantContainer built from the player's inventory and
 * the villager. Two arrow buttons step a selected index through the container's offers, wrapping
 * at either end, and each step passes the index to the container. The foreground draws the
 * villager's title centred at the top; the background binds the window texture and draws it
 * centred in the screen.
 */
package client;

import game.MerchantContainer;
import game.PlayerInventory;
import game.World;

/**
 * A villager's trades: the offer shown (arrows step through the offers) with its two payment slots and
 * the result.
 */
public class MerchantScreen extends ContainerScreen
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("");
    private final CraftingHandler partner;
    private final MerchantContainer merchant;
    private int selectedOffer;

    public MerchantScreen(PlayerInventory playerInventory, CraftingHandler partner, World world)
    {
        super(new MerchantContainer(playerInventory, partner, world));
        this.partner = partner;
        // Reads back the container handed to super, so this screen and its base class work on the
        // same object.
        this.merchant = (MerchantContainer)this.inventorySlots;
    }

    /** The villager (its offers arrive from the server into it). */
    public CraftingHandler getMerchant()
    {
        return this.partner;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        // Button ids 1 and 2 are the ones actionPerformed tests: 1 is the right arrow and steps
        // forward, 2 is the left arrow and steps back.
        this.buttons.add(new Button2(1, this.guiLeft + 120 + 27, this.guiTop + 24 - 1, 12, 19, ">"));
        this.buttons.add(new Button2(2, this.guiLeft + 36 - 19, this.guiTop + 24 - 1, 12, 19, "<"));
    }

    /** The arrows pick the next or the previous offer. */
    @Override
    protected void actionPerformed(Button2 button)
    {
        int count = this.merchant.getOfferCount();

        // With no offers the index stays as it is; returning here also keeps the modulo below from
        // dividing by zero.
        if (count == 0)
        {
            return;
        }

        if (button.id == 1)
        {
            this.selectedOffer = (this.selectedOffer + 1) % count;
        }
        else if (button.id == 2)
        {
            // Adding count before subtracting keeps the value from going negative. With 3 offers
            // and index 0, (0 + 3 - 1) % 3 = 2, the last offer.
            this.selectedOffer = (this.selectedOffer + count - 1) % count;
        }

        this.merchant.setCurrentRecipeIndex(this.selectedOffer);
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        String title = this.partner.getTitle().getUnformattedText();
        this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        this.drawTexturedModalRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
    }
}
