package client;

import game.ItemStack;
import game.SkullRenderer2;

/**
 * Draws a block that its block-entity renderer draws (a chest) outside the world, as a falling or
 * held block: its item form, dimmed to the given brightness.
 */
public class FluidRenderer {
	public void renderBrightness(Config block, float brightness) {
		GlStateManager3.color(brightness, brightness, brightness, 1.0F);
		GlStateManager3.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		SkullRenderer2.instance.renderItem(new ItemStack(block));
	}
}
