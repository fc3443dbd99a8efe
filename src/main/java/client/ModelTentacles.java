/*
 * Builds a model with a 16-unit cube core and nine thin tentacles hanging beneath it in a
 * three-by-three grid, then animates the tentacles. The fixed random seed gives every instance the
 * same tentacle lengths. render recomputes the sway angles before drawing the core and tentacles
 * inside one pushed matrix.
 */
package client;

import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class ModelTentacles extends ModelBase2
{
    ModelRenderer core;
    ModelRenderer[] tentacles;

    public ModelTentacles()
    {
        this.tentacles = new ModelRenderer[9];
        this.core = new ModelRenderer(this, 0, 0);
        this.core.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16);
        this.core.rotationPointY += 24.0F - 16.0F;
        Random random = new Random(1660L);

        for (int i = 0; i < this.tentacles.length; ++i)
        {
            this.tentacles[i] = new ModelRenderer(this, 0, 0);
            // The columns for i 0 to 2 sit at x -3.75, 1.25 and 6.25; the middle row (i 3 to 5)
            // shifts by -2.5, to -6.25, -1.25 and 3.75.
            float f = (((float)(i % 3) - (float)(i / 3 % 2) * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F) * 5.0F;
            // The rows sit at z -5, 0 and 5 as i / 3 runs through 0, 1 and 2.
            float f1 = ((float)(i / 3) / 2.0F * 2.0F - 1.0F) * 5.0F;
            // Tentacle lengths range from 8 to 14 units.
            int j = random.nextInt(7) + 8;
            this.tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, j, 2);
            this.tentacles[i].rotationPointX = f;
            this.tentacles[i].rotationPointZ = f1;
            this.tentacles[i].rotationPointY = 31 - 16;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        for (int i = 0; i < this.tentacles.length; ++i)
        {
            // Each tentacle swings between 0.2 and 0.6 radians, with its phase shifted by its
            // index.
            this.tentacles[i].rotateAngleX = 0.2F * MathHelper.sin(ageInTicks * 0.3F + (float)i) + 0.4F;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager3.pushMatrix();
        GlStateManager3.translate(0.0F, 0.6F, 0.0F);
        this.core.render(scale);

        for (ModelRenderer modelrenderer : this.tentacles)
        {
            modelrenderer.render(scale);
        }

        GlStateManager3.popMatrix();
    }
}
