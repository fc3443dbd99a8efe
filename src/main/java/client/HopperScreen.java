/*
 * Draws the hopper's inventory screen: a ContainerHopper links the player's inventory to the
 * hopper's slots. The foreground layer labels both inventories, and the background layer draws one
 * texture centred in the window. Both inventories are kept only for their display names.
 */
package client;

import game.PlayerInventory;

public class HopperScreen extends ContainerScreen {

    private static final ResourceLocation TEXTURE = new ResourceLocation(decode(""));

    private Container2 playerInventory;
    private Container2 hopperInventory;

    public HopperScreen(PlayerInventory playerInv, Container2 hopperInv) {
        super(new ContainerHopper(playerInv, hopperInv, Minecraft2.getMinecraft().player));
        this.playerInventory = playerInv;
        this.hopperInventory = hopperInv;
        this.allowUserInput = false;
        // Panel height fixed at 133 pixels; the player inventory label and the centring below both
        // derive from it.
        this.ySize = 133;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.hopperInventory.getDisplayName().getUnformattedText(), 8, 6, 4210752);
        // The player inventory title sits at y = 133 - 96 + 2 = 39 inside the panel.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(TEXTURE);
        int i = (this.width - this.xSize) / 2;
        // Centres the panel: a window 253 pixels high gives a top edge of (253 - 133) / 2 = 60.
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
    }

    // XOR-decodes an embedded string.
    private static String decode(String s) {
        // Uses the same position-based XOR as the other classes, with this class's own five keys,
        // and interns the result.
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
