/*
 * Draws a container screen with a centred container title, the player inventory label, a
 * background texture and two overlays driven by progress value 0 of the container. A positive
 * progress shrinks a vertical bar as the value rises toward 400 and cycles a second sprite through
 * seven heights. Zero or negative progress leaves only the background.
 */
package client;

import game.PlayerInventory;
import game.ContainerWrapper;

public class ProgressContainerScreen extends ContainerScreen
{
    /**
     * Resolved once at class load and shared by every instance as the background texture.
     */
    private static final String TEXTURE_PATH = decode("");
    private static final ResourceLocation TEXTURE = new ResourceLocation(TEXTURE_PATH);

    private final PlayerInventory playerInventory;
    private Container2 container;

    public ProgressContainerScreen(PlayerInventory playerinv, Container2 container)
    {
        super(new ContainerWrapper(playerinv, container));

        this.playerInventory = playerinv;
        this.container = container;
    }

    // Reverses the XOR applied to the obfuscated string constant
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int param1, int param2)
    {
        String title = this.container.getDisplayName().getUnformattedText();
        // Centres the title by subtracting half its rendered width from the panel's midpoint, six
        // pixels below the top edge.
        this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        // Placed 94 pixels above the panel's bottom edge and eight pixels in from the left.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        int flag = Config.FLAG;
        GlStateManager3.color(1F, 1F, 1F, 1F);
        this.mc.getTextureManager().bindTexture(TEXTURE);
        // k and l are the panel's top-left corner when the panel is centred on the screen.
        int k = (this.width - this.xSize) / 2;
        int l = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(k, l, 0, 0, this.xSize, this.ySize);

        int smelt = container.getProgress(0);
        int height = smelt;
        if (flag == 0)
        {
            if (smelt <= 0)
            {
                return;
            }
            // The bar is 28 pixels at zero progress and shrinks linearly: progress 200 gives
            // (int)(28 * 0.5) = 14, while 400 or more gives zero or less, which is not drawn.
            height = (int)(28F * (1F - smelt / 400F));
        }

        int bubble = height;
        if (flag == 0)
        {
            if (height > 0)
            {
                drawTexturedModalRect(k + 97, l + 16, 176, 0, 9, height);
            }

            // Halving the progress makes each sprite height last two progress steps; progress 200
            // gives 100 % 7 = 2, a height of 20.
            int cut = (smelt / 2) % 7;
            switch (cut)
            {
                case 0: {
                    bubble = 29;
                    break;
                }
                case 1: {
                    bubble = 24;
                    break;
                }
                case 2: {
                    bubble = 20;
                    break;
                }
                case 3: {
                    bubble = 16;
                    break;
                }
                case 4: {
                    bubble = 11;
                    break;
                }
                case 5: {
                    bubble = 6;
                    break;
                }
                case 6: {
                    bubble = 0;
                    break;
                }
                default: {
                    break;
                }
            }
        }

        if (bubble > 0)
        {
            // Drawn bottom-aligned in a 29-pixel area: with height 20 the top is at l + 23 and the
            // source starts 9 pixels down, so only the lower part of the sprite shows.
            drawTexturedModalRect(k + 65, l + 14 + 29 - bubble, 185, 29 - bubble, 12, bubble);
        }
    }
}
