/*
 * Builds a four-legged model: a head box with two small boxes at its sides, and a body box with
 * one extra box on it. It then shifts the four legs, which this class does not create, outward,
 * moves the rear pair back, and adds 2 to zOffset.
 */
package game;

import client.ModelBase3;
import client.ModelRenderer;

public class PigModel extends ModelBase3
{
public PigModel()
{
super(12, 0.0F);
head = new ModelRenderer(this, 0, 0);
head.addBoxWithScale(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
head.setPosition(0.0F, 4.0F, -8.0F);
// The two 1×3×1 boxes sit at x −5 and x 4, one on each side of the 8-wide head.
head.setTextureOffset(22, 0).addBoxWithScale(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
head.setTextureOffset(22, 0).addBoxWithScale(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
body = new ModelRenderer(this, 18, 4);
body.addBoxWithScale(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
body.setPosition(0.0F, 5.0F, 2.0F);
body.setTextureOffset(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4, 6, 1);
// Legs 1 and 3 move one unit toward −x and legs 2 and 4 toward +x; only legs 3 and 4 move along z.
leg1.rotationPointX -= 1.0F;
leg2.rotationPointX += 1.0F;
leg1.rotationPointZ += 0.0F;
leg2.rotationPointZ += 0.0F;
leg3.rotationPointX -= 1.0F;
leg4.rotationPointX += 1.0F;
leg3.rotationPointZ -= 1.0F;
leg4.rotationPointZ -= 1.0F;
zOffset += 2.0F;
}
}
