/*
 * While enabled, each render call draws the held item in the bottom-right corner. Its display name
 * is shown beside it, and below that STRINGS[2] followed by the remaining durability. Worn armor
 * pieces are drawn in a row near the bottom center. Positions are worked out from the scaled
 * screen size on every call, so they follow resizes.
 */
package client;

import game.ScaledResolution;
import game.ItemStack;

public class HudOverlay extends BaseTask {
    /**
     * These are built once, when the class loads.
     */
    private static final String[] STRINGS = { decode(""), decode(""), decode("") };

    public HudOverlay() {
        super(STRINGS[0], STRINGS[1], Category.NONE, 0);
    }

    private int offset = 75;

    @Override
    public void render() {
        if (isEnabled()) {
            ItemStack stack = Minecraft2.getMinecraft().player.inventory.getCurrentItem();
            int x = ScaledResolution.getScaledWidth();
            int y = ScaledResolution.getScaledHeight();
            if (stack != null) {
                RenderHelper.renderItem(x - 20, y - 20, stack);
                // The text is right-aligned: it starts at x - 22 - width, so it ends 2 pixels left
                // of the icon drawn at x - 20.
                Minecraft2.getMinecraft().fontRenderer.drawString(stack.getDisplayName(), x - 22 - Minecraft2.getMinecraft().fontRenderer.getStringWidth(stack.getDisplayName()), y - 20, 0xffffff);
                // Remaining durability is max damage minus metadata. For example, max 250 with
                // metadata 40 shows 210.
                Minecraft2.getInstance().fontRenderer.drawString(STRINGS[2] + (stack.getMaxDamage() - stack.getMetadata()), x - 22 - Minecraft2.getInstance().fontRenderer.getStringWidth(STRINGS[2] + (stack.getMaxDamage() - stack.getMetadata())), y - 10, 0xffffff);
            }

            {
                // This local resets to 75 on every frame, so the row always starts at x/2 + 75.
                int offset = 75;

                for (ItemStack is : this.mc.player.inventory.armorInventory) {
                    if (is != null) {
                        RenderHelper.renderItem(x / 2 + offset, y - 60 + (this.mc.player.capabilities.isCreativeMode ? 20 : 0), is);
                        // The offset moves 15 pixels left only for non-null pieces, so empty armor
                        // slots leave no gap. In creative mode the row is drawn 20 pixels lower.
                        offset -= 15;
                    }
                }
            }
        }
    }

    // Decodes an XOR-masked string constant
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key cycles through five values by index modulo 5. Because XOR undoes itself,
            // applying the same function again restores the input. The result is interned, so
            // equal constants share one instance.
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
