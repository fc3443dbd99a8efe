/*
 * Screen for a furnace-style container. The constructor wraps the player inventory and container
 * in a FurnaceContainer for the base screen and keeps both for drawing. Each frame the background
 * layer draws the panel, then a flame sized by field 0 over field 1 and an arrow sized by field 2
 * over field 3. The foreground layer then draws the two names, and the texture is resolved once in
 * the static initializer.
 */
package client;

import game.EntityTypeP1;
import game.PlayerInventory;
import game.FurnaceContainer;

public class FurnaceGui extends ContainerScreen
{
    private static final ResourceLocation TEXTURE;
    private final PlayerInventory playerInventory;
    private Container2 container;
    private static final String TEXTURE_PATH;
    
    public FurnaceGui(final PlayerInventory playerInventory, final Container2 container) {
        super(new FurnaceContainer(playerInventory, container));
        this.playerInventory = playerInventory;
        this.container = container;
    }
    
    @Override
    protected void drawGuiContainerForegroundLayer(final int mouseX, final int mouseY) {
        final String title = this.container.getDisplayName().getUnformattedText();
        // The title is centered horizontally at y 6 and the inventory name sits 94 pixels above
        // the bottom edge, both in colour 0x404040.
        FontRenderer2.drawString(title, this.xSize / 2 - FontRenderer2.getStringWidth(title) / 2, 6, 4210752);
        FontRenderer2.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }
    
    @Override
    protected void drawGuiContainerBackgroundLayer(final float partialTicks, final int mouseX, final int mouseY) {
        // Resetting the colour to opaque white keeps the bound texture from being tinted by
        // earlier draws.
        GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
        Minecraft.getTextureManager().bindTexture(FurnaceGui.TEXTURE);
        // The panel is centered on screen, and left and top anchor every later overlay.
        final int left = (this.width - this.xSize) / 2;
        final int top = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
        int progress = EntityTypeP1.isBurning(this.container) ? 1 : 0;
        if (Config.flag == 0) {
            if (progress != 0) {
                // Example: field 0 = 100 and field 1 = 200 give 6, so a 7-pixel-high flame is
                // drawn from top+42 using texture row 6, shrinking from the top as the value
                // falls.
                final int burnLeft = this.getBurnLeftScaled(13);
                this.drawTexturedModalRect(left + 56, top + 36 + 12 - burnLeft, 176, 12 - burnLeft, 14, burnLeft + 1);
            }
            progress = this.getCookProgressScaled(24);
        }
        final int arrowWidth = progress;
        // Width is progress+1, so one column shows even at zero; field 2 = 100 and field 3 = 200
        // give 12 and a 13-pixel arrow.
        this.drawTexturedModalRect(left + 79, top + 34, 176, 14, arrowWidth + 1, 16);
    }
    
    private int getCookProgressScaled(final int scale) {
        final int flag = Config.flag;
        final int cookTime = this.container.getField(2);
        final int totalCookTime = this.container.getField(3);
        if (flag == 0) {
            // A zero total returns 0 instead of dividing by zero.
            if (totalCookTime == 0) {
                return 0;
            }
        }
        return (flag != 0) ? totalCookTime : (cookTime * scale / totalCookTime);
    }
    
    private int getBurnLeftScaled(final int scale) {
        int burnTime = this.container.getField(1);
        if (Config.flag == 0) {
            if (burnTime == 0) {
                // A zero divisor is replaced with 200 so the division cannot fail.
                burnTime = 200;
            }
            return this.container.getField(0) * scale / burnTime;
        }
        return burnTime;
    }
    
    // XOR-decodes the texture path
    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int key;
            switch (i % 5) {
                case 0: {
                    key = 98;
                    break;
                }
                case 1: {
                    key = 91;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 42;
                    break;
                }
                default: {
                    key = 34;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
            ++i;
        }
        // TEXTURE_PATH must be assigned before TEXTURE is built from it.
        TEXTURE_PATH = new String(chars).intern();
        TEXTURE = new ResourceLocation(FurnaceGui.TEXTURE_PATH);
    }
}
