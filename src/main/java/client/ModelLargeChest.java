/*
 * Builds a double-width chest model from three boxes on a 128 by 64 texture: a lid and a bottom,
 * each 30 units wide, and a small latch centred at X 16.
 */
package client;

import game.ModelChest;

public class ModelLargeChest extends ModelChest
{

	public ModelLargeChest()
	{
		this.lid = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
		this.lid.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
		this.lid.rotationPointX = 1.0F;
		this.lid.rotationPointY = 7.0F;
		this.lid.rotationPointZ = 15.0F;
		this.latch = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
		this.latch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
		this.latch.rotationPointX = 16.0F;
		this.latch.rotationPointY = 7.0F;
		this.latch.rotationPointZ = 15.0F;
		// The bottom's texture offset starts at row 19, below the area the lid uses.
		this.bottom = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
		this.bottom.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
		this.bottom.rotationPointX = 1.0F;
		this.bottom.rotationPointY = 6.0F;
		this.bottom.rotationPointZ = 1.0F;
	}
}
