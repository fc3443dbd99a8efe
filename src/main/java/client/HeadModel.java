/*
 * Builds and draws a head model. In mode 0 with a positive second texture offset, it replaces the
 * 8-unit head with a 6-unit head plus two ears and a nose, and render draws whichever parts were
 * built.
 */
package client;

public class HeadModel extends ModelBase2
{
    ModelRenderer head;
    ModelRenderer leftEar;
    ModelRenderer rightEar;
    ModelRenderer nose;

    public HeadModel(int yRot)
    {
        this.head = new ModelRenderer(this, 0, yRot);
        this.head.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);

        if (Config.mode == 0)
        {
            // A non-positive offset keeps the 8-unit head and leaves the ears and nose unset.
            if (yRot <= 0)
            {
                return;
            }

            this.head = new ModelRenderer(this, 0, yRot);
            this.head.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
            this.leftEar = new ModelRenderer(this, 32, 0);
            this.leftEar.addBox(-3.25F, 18.0F, -3.5F, 2, 2, 2);
            this.rightEar = new ModelRenderer(this, 32, 4);
            this.rightEar.addBox(1.25F, 18.0F, -3.5F, 2, 2, 2);
            this.nose = new ModelRenderer(this, 32, 8);
        }

        this.nose.addBox(0.0F, 21.0F, -3.5F, 1, 1, 1);
    }

    @Override
    public void render(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        this.head.render(scale);

        ModelRenderer modelrenderer = this.leftEar;

        if (Config.mode == 0)
        {
            // A null left ear means the constructor's early return ran, so only the head is drawn.
            if (modelrenderer == null)
            {
                return;
            }

            this.leftEar.render(scale);
            this.rightEar.render(scale);
            modelrenderer = this.nose;
        }

        modelrenderer.render(scale);
    }
}
