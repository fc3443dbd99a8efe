/*
 * Draws a skull as an item: tints it by brightness, rotates it 90 degrees about Y, then hands off
 * to SkullRenderer2.
 */
package client;

import game.SkullRenderer2;
import game.ItemStack;

public class SkullItemRenderer
{
    public void render(Config skull, float brightness)
    {
        GlStateManager3.color(brightness, brightness, brightness, 1.0F);
        GlStateManager3.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        SkullRenderer2.instance.renderItem(new ItemStack(skull));
    }
}
